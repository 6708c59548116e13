/*
 * One estimator search result, with lat and lon held as strings.
 */
package cl.teldetor.taximetro.data.models

data class EstimatorSearchResultModel(
    val description: String,
    val main_text: String,
    val place_id: String,
    val lat: String,
    val lon: String
)
