/*
 * Turns data-layer response models for fare lists, Qth details, movements and service summaries
 * into domain entities, and turns one domain request entity into its request model. Each list
 * wrapper keeps its headers and maps listado item by item with the matching single-item mapper, so
 * the wrappers depend on the item mappers below them. Counts and ids arrive as strings and go
 * through toIntOrCero, so an unparsable value becomes 0 instead of throwing.
 */
package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.DashServicesResumeModel
import cl.teldetor.taximetro.data.models.ListadoResponseModel
import cl.teldetor.taximetro.data.models.MovementItemModel
import cl.teldetor.taximetro.data.models.QthDetailItemModel
import cl.teldetor.taximetro.data.models.ServiceDetailModel
import cl.teldetor.taximetro.data.models.ServiceDetailRequestModel
import cl.teldetor.taximetro.data.models.ServicesDayDetailModel
import cl.teldetor.taximetro.data.models.ServicesPeriodResumeModel
import cl.teldetor.taximetro.data.models.ServicesResumeModel
import cl.teldetor.taximetro.data.models.TarifarioChoferLibreItemModel
import cl.teldetor.taximetro.data.models.TarifarioItemModel
import cl.teldetor.taximetro.domain.entities.DashServicesResumeEntity
import cl.teldetor.taximetro.domain.entities.ListadoResponseEntity
import cl.teldetor.taximetro.domain.entities.MovementItemEntity
import cl.teldetor.taximetro.domain.entities.QthDetailItemEntity
import cl.teldetor.taximetro.domain.entities.ServiceDetailEntity
import cl.teldetor.taximetro.domain.entities.ServiceDetailRequestEntity
import cl.teldetor.taximetro.domain.entities.ServicesDayDetailEntity
import cl.teldetor.taximetro.domain.entities.ServicesPeriodResumeEntity
import cl.teldetor.taximetro.domain.entities.ServicesResumeEntity
import cl.teldetor.taximetro.domain.entities.TarifarioChoferLibreItemEntity
import cl.teldetor.taximetro.domain.entities.TarifarioItemEntity

// region Tarifario ------------------------------------------------------------------------------
fun ListadoResponseModel<TarifarioItemModel>.toListadoResponseEntityTarifarioItemEntity(): ListadoResponseEntity<TarifarioItemEntity> =
    ListadoResponseEntity(
        headers = this.headers,
        listado = this.listado.map { it.toTarifarioItemEntity() }
    )


/**
 * Renames destino to nombre and copies valor unchanged; the Tarifario list wrapper above calls
 * this for each listado item.
 */
fun TarifarioItemModel.toTarifarioItemEntity(): TarifarioItemEntity = TarifarioItemEntity(
    nombre = this.destino, valor = this.valor
)

//endRegion -------------------------------------------------------------------------------------


fun ListadoResponseModel<QthDetailItemModel>.toListadoResponseEntityQthDetailItemEntity(): ListadoResponseEntity<QthDetailItemEntity> =
    ListadoResponseEntity(
        headers = this.headers, listado = this.listado.map { it.toQthDetailItemEntity() }
    )

/**
 * Maps one Qth detail: qth becomes qthNombre, estado_turno becomes estado, and codigo is copied as
 * is.
 */
fun QthDetailItemModel.toQthDetailItemEntity(): QthDetailItemEntity = QthDetailItemEntity(
    codigo = this.codigo, qthNombre = this.qth, estado = this.estado_turno
)


/**
 * Keeps headers as given and maps listado in order through toMovementEntity; an empty listado
 * yields an empty list.
 */
fun ListadoResponseModel<MovementItemModel>.toListadoResponseEntityMovementItemEntity(): ListadoResponseEntity<MovementItemEntity> =
    ListadoResponseEntity(
        headers = this.headers,
        listado = this.listado.map { it.toMovementEntity() }
    )

/**
 * Copies mensaje, fecha and hora field for field with no parsing, so date and time stay in the
 * model's own form.
 */
fun MovementItemModel.toMovementEntity(): MovementItemEntity = MovementItemEntity(
    mensaje = this.mensaje, fecha = this.fecha, hora = this.hora
)


/**
 * Follows the same wrapper pattern as the Tarifario list, passing each item to
 * toTarifarioChoferLibreItemEntity.
 */
fun ListadoResponseModel<TarifarioChoferLibreItemModel>.toListadoResponseEntityTarifarioChoferLibreItemEntity(): ListadoResponseEntity<TarifarioChoferLibreItemEntity> =
    ListadoResponseEntity(
        headers = this.headers,
        listado = this.listado.map { it.toTarifarioChoferLibreItemEntity() }
    )

/**
 * Unlike the plain Tarifario item, this one carries an id, parsed with toIntOrCero: "42" gives 42
 * while "4a" gives 0, so an id of 0 may stand for an unparsable value.
 */
fun TarifarioChoferLibreItemModel.toTarifarioChoferLibreItemEntity(): TarifarioChoferLibreItemEntity =
    TarifarioChoferLibreItemEntity(
        id = this.id.toIntOrCero(), nombre = this.destino, valor = this.valor
    )

/**
 * Parses quantity to Int with toIntOrCero, renames sys_date to sysDate, and copies amount and text
 * as they are; the dashboard and period mappers reuse it for every resume they hold.
 */
fun ServicesResumeModel.toServicesResumeEntity(): ServicesResumeEntity = ServicesResumeEntity(
    quantity = this.quantity.toIntOrCero(),
    amount = this.amount,
    text = this.text,
    sysDate = this.sys_date
)

/**
 * Maps day and week as single resumes and graph as a list of them in the same order, so each one
 * gets the quantity parsing of toServicesResumeEntity.
 */
fun DashServicesResumeModel.toDashServicesResumeEntity(): DashServicesResumeEntity =
    DashServicesResumeEntity(
        day = this.day.toServicesResumeEntity(),
        week = this.week.toServicesResumeEntity(),
        graph = this.graph.map { it.toServicesResumeEntity() },
        headers = this.headers
    )

/**
 * Copies total but parses cant to Int, so a cant of "7" gives 7, an unparsable one gives 0, and
 * total is left as received either way.
 */
fun ServicesPeriodResumeModel.toServicesPeriodResumeEntity(): ServicesPeriodResumeEntity =
    ServicesPeriodResumeEntity(
        total = this.total,
        cant = this.cant.toIntOrCero(),
        listado = this.listado.map { it.toServicesResumeEntity() }
    )

/**
 * Works like the period resume but also carries headers, and its listado holds service details
 * rather than resumes.
 */
fun ServicesDayDetailModel.toServicesDayDetailEntity(): ServicesDayDetailEntity =
    ServicesDayDetailEntity(
        headers = this.headers,
        total = this.total,
        cant = this.cant.toIntOrCero(),
        listado = this.listado.map { it.toServiceDetailEntity() }
    )

/**
 * Parses only id; the snake_case address, start time, date and charged value fields are renamed to
 * camelCase and copied.
 */
fun ServiceDetailModel.toServiceDetailEntity(): ServiceDetailEntity = ServiceDetailEntity(
    id = this.id.toIntOrCero(),
    codigo = this.codigo,
    dirInicio = this.dir_inicio,
    dirDestino = this.dir_destino,
    horaInicio = this.hora_inicio,
    fecha = this.fecha,
    valorCobrado = this.valor_cobrado
)

/**
 * Runs from domain to model for sending: the three ids become strings through toString, and the
 * fechaI/fechaF range passes unchanged as fecha_i/fecha_f.
 */
fun ServiceDetailRequestEntity.toServiceDetailRequestModel(): ServiceDetailRequestModel =
    ServiceDetailRequestModel(
        id_movil = this.idMovil.toString(),
        id_chofer = this.idChofer.toString(),
        id_emp = this.idEmp.toString(),
        fecha_i = this.fechaI,
        fecha_f = this.fechaF
    )
