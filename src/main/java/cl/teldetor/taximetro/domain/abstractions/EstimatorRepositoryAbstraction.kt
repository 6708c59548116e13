/*
 * Contract for the fare estimator, covering commune lookup, place search, estimation, frequent
 * places and creating a ride from an estimate. Every method is suspend and returns an Either
 * paired with a VotException.
 */
package cl.teldetor.taximetro.domain.abstractions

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

interface EstimatorRepositoryAbstraction {

    /**
     * Yields a CarreraEntity, the same type that CarreraRepositoryAbstraction returns when it
     * creates a ride.
     */
    suspend fun createCarrera(request: NuevaCarreraEstimadorRequestEntity): Either<CarreraEntity, VotException>

    /**
     * Takes no argument, so the result does not depend on any request.
     */
    suspend fun getComunes(): Either<List<EstimatorComuneEntity>, VotException>

    /**
     * Searches return a plain List instead of a ListadoResponseEntity.
     */
    suspend fun doSearch(request: EstimatorSearchRequestEntity): Either<List<EstimatorSearchResultEntity>, VotException>

    suspend fun getEstimation(request: EstimatorRequestEntity): Either<EstimatorResultEntity, VotException>

    suspend fun getFrecuentPlaces(request: EstimatorFrecuentPlaceRequestEntity): Either<List<EstimatorFrecuentPlaceEntity>, VotException>

    /**
     * Deletes by a String id, with no request entity, and reports the outcome as a Boolean.
     */
    suspend fun deleteFrecuentPlace(id: String): Either<Boolean, VotException>
}
