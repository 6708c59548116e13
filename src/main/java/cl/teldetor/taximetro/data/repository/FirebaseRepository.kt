/*
 * Serves endpoint sets and a database version string by delegating to a FirebaseCloudSource, which
 * defaults to the shared firebaseCloudSource instance.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.mappers.toBaseEndpointsEntity
import cl.teldetor.taximetro.data.repository.sources.cloud.FirebaseCloudSource
import cl.teldetor.taximetro.data.repository.sources.cloud.firebaseCloudSource
import cl.teldetor.taximetro.domain.abstractions.FirebaseRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.BaseEndpointsEntity

internal class FirebaseRepository (
    private val realtime: FirebaseCloudSource = firebaseCloudSource
): FirebaseRepositoryAbstraction {

    override suspend fun getEndpoints(isAero: Boolean): BaseEndpointsEntity {
        // The flag picks which source call runs: true reads the Aero endpoints, false the VOT
        // ones, and both map to the same entity type.
        return when {
            isAero -> realtime.getEndpointsAero().toBaseEndpointsEntity()
            else -> realtime.getEndpointsVOT().toBaseEndpointsEntity()
        }
    }

    override suspend fun getDBVersion(): String {
        // Returned without mapping or catching, so any exception from the source reaches the
        // caller.
        return realtime.getDBVersion()
    }
}
