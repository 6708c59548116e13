/*
 * Names four kinds of list as plain enum constants with no attached data.
 */
package cl.teldetor.taximetro.presentation.presenters

enum class EsperaTypeLists {

    TARIFARIO_CENTRAL, DETALLE_QTH, MOVIMIENTOS,
    TARIFARIO_CHOFER_LIBRE;

}
