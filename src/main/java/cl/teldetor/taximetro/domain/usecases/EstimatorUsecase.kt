/*
 * Passes fare estimation, place search, carrera creation, frequent-place and comune requests
 * straight to one estimator repository, with no logic of its own. Each method is a suspend call
 * that returns the repository's Either unchanged. That Either holds either the typed result or a
 * VotException, so callers branch on it instead of catching here. The class keeps no state beyond
 * the repository reference.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.estimatorRepository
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
 * The repository defaults to the shared estimatorRepository, and any other
 * EstimatorRepositoryAbstraction can be passed in its place, for example a test double.
 */
class EstimatorUsecase(private val repo: EstimatorRepositoryAbstraction = estimatorRepository) {


    suspend fun doEstimation(request: EstimatorRequestEntity): Either<EstimatorResultEntity, VotException> {
        return repo.getEstimation(request)
    }

    suspend fun doSearch(request: EstimatorSearchRequestEntity): Either<List<EstimatorSearchResultEntity>, VotException> {
        return repo.doSearch(request)
    }

    /**
     * Builds a carrera from an estimator request and hands back the CarreraEntity that the
     * repository returns inside the Either.
     */
    suspend fun crearCarreraEstimador(request: NuevaCarreraEstimadorRequestEntity): Either<CarreraEntity, VotException> {
        return repo.createCarrera(request)
    }

    suspend fun getLugaresFrecuentes(request: EstimatorFrecuentPlaceRequestEntity): Either<List<EstimatorFrecuentPlaceEntity>, VotException> {
        return repo.getFrecuentPlaces(request)
    }

    /**
     * The id goes through as a String. The Boolean in the Either comes from the repository as it
     * is.
     */
    suspend fun deleteFrecuentPlace(id: String): Either<Boolean, VotException> {
        return repo.deleteFrecuentPlace(id)
    }

    suspend fun getComunes(): Either<List<EstimatorComuneEntity>, VotException> {
        return repo.getComunes()
    }

}
