/*
 * Handles a carrera's route and tags. Route points are inserted, read and deleted through the
 * repository. Uploading the route returns tags, and those are saved locally. getCarreraTags reads
 * the saved tags back, uploadTagToServer sends tags by carrera and chofer ids, and deleteTags
 * clears them. uploadRouteToServer is the only method with logic of its own; the others delegate
 * directly.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.routeRepository
import cl.teldetor.taximetro.domain.abstractions.RouteRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.CarreraLatLonPointEntity
import cl.teldetor.taximetro.domain.entities.CheckTagResponseEntity
import cl.teldetor.taximetro.domain.entities.TagEntity
import cl.teldetor.taximetro.domain.entities.UploadRouteRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

class RoutesUsecase(private val repo: RouteRepositoryAbstraction = routeRepository) {


    /**
     * A VotException is printed and passed on, so callers keep the route when the upload failed.
     */
    suspend fun uploadRouteToServer(request: UploadRouteRequestEntity) {
        try {
            // Tags returned by the server for the uploaded route are stored locally
            val data = (repo.uploadRoute(request) as CheckTagResponseEntity).data
            // An empty tag list skips addLocalTag, so no local write happens.
            if (data.isNotEmpty()) {
                repo.addLocalTag(data)
            }
        } catch (e: VotException) {
            e.printStackTrace()
            throw e
        }
    }

    suspend fun uploadTagToServer(idCarrera: Int, idChofer: Int): Either<Boolean, VotException> {
        return repo.uploadTags(idCarrera, idChofer)
    }

    suspend fun getCarreraTags(idCarrera: Int): List<TagEntity> {
        // A null from the repository becomes an empty list, so callers never get null.
        return repo.getLocalTags(idCarrera) ?: listOf()
    }


    suspend fun getCarreraRoute(): List<CarreraLatLonPointEntity> {
        return repo.getCarreraLatLonPoints()
    }

    suspend fun deleteCarreraRoute() {
        repo.deleteCarreraLatLonPoints()
    }

    suspend fun insertCarreraRoutePoint(data: CarreraLatLonPointEntity) {
        repo.insertCarreraLatLon(data)
    }

    suspend fun deleteTags() {
        repo.deleteTags()
    }


}
