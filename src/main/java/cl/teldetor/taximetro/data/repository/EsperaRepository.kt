package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.mappers.toDashServicesResumeEntity
import cl.teldetor.taximetro.data.mappers.toListadoResponseEntityMovementItemEntity
import cl.teldetor.taximetro.data.mappers.toListadoResponseEntityQthDetailItemEntity
import cl.teldetor.taximetro.data.mappers.toListadoResponseEntityTarifarioChoferLibreItemEntity
import cl.teldetor.taximetro.data.mappers.toListadoResponseEntityTarifarioItemEntity
import cl.teldetor.taximetro.data.mappers.toServiceDetailRequestModel
import cl.teldetor.taximetro.data.mappers.toServicesDayDetailEntity
import cl.teldetor.taximetro.data.mappers.toServicesPeriodResumeEntity
import cl.teldetor.taximetro.data.mappers.toUserActionRequestModel
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEither
import cl.teldetor.taximetro.data.repository.sources.remote.ListadosSource
import cl.teldetor.taximetro.data.repository.sources.remote.listadosSource
import cl.teldetor.taximetro.domain.abstractions.EsperaRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.DashServicesResumeEntity
import cl.teldetor.taximetro.domain.entities.ListadoResponseEntity
import cl.teldetor.taximetro.domain.entities.MovementItemEntity
import cl.teldetor.taximetro.domain.entities.QthDetailItemEntity
import cl.teldetor.taximetro.domain.entities.ServiceDetailRequestEntity
import cl.teldetor.taximetro.domain.entities.ServicesDayDetailEntity
import cl.teldetor.taximetro.domain.entities.ServicesPeriodResumeEntity
import cl.teldetor.taximetro.domain.entities.TarifarioChoferLibreItemEntity
import cl.teldetor.taximetro.domain.entities.TarifarioItemEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

/**
 * Implementación concreta del repositorio de espera que delega en las APIs correspondientes.
 *
 * @property listados Fuente remota de listados.
 */
class EsperaRepository(
   private val listados: ListadosSource = listadosSource,
) : EsperaRepositoryAbstraction {

   /**
    * Obtiene el catálogo de tarifas asociado a la empresa indicada.
    *
    * @param idEmp Identificador de la empresa.
    * @return Los ítems tarifarios normalizados.
    */
   override suspend fun getTarifario(
      idEmp: Int
   ):Either<ListadoResponseEntity<TarifarioItemEntity>, VotException> =
      when (val either = votApiCallEither(idEmp.toString(),listados::getTarifario)) {
         is Either.Error -> either
         is Either.Ok -> Either.Ok(either.data.toListadoResponseEntityTarifarioItemEntity())
      }

  /**
   * Recupera el detalle de QTH asociado al usuario autenticado.
   *
   * @param request Datos mínimos necesarios para autenticar la consulta.
   * @return Los registros normalizados del detalle.
   */
  override suspend fun getDetalleQTH(
    request: UserActionRequestEntity
  ): Either<ListadoResponseEntity<QthDetailItemEntity>, VotException> =
    when (val either = votApiCallEither(request.toUserActionRequestModel(),listados::getDetalleQth)) {
      is Either.Error -> either
      is Either.Ok -> Either.Ok(either.data.toListadoResponseEntityQthDetailItemEntity())
    }

  /**
   * Obtiene los movimientos asociados al chofer autenticado.
   *
   * @param request Información de autenticación necesaria.
   * @return Los movimientos normalizados provistos por el backend.
   */
  override suspend fun getMovimientos(
    request: UserActionRequestEntity
  ): Either<ListadoResponseEntity<MovementItemEntity>, VotException> =
    when (val either = votApiCallEither(request.toUserActionRequestModel(),listados::getMovimientos)) {
      is Either.Error -> either
      is Either.Ok -> Either.Ok(either.data.toListadoResponseEntityMovementItemEntity())
    }

  /**
   * Recupera el tarifario correspondiente al chofer libre autenticado.
   *
   * @param request Datos de sesión necesarios.
   * @return Los ítems tarifarios normalizados.
   */
  override suspend fun getTarifarioChoferLibre(
    request: UserActionRequestEntity
  ): Either<ListadoResponseEntity<TarifarioChoferLibreItemEntity>, VotException> =
    when (val either = votApiCallEither(request.toUserActionRequestModel(),listados::getTarifarioChofeLibre)) {
      is Either.Error -> either
      is Either.Ok -> Either.Ok(either.data.toListadoResponseEntityTarifarioChoferLibreItemEntity())
    }

  /**
   * Obtiene el dashboard de servicios resumido.
   *
   * @param request Datos de la solicitud.
   * @return El resumen de dashboard normalizado.
   */
  override suspend fun getDashServicios(
    request: UserActionRequestEntity
  ): Either<DashServicesResumeEntity, VotException> =
    when (val either = votApiCallEither(request.toUserActionRequestModel(),listados::getDashServicios)) {
      is Either.Error -> either
      is Either.Ok -> Either.Ok(either.data.toDashServicesResumeEntity())
    }

  /**
   * Obtiene el detalle de servicios de un día específico.
   *
   * @param request Datos de la solicitud de detalle.
   * @return El detalle diario normalizado.
   */
   override suspend fun getDetalleDia(
      request: ServiceDetailRequestEntity
   ): Either<ServicesDayDetailEntity, VotException> =
      when (val either = votApiCallEither(request.toServiceDetailRequestModel(),listados::getDetalleDia)) {
         is Either.Error -> either
         is Either.Ok -> Either.Ok(either.data.toServicesDayDetailEntity())
      }

  /**
   * Recupera el detalle de servicios asociado a un periodo.
   *
   * @param request Datos de la solicitud de detalle.
   * @return El detalle de periodo normalizado.
   */
   override suspend fun getDetallePeriodo(
      request: ServiceDetailRequestEntity
   ): Either<ServicesPeriodResumeEntity, VotException> =
      when (val either = votApiCallEither(request.toServiceDetailRequestModel(),listados::getDetallePeriodo)) {
         is Either.Error -> either
         is Either.Ok -> Either.Ok(either.data.toServicesPeriodResumeEntity())
      }
}
