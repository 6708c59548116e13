package cl.teldetor.taximetro.domain.entities

/**
 * Not a data class, so instances compare by reference, not by contents.
 */
class ListadoResponseEntity<T>(
    val headers: List<String>,
    val listado: List<T> //ESTA VARIABLE PUEDE ESTAR VACIA!!!!!!!
)
