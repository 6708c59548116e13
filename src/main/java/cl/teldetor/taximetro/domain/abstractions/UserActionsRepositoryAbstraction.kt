/*
 * Declares the suspending operations for a chofer's account. Ten of them return an Either pairing
 * a result with VotException, so failures come back as values. The other three save, read and
 * clear local chofer data without an Either.
 */
package cl.teldetor.taximetro.domain.abstractions

import cl.teldetor.taximetro.domain.entities.ChoferEntity
import cl.teldetor.taximetro.domain.entities.ChoferFicheroEntity
import cl.teldetor.taximetro.domain.entities.LoginRequestEntity
import cl.teldetor.taximetro.domain.entities.TaxRegisterRequestEntity
import cl.teldetor.taximetro.domain.entities.TicketQrEntity
import cl.teldetor.taximetro.domain.entities.UpdateQthRequestEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

interface UserActionsRepositoryAbstraction {
    suspend fun login(request: LoginRequestEntity): Either<ChoferEntity, VotException>
    /**
     * iniciaTurno, terminaTurno, permiso and getFicheroChofer all take UserActionRequestEntity and
     * return ChoferFicheroEntity, while cerrarSesion takes the same request but returns Boolean.
     */
    suspend fun iniciaTurno(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException>
    suspend fun updateGrupo(request: UpdateQthRequestEntity): Either<ChoferFicheroEntity, VotException>
    suspend fun terminaTurno(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException>
    suspend fun cerrarSesion(request: UserActionRequestEntity): Either<Boolean, VotException>
    suspend fun permiso(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException>
    /**
     * Unlike most calls here, this one takes two raw strings instead of a request entity.
     */
    suspend fun getDataTicketQr(codigo: String, id: String): Either<TicketQrEntity, VotException>
    suspend fun getFicheroChofer(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException>
    suspend fun registerTax(request: TaxRegisterRequestEntity): Either<Boolean, VotException>
    suspend fun unregisterTax(idMovil: Int): Either<Boolean, VotException>
    suspend fun clearLocalData()
    suspend fun saveLocalChofer(chofer: ChoferEntity)
    /**
     * The result is nullable, so callers must handle the case where no chofer is returned.
     */
    suspend fun getLocalChoferData(): ChoferEntity?
}
