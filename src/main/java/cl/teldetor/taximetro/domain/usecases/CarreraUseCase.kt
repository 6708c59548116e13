/*
 * Passes each ride operation straight to a CarreraRepositoryAbstraction and returns its Either
 * unchanged, with VotException on the failure side. The creation calls (by route, by driver tariff
 * or by QR ticket) share one request type and return a CarreraEntity. Status changes return a
 * Boolean on success, except acceptance, which returns the ride.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.carreraRepository
import cl.teldetor.taximetro.domain.abstractions.CarreraRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.CarreraActionRequestEntity
import cl.teldetor.taximetro.domain.entities.CarreraEntity
import cl.teldetor.taximetro.domain.entities.CrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.domain.entities.FinalizaCarreraRequestEntity
import cl.teldetor.taximetro.domain.entities.SetEstadoTeldetorRequestEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

/**
 * repository is public, unlike the other use cases, so callers can reach the repository directly
 * and bypass this class.
 */
class CarreraUseCase(val repository: CarreraRepositoryAbstraction = carreraRepository) {

    suspend fun getCarreraFromServer(request: UserActionRequestEntity): Either<CarreraEntity, VotException>  {
        return repository.getCarreraFromServer(request)
    }

    /**
     * All three creation methods take a CrearCarreraRutaRequestEntity; only the repository method
     * they call differs, which here is createCarreraRuta.
     */
    suspend fun crearCarreraRuta(request:CrearCarreraRutaRequestEntity): Either<CarreraEntity, VotException> {
        return repository.createCarreraRuta(request)
    }

    suspend fun crearCarreraTarifarioChofer(request:CrearCarreraRutaRequestEntity): Either<CarreraEntity, VotException> {
        return repository.createCarreraTarifarioChofer(request)
    }

    suspend fun setEstadoTeldetor(request: SetEstadoTeldetorRequestEntity):Either<Boolean, VotException>{
       return repository.setEstadoTeldetor(request)
    }

    suspend fun setPasajeroABordo(request: CarreraActionRequestEntity):Either<Boolean, VotException>{
        return repository.setPasajeroABordo(request)
    }

    /**
     * Unlike rechazaCarrera, which yields only a Boolean, accepting returns the CarreraEntity from
     * the repository on success.
     */
    suspend fun aceptaCarrera(request: CarreraActionRequestEntity):Either<CarreraEntity, VotException>{
        return repository.aceptaCarrera(request)
    }

    suspend fun rechazaCarrera(request: CarreraActionRequestEntity):Either<Boolean, VotException>{
        return repository.rechazaCarrera(request)
    }

    /**
     * Forwards to updateDirInicioCarrera; the use-case and repository names differ, so search for
     * both when tracing this call.
     */
    suspend fun updateDireccionInicio(request: CarreraActionRequestEntity):Either<Boolean, VotException>{
        return repository.updateDirInicioCarrera(request)
    }

    /**
     * Reads rather than sets: forwards to getDireccionDestino and returns the address as a String
     * on success.
     */
    suspend fun getDireccionTermino(request: CarreraActionRequestEntity):Either<String, VotException>{
        return repository.getDireccionDestino(request)
    }

    suspend fun terminarCarrera(request: FinalizaCarreraRequestEntity):Either<Boolean, VotException>{
        return repository.finalizaCarrera(request)
    }

    suspend fun crearCarreraTicketQr(request:CrearCarreraRutaRequestEntity): Either<CarreraEntity, VotException> {
        return repository.createCarreraTicketQr(request)
    }

}
