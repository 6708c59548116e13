/*
 * A success-or-failure result, where Nothing lets Ok and Error fit any Either.
 */
package cl.teldetor.taximetro.infraestructure

sealed class Either<out OK, out ERROR> {
    data class Ok<OK>(val data: OK) : Either<OK, Nothing>()
    data class Error<ERROR>(val data: ERROR) : Either<Nothing, ERROR>()
}
