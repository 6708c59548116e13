/*
 * Keeps the user's last location in a local store and sends location data to a remote service.
 * Local writes and reads convert between domain and Room entities through mapper extensions, while
 * remote calls map each request to a model before calling AppCoreSource. The two remote methods
 * report failure differently: one returns an Either built by votApiCallEither, the other catches
 * errors and returns an empty response.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.mappers.toLastLocationEntity
import cl.teldetor.taximetro.data.mappers.toLastLocationRoomEntity
import cl.teldetor.taximetro.data.mappers.toMonitoreoPointRequestModel
import cl.teldetor.taximetro.data.mappers.toMonitoreoResponseEntity
import cl.teldetor.taximetro.data.mappers.toUpdateMapaRequestModel
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEither
import cl.teldetor.taximetro.data.repository.sources.local.LocationLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.locationLocalSource
import cl.teldetor.taximetro.data.repository.sources.remote.AppCoreSource
import cl.teldetor.taximetro.data.repository.sources.remote.appCoreSource
import cl.teldetor.taximetro.domain.abstractions.LocationRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.LocationEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoPointRequestEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoResponseEntity
import cl.teldetor.taximetro.domain.entities.UpdateMapaRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repositorio capaz de obtener la última ubicación del usuario
 *
 * @property localSource fuente de datos local
 */
internal class LocationRepository (
    private val localSource: LocationLocalSource = locationLocalSource,
    private val coreSource: AppCoreSource = appCoreSource
) : LocationRepositoryAbstraction {

    override suspend fun insertLocation(data: LocationEntity) {
        localSource.insertLocation(data.toLastLocationRoomEntity())
    }

    /**
     * Returns null when the local store has nothing; otherwise the stored row is mapped to a
     * domain entity.
     */
    override suspend fun getLocation(): LocationEntity? {
        localSource.getLocation()?.let {
            return it.toLastLocationEntity()
        }
        return null
    }

    override suspend fun uploadLocationToLegacyMap(
        request: UpdateMapaRequestEntity
    ): Either<Boolean, VotException> {
        // The mapped request and a reference to updateLocation are handed to votApiCallEither,
        // which decides the Either outcome.
        return votApiCallEither(
            request.toUpdateMapaRequestModel(),
            coreSource::updateLocation
        )
    }

    override suspend fun addPuntoMonitoreo(request: MonitoreoPointRequestEntity): MonitoreoResponseEntity {
        return try {
            coreSource.sendPoint(request.toMonitoreoPointRequestModel()).toMonitoreoResponseEntity()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            MonitoreoResponseEntity.empty()
        }
    }

}
