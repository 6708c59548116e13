/*
 * Carries nullable string fields that AceptaCarreraViewModel.acepta converts with the inherited
 * toMap and passes to CarreraRepository.aceptaCarrera; each field stays null until the caller sets
 * it.
 */
package cl.teldetor.taximetro._Refactor.Models.Request.Carrera

import cl.teldetor.taximetro._Refactor.Models.Request.BaseRequest

public class AceptaCarreraRequest : BaseRequest() {
    var id_carrera: String? = null
    var hora_registro: String? = null
    var id_chofer: String? = null
    var id_movil: String? = null
    var hora_fono: String? = null
    var lat: String? = null
    var lon: String? = null
    var id_emp: String? = null
    var user_app_mail: String? = null
}
