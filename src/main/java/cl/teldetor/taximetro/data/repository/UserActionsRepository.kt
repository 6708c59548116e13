/*
 * Adapts the driver-related domain calls to a remote API source and a local store. Each remote
 * method maps its domain request to a request model, hands it with the matching remote source
 * function to votApiCallEither, and maps only a successful payload back to a domain entity,
 * returning errors unchanged. Local methods read, save or wipe the stored chofer through the local
 * source without touching the network. No state is held beyond the two injected sources.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.mappers.toChoferEntity
import cl.teldetor.taximetro.data.mappers.toChoferFicheroEntity
import cl.teldetor.taximetro.data.mappers.toChoferRoomEntity
import cl.teldetor.taximetro.data.mappers.toLoginRequestModel
import cl.teldetor.taximetro.data.mappers.toTaxRegisterRequestModel
import cl.teldetor.taximetro.data.mappers.toTicketQrEntity
import cl.teldetor.taximetro.data.mappers.toUpdateQthRequestModel
import cl.teldetor.taximetro.data.mappers.toUserActionRequestModel
import cl.teldetor.taximetro.data.models.DataTicketRequestModel
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEither
import cl.teldetor.taximetro.data.repository.sources.local.BaseLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.baseLocalSource
import cl.teldetor.taximetro.data.repository.sources.remote.UserActionsSource
import cl.teldetor.taximetro.data.repository.sources.remote.userActionsSource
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
 * Both sources default to shared module-level instances, so creating the repository with no
 * arguments reuses the same remote and local sources each time.
 */
class UserActionsRepository(
    private val remoteSource: UserActionsSource = userActionsSource,
    private val localSource: BaseLocalSource = baseLocalSource
) : UserActionsRepositoryAbstraction {

    /**
     * Only the Ok branch is converted with toChoferEntity. The Error value is returned as it is,
     * so the VotException from the call reaches the caller untouched.
     */
    override suspend fun login(request: LoginRequestEntity): Either<ChoferEntity, VotException> =
        when (val e = votApiCallEither(request.toLoginRequestModel(), remoteSource::login)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toChoferEntity())
        }

    /**
     * The numeric id is sent as text, for example 57 becomes "57". The Boolean result needs no
     * mapping, so the Either from votApiCallEither is returned directly.
     */
    override suspend fun unregisterTax(idMovil: Int): Either<Boolean, VotException> =
        votApiCallEither(idMovil.toString(), remoteSource::desregistrarTaximetro)

    override suspend fun registerTax(request: TaxRegisterRequestEntity): Either<Boolean, VotException> =
        votApiCallEither(request.toTaxRegisterRequestModel(), remoteSource::registerTax)

    override suspend fun cerrarSesion(request: UserActionRequestEntity): Either<Boolean, VotException> =
        votApiCallEither(request.toUserActionRequestModel(), remoteSource::cerrarSesion)

    override suspend fun permiso(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> =
        when (val e = votApiCallEither(request.toUserActionRequestModel(), remoteSource::permiso)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toChoferFicheroEntity())
        }

    /**
     * The request model comes from toUpdateQthRequestModel, while the reply is mapped to the same
     * ChoferFicheroEntity shape that permiso and the shift methods return.
     */
    override suspend fun updateGrupo(request: UpdateQthRequestEntity): Either<ChoferFicheroEntity, VotException> =
        when (val e = votApiCallEither(request.toUpdateQthRequestModel(), remoteSource::updateGrupo)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toChoferFicheroEntity())
        }

    /**
     * The data comes from the remote getPosFichero call, and a successful reply is mapped to
     * ChoferFicheroEntity.
     */
    override suspend fun getFicheroChofer(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> =
        when (val it = votApiCallEither(request.toUserActionRequestModel(), remoteSource::getPosFichero)) {
            is Either.Error -> it
            is Either.Ok -> Either.Ok(it.data.toChoferFicheroEntity())
        }

    /**
     * Reads only local storage. It yields null when the local source returns no chofer.
     */
    override suspend fun getLocalChoferData(): ChoferEntity? =
        localSource.getLocalChofer()?.toChoferEntity()

    override suspend fun saveLocalChofer(chofer: ChoferEntity) {
        localSource.saveLocalChofer(chofer.toChoferRoomEntity())
    }

    /**
     * The three clears run one after another. If one throws, the later ones do not run, so the
     * local data can be left partly cleared.
     */
    override suspend fun clearLocalData() {
        localSource.clearLocalParams()
        localSource.deleteLocalChofer()
        localSource.clearCheckedMessages()
    }

    /**
     * Starts a shift through remote inicioTurno. A successful reply is mapped to
     * ChoferFicheroEntity like terminaTurno's.
     */
    override suspend fun iniciaTurno(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> =
        when (val e = votApiCallEither(request.toUserActionRequestModel(), remoteSource::inicioTurno)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toChoferFicheroEntity())
        }

    override suspend fun terminaTurno(request: UserActionRequestEntity): Either<ChoferFicheroEntity, VotException> =
        when (val e = votApiCallEither(request.toUserActionRequestModel(), remoteSource::cerrarTurno)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toChoferFicheroEntity())
        }

    override suspend fun getDataTicketQr(
        codigo: String,
        id: String
    ): Either<TicketQrEntity, VotException> {
        // The two arguments go into the request model in the order codigo, then id.
        val dataTicketRequestModel = DataTicketRequestModel(codigo, id)
        return when (val e = votApiCallEither(dataTicketRequestModel, remoteSource::getDataTicketQr)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toTicketQrEntity())
        }
    }
}
