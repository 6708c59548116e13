/*
 * Carries the ids and position, all as strings, that go with an action on one carrera.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

data class CarreraActionRequestModel(
    val id_emp: String,
    val id_movil: String,
    val id_chofer: String,
    val id_carrera: String,
    val lat: String,
    val lon: String
) : BaseRequestModel()
