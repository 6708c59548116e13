/*
 * Contract for read-only listings and summaries, namely fare tables, movements, QTH detail, day
 * and period detail, and a dashboard. Every method is suspend and returns an Either with a
 * VotException. List results come wrapped in ListadoResponseEntity instead of a bare List.
 */
package cl.teldetor.taximetro.domain.abstractions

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

interface EsperaRepositoryAbstraction {

    /**
     * Keyed only by an Int company id, while the other lookups take a request entity.
     */
    suspend fun getTarifario(idEmp: Int): Either<ListadoResponseEntity<TarifarioItemEntity>, VotException>

    /**
     * Unlike getTarifario, this is keyed by the user action request and returns a different item
     * type.
     */
    suspend fun getTarifarioChoferLibre(request: UserActionRequestEntity): Either<ListadoResponseEntity<TarifarioChoferLibreItemEntity>, VotException>

    suspend fun getMovimientos(request: UserActionRequestEntity): Either<ListadoResponseEntity<MovementItemEntity>, VotException>

    suspend fun getDetalleQTH(request: UserActionRequestEntity): Either<ListadoResponseEntity<QthDetailItemEntity>, VotException>

    /**
     * Day and period detail share ServiceDetailRequestEntity but return different result types.
     */
    suspend fun getDetalleDia(request: ServiceDetailRequestEntity): Either<ServicesDayDetailEntity, VotException>

    suspend fun getDetallePeriodo(request: ServiceDetailRequestEntity): Either<ServicesPeriodResumeEntity, VotException>

    /**
     * Returns a single summary entity rather than a list.
     */
    suspend fun getDashServicios(request: UserActionRequestEntity): Either<DashServicesResumeEntity, VotException>
}
