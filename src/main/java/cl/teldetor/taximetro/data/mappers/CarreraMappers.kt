package cl.teldetor.taximetro.data.mappers

import cl.teldetor.taximetro.data.models.CarreraActionRequestModel
import cl.teldetor.taximetro.data.models.CarreraModel
import cl.teldetor.taximetro.data.models.CrearCarreraRutaRequestModel
import cl.teldetor.taximetro.data.models.FinalizaCarreraRequestModel
import cl.teldetor.taximetro.data.models.NuevaCarreraEstimadorRequestModel
import cl.teldetor.taximetro.data.models.SetEstadoTeldetorRequestModel
import cl.teldetor.taximetro.domain.entities.CarreraActionRequestEntity
import cl.teldetor.taximetro.domain.entities.CarreraEntity
import cl.teldetor.taximetro.domain.entities.CrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.domain.entities.FinalizaCarreraRequestEntity
import cl.teldetor.taximetro.domain.entities.NuevaCarreraEstimadorRequestEntity
import cl.teldetor.taximetro.domain.entities.SetEstadoTeldetorRequestEntity

fun CarreraModel.toCarreraEntity() = CarreraEntity(
  id = this.id.toIntOrCero(),
  id_emp = this.id_emp.toIntOrCero(),
  tipo_carrera = this.tipo_carrera.toIntOrCero(),
  valor_editable = this.valor_editable,
  estado_carrera = this.estado_carrera.toIntOrCero(),
  nombre_referencia = this.nombre_referencia,
  dir_inicio = this.dir_inicio,
  dir_destino = this.dir_destino,
  telefono = this.telefono,
  iLat = this.iLat.toDoubleOrCero(),
  iLon = this.iLon.toDoubleOrCero(),
  fLat = this.fLat.toDoubleOrCero(),
  fLon = this.fLon.toDoubleOrCero(),
  estado_teldetor = this.estado_teldetor.toIntOrCero(),
  empresa = this.empresa,
  p_desc = this.p_desc,
  valor_pactado = this.valor_pactado,
  id_movil = this.id_movil.toIntOrCero(),
  id_chofer = this.id_chofer.toIntOrCero(),
  carrera_pactada = this.carrera_pactada,
  vale_obligatorio = this.vale_obligatorio,
  comentario = this.comentario,
  valor_tags = this.valor_tags.toIntOrCero()
)


/**
 * Only the ids, the four coordinates and valorTags are turned into text. Distance, time, prices
 * and the encoded route are passed with the entity's own types.
 */
fun NuevaCarreraEstimadorRequestEntity.toNuevaCarreraEstimadorRequestModel() =NuevaCarreraEstimadorRequestModel(
  idMovil = this.idMovil.toString(),
  idChofer = this.idChofer.toString(),
  idEmp = this.idEmp.toString(),
  ilat = this.ilat.toString(),
  ilon = this.ilon.toString(),
  flat = this.flat.toString(),
  flon = this.flon.toString(),
  dirDestino = this.dirDestino,
  distancia = this.distancia,
  tiempo = this.tiempo,
  tipoEstimacion = this.tipoEstimacion,
  addFrecuente = this.addFrecuente,
  valorPactado = this.valorPactado,
  valorEstimacion = this.valorEstimacion,
  dctoEstimacion = this.dctoEstimacion,
  duracionOriginal = this.duracionOriginal,
  rutaEncoded = this.rutaEncoded,
  valorTags= this.valorTags.toString()
)

/**
 * Only ids and coordinates are turned into text. ticket, estadoTurno, dirDestino and valorPactado
 * are passed unchanged.
 */
fun CrearCarreraRutaRequestEntity.toCrearCarreraRutaRequestModel() =CrearCarreraRutaRequestModel(
  idMovil = this.idMovil.toString(),
  idChofer = this.idChofer.toString(),
  idEmp = this.idEmp.toString(),
  lat = this.lat.toString(),
  lon = this.lon.toString(),
  ticket = this.ticket,
  estadoTurno = this.estadoTurno,
  dirDestino = this.dirDestino,
  valorPactado = this.valorPactado
)

fun SetEstadoTeldetorRequestEntity.toSetEstadoTeldetorRequestModel(): SetEstadoTeldetorRequestModel {
  return SetEstadoTeldetorRequestModel(
    idCarrera = this.idCarrera.toString(),
    estado = this.estado.toString()
  )
}
/**
 * This builds a CarreraActionRequestModel from every entity field, each sent as text.
 */
fun CarreraActionRequestEntity.toPasajeroABordoRequestModel() = CarreraActionRequestModel(
  idEmp = this.idEmp.toString(),
  idMovil = this.idMovil.toString(),
  idChofer = this.idChofer.toString(),
  idCarrera = this.idCarrera.toString(),
  lat = this.lat.toString(),
  lon = this.lon.toString()
)

/**
 * Every field is sent as text via toString, so numbers keep Kotlin's default format. For example,
 * a Double 1500.0 becomes "1500.0", not "1500". If a field is nullable, null becomes the text
 * "null".
 */
fun FinalizaCarreraRequestEntity.toFinalizaCarreraRequestModel() =FinalizaCarreraRequestModel(
  lat = this.lat.toString(),
  lon = this.lon.toString(),
  idEmp= this.idEmp.toString(),
  idMovil= this.idMovil.toString(),
  idChofer= this.idChofer.toString(),
  idCarrera= this.idCarrera.toString(),
  cobroAdicional= this.cobroAdicional.toString(),
  horaFono= this.horaFono.toString(),
  valorTaximetro= this.valorTaximetro.toString(),
  valorTaximetroAuto= this.valorTaximetroAuto.toString(),
  metrosAcumulados= this.metrosAcumulados.toString(),
  tiempoDetenido= this.tiempoDetenido.toString(),
  valorCobrado= this.valorCobrado.toString(),
  numeroVale= this.numeroVale.toString(),
  dirDestino= this.dirDestino.toString(),
  nombreCliente= this.nombreCliente.toString(),


  )
