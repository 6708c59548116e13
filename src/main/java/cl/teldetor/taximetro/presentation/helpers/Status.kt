/*
 * Names the three states of a request: succeeded, failed or still loading.
 */
package cl.teldetor.taximetro.presentation.helpers

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
