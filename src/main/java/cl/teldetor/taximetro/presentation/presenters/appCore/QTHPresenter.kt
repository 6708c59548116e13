/*
 * Holds an id, a name and a mobile count; toString drops the id, so nombre "Centro" with 3 moviles
 * reads "Centro - 3".
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class QTHPresenter(
    val id: Int,
    val nombre: String,
    val moviles: Int
) {
    override fun toString(): String {
        return "$nombre - $moviles"
    }
}
