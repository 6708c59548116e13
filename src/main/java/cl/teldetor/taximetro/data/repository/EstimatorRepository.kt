/*
 * Turns domain-layer estimator and trip requests into remote calls and turns the replies back into
 * domain entities. Each method maps its request entity to a request model. It hands that model,
 * together with a remote source method, to votApiCallEither, and maps only the Ok payload. An
 * Error result is returned as it is, so callers see the same VotException. Estimation, search,
 * frequent places and comunes go to the estimator source, while trip creation goes to the carrera
 * source, and nothing is kept between calls.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.mappers.toCarreraEntity
import cl.teldetor.taximetro.data.mappers.toNuevaCarreraEstimadorRequestModel
import cl.teldetor.taximetro.data.mappers.toComuneEntity
import cl.teldetor.taximetro.data.mappers.toEstimationRequestModel
import cl.teldetor.taximetro.data.mappers.toEstimationResultEntity
import cl.teldetor.taximetro.data.mappers.toEstimatorFrecuentPlaceEntity
import cl.teldetor.taximetro.data.mappers.toEstimatorFrecuentPlaceRequestModel
import cl.teldetor.taximetro.data.mappers.toSearchRequestModel
import cl.teldetor.taximetro.data.mappers.toSearchResultEntity
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEither
import cl.teldetor.taximetro.data.repository.sources.remote.CarreraDataSource
import cl.teldetor.taximetro.data.repository.sources.remote.EstimatorRemoteSource
import cl.teldetor.taximetro.data.repository.sources.remote.carreraRemoteSource
import cl.teldetor.taximetro.data.repository.sources.remote.estimatorRemoteSource
import cl.teldetor.taximetro.domain.abstractions.EstimatorRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.CarreraEntity
import cl.teldetor.taximetro.domain.entities.EstimatorComuneEntity
import cl.teldetor.taximetro.domain.entities.EstimatorFrecuentPlaceEntity
import cl.teldetor.taximetro.domain.entities.EstimatorFrecuentPlaceRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorResultEntity
import cl.teldetor.taximetro.domain.entities.EstimatorSearchRequestEntity
import cl.teldetor.taximetro.domain.entities.EstimatorSearchResultEntity
import cl.teldetor.taximetro.domain.entities.NuevaCarreraEstimadorRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

/**
 * Both sources default to shared top-level instances, so the no-argument constructor uses those.
 * Passing other sources redirects every call while keeping the same mapping.
 */
class EstimatorRepository(
    private val estimatorSource: EstimatorRemoteSource = estimatorRemoteSource,
    private val carreraSource: CarreraDataSource = carreraRemoteSource,
) : EstimatorRepositoryAbstraction {
    /**
     * For example, an Ok estimation model becomes an Ok holding the result entity, while an Error
     * never reaches the mapper.
     */
    override suspend fun getEstimation(request: EstimatorRequestEntity): Either<EstimatorResultEntity, VotException> =
        when (val result = votApiCallEither(request.toEstimationRequestModel(), estimatorSource::getEstimation)) {
            is Either.Error -> result
            is Either.Ok -> Either.Ok(result.data.toEstimationResultEntity())
        }

    /**
     * Search results are mapped one by one, so an empty list from the source stays an empty Ok
     * list rather than becoming an error.
     */
    override suspend fun doSearch(request: EstimatorSearchRequestEntity): Either<List<EstimatorSearchResultEntity>, VotException> =
        when (val result = votApiCallEither(request.toSearchRequestModel(), estimatorSource::getSearchResults)) {
            is Either.Error -> result
            is Either.Ok -> Either.Ok(result.data.map { it.toSearchResultEntity() })
        }

    /**
     * Unlike the other calls, this one goes to the carrera source, and the created trip comes back
     * as a CarreraEntity.
     */
    override suspend fun createCarrera(request: NuevaCarreraEstimadorRequestEntity): Either<CarreraEntity, VotException> =
        when (val result = votApiCallEither(request.toNuevaCarreraEstimadorRequestModel(), carreraSource::crearCarreraEstimador)) {
            is Either.Error -> result
            is Either.Ok -> Either.Ok(result.data.toCarreraEntity())
        }

    override suspend fun getFrecuentPlaces(request: EstimatorFrecuentPlaceRequestEntity): Either<List<EstimatorFrecuentPlaceEntity>, VotException> =
        when (val result = votApiCallEither(request.toEstimatorFrecuentPlaceRequestModel(), estimatorSource::getFrecuentPlaces)) {
            is Either.Error -> result
            is Either.Ok -> Either.Ok(result.data.map { it.toEstimatorFrecuentPlaceEntity() })
        }

    /**
     * No mapping is done here, so the Either from votApiCallEither, with its Boolean payload, is
     * returned unchanged.
     */
    override suspend fun deleteFrecuentPlace(id: String): Either<Boolean, VotException> =
        votApiCallEither(id, estimatorSource::deleteFrecuentPlace)

    /**
     * This call takes no domain request, so a constant argument is passed to the source, and each
     * returned comune is mapped to an entity.
     */
    override suspend fun getComunes(): Either<List<EstimatorComuneEntity>, VotException> =
        when (val result = votApiCallEither("", estimatorSource::getComunes)) {
            is Either.Error -> result
            is Either.Ok -> Either.Ok(result.data.map { it.toComuneEntity() })
        }
}
