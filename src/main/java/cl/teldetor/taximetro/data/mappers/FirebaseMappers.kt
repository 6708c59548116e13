package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.firebase.FbVotDomainsModel
import cl.teldetor.taximetro.domain.entities.BaseEndpointsEntity

/**
 * Field-for-field copy, so a field added to the model is not carried over until it is listed here.
 */
fun FbVotDomainsModel.toBaseEndpointsEntity(): BaseEndpointsEntity = BaseEndpointsEntity(
    app_domain = this.app_domain,
    monitoreo = this.monitoreo,
    rutas_tag = this.rutas_tag,
    update_mapa = this.update_mapa,
    domain_set_name = this.domain_set_name
)
