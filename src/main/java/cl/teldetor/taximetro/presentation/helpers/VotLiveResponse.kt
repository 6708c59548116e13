/*
 * Pairs a status with optional data and a message; the factories build success with data, error
 * with a message, and loading with neither.
 */
package cl.teldetor.taximetro.presentation.helpers

data class VotLiveResponse<out T>(
    val status: Status, val data: T? = null, val message: String = ""
) {
    companion object {
        fun <T> success(data: T) = VotLiveResponse(Status.SUCCESS, data)
        fun <T> error(message: String) = VotLiveResponse<T>(Status.ERROR, message = message)
        fun <T> loading() = VotLiveResponse<T>(Status.LOADING)
    }
}
