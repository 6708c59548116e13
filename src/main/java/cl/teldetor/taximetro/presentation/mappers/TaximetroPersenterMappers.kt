/*
 * Copies taximeter state between its stored entity form and the presenter the meter works with,
 * keeping the last position as plain latitude and longitude on the entity side.
 */
package cl.teldetor.taximetro.presentation.mappers

import android.location.Location
import cl.teldetor.taximetro.domain.entities.TaximetroDataEntity
import cl.teldetor.taximetro.presentation.presenters.TaximeterDbPresenter

fun TaximetroDataEntity.toPresentationModel(): TaximeterDbPresenter {
    val taximetroPresenter = TaximeterDbPresenter(this.startedTime)

    taximetroPresenter.price = this.price
    taximetroPresenter.stoppedTime = this.stoppedTime
    taximetroPresenter.normalTime = this.normalTime
    taximetroPresenter.pausedTime = this.pausedTime
    taximetroPresenter.totalTime = this.totalTime
    taximetroPresenter.distance = this.distance
    // A fresh Location is built on each load, so only the coordinates survive a store and load;
    // accuracy, time and other fix data come back at their defaults.
    taximetroPresenter.lastLocation = Location("")
    taximetroPresenter.lastLocation.latitude = this.lat
    taximetroPresenter.lastLocation.longitude = this.lon
    taximetroPresenter.cobradorDigitalActivo = this.cobradorDigitalActivo

    return taximetroPresenter
}

/**
 * Arguments are positional, so their order must match the parameter order of the entity
 * constructor.
 */
fun TaximeterDbPresenter.toEntity(): TaximetroDataEntity =
    TaximetroDataEntity(
        this.price,
        this.stoppedTime,
        this.normalTime,
        this.pausedTime,
        this.totalTime,
        this.distance,
        this.lastLocation.latitude,
        this.lastLocation.longitude,
        this.startedTime,
        this.cobradorDigitalActivo
    )
