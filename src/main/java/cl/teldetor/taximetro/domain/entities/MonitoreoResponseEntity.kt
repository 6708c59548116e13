/*
 * Data class pairing a status string with a message string.
 */
package cl.teldetor.taximetro.domain.entities

data class MonitoreoResponseEntity(val status: String, val message: String) {
    companion object {
        /**
         * Returns a new instance with both fields empty, equal by value to any other empty()
         * result.
         */
        fun empty(): MonitoreoResponseEntity {
            return MonitoreoResponseEntity("", "")
        }
    }
}
