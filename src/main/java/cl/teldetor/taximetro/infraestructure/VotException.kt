/*
 * The failure value held by Either.Error, with a message and a category.
 */
package cl.teldetor.taximetro.infraestructure

data class VotException(override val message: String, val type: VotExceptionTypes) :
    Throwable() {

}
