/*
 * The two categories a VotException can carry.
 */
package cl.teldetor.taximetro.infraestructure

enum class VotExceptionTypes {
    LOGIC,
    RUNTIME
}
