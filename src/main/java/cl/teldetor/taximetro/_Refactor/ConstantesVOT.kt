/*
 * Holds app-wide settings in a companion object, so callers read them as ConstantesVOT.X without
 * creating an instance.
 */
package cl.teldetor.taximetro._Refactor

class ConstantesVOT {

    companion object {

        /**
         * Aquí se define el baseUrl   de la aplicación
         */
        fun baseURL():String{
            // Retrofit rejects a base URL that does not end in a slash, so the trailing slash must
            // stay.
            return "https://api.example/aplicaciones/choferes/taximetro/vot_143/"

        }

        const val CARRERA_CLIENTE_NORMAL: String = "CLIENTE NORMAL"
        const val FRAGMENT_ACEPTA_CARRERA: String = "fragment_acepta_carrera"
        const val SYSTEM_ALERT_WINDOW_PERMISSION: Int = 2084

        const val REINTENTOS_API: Int = 5
    }

}
