/*
 * Declares the suspending operations a route store offers: tags read per idCarrera, added in
 * batches, uploaded with an idChofer and deleted, plus route upload and a separate list of
 * CarreraLatLonPointEntity points that can be inserted, read and cleared.
 */
package cl.teldetor.taximetro.domain.abstractions

import cl.teldetor.taximetro.domain.entities.CarreraLatLonPointEntity
import cl.teldetor.taximetro.domain.entities.CheckTagResponseEntity
import cl.teldetor.taximetro.domain.entities.TagEntity
import cl.teldetor.taximetro.domain.entities.UploadRouteRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

interface RouteRepositoryAbstraction {
    /**
     * The return type is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getLocalTags(idCarrera: Int): List<TagEntity>?
    suspend fun deleteTags()
    suspend fun addLocalTag(tags: List<TagEntity>)
    suspend fun uploadTags(idCarrera: Int, idChofer: Int): Either<Boolean, VotException>
    suspend fun uploadRoute(request: UploadRouteRequestEntity): CheckTagResponseEntity?
    suspend fun insertCarreraLatLon(data: CarreraLatLonPointEntity)
    suspend fun getCarreraLatLonPoints(): List<CarreraLatLonPointEntity>
    suspend fun deleteCarreraLatLonPoints()
}
