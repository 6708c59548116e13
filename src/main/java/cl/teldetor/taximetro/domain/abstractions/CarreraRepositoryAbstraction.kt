/*
 * Contract for ride operations, covering fetching a ride, accepting or rejecting it, creating it
 * in one of three ways, setting addresses and boarding, finishing it, and setting an equipment
 * state. Every method is suspend and returns an Either that pairs its value with a VotException,
 * so callers handle errors through the result rather than by catching.
 */
package cl.teldetor.taximetro.domain.abstractions

import cl.teldetor.taximetro.domain.entities.CarreraActionRequestEntity
import cl.teldetor.taximetro.domain.entities.CarreraEntity
import cl.teldetor.taximetro.domain.entities.CrearCarreraRutaRequestEntity
import cl.teldetor.taximetro.domain.entities.FinalizaCarreraRequestEntity
import cl.teldetor.taximetro.domain.entities.SetEstadoTeldetorRequestEntity
import cl.teldetor.taximetro.domain.entities.UserActionRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

interface CarreraRepositoryAbstraction {

    suspend fun getCarreraFromServer(request: UserActionRequestEntity): Either<CarreraEntity, VotException>

    /**
     * Accepting yields the full CarreraEntity, while rejecting below yields only a Boolean.
     */
    suspend fun aceptaCarrera(request: CarreraActionRequestEntity): Either<CarreraEntity, VotException>

    suspend fun rechazaCarrera(request: CarreraActionRequestEntity): Either<Boolean, VotException>

    /**
     * The three create methods take the same CrearCarreraRutaRequestEntity and differ only in
     * which operation they name, so a change to that entity affects all three.
     */
    suspend fun createCarreraRuta(request: CrearCarreraRutaRequestEntity): Either<CarreraEntity, VotException>

    suspend fun createCarreraTicketQr(request: CrearCarreraRutaRequestEntity): Either<CarreraEntity, VotException>

    suspend fun createCarreraTarifarioChofer(request: CrearCarreraRutaRequestEntity): Either<CarreraEntity, VotException>

    /**
     * The destination comes back as a single String, not as a structured entity.
     */
    suspend fun getDireccionDestino(request: CarreraActionRequestEntity): Either<String, VotException>

    suspend fun updateDirInicioCarrera(request: CarreraActionRequestEntity): Either<Boolean, VotException>

    suspend fun setPasajeroABordo(request: CarreraActionRequestEntity): Either<Boolean, VotException>

    suspend fun finalizaCarrera(request: FinalizaCarreraRequestEntity): Either<Boolean, VotException>

    suspend fun setEstadoTeldetor(request: SetEstadoTeldetorRequestEntity): Either<Boolean, VotException>
}
