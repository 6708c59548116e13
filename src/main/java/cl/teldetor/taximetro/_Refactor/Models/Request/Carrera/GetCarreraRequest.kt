/*
 * Carries three nullable string fields, each null until set, alongside whatever it inherits from
 * BaseRequest.
 */
package cl.teldetor.taximetro._Refactor.Models.Request.Carrera

import cl.teldetor.taximetro._Refactor.Models.Request.BaseRequest

public class GetCarreraRequest : BaseRequest() {
    var id_chofer: String? = null
    var id_movil: String? = null
    var id_emp: String? = null
}
