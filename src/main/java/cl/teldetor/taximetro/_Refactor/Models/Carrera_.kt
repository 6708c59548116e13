/*
 * Holds one ride as parsed by Gson from the get_carrera response. Every field is a nullable
 * String, so a JSON key that is missing or misspelled leaves its field null rather than failing.
 * Numeric or coordinate values arrive as text that callers must parse themselves.
 */
package cl.teldetor.taximetro._Refactor.Models

class Carrera_{

    var id: String? = null
    var idCarrera: String? = null
    var idChofer: String? = null
    var idMovil: String? = null
    var valorPactado: String? = null
    var valeObligatorio: String? = null
    var nombreReferencia: String? = null
    var codigoConvenio: String? = null
    var pDesc: String? = null
    var telefono: String? = null
    var dirInicio: String? = null
    var dirDestino: String? = null
    var ilat: String? = null
    var ilon: String? = null
    var flat: String? = null
    var flon: String? = null
    var tipoCarrera: String? = null
    var usuario: String? = null
    var userAppMail: String? = null
    var estadoInterno: String? = null
    var estadoTeldetor: String? = null
    var estadoCarrera: String? = null
    var valorEditable: String? = null
    var formaCobro: String? = null
    var carreraPactada: String? = null
    var empresa: String? = null
    var direccionInicioMostrar: String? = null
    var idEmp: String? = null

    /**
     * Kotlin names the generated getter for pDesc getPDesc, so these explicit methods add the
     * getpDesc and setpDesc spellings without a signature clash.
     */
    fun getpDesc(): String? {
        return pDesc
    }

    fun setpDesc(pDesc: String?) {
        this.pDesc = pDesc
    }


}
