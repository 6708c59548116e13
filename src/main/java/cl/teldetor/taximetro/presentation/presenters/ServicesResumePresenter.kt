/*
 * Holds one summary row; toRowList emits text, quantity, amount and sysDate as table cells.
 */
package cl.teldetor.taximetro.presentation.presenters

data class ServicesResumePresenter(
    val quantity: Int,
    val amount: String,
    val text: String,
    val sysDate: String,
) {
    fun toRowList() = listOf(
        text, quantity.toString(), amount, sysDate
    )
}
