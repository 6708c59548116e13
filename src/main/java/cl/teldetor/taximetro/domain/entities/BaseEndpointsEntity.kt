/*
 * Groups five String endpoint values, such as appDomain and monitoreo.
 */
package cl.teldetor.taximetro.domain.entities

data class BaseEndpointsEntity(
    val appDomain: String,
    val monitoreo: String,
    val rutasTag: String,
    val updateMapa: String,
    val domainSetName: String
)
