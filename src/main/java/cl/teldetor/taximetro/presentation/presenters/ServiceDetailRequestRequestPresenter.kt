/*
 * Immutable request that extends BaseRequestPresenter and carries two text values, fechaI and
 * fechaF.
 */
package cl.teldetor.taximetro.presentation.presenters

data class ServiceDetailRequestRequestPresenter(
        val fechaI: String,
        val fechaF: String
) : BaseRequestPresenter()
