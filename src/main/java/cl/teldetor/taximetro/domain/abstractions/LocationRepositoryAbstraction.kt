/*
 * Contract for location storage and monitoring, where only the legacy map upload returns an Either
 * with a VotException.
 */
package cl.teldetor.taximetro.domain.abstractions

import cl.teldetor.taximetro.domain.entities.LocationEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoPointRequestEntity
import cl.teldetor.taximetro.domain.entities.MonitoreoResponseEntity
import cl.teldetor.taximetro.domain.entities.UpdateMapaRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

interface LocationRepositoryAbstraction {

    suspend fun insertLocation(data: LocationEntity)

    /**
     * Returns the response directly rather than as an Either, so failures are not wrapped.
     */
    suspend fun addPuntoMonitoreo(request: MonitoreoPointRequestEntity): MonitoreoResponseEntity

    suspend fun uploadLocationToLegacyMap(request: UpdateMapaRequestEntity): Either<Boolean, VotException>

    /**
     * May return null, so callers must handle that case.
     */
    suspend fun getLocation() : LocationEntity?
}
