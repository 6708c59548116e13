/*
 * Connects route work to one remote source and two local stores: the points recorded during a
 * carrera and the tags tied to a carrera. Points and tags are converted by mappers between domain
 * entities and their stored form, both when written and when read back. uploadTags reads through
 * getLocalTags, so tags must first be stored with addLocalTag. No method here clears stored data
 * after an upload; that happens only through deleteTags or deleteCarreraLatLonPoints.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.localDatabase.mappers.toEntity
import cl.teldetor.taximetro.data.localDatabase.mappers.toRoomEntity
import cl.teldetor.taximetro.data.mappers.toCheckTagResponseEntity
import cl.teldetor.taximetro.data.mappers.toModel
import cl.teldetor.taximetro.data.mappers.toUploadRutaRequestModel
import cl.teldetor.taximetro.data.models.taximetro.UploadTagRequestModel
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEither
import cl.teldetor.taximetro.data.repository.sources.local.LatLonPointsLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.TagLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.latLonPointsLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.tagLocalDataSource
import cl.teldetor.taximetro.data.repository.sources.remote.RouteSource
import cl.teldetor.taximetro.data.repository.sources.remote.routeSource
import cl.teldetor.taximetro.domain.abstractions.RouteRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.CarreraLatLonPointEntity
import cl.teldetor.taximetro.domain.entities.CheckTagResponseEntity
import cl.teldetor.taximetro.domain.entities.TagEntity
import cl.teldetor.taximetro.domain.entities.UploadRouteRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.infraestructure.VotExceptionTypes
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each constructor default is a shared module-level source, so every instance built without
 * arguments works on the same stores; other sources can be passed in for tests.
 */
internal class RoutesRepository(private val source: RouteSource = routeSource,
                                private val latLonLocalSource: LatLonPointsLocalSource = latLonPointsLocalSource,
                                private val tagLocalSource: TagLocalSource = tagLocalDataSource) : RouteRepositoryAbstraction {

    /**
     * An exception from mapping or from the remote call comes back as a VotException, so the caller
     * keeps the route; a cancellation passes through as it is.
     */
    override suspend fun uploadRoute(request: UploadRouteRequestEntity): CheckTagResponseEntity = try {
        val map = request.toUploadRutaRequestModel()
        val result = source.uploadRoute(map)
        val checkTagResponse = result.toCheckTagResponseEntity()
        checkTagResponse
    } catch (e: Exception) {
        // Without this rethrow, a cancelled coroutine would be turned into a VotException, and the
        // caller would treat it as a failed upload.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // An exception with a null message falls back to its toString, so the VotException text is
        // never null.
        throw VotException(e.message ?: e.toString(), VotExceptionTypes.RUNTIME)
    }


    override suspend fun insertCarreraLatLon(data: CarreraLatLonPointEntity) {
        latLonLocalSource.insertPoint(data.toRoomEntity())
    }

    override suspend fun getCarreraLatLonPoints(): List<CarreraLatLonPointEntity> =
            latLonLocalSource.getLatLonPoints().map { it.toEntity() }


    override suspend fun deleteCarreraLatLonPoints() {
        latLonLocalSource.deleteLatLonPoints()
    }

    override suspend fun getLocalTags(idCarrera: Int): List<TagEntity> {
        // If the source returns null for this carrera, the result is an empty list rather than
        // null.
        return tagLocalSource.getTags(idCarrera)?.map { it.toEntity() } ?: listOf()
    }

    override suspend fun addLocalTag(tags: List<TagEntity>) {
        // Tags are inserted one call at a time in list order, and an empty list writes nothing.
        tags.forEach { tagLocalSource.insertTag(it.toRoomEntity()) }
    }

    override suspend fun uploadTags(idCarrera: Int, idChofer: Int): Either<Boolean, VotException> {
        val tags = getLocalTags(idCarrera);
        // The driver id is sent as a string, and the tag list holds every stored tag for this
        // carrera, empty if none.
        val request = UploadTagRequestModel(idChofer.toString(), tags.map { it.toModel() })
        // The request and the source's upload function are handed to votApiCallEither, which
        // produces the Either result; the local tags stay stored either way.
        return votApiCallEither(request, source::uploadTags)
    }

    override suspend fun deleteTags() {
        tagLocalSource.deleteTags()
    }
}
