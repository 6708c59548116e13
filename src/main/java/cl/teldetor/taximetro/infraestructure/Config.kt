/*
 * Shared constants: the upload batch size, speed, time and distance thresholds, the app type tags
 * and a self-update wait that evaluates to the Double 30000.0.
 */
package cl.teldetor.taximetro.infraestructure

const val BASE_URL_QR_CARRERA = "https://app.example/valida/carrera/"

const val TAX_UPLOAD_POINTS_PER_UPLOAD = 10
const val TAX_MIN_DISPLACEMENT_SPEED = 0.8
const val TAX_TIME_INTERVAL = 60     //Segundos
const val TAX_DISTANCE_INTERVAL = 200 //Metros

const val VOT_APP_TYPE = "VOTCHILE"
const val AEROPUERTO_APP_TYPE = "AEROPUERTO"

const val VOT_SELF_UPDATE_ESPERA = 30.0 * 1000
