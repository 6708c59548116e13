/*
 * Holds one carrera as received, with helpers that turn its raw fields into display text and
 * decisions. A blank empresa or client name falls back to a fixed label, and a blank comentario is
 * left out of the start address. empty() gives an all-zero placeholder. hasToBeChecked compares
 * state and type against the constants in CarreraPresenterKt, while qrCodeString reads global
 * VOTChile state rather than this instance.
 */
package cl.teldetor.taximetro.presentation.presenters

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.infraestructure.VotUtils

class CarreraPresenter(
    val id: Int,
    val idEmp: Int,
    val tipoCarrera: Int,
    val valorEditable: String,
    val estadoCarrera: Int,
    val nombreReferencia: String,
    val dirInicio: String,
    val dirDestino: String,
    val telefono: String,
    val ilat: Double,
    val ilon: Double,
    val flat: Double,
    val flon: Double,
    val estadoTeldetor: Int,
    val empresa: String,
    val valorPactado: String,
    val idMovil: Int,
    val idChofer: Int,
    val carreraPactada: String,
    val valeObligatorio: String,
    val comentario: String,
    val valorTag: Int
) {
    companion object {
        /**
         * All-zero, all-empty placeholder; hasStartCoordinates() is false for it, and the label
         * helpers return their fallback text.
         */
        fun empty() = CarreraPresenter(
            id = 0,
            idEmp = 0,
            tipoCarrera = 0,
            valorEditable = "",
            estadoCarrera = 0,
            nombreReferencia = "",
            dirInicio = "",
            dirDestino = "",
            telefono = "",
            ilat = 0.0,
            ilon = 0.0,
            flat = 0.0,
            flon = 0.0,
            estadoTeldetor = 0,
            empresa = "",
            valorPactado = "",
            idMovil = 0,
            idChofer = 0,
            carreraPactada = "",
            valeObligatorio = "",
            comentario = "",
            valorTag = 0
        )
    }

    /**
     * True only for state 0 (default) or 1 (aceptar) when the type is not ruta (2); e.g. state 1
     * with type 2 gives false, and state 2 gives false for any type.
     */
    fun hasToBeChecked(): Boolean {
        return ((estadoCarrera == ESTADO_CARRERA_DEFAULT
                || estadoCarrera == ESTADO_CARRERA_ACEPTAR) && tipoCarrera != TIPO_CARRERA_RUTA)
    }

    fun qrCodeString(): String {
        // The ids come from the global parameter, movil and current carrera, not from this
        // instance's idEmp or id, and the fields are joined by '>'.
        val qrCodeBaseSTR = "e=${VOTChile.parametro.idEmp}>m=${VOTChile.movil.id}>c=${VOTChile.carrera.id}>aero=true"
        // The joined string is encoded through VotUtils.toB64 and appended to the validation path;
        // the full URL is also passed to printDebug before being returned.
        return "https://qr-validation.example/valida/carrera/${VotUtils.toB64(qrCodeBaseSTR)}".also {
            VotUtils.printDebug(it)
        }
    }

    /**
     * Both must be nonzero, so a coordinate of exactly 0.0 on either axis counts as missing.
     */
    fun hasStartCoordinates() = ilat != 0.0 && ilon != 0.0

    fun empresaData(): String {
        return if (empresa.isBlank()) {
            "No Convenio"
        } else {
            empresa
        }
    }

    fun nombreClienteData(): String {
        return if (nombreReferencia.isBlank()) {
            "Cliente Normal"
        } else {
            nombreReferencia
        }
    }

    fun dirInicioCompleta(): String {
        // With comentario "porton" the result is dirInicio followed by " [porton]"; a blank or
        // whitespace-only comentario adds nothing.
        return if (comentario.isNotBlank()) {
            "$dirInicio [$comentario]"
        } else {
            dirInicio
        }
    }

    override fun toString(): String {
        // Leaves out idMovil, idChofer, comentario and valorTag.
        return "CarreraPresenter(carreraPactada='$carreraPactada', dirDestino='$dirDestino', dirInicio='$dirInicio', empresa='$empresa', estadoCarrera='$estadoCarrera', estadoTeldetor='$estadoTeldetor', flat='$flat', flon='$flon', id='$id', idEmp='$idEmp', ilat='$ilat', ilon='$ilon', nombreReferencia='$nombreReferencia', telefono='$telefono', tipoCarrera='$tipoCarrera', valorEditable='$valorEditable', valorPactado='$valorPactado', valeObligatorio='$valeObligatorio')"
    }
}
