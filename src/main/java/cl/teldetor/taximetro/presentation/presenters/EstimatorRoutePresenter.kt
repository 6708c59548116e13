/*
 * Holds one route estimate with formatted and numeric fare figures, plus helpers for currency
 * display and an agreed fare.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter

data class EstimatorRoutePresenter(
    val dirDestino:String,
    val gPoints: String,
    val duration: String,
    val distance: String,
    val valorTaxiFormat: String,
    val ruta: List<LocationPresenter>,
    val valorTagsFormat: String,
    val valorTotalFormat: String,
    val valorTags: Double,
    val valorConTag: Double,
    val valorUsd: String,
    val valorEur:String,
    val valorTaxi: Double
) {
    fun eurValue(): String = "€"+valorEur
    fun usdValue(): String = "$" + valorUsd
    /**
     * Truncates valorTaxi toward zero before adding tags: 4500.7 and 800.0 give 5300.0.
     */
    fun valorPactado(): Double = valorTaxi.toInt()+valorTags
}
