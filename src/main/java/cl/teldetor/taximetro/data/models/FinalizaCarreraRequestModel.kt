/*
 * Request body of sixteen string fields extending BaseRequestModel; numeric values such as
 * valor_taximetro and metros_acumulados travel as text.
 */
package cl.teldetor.taximetro.data.models

import cl.teldetor.taximetro.data.models.appCore.BaseRequestModel

/**
 * As a data class it gets value equality and copy(), so one field can change without rebuilding
 * the rest.
 */
data class FinalizaCarreraRequestModel(
    val lat: String,
    val lon: String,
    val id_emp: String,
    val id_movil: String,
    val id_chofer: String,
    val id_carrera: String,
    val cobro_adicional: String,
    val hora_fono: String,
    val valor_taximetro: String,
    val valor_taximetro_auto: String,
    val metros_acumulados: String,
    val tiempo_detenido: String,
    val valor_cobrado: String,
    val numero_vale: String,
    val dir_destino: String,
    val nombre_cliente: String
): BaseRequestModel()
