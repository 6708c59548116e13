/*
 * Holds an integer quantity, an amount as text, a label and sysDate.
 */
package cl.teldetor.taximetro.domain.entities

data class ServicesResumeEntity(
        val quantity:	Int,
        val amount:		String,
        val text:		String,
        val sysDate: String
)
