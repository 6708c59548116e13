package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.localDatabase.entities.ChoferRoomEntity
import cl.teldetor.taximetro.data.models.TicketQrModel
import cl.teldetor.taximetro.data.models.appCore.ChoferFicheroModel
import cl.teldetor.taximetro.data.models.appCore.ChoferModel
import cl.teldetor.taximetro.data.models.appCore.LoginRequestModel
import cl.teldetor.taximetro.data.models.appCore.QTHModel
import cl.teldetor.taximetro.data.models.appCore.TaxRegisterRequestModel
import cl.teldetor.taximetro.data.models.appCore.UpdateQthRequestModel
import cl.teldetor.taximetro.data.models.appCore.UserActionRequestModel
import cl.teldetor.taximetro.domain.entities.ChoferEntity
import cl.teldetor.taximetro.domain.entities.ChoferFicheroEntity
import cl.teldetor.taximetro.domain.entities.LoginRequestEntity
import cl.teldetor.taximetro.domain.entities.QTHEntity
import cl.teldetor.taximetro.domain.entities.TaxRegisterRequestEntity
import cl.teldetor.taximetro.domain.entities.TicketQrEntity
import cl.teldetor.taximetro.domain.entities.UpdateQthRequestEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity

/**
 * androidId is sent as android_id.
 */
fun LoginRequestEntity.toLoginRequestModel(): LoginRequestModel {
    return LoginRequestModel(
        login = this.login,
        pass = this.pass,
        android_id = this.androidId,
    )
}

/**
 * All three ids are stringified, so an idMovil of 7 becomes "7". estadoTurno is copied as it is.
 */
fun UserActionRequestEntity.toUserActionRequestModel(): UserActionRequestModel {
    return UserActionRequestModel(
        id_movil = this.idMovil.toString(),
        id_chofer = this.idChofer.toString(),
        id_emp = this.idEmp.toString(),
        estado_turno = this.estadoTurno
    )
}

/**
 * vigencia is true only for exactly "1", and usaEstimador only for exactly "SI". Values such as
 * "01", "si" or "true" read as false. id_chofer and id_emp are parsed with toIntOrCero.
 */
fun ChoferModel.toChoferEntity(): ChoferEntity {
    return ChoferEntity(
        vigencia = this.vigencia == "1",
        nombre = this.nombre,
        idChofer = this.id_chofer.toIntOrCero(),
        imgChofer = this.img_chofer,
        idEmp = this.id_emp.toIntOrCero(),
        usaEstimador = this.usa_estimador == "SI",
        estadoTurno = this.estado_turno
    )
}

/**
 * Copies each field straight across, mirroring toChoferRoomEntity. A field added to ChoferEntity
 * has to be added to both mappers, or it will be lost when the record goes through Room.
 */
fun ChoferRoomEntity.toChoferEntity(): ChoferEntity {
    return ChoferEntity(
        vigencia = vigencia,
        nombre = nombre,
        idChofer = idChofer,
        imgChofer = imgChofer,
        idEmp = idEmp,
        usaEstimador = usaEstimador,
        estadoTurno = estadoTurno
    )
}

fun ChoferEntity.toChoferRoomEntity(): ChoferRoomEntity {
    return ChoferRoomEntity(
        vigencia = vigencia,
        nombre = nombre,
        idChofer = idChofer,
        imgChofer = imgChofer,
        idEmp = idEmp,
        usaEstimador = usaEstimador,
        estadoTurno = estadoTurno
    )
}

/**
 * Only idChofer is stringified. androidId and patente are copied unchanged.
 */
fun TaxRegisterRequestEntity.toTaxRegisterRequestModel(): TaxRegisterRequestModel {
    return TaxRegisterRequestModel(
        android_id = this.androidId,
        id_chofer = this.idChofer.toString(),
        patente = this.patente
    )
}

/**
 * Both id and moviles go through toIntOrCero, and nombre is kept as it is.
 */
fun QTHModel.toQTHEntity(): QTHEntity {
    return QTHEntity(
        id = this.id.toIntOrCero(),
        nombre = this.nombre,
        moviles = this.moviles.toIntOrCero()
    )
}

/**
 * Every entry of lista_qth and also qth_actual go through toQTHEntity, so they share the same id
 * parsing. posicion is parsed, and estado_turno stays a string.
 */
fun ChoferFicheroModel.toChoferFicheroEntity(): ChoferFicheroEntity {
    return ChoferFicheroEntity(
        listaQth = this.lista_qth.map { it.toQTHEntity() },
        qthActual = this.qth_actual.toQTHEntity(),
        estadoTurno = this.estado_turno,
        posicion = this.posicion.toIntOrCero(),
    )
}

/**
 * Sends the name and the id of both the current and the destination QTH. A destination with id 3
 * gives id_nuevo "3", and its nombre goes into qth_nuevo.
 */
fun UpdateQthRequestEntity.toUpdateQthRequestModel(): UpdateQthRequestModel {
    return UpdateQthRequestModel(
        id_emp = this.idEmp.toString(),
        id_movil = this.idMovil.toString(),
        qth_actual = this.qthActual.nombre,
        qth_nuevo = this.qthDestino.nombre,
        id_actual = this.qthActual.id.toString(),
        id_nuevo = this.qthDestino.id.toString(),
    )
}

fun TicketQrModel.toTicketQrEntity(): TicketQrEntity {
    return TicketQrEntity(
        id = this.id.toIntOrCero(),
        id_carrera = this.id_carrera.toIntOrCero(),
        idOperador = this.id_operador.toIntOrCero(),
        codigoQr = codigo_qr,
        idDestino = this.id_destino.toIntOrCero(),
        fecha = fecha,
        hora = hora,
        formaPago = forma_pago,
        idEmp = this.id_emp.toIntOrCero(),
        direccionDestino = direccion_destino,
        valorAcordado = valor_acordado,
        pDesc = this.p_desc.toIntOrCero(),
        condicion = condicion,
        formaCobro = forma_cobro,
        patente = patente,
        observacion = observacion,
        cantidadDestinos = this.cantidad_destinos.toIntOrCero(),
        latDestino = this.lat_destino.toDoubleOrCero(),
        lonDestino = this.lon_destino.toDoubleOrCero(),
        metrosDestino = this.metros_destino.toIntOrCero(),
        segundosDestino = this.segundos_destino.toIntOrCero(),
        idTarifa = this.id_tarifa.toIntOrCero(),
        tipoDestino = tipo_destino,
        tipoVenta = tipo_venta,
        direccionConNumeral = direccion_con_numeral
    )
}
