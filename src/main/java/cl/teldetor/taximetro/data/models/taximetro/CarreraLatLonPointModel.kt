/*
 * One latitude/longitude point with id_carrera and stamp strings, collected in
 * UploadRutaRequestModel.line.
 */
package cl.teldetor.taximetro.data.models.taximetro

data class CarreraLatLonPointModel(
    val id_carrera: String,
    val lat: Double,
    val lon: Double,
    val stamp: String
)
