/*
 * Forwards app-level requests to one AppCoreRepositoryAbstraction and adds no logic of its own.
 * These requests cover parameters by Android ID, token and device-info uploads, the stored
 * language, update state and a server check. Calls that can fail return the repository's Either,
 * with VotException on the failure side; the language and server calls return plain values.
 */
package cl.teldetor.taximetro.domain.usecases

import cl.teldetor.taximetro.data.repository.appCoreRepository
import cl.teldetor.taximetro.domain.abstractions.AppCoreRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.DeviceInfoEntity
import cl.teldetor.taximetro.domain.entities.ParametroEntity
import cl.teldetor.taximetro.domain.entities.UpdateStateEntity
import cl.teldetor.taximetro.domain.entities.UpdateTokenRequestEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException

/**
 * The repository defaults to the shared appCoreRepository. Passing another implementation
 * redirects every method in this class.
 */
class AppCoreUseCase(private val appCore: AppCoreRepositoryAbstraction = appCoreRepository) {



    /**
     * Returns the repository's Either unchanged; androidID is passed through as is.
     */
    suspend fun getParams(androidID: String): Either<ParametroEntity, VotException> {
        return  appCore.getParametros(androidID)
    }

    suspend fun deleteLocalParams(){
        appCore.clearLocalParams()
    }

    suspend fun uploadNewToken(request: UpdateTokenRequestEntity): Either<Boolean, VotException> {
        return  appCore.updateToken(request)
    }

    suspend fun uploadInfo(deviceInfo: DeviceInfoEntity): Either<Boolean, VotException> {
        return  appCore.uploadInfo(deviceInfo)


    }


    suspend fun updateSelectedLanguaje(lang:String){
        appCore.updateLocalLang(lang)
    }

    suspend fun getLocalLang(): String {
        return  appCore.getLocalLang()
    }

    suspend fun getUpdateState(channel: String): Either<UpdateStateEntity, VotException> {
        return  appCore.getUpdateState(channel)
    }

    /**
     * Returns the repository's Boolean directly, with no Either wrapping, so a failure has no
     * VotException to read.
     */
    suspend fun isServerAvailable():Boolean{
        return appCore.checkServer()
    }



}
