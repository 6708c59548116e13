/*
 * Converts domain entities for tariffs, QTH files, movement logs and service summaries into
 * presenter objects for the UI, and converts one service-detail request presenter back into an
 * entity. Each function copies fields one to one. The table mappers pass headers through unchanged
 * and build rows with the per-item mappers defined below. The summary mappers reuse the
 * single-summary mapper for nested values. No function filters, sorts or validates, so an empty
 * listado yields an empty table.
 */
package cl.teldetor.taximetro.presentation.mappers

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
import cl.teldetor.taximetro.presentation.presenters.DashServicesResumePresenter
import cl.teldetor.taximetro.presentation.presenters.MovementPresenter
import cl.teldetor.taximetro.presentation.presenters.QthDetailItemPresenter
import cl.teldetor.taximetro.presentation.presenters.ServiceDetailPresenter
import cl.teldetor.taximetro.presentation.presenters.ServiceDetailRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.ServicesDayDetailPresenter
import cl.teldetor.taximetro.presentation.presenters.ServicesPeriodResumePresenter
import cl.teldetor.taximetro.presentation.presenters.ServicesResumePresenter
import cl.teldetor.taximetro.presentation.presenters.TablePresenter
import cl.teldetor.taximetro.presentation.presenters.TarifarioChoferLibreItemPresenter
import cl.teldetor.taximetro.presentation.presenters.TarifarioItemPresenter

fun TarifarioItemEntity.toTarifarioItemPresenter(): TarifarioItemPresenter {
    return TarifarioItemPresenter(
        nombre = this.nombre,
        valor = this.valor
    )
}

/**
 * Rows keep the order of the entity's listado, and the per-item mapper decides which fields reach
 * the table: here only nombre and valor, so any other entity field is not shown.
 */
fun ListadoResponseEntity<TarifarioItemEntity>.toTableTarifarioPresenter(): TablePresenter {
    return TablePresenter(
        headers = this.headers,
        listado = this.listado.map { it.toTarifarioItemPresenter() }
    )
}

/**
 * Same shape as the tariff table, but each row carries codigo, qthNombre and estado from
 * toQthDetailItemPresenter.
 */
fun ListadoResponseEntity<QthDetailItemEntity>.toTableFicheroPresenter(): TablePresenter {
    return TablePresenter(
        headers = this.headers,
        listado = this.listado.map { it.toQthDetailItemPresenter() }
    )
}

/**
 * Movement rows carry mensaje, fecha and hora exactly as given; no date parsing or reformatting
 * happens here.
 */
fun ListadoResponseEntity<MovementItemEntity>.toTableMovimientosPresenter(): TablePresenter {
    return TablePresenter(
        headers = this.headers,
        listado = this.listado.map { it.toMovementPresenter() }
    )
}

fun ListadoResponseEntity<TarifarioChoferLibreItemEntity>.toTableTarifarioChoferLibrePresenter(): TablePresenter {
    return TablePresenter(
        headers = this.headers,
        listado = this.listado.map { it.toTarifarioChoferLibreItemPresenter() }
    )
}

/**
 * Unlike the plain tariff item, id is kept, so each row of this table can be tied back to its
 * source item.
 */
fun TarifarioChoferLibreItemEntity.toTarifarioChoferLibreItemPresenter(): TarifarioChoferLibreItemPresenter {
    return TarifarioChoferLibreItemPresenter(
        nombre = this.nombre,
        valor = this.valor,
        id = this.id
    )
}

fun QthDetailItemEntity.toQthDetailItemPresenter(): QthDetailItemPresenter {
    return QthDetailItemPresenter(
        codigo = this.codigo,
        qthNombre = this.qthNombre,
        estado = this.estado
    )
}

fun MovementItemEntity.toMovementPresenter(): MovementPresenter {
    return MovementPresenter(
        mensaje = this.mensaje,
        fecha = this.fecha,
        hora = this.hora
    )
}

fun ServicesResumeEntity.toServicesResumePresenter(): ServicesResumePresenter {
    return ServicesResumePresenter(
        quantity = this.quantity,
        amount = this.amount,
        text = this.text,
        sysDate = this.sysDate
    )
}

/**
 * day and week go through the same mapper as each graph point, so all three share one presenter
 * shape. A graph of three entities becomes an ArrayList of three presenters in the same order.
 */
fun DashServicesResumeEntity.toDashServicesResumePresenter(): DashServicesResumePresenter {
    return DashServicesResumePresenter(
        day = this.day.toServicesResumePresenter(),
        week = this.week.toServicesResumePresenter(),
        graph = ArrayList(this.graph.map { it.toServicesResumePresenter() }),
        headers = this.headers
    )
}

/**
 * listado is mapped element by element and copied into a new ArrayList, because map returns a
 * read-only List. total and cant are passed on as received and are not recomputed from the list.
 */
fun ServicesPeriodResumeEntity.toServicesPeriodResumePresenter(): ServicesPeriodResumePresenter {
    return ServicesPeriodResumePresenter(
        total = this.total,
        cant = this.cant,
        listado = ArrayList(this.listado.map { it.toServicesResumePresenter() })
    )
}

/**
 * As in the period summary, total and cant come straight from the entity rather than being summed
 * from listado; headers pass through for the table view.
 */
fun ServicesDayDetailEntity.toServicesDayDetailPresenter(): ServicesDayDetailPresenter {
    return ServicesDayDetailPresenter(
        headers = this.headers,
        total = this.total,
        cant = this.cant,
        listado = ArrayList(this.listado.map { it.toServiceDetailPresenter() })
    )
}

fun ServiceDetailEntity.toServiceDetailPresenter(): ServiceDetailPresenter {
    return ServiceDetailPresenter(
        id = this.id,
        codigo = this.codigo,
        dirInicio = this.dirInicio,
        dirDestino = this.dirDestino,
        horaInicio = this.horaInicio,
        fecha = this.fecha,
        valorCobrado = this.valorCobrado
    )
}

/**
 * Runs the other way, from presenter to entity, to build the request for a range of services.
 * fechaI and fechaF pass through unchanged, with no check on their order or format.
 */
fun ServiceDetailRequestRequestPresenter.toServiceDetailRequestEntity(): ServiceDetailRequestEntity {
    return ServiceDetailRequestEntity(
        idMovil = this.idMovil,
        idChofer = this.idChofer,
        idEmp = this.idEmp,
        fechaI = this.fechaI,
        fechaF = this.fechaF
    )
}
