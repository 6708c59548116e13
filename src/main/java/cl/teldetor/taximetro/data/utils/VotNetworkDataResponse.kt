/*
 * Generic reply envelope made of a result flag, a payload of type T and a message.
 */
package cl.teldetor.taximetro.data.utils

data class VotNetworkDataResponse<T>(val result: Boolean, val data: T, val message: String)
