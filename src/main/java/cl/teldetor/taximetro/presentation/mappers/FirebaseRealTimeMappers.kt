/*
 * Copies the five base endpoint fields of the entity into a presenter unchanged, with no checking
 * or defaulting of any value.
 */
package cl.teldetor.taximetro.presentation.mappers

import cl.teldetor.taximetro.domain.entities.BaseEndpointsEntity
import cl.teldetor.taximetro.presentation.presenters.firebase.BaseEndpointsPresenter

fun BaseEndpointsEntity.toBaseEndpointsPresenter(): BaseEndpointsPresenter {
    return BaseEndpointsPresenter(
        appDomain = this.appDomain,
        monitoreo = this.monitoreo,
        rutasTag = this.rutasTag,
        updateMapa = this.updateMapa,
        domainSetName = this.domainSetName
    )
}
