/*
 * Reads the database version and the base endpoints from a Firebase repository and returns plain
 * values, not Either. The isAero flag is passed unchanged to getEndpoints.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.firebaseRepository
import cl.teldetor.taximetro.domain.abstractions.FirebaseRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.BaseEndpointsEntity

class FirebaseUsecase(
    private val realtimeRepo: FirebaseRepositoryAbstraction = firebaseRepository
) {


    suspend fun getVersion(): String {
        return realtimeRepo.getDBVersion()
    }

    suspend fun getDominios(isAero: Boolean): BaseEndpointsEntity {
        return realtimeRepo.getEndpoints(isAero)
    }



}
