/*
 * Converts ride data between domain entities and presentation presenters. A CarreraEntity becomes
 * a CarreraPresenter. The presentation's ride requests become request entities: creating a route
 * ride, an estimated ride, an action on a ride, a state change and finishing a ride. Most fields
 * are copied under the same name. The exceptions are estadoTurno, turned into its string form, and
 * VotEstadoTeldetor, turned into an integer code by toIntValue.
 */
package cl.teldetor.taximetro.presentation.mappers

import cl.teldetor.taximetro.domain.entities.CarreraActionRequestEntity
import cl.teldetor.taximetro.domain.entities.CarreraEntity
import cl.teldetor.taximetro.domain.entities.CrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.domain.entities.FinalizaCarreraRequestEntity
import cl.teldetor.taximetro.domain.entities.NuevaCarreraEstimadorRequestEntity
import cl.teldetor.taximetro.domain.entities.SetEstadoTeldetorRequestEntity
import cl.teldetor.taximetro.presentation.presenters.CarreraActionRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.CarreraPresenter
import cl.teldetor.taximetro.presentation.presenters.CrearCarreraRutaRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.FinalizaCarreraRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.NuevaCarreraEstimadorRequestRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.SetEstadoTeldetorRequestPresenter
import cl.teldetor.taximetro.presentation.presenters.VotEstadoTeldetor

/**
 * Copies all twenty-two ride fields one-to-one; estadoTeldetor is passed as the entity holds it
 * and is not run through toIntValue.
 */
fun CarreraEntity.toCarreraPresenter(): CarreraPresenter = CarreraPresenter(
    id = id,
    idEmp = idEmp,
    tipoCarrera = tipoCarrera,
    valorEditable = valorEditable,
    estadoCarrera = estadoCarrera,
    nombreReferencia = nombreReferencia,
    dirInicio = dirInicio,
    dirDestino = dirDestino,
    telefono = telefono,
    ilat = ilat,
    ilon = ilon,
    flat = flat,
    flon = flon,
    estadoTeldetor = estadoTeldetor,
    empresa = empresa,
    valorPactado = valorPactado,
    idMovil = idMovil,
    idChofer = idChofer,
    carreraPactada = carreraPactada,
    valeObligatorio = valeObligatorio,
    comentario = comentario,
    valorTag = valorTag

)

/**
 * Position, ticket, destination and agreed value are copied; estadoTurno goes through
 * toValueString, as it does in the other requests that carry it.
 */
fun CrearCarreraRutaRequestRequestPresenter.toCrearCarreraRutaRequestEntity()
        = CrearCarreraRutaRequestEntity (
    idMovil =  idMovil,
    idChofer = idChofer,
    idEmp = idEmp,
    lat = lat,
    lon = lon,
    ticket = ticket,
    estadoTurno = estadoTurno.toValueString(),
    dirDestino = dirDestino,
    valorPactado = valorPactado
)

/**
 * Carries the start point (ilat, ilon) and end point (flat, flon) along with the distance, time,
 * value, discount and encoded route fields, all unchanged. Nothing is computed here, so the
 * presenter must already hold these values.
 */
fun NuevaCarreraEstimadorRequestRequestPresenter.toNuevaCarreraEstimadorRequestEntity()
        = NuevaCarreraEstimadorRequestEntity (
    idMovil =  idMovil,
    idChofer = idChofer,
    idEmp = idEmp,
    ilat = ilat,
    ilon = ilon,
    flat = flat,
    flon = flon,
    dirDestino = dirDestino,
    distancia = distancia,
    tiempo = tiempo,
    tipoEstimacion = tipoEstimacion,
    addFrecuente = addFrecuente,
    valorPactado = valorPactado,
    valorEstimacion = valorEstimacion,
    dctoEstimacion = dctoEstimacion,
    duracionOriginal = duracionOriginal,
    rutaEncoded = rutaEncoded,
    valorTags = valorTags
)

/**
 * Copies the ids and position unchanged; lat and lon are whatever the presenter holds when the
 * mapping runs.
 */
fun CarreraActionRequestRequestPresenter.toCarreraActionRequestEntity()
        = CarreraActionRequestEntity (
    idEmp = idEmp,
    idMovil = idMovil,
    idChofer = idChofer,
    idCarrera = idCarrera,
    lat = lat,
    lon = lon
)

// Server-side state codes for a ride
fun VotEstadoTeldetor.toIntValue() = when(this) {
    // The when has no else branch, so adding a VotEstadoTeldetor constant will not compile until
    // it is given a code here. The codes run from ACEPTADA at 2 to CANCELADA at 5.
    VotEstadoTeldetor.ACEPTADA -> 2
    VotEstadoTeldetor.PASAJERO_A_BORDO -> 3
    VotEstadoTeldetor.TERMINADA -> 4
    VotEstadoTeldetor.CANCELADA -> 5
}
/**
 * The enum state is sent as its integer code, so PASAJERO_A_BORDO becomes estado = 3 and CANCELADA
 * becomes 5.
 */
fun SetEstadoTeldetorRequestPresenter.toSetEstadoTeldetorRequestEntity()
        = SetEstadoTeldetorRequestEntity (
    idCarrera = idCarrera,
    estado = estado.toIntValue()
)

/**
 * Copies every closing figure exactly as given, including valorTaximetro, valorTaximetroAuto,
 * metrosAcumulados and tiempoDetenido. No fare is recalculated here, so the presenter must already
 * hold the final values.
 */
fun FinalizaCarreraRequestRequestPresenter.toFinalizaCarreraRequestEntity()
        = FinalizaCarreraRequestEntity (
    lat = lat,
    lon = lon,
    idEmp = idEmp,
    idMovil = idMovil,
    idChofer = idChofer,
    idCarrera = idCarrera,
    cobroAdicional = cobroAdicional,
    horaFono = horaFono,
    valorTaximetro = valorTaximetro,
    valorTaximetroAuto = valorTaximetroAuto,
    metrosAcumulados = metrosAcumulados,
    tiempoDetenido = tiempoDetenido,
    valorCobrado = valorCobrado,
    numeroVale = numeroVale,
    dirDestino = dirDestino,
    nombreCliente = nombreCliente
)
