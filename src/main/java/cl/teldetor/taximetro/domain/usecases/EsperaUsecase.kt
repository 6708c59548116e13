/*
 * Serves listings, dashboards and app messages by delegating to two repositories. List and summary
 * calls go to an EsperaRepositoryAbstraction. App-message calls go to the
 * AppCoreRepositoryAbstraction that AppCoreUseCase also uses by default. Methods returning Either
 * pass the repository's result through with VotException on failure. The checked-message read and
 * insert work on plain values, and a null checked list becomes an empty one.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.appCoreRepository
import cl.teldetor.taximetro.data.repository.esperaRepository
import cl.teldetor.taximetro.domain.abstractions.AppCoreRepositoryAbstraction
import cl.teldetor.taximetro.domain.abstractions.EsperaRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.AppMessageCheckedEntity
import cl.teldetor.taximetro.domain.entities.AppMessageEntity
import cl.teldetor.taximetro.domain.entities.CheckAppMessageRequestEntity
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
 * Both repositories default to shared top-level instances, and each can be replaced separately
 * through the constructor.
 */
class EsperaUsecase(private val repo: EsperaRepositoryAbstraction = esperaRepository, private  val  appcoreRepo:AppCoreRepositoryAbstraction = appCoreRepository) {

    suspend fun getDetalleQTH(request: UserActionRequestEntity): Either<ListadoResponseEntity<QthDetailItemEntity>, VotException> {
        return  repo.getDetalleQTH(request)
    }

    /**
     * Takes a bare Int idEmp rather than a UserActionRequestEntity and forwards it to
     * getTarifario.
     */
    suspend fun getTarifarioEmpresa(idEmp: Int): Either<ListadoResponseEntity<TarifarioItemEntity>, VotException> {
        return repo.getTarifario(idEmp)
    }
    suspend fun getMovimientos(request: UserActionRequestEntity): Either<ListadoResponseEntity<MovementItemEntity>, VotException> {
        return repo.getMovimientos(request)
    }
    suspend fun getTarifarioChoferLibre(request: UserActionRequestEntity): Either<ListadoResponseEntity<TarifarioChoferLibreItemEntity>, VotException> {
        return repo.getTarifarioChoferLibre(request)
    }

    suspend fun getDashServicios(request: UserActionRequestEntity): Either<DashServicesResumeEntity, VotException> {
        return repo.getDashServicios(request)
    }

    /**
     * getDetalleDia and getDetallePeriodo share ServiceDetailRequestEntity but return a per-day
     * detail and a per-period resume, respectively.
     */
    suspend fun getDetalleDia(request: ServiceDetailRequestEntity): Either<ServicesDayDetailEntity, VotException> {
        return repo.getDetalleDia(request)
    }

    suspend fun getDetallePeriodo(request: ServiceDetailRequestEntity): Either<ServicesPeriodResumeEntity, VotException> {
        return repo.getDetallePeriodo(request)
    }
    /**
     * Messages come from appcoreRepo, not repo, even though this class holds the other list calls.
     */
    suspend fun getMensajesVOT(request: CheckAppMessageRequestEntity): Either<List<AppMessageEntity>, VotException> {
        return appcoreRepo.getAppMessages(request)
    }

    /**
     * A null from the repository becomes an empty list, so callers can iterate the result without
     * a null check.
     */
    suspend fun getcheckedAppMessages(): List<AppMessageCheckedEntity> {
        return appcoreRepo.getCheckedAppMessages() ?: emptyList()
    }
    /**
     * Returns nothing, so the outcome of the insert is not reported through an Either.
     */
    suspend fun insertCheckedAppMessage(msg: AppMessageCheckedEntity){
        appcoreRepo.insertCheckedAppMessage(msg)
    }


}
