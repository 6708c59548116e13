/*
 * Holds a driver's queue data: the known QTH list, the current QTH, the shift state and the
 * position in the queue.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class ChoferFicheroPresenter(
    val listaQth: List<QTHPresenter>,
    val qthActual: QTHPresenter,
    val estadoTurno: ChoferEstadoTurno,
    val posicion: Int,
) {
    /**
     * For example, posicion 3 with qthActual.moviles 10 gives "3 de 10".
     */
    fun displayPosition(): String {
        return "$posicion de ${qthActual.moviles}"
    }
    /**
     * Removes the current QTH by id and puts it first, so [A, B, C] with current B gives [B, A,
     * C].
     */
    fun qthListForSelection(): List<QTHPresenter> {
        val qList = listaQth.filterNot { it.id == this.qthActual.id } as MutableList<QTHPresenter>
        qList.add(0, this.qthActual)
        return qList
    }
    companion object {
        /**
         * Placeholder with no QTHs and the FUERA state.
         */
        fun empty(): ChoferFicheroPresenter {
            return ChoferFicheroPresenter(listOf(), QTHPresenter(0, "", 0), ChoferEstadoTurno.FUERA, 0)
        }
    }
}
