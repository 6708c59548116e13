/*
 * Holds quantity, amount, text and sys_date for one row, all as strings.
 */
package cl.teldetor.taximetro.data.models

data class ServicesResumeModel(
    val quantity: String,
    val amount: String,
    val text: String,
    val sys_date: String,
)
