/*
 * Holds a vehicle's plate, model, code and numeric id.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class MovilPresenter(
    val patente: String,
    val modelo: String,
    val codigo: String,
    val id: Int
) {

    companion object{
        /**
         * Placeholder instance with empty strings and id 0.
         */
        fun empty(): MovilPresenter {
            return MovilPresenter("", "", "", 0)
        }
    }
}
