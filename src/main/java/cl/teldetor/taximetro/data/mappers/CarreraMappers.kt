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

/**
 * The coordinates iLat, iLon, fLat and fLon become doubles, and valor_tags becomes the singular
 * valorTag. Flags, addresses, valor_pactado and comentario are copied without conversion.
 */
fun CarreraModel.toCarreraEntity() = CarreraEntity(
  id = this.id.toIntOrCero(),
  idEmp = this.id_emp.toIntOrCero(),
  tipoCarrera = this.tipo_carrera.toIntOrCero(),
  valorEditable = this.valor_editable,
  estadoCarrera = this.estado_carrera.toIntOrCero(),
  nombreReferencia = this.nombre_referencia,
  dirInicio = this.dir_inicio,
  dirDestino = this.dir_destino,
  telefono = this.telefono,
  ilat = this.iLat.toDoubleOrCero(),
  ilon = this.iLon.toDoubleOrCero(),
  flat = this.fLat.toDoubleOrCero(),
  flon = this.fLon.toDoubleOrCero(),
  estadoTeldetor = this.estado_teldetor.toIntOrCero(),
  empresa = this.empresa,
  pDesc = this.p_desc,
  valorPactado = this.valor_pactado,
  idMovil = this.id_movil.toIntOrCero(),
  idChofer = this.id_chofer.toIntOrCero(),
  carreraPactada = this.carrera_pactada,
  valeObligatorio = this.vale_obligatorio,
  comentario = this.comentario,
  valorTag = this.valor_tags.toIntOrCero()
)


/**
 * Only ids, the four coordinates and valorTags are converted to text. Distance, time, estimate
 * values and rutaEncoded pass through in whatever form the entity already holds.
 */
fun NuevaCarreraEstimadorRequestEntity.toNuevaCarreraEstimadorRequestModel() =NuevaCarreraEstimadorRequestModel(
  id_movil = this.idMovil.toString(),
  id_chofer = this.idChofer.toString(),
  id_emp = this.idEmp.toString(),
  ilat = this.ilat.toString(),
  ilon = this.ilon.toString(),
  flat = this.flat.toString(),
  flon = this.flon.toString(),
  dir_destino = this.dirDestino,
  distancia = this.distancia,
  tiempo = this.tiempo,
  tipo_estimacion = this.tipoEstimacion,
  add_frecuente = this.addFrecuente,
  valor_pactado = this.valorPactado,
  valor_estimacion = this.valorEstimacion,
  dcto_estimacion = this.dctoEstimacion,
  duracion_original = this.duracionOriginal,
  ruta_encoded = this.rutaEncoded,
  valor_tags= this.valorTags.toString()
)

/**
 * The entity's ticket is sent as codigo_qr. Only ids and coordinates are turned into text.
 */
fun CrearCarreraRutaRequestEntity.toCrearCarreraRutaRequestModel() =CrearCarreraRutaRequestModel(
  id_movil = this.idMovil.toString(),
  id_chofer = this.idChofer.toString(),
  id_emp = this.idEmp.toString(),
  lat = this.lat.toString(),
  lon = this.lon.toString(),
  codigo_qr = this.ticket,
  estado_turno = this.estadoTurno,
  dir_destino = this.dirDestino,
  valor_pactado = this.valorPactado
)

/**
 * Both the ride id and the new state travel as text.
 */
fun SetEstadoTeldetorRequestEntity.toSetEstadoTeldetorRequestModel(): SetEstadoTeldetorRequestModel {
  return SetEstadoTeldetorRequestModel(
    id_carrera = this.idCarrera.toString(),
    estado = this.estado.toString()
  )
}
/**
 * This builds the general CarreraActionRequestModel from six fields, all written with toString.
 */
fun CarreraActionRequestEntity.toPasajeroABordoRequestModel() = CarreraActionRequestModel(
  id_emp = this.idEmp.toString(),
  id_movil = this.idMovil.toString(),
  id_chofer = this.idChofer.toString(),
  id_carrera = this.idCarrera.toString(),
  lat = this.lat.toString(),
  lon = this.lon.toString()
)

/**
 * Each of the sixteen fields goes through toString, including ones that may already be text, such
 * as dirDestino and nombreCliente.
 */
fun FinalizaCarreraRequestEntity.toFinalizaCarreraRequestModel() =FinalizaCarreraRequestModel(
  lat = this.lat.toString(),
  lon = this.lon.toString(),
  id_emp= this.idEmp.toString(),
  id_movil= this.idMovil.toString(),
  id_chofer= this.idChofer.toString(),
  id_carrera= this.idCarrera.toString(),
  cobro_adicional= this.cobroAdicional.toString(),
  hora_fono= this.horaFono.toString(),
  valor_taximetro= this.valorTaximetro.toString(),
  valor_taximetro_auto= this.valorTaximetroAuto.toString(),
  metros_acumulados= this.metrosAcumulados.toString(),
  tiempo_detenido= this.tiempoDetenido.toString(),
  valor_cobrado= this.valorCobrado.toString(),
  numero_vale= this.numeroVale.toString(),
  dir_destino= this.dirDestino.toString(),
  nombre_cliente= this.nombreCliente.toString(),


  )
