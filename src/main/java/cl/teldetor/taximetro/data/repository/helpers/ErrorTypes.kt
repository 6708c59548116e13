/*
 * Pairs a substring to look for in an exception message with the coded user message that
 * ErrorMapper shows instead.
 */
package cl.teldetor.taximetro.data.repository.helpers

enum class ErrorTypes(val text: String, val conversion: String) {
    /**
     * NONE is scanned first, so a message containing its text is returned raw even if it also
     * contains a later marker.
     */
    NONE("no_error", ""),
    TIMEOUT("SocketTimeoutException", "E01 - Tiempo de carga excedido, intenta nuevamente."),
    UNABLE_TO_CONNECT("Failed to connect", "E02 - No fue posible conectar con el servidor."),
    MALFORMED_JSON("malformed JSON", "E03 - Respuesta erronea del servidor."),
    NOT_FOUND("not found", "E04- No se encuentra el archivo buscado, comunícate con soporte.")
}
