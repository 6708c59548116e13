/*
 * Pairs header strings with a listado of T items, compared by reference.
 */
package cl.teldetor.taximetro.data.models

class ListadoResponseModel<T>(
		val headers: List<String>,
		val listado: List<T>
)
