/*
 * Converts route upload requests and GPS points between presenter and domain entity forms, and
 * builds points from Android locations; the points in an upload request pass one by one through
 * the point mapper below.
 */
package cl.teldetor.taximetro.presentation.mappers

import android.location.Location
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.entities.CarreraLatLonPointEntity
import cl.teldetor.taximetro.domain.entities.UploadRouteRequestEntity
import cl.teldetor.taximetro.infraestructure.ConstantesVOT
import cl.teldetor.taximetro.presentation.presenters.CarreraPointLatLonPresenter
import cl.teldetor.taximetro.presentation.presenters.UploadRutaRequestPresenter
import java.util.Date

fun UploadRutaRequestPresenter.toEntity(): UploadRouteRequestEntity = UploadRouteRequestEntity(
    pointsToUpload = this.pointsToUpload,
    line = this.line.map { it.toEntity() },
    idCarrera = this.idCarrera,
    hasToValidateTag = this.hasToValidateTag
)

/**
 * The presenter's own idCarrera is dropped: the id is read from VOTChile.carrera when this runs,
 * so a point built with id 0 gets the current ride's id.
 */
fun CarreraPointLatLonPresenter.toEntity(): CarreraLatLonPointEntity =
    CarreraLatLonPointEntity(
        idCarrera = VOTChile.carrera.id,
        lat = this.lat,
        lon = this.lon,
        stamp = this.stamp
    )

fun CarreraLatLonPointEntity.toPresenter(): CarreraPointLatLonPresenter =
    CarreraPointLatLonPresenter(
        idCarrera = this.idCarrera,
        lat = this.lat,
        lon = this.lon,
        stamp = this.stamp,
    )

/**
 * The stamp is the time of this call, not the fix time of the location.
 */
fun Location.toLatLon(): CarreraPointLatLonPresenter =
    CarreraPointLatLonPresenter(
        idCarrera = 0,
        lat = this.latitude,
        lon = this.longitude,
        stamp = ConstantesVOT.stampDateFormat.format(Date())
    )
