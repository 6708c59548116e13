/*
 * Supplies English sentences for each voice announcement, putting fare amounts, stated as chilean
 * pesos, and the destination name into fixed templates.
 */
package cl.teldetor.taximetro.presentation.votVoice.languajes

import cl.teldetor.taximetro.domain.abstractions.LanguageInterfaceDefinition

class EnglishLang: LanguageInterfaceDefinition{

    override fun onInitEstimador() = "Service Estimator"

    override fun onInitTaximetro() = "Taximeter started"

    /**
     * valor is inserted as it is: 4500 gives "...The value is 4500 chilean pesos", with no
     * thousands separator.
     */
    override fun onAppliedDiscount(valor: Int) = "A Discount has been applied. The value is $valor chilean pesos"

    override fun onEstimationDone(destination: String, valor: Int) =
        "The destination is $destination and the value is $valor chilean pesos"

    override fun onRouteChange(valor: Int) =
        "Estimated value is $valor chilean pesos"

    override fun onEstimatorConfirm(valor: Int) =
        "Service confirmed. The Estimated value is $valor chilean pesos"

    override fun onCarreraFinish(valor: Int) =
        "The value is $valor chilean pesos"

}
