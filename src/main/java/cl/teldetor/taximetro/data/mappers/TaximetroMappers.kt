/*
 * Converts taximeter data between domain entities and the snake_case data models used for requests
 * and responses. Route uploads go from entity to model, and each point goes through the point
 * mapper. Tag-check responses go from model to entity, and each tag goes through
 * TagModel.toEntity. Tags map both ways with the same field values.
 */
package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.taximetro.CarreraLatLonPointModel
import cl.teldetor.taximetro.data.models.taximetro.CheckTagResponseModel
import cl.teldetor.taximetro.data.models.taximetro.TagModel
import cl.teldetor.taximetro.data.models.taximetro.UploadRutaRequestModel
import cl.teldetor.taximetro.domain.entities.CarreraLatLonPointEntity
import cl.teldetor.taximetro.domain.entities.CheckTagResponseEntity
import cl.teldetor.taximetro.domain.entities.TagEntity
import cl.teldetor.taximetro.domain.entities.UploadRouteRequestEntity

/**
 * idCarrera and stamp become strings through toString, so an idCarrera of 42 is sent as "42". lat
 * and lon pass through unchanged.
 */
fun CarreraLatLonPointEntity.toModel(): CarreraLatLonPointModel {
    return CarreraLatLonPointModel(
        id_carrera = this.idCarrera.toString(),
        lat = lat,
        lon = lon,
        stamp = stamp.toString(),
    )
}

/**
 * This is the inverse of TagEntity.toModel, so a round trip keeps all five values.
 */
fun TagModel.toEntity(): TagEntity {
    return TagEntity(
        nombre = this.nombre,
        fecha = this.fecha,
        hora = this.hora,
        valor = this.valor,
        idCarrera = this.id_carrera
    )
}

fun TagEntity.toModel(): TagModel {
    return TagModel(
        nombre = this.nombre,
        fecha = this.fecha,
        hora = this.hora,
        valor = this.valor,
        id_carrera = this.idCarrera
    )
}

/**
 * line is converted point by point in its original order, and an empty list gives an empty list.
 * Unlike the point mapper, idCarrera is passed on without toString.
 */
fun UploadRouteRequestEntity.toUploadRutaRequestModel(): UploadRutaRequestModel {
    return UploadRutaRequestModel(
        points_to_upload = this.pointsToUpload,
        line = this.line.map { it.toModel() },
        id_carrera = this.idCarrera,
        hasToValidateTag = this.hasToValidateTag,
    )
}

/**
 * Each tag in data is converted in order. An empty response gives an empty entity list.
 */
fun CheckTagResponseModel.toCheckTagResponseEntity(): CheckTagResponseEntity {
    return CheckTagResponseEntity(
        data = this.data.map { it.toEntity() }
    )
}
