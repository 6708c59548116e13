/*
 * Holds a reassignable list of CentralEntity values as app configuration.
 */
package cl.teldetor.taximetro.domain.entities

data class AppConfig(
    var centrales: List<CentralEntity>
)
