/*
 * Holds a driver's profile and shift state; changes are made by copying, not by mutating.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class ChoferPresenter(
    val vigencia : Boolean,
    val nombre : String,
    val idChofer : Int,
    val imgChofer : String,
    val idEmp : Int,
    val usaEstimador : Boolean,
    val estadoTurno: ChoferEstadoTurno,
) {
    /**
     * Returns a new instance that differs only in estadoTurno; the receiver is left unchanged.
     */
    fun updateEstadoTurno(nEstadoTurno: ChoferEstadoTurno): ChoferPresenter {
        return this.copy(
            estadoTurno = nEstadoTurno
        )
    }
    companion object {
        /**
         * Inactive placeholder driver, with zero ids and the FUERA state.
         */
        fun empty(): ChoferPresenter {
            return ChoferPresenter(false, "", 0, "", 0, false, ChoferEstadoTurno.FUERA)
        }
    }
}
