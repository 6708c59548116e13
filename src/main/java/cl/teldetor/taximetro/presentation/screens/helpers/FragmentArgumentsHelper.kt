/*
 * Constant string keys naming the listener, date, estimator item type and list type parameters.
 */
package cl.teldetor.taximetro.presentation.screens.helpers

const val LISTENER_PARAM = "listener"

const val DATE_PARAM = "date"
const val ESTIMATOR_ITEM_TYPE_PARAM = "estimatorItemType"
const val LIST_TYPE_PARAM = "listType"
