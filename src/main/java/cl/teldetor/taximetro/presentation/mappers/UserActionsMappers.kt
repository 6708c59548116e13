/*
 * Maps driver, login, shift-state, QTH and ticket data between presenter and domain entity forms.
 * In entities the shift state travels as the codes "1" to "4", and in presenters it is the
 * ChoferEstadoTurno enum. toValueString and toChoferEstadoTurno convert between the two, and the
 * driver, action and fichero mappers all go through that pair. QTH objects nested in fichero and
 * update requests are mapped with the QTH mappers below. The plate in a tax register request is
 * cleaned before it leaves the presenter.
 */
package cl.teldetor.taximetro.presentation.mappers

import cl.teldetor.taximetro.domain.entities.ChoferEntity
import cl.teldetor.taximetro.domain.entities.ChoferFicheroEntity
import cl.teldetor.taximetro.domain.entities.LoginRequestEntity
import cl.teldetor.taximetro.domain.entities.QTHEntity
import cl.teldetor.taximetro.domain.entities.TaxRegisterRequestEntity
import cl.teldetor.taximetro.domain.entities.TicketQrEntity
import cl.teldetor.taximetro.domain.entities.UpdateQthRequestEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.presentation.presenters.TicketQrPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferEstadoTurno
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferFicheroPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.ChoferPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.LoginRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.QTHPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.TaxRegisterRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UpdateQthRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.appCore.UserActionRequestRequestPresenter

fun LoginRequestPresenter.toLoginRequestEntity(): LoginRequestEntity =
    LoginRequestEntity(
        login = this.login,
        pass = this.pass,
        androidId = this.androidId
    )

/**
 * estadoTurno is decoded from its code, so an unknown code becomes FUERA.
 */
fun ChoferEntity.toChoferPresenter(): ChoferPresenter =
    ChoferPresenter(
        vigencia = this.vigencia,
        nombre = this.nombre,
        idChofer = this.idChofer,
        imgChofer = this.imgChofer,
        idEmp = this.idEmp,
        usaEstimador = this.usaEstimador,
        estadoTurno = this.estadoTurno.toChoferEstadoTurno()
    )

fun ChoferPresenter.toChoferEntity(): ChoferEntity =
    ChoferEntity(
        vigencia = this.vigencia,
        nombre = this.nombre,
        idChofer = this.idChofer,
        imgChofer = this.imgChofer,
        idEmp = this.idEmp,
        usaEstimador = this.usaEstimador,
        estadoTurno = this.estadoTurno.toValueString()
    )

/**
 * The when is exhaustive over the enum, so adding a state stops compilation here until it gets a
 * code; the codes must stay in step with toChoferEstadoTurno.
 */
fun ChoferEstadoTurno.toValueString(): String =
    when (this) {
        ChoferEstadoTurno.DISPONIBLE -> "1"
        ChoferEstadoTurno.OCUPADO -> "2"
        ChoferEstadoTurno.PERMISO -> "3"
        ChoferEstadoTurno.FUERA -> "4"
    }

/**
 * A round trip turns an unmatched value into "4"; for example "7" becomes FUERA and then "4".
 */
fun String.toChoferEstadoTurno(): ChoferEstadoTurno =
    when (this) {
        "1" -> ChoferEstadoTurno.DISPONIBLE
        "2" -> ChoferEstadoTurno.OCUPADO
        "3" -> ChoferEstadoTurno.PERMISO
        "4" -> ChoferEstadoTurno.FUERA
        else -> ChoferEstadoTurno.FUERA // Default case if the string does not match any enum value
    }

/**
 * The enum is sent as its code, so DISPONIBLE goes out as "1".
 */
fun UserActionRequestRequestPresenter.toUserActionRequestEntity(): UserActionRequestEntity =
    UserActionRequestEntity(
        idMovil = this.idMovil,
        idChofer = this.idChofer,
        idEmp = this.idEmp,
        estadoTurno = this.estadoTurno.toValueString()
    )

/**
 * Both the list and the current QTH go through toQTHPresenter; posicion is copied as is.
 */
fun ChoferFicheroEntity.toChoferFicheroPresenter(): ChoferFicheroPresenter =
    ChoferFicheroPresenter(
        listaQth = this.listaQth.map { it.toQTHPresenter() },
        qthActual = this.qthActual.toQTHPresenter(),
        estadoTurno = this.estadoTurno.toChoferEstadoTurno(),
        posicion = this.posicion
    )

fun QTHEntity.toQTHPresenter(): QTHPresenter =
    QTHPresenter(
        id = this.id,
        nombre = this.nombre,
        moviles = this.moviles
    )

fun QTHPresenter.toQTHEntity(): QTHEntity =
    QTHEntity(
        id = this.id,
        nombre = this.nombre,
        moviles = this.moviles
    )

fun UpdateQthRequestPresenter.toUpdateQthRequestEntity(): UpdateQthRequestEntity =
    UpdateQthRequestEntity(
        idEmp = this.idEmp,
        idMovil = this.idMovil,
        qthActual = this.qthActual.toQTHEntity(),
        qthDestino = this.qthDestino.toQTHEntity()
    )

/**
 * Only the plate is changed. For example " AB-CD\n12" becomes "ABCD12": lines() splits on \n, \r\n
 * and \r, and joining with an empty separator removes the breaks. Tabs and letter case are left as
 * they are.
 */
fun TaxRegisterRequestRequestPresenter.toTaxRegisterRequestEntity(): TaxRegisterRequestEntity {

    // Strip dashes, spaces and line breaks from the plate
    val patenteSanitizada = this.patente
        .replace("-", "")
        .replace(" ", "")
        .lines()
        .joinToString("")

    return TaxRegisterRequestEntity(
        idChofer = this.idChofer,
        patente = patenteSanitizada,
        androidId = this.androidId
    )
}

/**
 * A field-for-field copy with no conversion; id_carrera keeps its own name on both sides.
 */
fun TicketQrEntity.toTicketQrPresenter(): TicketQrPresenter =
    TicketQrPresenter(
        id = this.id,
        id_carrera = this.id_carrera,
        codigoQr = this.codigoQr,
        fecha = this.fecha,
        hora = this.hora,
        formaPago = this.formaPago,
        direccionDestino = this.direccionDestino,
        valorAcordado = this.valorAcordado,
        pDesc = this.pDesc,
        observacion = this.observacion,
        latDestino = this.latDestino,
        lonDestino = this.lonDestino,
        metrosDestino = this.metrosDestino,
        segundosDestino = this.segundosDestino
    )
