/*
 * Bundles a list of EstimatorRouteModel entries with destination text and location.
 */
package cl.teldetor.taximetro.data.models

/**
 * has_results is passed in separately and is not computed from rutas.
 */
data class EstimatorResultModel(
        val rutas : List<EstimatorRouteModel> ,
        val dir_destino : String,
        val destination : LocationModel ,
        val has_results: Boolean
)
