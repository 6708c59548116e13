/*
 * Contract for app-level data operations, including the push token, parameters, language, server
 * check, app messages, update state and device info. Remote operations return Either pairing their
 * value with a VotException, while the local ones return plain values or nothing.
 */
package cl.teldetor.taximetro.domain.abstractions

import cl.teldetor.taximetro.domain.entities.AppMessageCheckedEntity
import cl.teldetor.taximetro.domain.entities.AppMessageEntity
import cl.teldetor.taximetro.domain.entities.CheckAppMessageRequestEntity
import cl.teldetor.taximetro.domain.entities.DeviceInfoEntity
import cl.teldetor.taximetro.domain.entities.ParametroEntity
import cl.teldetor.taximetro.domain.entities.UpdateStateEntity
import cl.teldetor.taximetro.domain.entities.UpdateTokenRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

interface AppCoreRepositoryAbstraction {

    suspend fun updateToken(request: UpdateTokenRequestEntity) : Either<Boolean, VotException>

    suspend fun getParametros(androidID: String): Either<ParametroEntity, VotException>

    /**
     * Returns nothing, so the caller gets no sign of whether anything was cleared.
     */
    suspend fun clearLocalParams()

    suspend fun getLocalLang(): String

    suspend fun updateLocalLang(lang: String)

    /**
     * Returns a plain Boolean rather than an Either, so failures cannot carry a VotException here.
     */
    suspend fun checkServer(): Boolean

    suspend fun getAppMessages(request: CheckAppMessageRequestEntity): Either<List<AppMessageEntity>, VotException>

    /**
     * Messages stored here are what getCheckedAppMessages reads back.
     */
    suspend fun insertCheckedAppMessage(msg: AppMessageCheckedEntity)

    suspend fun getCheckedAppMessages(): List<AppMessageCheckedEntity>

    /**
     * The channel string selects which update state is requested.
     */
    suspend fun getUpdateState(channel: String): Either<UpdateStateEntity, VotException>

    suspend fun uploadInfo(info: DeviceInfoEntity): Either<Boolean, VotException>
}
