package cl.teldetor.taximetro.domain.abstractions

/**
 * Builds message strings for app events. All methods except the two init ones take an Int valor.
 */
interface LanguageInterfaceDefinition {

    fun onInitTaximetro() : String
    fun onInitEstimador() : String

    fun onCarreraFinish(valor: Int) : String

    fun onEstimationDone(destination: String, valor: Int) : String

    fun onRouteChange(valor: Int) : String

    fun onEstimatorConfirm(valor: Int) : String

    fun onAppliedDiscount(valor: Int) : String
}
