/*
 * Turns the domain-set model read from Firebase into the base endpoints entity, renaming each
 * snake_case field to camelCase without changing its value.
 */
package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.firebase.FbVotDomainsModel
import cl.teldetor.taximetro.domain.entities.BaseEndpointsEntity

fun FbVotDomainsModel.toBaseEndpointsEntity(): BaseEndpointsEntity = BaseEndpointsEntity(
    appDomain = this.app_domain,
    monitoreo = this.monitoreo,
    rutasTag = this.rutas_tag,
    updateMapa = this.update_mapa,
    domainSetName = this.domain_set_name
)
