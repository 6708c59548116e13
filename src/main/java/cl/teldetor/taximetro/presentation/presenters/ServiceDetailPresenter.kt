/*
 * Immutable service record that toTableList flattens into seven strings for one table row.
 */
package cl.teldetor.taximetro.presentation.presenters

data class ServiceDetailPresenter(
        val id: Int,
        val codigo: String,
        val dirInicio: String,
        val dirDestino: String,
        val horaInicio: String,
        val fecha: String,
        val valorCobrado: String
) {
    /**
     * Converts id to decimal text and places fecha before horaInicio, which is not the constructor
     * order.
     */
    fun toTableList() = listOf(id.toString(), codigo, dirInicio, dirDestino, fecha, horaInicio, valorCobrado)
}
