/*
 * Every method forwards its call to one UserActionsRepositoryAbstraction, which defaults to the
 * shared userActionsRepository. Remote operations return Either, with Ok holding the result and
 * Error holding a VotException, while the local chofer read and write return plain values. Only
 * cerrarSesion combines calls: it clears local data and then calls the remote logout.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.userActionsRepository
import cl.teldetor.taximetro.domain.abstractions.UserActionsRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.ChoferEntity
import cl.teldetor.taximetro.domain.entities.ChoferFicheroEntity
import cl.teldetor.taximetro.domain.entities.LoginRequestEntity
import cl.teldetor.taximetro.domain.entities.TaxRegisterRequestEntity
import cl.teldetor.taximetro.domain.entities.TicketQrEntity
import cl.teldetor.taximetro.domain.entities.UpdateQthRequestEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

/**
 * The repo parameter defaults to userActionsRepository, and another
 * UserActionsRepositoryAbstraction can be passed in its place.
 */
class UserActionsUsecase(private val repo: UserActionsRepositoryAbstraction = userActionsRepository) {

    suspend fun doLogin(request: LoginRequestEntity): Either<ChoferEntity, VotException> {
        return repo.login(request)
    }

    /**
     * The result is nullable, so callers must handle the case where no chofer is stored locally.
     */
    suspend fun getChoferDataFromLocal(): ChoferEntity? {
        return repo.getLocalChoferData()
    }

    suspend fun saveLocalChofer(chofer: ChoferEntity) {
        repo.saveLocalChofer(chofer)
    }

    suspend fun registerTax(request: TaxRegisterRequestEntity): Either<Boolean, VotException> {
        return repo.registerTax(request)
    }

    suspend fun unregisterTax(idMovil: Int): Either<Boolean, VotException> {
        return repo.unregisterTax(idMovil)
    }

    suspend fun iniciaTurno(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> {
        return repo.iniciaTurno(request)
    }

    suspend fun terminaTurno(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> {
        return repo.terminaTurno(request)
    }

    suspend fun permiso(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> {
        return repo.permiso(request)
    }

    /**
     * Despite its name, this calls repo.getFicheroChofer with the same request.
     */
    suspend fun getPosicionFichero(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> {
        return repo.getFicheroChofer(request)
    }

    /**
     * Local data is cleared first and unconditionally, so it is already gone even when the remote
     * call returns Error.
     */
    suspend fun cerrarSesion(request: UserActionRequestEntity): Either<Boolean, VotException> {
        repo.clearLocalData()
        return repo.cerrarSesion(request)
    }

    /**
     * Clears local data without any remote call, unlike cerrarSesion.
     */
    suspend fun resetLocalData() {
        repo.clearLocalData()
    }

    suspend fun updateGrupo(request: UpdateQthRequestEntity): Either<ChoferFicheroEntity, VotException> {
        return repo.updateGrupo(request)
    }

    /**
     * Passes codigo and id to getDataTicketQr in that order.
     */
    suspend fun getDataTicket(codigo: String, id: String): Either<TicketQrEntity, VotException> {
        return repo.getDataTicketQr(codigo, id)
    }

}
