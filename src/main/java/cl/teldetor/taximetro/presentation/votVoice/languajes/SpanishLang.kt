/*
 * Supplies Spanish sentences for each voice announcement, putting fare amounts in pesos and the
 * destination into fixed templates.
 */
package cl.teldetor.taximetro.presentation.votVoice.languajes

import cl.teldetor.taximetro.domain.abstractions.LanguageInterfaceDefinition

class SpanishLang: LanguageInterfaceDefinition{

    override fun onInitEstimador() = "Estimador de Viajes"
    override fun onInitTaximetro() = "Taxímetro iniciado"
    override fun onAppliedDiscount(valor: Int) = "Descuento aplicado. El nuevo valor es de $valor pesos"
    /**
     * The destination is inserted verbatim: with "Centro" and 3200 the text is "Su destino es
     * Centro y el valor estimado es de 3200 pesos".
     */
    override fun onEstimationDone(destination: String, valor: Int) =
        "Su destino es $destination y el valor estimado es de $valor pesos"

    override fun onRouteChange(valor: Int) =
        "Valor estimado $valor pesos"

    override fun onEstimatorConfirm(valor: Int) =
        "Servicio confirmado, el valor estimado es de $valor pesos"

    override fun onCarreraFinish(valor: Int) =
        "El valor a pagar es de $valor pesos"

}
