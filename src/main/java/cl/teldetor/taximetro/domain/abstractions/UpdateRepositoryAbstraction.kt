/*
 * Declares a suspending download keyed by a Long requestId, returning untyped LiveData.
 */
package cl.teldetor.taximetro.domain.abstractions

import androidx.lifecycle.LiveData

interface UpdateRepositoryAbstraction {
    suspend fun downloadUpdate(requestId: Long): LiveData<*>
}
