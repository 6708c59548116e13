/*
 * Groups the retry count, the accept wait, the database name, the base URL and the date formats as
 * constants on the companion object.
 */
package cl.teldetor.taximetro.infraestructure

import android.annotation.SuppressLint

import cl.teldetor.taximetro.VOTChile

import java.text.SimpleDateFormat

class ConstantesVOT {

    companion object {

        const val CARRERAS_ANTES_DE_APP_RESET = 3

        const val MAX_REINTENTOS_API = 3
        /**
         * Matches the name passed to Room.databaseBuilder in appDatabase.
         */
        const val ROOM_DB_NAME = "votchile"

        const val TIEMPO_ACEPTA_CARRERA = 20000L

        /**
         * Built on every call from VOTChile.baseEndpoints.appDomain, so it follows any later
         * change to that domain.
         */
        fun baseURL(): String {
            return "${VOTChile.baseEndpoints.appDomain}/vot/150/aeropuerto/"
        }


        @SuppressLint("SimpleDateFormat")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        @SuppressLint("SimpleDateFormat")
        val stampDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        const val dollarSymbol = "$"
        const val euroSymbol = "€"
    }
}
