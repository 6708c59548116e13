/*
 * Holds an ok flag, true unless set otherwise, and an optional mensaje.
 */
package cl.teldetor.taximetro._Refactor.Models.Response

class DefaultResponse {
    var ok: Boolean = true
    var mensaje: String? = null
}
