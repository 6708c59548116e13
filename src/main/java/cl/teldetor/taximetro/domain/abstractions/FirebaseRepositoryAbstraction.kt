/*
 * Supplies a database version string and base endpoints, chosen by the isAero flag.
 */
package cl.teldetor.taximetro.domain.abstractions

import cl.teldetor.taximetro.domain.entities.BaseEndpointsEntity

interface FirebaseRepositoryAbstraction {
    suspend fun getDBVersion(): String

    suspend fun getEndpoints(isAero: Boolean): BaseEndpointsEntity
}
