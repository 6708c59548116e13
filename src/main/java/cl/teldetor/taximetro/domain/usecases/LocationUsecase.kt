/*
 * Routes location work through one LocationRepositoryAbstraction: it stores and reads the last
 * location and sends location data to a server. The methods differ in how they report results.
 * getLocation may return null, so callers must handle absence. uploadLocationToServer wraps its
 * outcome in an Either. sendPoint returns a MonitoreoResponseEntity directly, so it reports
 * failures only in whatever way the repository does.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.lastLocationRepo
import cl.teldetor.taximetro.domain.abstractions.LocationRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.LocationEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoPointRequestEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoResponseEntity
import cl.teldetor.taximetro.domain.entities.UpdateMapaRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

class LocationUsecase(
    private val location: LocationRepositoryAbstraction = lastLocationRepo
) {


    suspend fun insertLocation(data: LocationEntity) {
        location.insertLocation(data)
    }

    suspend fun getLocation(): LocationEntity? {
        return location.getLocation()
    }

    /**
     * Delegates to uploadLocationToLegacyMap. The Either carries a Boolean result or a
     * VotException.
     */
    suspend fun uploadLocationToServer(request: UpdateMapaRequestEntity): Either<Boolean, VotException> {
        return location.uploadLocationToLegacyMap(request)
    }

    suspend fun sendPoint(request: MonitoreoPointRequestEntity): MonitoreoResponseEntity {
        return location.addPuntoMonitoreo(request)
    }

}
