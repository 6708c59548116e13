/*
 * Carries nullable string fields that AceptaCarreraViewModel.rechaza turns into a map via toMap
 * for CarreraRepository.rechazaCarrera.
 */
package cl.teldetor.taximetro._Refactor.Models.Request.Carrera

import cl.teldetor.taximetro._Refactor.Models.Request.BaseRequest

public class RechazaCarreraRequest : BaseRequest() {
    var id_carrera: String? = null
    var id_chofer: String? = null
    var id_movil: String? = null
    var lat: String? = null
    var lon: String? = null
    var id_emp: String? = null
}
