/*
 * Lists the three states a result can be in: success, error or loading.
 */
package cl.teldetor.taximetro._Refactor.Utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
