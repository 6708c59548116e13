/*
 * Names the two kinds of estimator items, COMUNAS and FRECUENTES.
 */
package cl.teldetor.taximetro.presentation.presenters

enum class EstimatorItemTypes{
    COMUNAS,
    FRECUENTES
}
