/*
 * Turns ride (carrera) domain requests into remote calls and maps their answers back into domain
 * results. Each method converts its entity to a request model with an extension mapper, then
 * passes that model and a method reference on the data source to votApiCallEither, which returns
 * an Either. Methods declared as Either<CarreraEntity, VotException> convert an Ok payload with
 * toCarreraEntity and pass an Error through unchanged. The others return the helper's result as
 * is. Apart from the injected source, the repository holds no state.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.mappers.toCarreraEntity
import cl.teldetor.taximetro.data.mappers.toCrearCarreraRutaRequestModel
import cl.teldetor.taximetro.data.mappers.toFinalizaCarreraRequestModel
import cl.teldetor.taximetro.data.mappers.toPasajeroABordoRequestModel
import cl.teldetor.taximetro.data.mappers.toSetEstadoTeldetorRequestModel
import cl.teldetor.taximetro.data.mappers.toUserActionRequestModel
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEither
import cl.teldetor.taximetro.data.repository.sources.remote.CarreraDataSource
import cl.teldetor.taximetro.data.repository.sources.remote.carreraRemoteSource
import cl.teldetor.taximetro.domain.abstractions.CarreraRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.CarreraActionRequestEntity
import cl.teldetor.taximetro.domain.entities.CarreraEntity
import cl.teldetor.taximetro.domain.entities.CrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.domain.entities.FinalizaCarreraRequestEntity
import cl.teldetor.taximetro.domain.entities.SetEstadoTeldetorRequestEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

/**
 * The data source defaults to carreraRemoteSource. Passing another CarreraDataSource sends every
 * call elsewhere without changing the mapping.
 */
class CarreraRepository(
    private val source: CarreraDataSource = carreraRemoteSource,
) : CarreraRepositoryAbstraction {
    /**
     * The when unwraps the helper's result: an Error is returned unchanged, while an Ok payload is
     * converted with toCarreraEntity, so callers get a domain entity rather than the source's
     * response model.
     */
    override suspend fun createCarreraRuta(
        request: CrearCarreraRutaRequestEntity
    ): Either<CarreraEntity, VotException> =
        when (val e = votApiCallEither(request.toCrearCarreraRutaRequestModel(), source::crearCarreraRuta)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toCarreraEntity())
        }

    /**
     * Uses the same unwrap pattern as createCarreraRuta, but builds the request from a
     * UserActionRequestEntity and sends it to getCarrera.
     */
    override suspend fun getCarreraFromServer(
        request: UserActionRequestEntity
    ): Either<CarreraEntity, VotException> =
        when (val e = votApiCallEither(request.toUserActionRequestModel(), source::getCarrera)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toCarreraEntity())
        }

    /**
     * The return type is inferred from votApiCallEither, so the source's response type reaches the
     * caller without conversion.
     */
    override suspend fun setEstadoTeldetor(request: SetEstadoTeldetorRequestEntity) =
        votApiCallEither(request.toSetEstadoTeldetorRequestModel(), source::setEstadoTeldetor)

    override suspend fun setPasajeroABordo(request: CarreraActionRequestEntity) =
        votApiCallEither(request.toPasajeroABordoRequestModel(), source::setPasajeroABordo)

    /**
     * Reuses the passenger-on-board request mapper for the accept action. Only the Ok payload is
     * converted to CarreraEntity.
     */
    override suspend fun aceptaCarrera(
        request: CarreraActionRequestEntity
    ): Either<CarreraEntity, VotException> =
        when (val e = votApiCallEither(request.toPasajeroABordoRequestModel(), source::aceptaCarrera)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toCarreraEntity())
        }

    /**
     * rechazaCarrera, updateDirInicioCarrera and getDireccionDestino all build the same request
     * model through toPasajeroABordoRequestModel and differ only in the source method they call.
     */
    override suspend fun rechazaCarrera(request: CarreraActionRequestEntity) =
        votApiCallEither(request.toPasajeroABordoRequestModel(), source::rechazaCarrera)

    override suspend fun updateDirInicioCarrera(request: CarreraActionRequestEntity) =
        votApiCallEither(request.toPasajeroABordoRequestModel(), source::updateDirInicio)

    override suspend fun getDireccionDestino(request: CarreraActionRequestEntity) =
        votApiCallEither(request.toPasajeroABordoRequestModel(), source::getDireccionDestino)

    /**
     * Uses its own mapper, toFinalizaCarreraRequestModel, and returns the helper's Either without
     * conversion.
     */
    override suspend fun finalizaCarrera(request: FinalizaCarreraRequestEntity) =
        votApiCallEither(request.toFinalizaCarreraRequestModel(), source::finalizaCarrera)

    /**
     * Takes the same CrearCarreraRutaRequestEntity as createCarreraRuta. Only the source method,
     * crearCarreraTicketQR, differs.
     */
    override suspend fun createCarreraTicketQr(
        request: CrearCarreraRutaRequestEntity
    ): Either<CarreraEntity, VotException> =
        when (val e = votApiCallEither(request.toCrearCarreraRutaRequestModel(), source::crearCarreraTicketQR)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toCarreraEntity())
        }

    /**
     * Shares the ride-creation request and the unwrap logic, but calls
     * crearCarreraTarifarioChoferLibre instead.
     */
    override suspend fun createCarreraTarifarioChofer(
        request: CrearCarreraRutaRequestEntity
    ): Either<CarreraEntity, VotException> =
        when (val e = votApiCallEither(request.toCrearCarreraRutaRequestModel(), source::crearCarreraTarifarioChoferLibre)) {
            is Either.Error -> e
            is Either.Ok -> Either.Ok(e.data.toCarreraEntity())
        }
}
