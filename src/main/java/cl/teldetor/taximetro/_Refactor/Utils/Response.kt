/*
 * Pairs an optional payload with a Status and message; the factory methods fix the pairing so
 * success and loading carry no message, while error always carries one.
 */
package cl.teldetor.taximetro._Refactor.Utils

import cl.teldetor.taximetro.presentation.helpers.Status

data class Response<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T): Response<T> =
            Response(Status.SUCCESS, data, null)

        fun <T> error(data: T?, message: String): Response<T> =
            Response(Status.ERROR, data, message)

        fun <T> loading(data: T?): Response<T> =
            Response(Status.LOADING, data, null)
    }
}
