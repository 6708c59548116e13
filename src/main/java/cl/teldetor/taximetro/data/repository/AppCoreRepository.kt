/*
 * Supplies app-core data to the domain layer by combining a remote source with a local store.
 * Parameters are read from the local store first and fetched from the server only when the stored
 * copy is missing, incomplete or at least a day old; the stale copy is then cleared, and a
 * successful result is saved back. Remote calls go through votApiCallEither, so each network
 * method returns an Either of a mapped entity or a VotException. Language and checked messages
 * live only in the local store. Both sources default to the top-level appCoreSource and
 * baseLocalSource values and can be replaced through the constructor.
 */
package cl.teldetor.taximetro.data.repository

import cl.teldetor.taximetro.data.localDatabase.entities.ParametroRoomEntity
import cl.teldetor.taximetro.data.localDatabase.mappers.toParametroModel
import cl.teldetor.taximetro.data.localDatabase.mappers.toParametroRoomEntity
import cl.teldetor.taximetro.data.mappers.toAppMessageCheckedEntity
import cl.teldetor.taximetro.data.mappers.toAppMessageCheckedModel
import cl.teldetor.taximetro.data.mappers.toAppMessageEntity
import cl.teldetor.taximetro.data.mappers.toCheckAppMessageRequestModel
import cl.teldetor.taximetro.data.mappers.toDeviceInfoModel
import cl.teldetor.taximetro.data.mappers.toParametroEntity
import cl.teldetor.taximetro.data.mappers.toUpdateStateEntity
import cl.teldetor.taximetro.data.mappers.toUpdateTokenRequestModel
import cl.teldetor.taximetro.data.models.appCore.ParametroModel
import cl.teldetor.taximetro.data.models.appCore.UpdateStateRequestModel
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEither
import cl.teldetor.taximetro.data.repository.helpers.votApiCallEitherNoParams
import cl.teldetor.taximetro.data.repository.sources.local.BaseLocalSource
import cl.teldetor.taximetro.data.repository.sources.local.baseLocalSource
import cl.teldetor.taximetro.data.repository.sources.remote.AppCoreSource
import cl.teldetor.taximetro.data.repository.sources.remote.appCoreSource
import cl.teldetor.taximetro.domain.abstractions.AppCoreRepositoryAbstraction
import cl.teldetor.taximetro.domain.entities.AppMessageCheckedEntity
import cl.teldetor.taximetro.domain.entities.AppMessageEntity
import cl.teldetor.taximetro.domain.entities.CheckAppMessageRequestEntity
import cl.teldetor.taximetro.domain.entities.DeviceInfoEntity
import cl.teldetor.taximetro.domain.entities.ParametroEntity
import cl.teldetor.taximetro.domain.entities.UpdateStateEntity
import cl.teldetor.taximetro.domain.entities.UpdateTokenRequestEntity
import cl.teldetor.taximetro.infraestructure.ConstantesVOT
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.infraestructure.VotUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class AppCoreRepository(private val source: AppCoreSource = appCoreSource,
                        private val localSource: BaseLocalSource = baseLocalSource):
    AppCoreRepositoryAbstraction {

    override suspend fun getParametros(androidID: String): Either<ParametroEntity, VotException>{

        val localParams: ParametroRoomEntity? = localSource.getLocalParams()

        if (localParams != null && validateLocalParams(localParams)) {
            // fromLocal = true tells the caller these params came from the local store, not the
            // server.
            return Either.Ok(
                localParams.toParametroModel().toParametroEntity(fromLocal = true)
            )
        }

        // The unusable stored row is removed before the server call, so a failed call leaves
        // nothing stale to be served next time.
        if (localParams != null) clearLocalParams()

        val either: Either<ParametroModel, VotException> = votApiCallEither(androidID, source::getParams)

        return when (either) {
            is Either.Ok -> {
                // The fresh params are stored before returning, so later calls within the same day
                // are answered locally; false marks them as coming from the server.
                localSource.insertParams(either.data.toParametroRoomEntity())
                Either.Ok(either.data.toParametroEntity(false))
            }
            is Either.Error -> either
        }


    }

    // Local params are valid only when filled in and updated less than a day ago
    private fun validateLocalParams(params: ParametroRoomEntity): Boolean =
        if (params.patente == "" || params.id_emp == ""){
            // A blank patente or id_emp counts as unfilled and forces a server fetch, whatever the
            // age of the row.
            false
        } else {
            // The age is taken in milliseconds, and last_update must match
            // ConstantesVOT.dateFormat, or parse throws and the exception is not caught here.
            val diff = Date().time - ConstantesVOT.dateFormat.parse(params.last_update)!!.time
            // The conversion truncates, so an age of 23h59m gives 0 days (valid) and 24h gives 1
            // (refetch). A future last_update, such as one 2h ahead, gives a negative age that
            // also truncates to 0.
            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt() == 0
        }

    override suspend fun clearLocalParams() {
        localSource.clearLocalParams()
    }

    override suspend fun updateToken(request: UpdateTokenRequestEntity): Either<Boolean, VotException> =
        votApiCallEither(request.toUpdateTokenRequestModel(), source::updateToken)

    override suspend fun uploadInfo(info: DeviceInfoEntity): Either<Boolean, VotException> =
        votApiCallEither(info.toDeviceInfoModel(), source::uploadInfo)

    override suspend fun updateLocalLang(lang: String) {
        localSource.updateLocalLang(lang)
    }

    /**
     * Callers get an empty string, not null, when no language is stored.
     */
    override suspend fun getLocalLang(): String = localSource.getLocalLang() ?: ""

    override suspend fun getUpdateState(channel: String): Either<UpdateStateEntity, VotException> {

        val model = UpdateStateRequestModel(channel)

        // Only the Ok payload is mapped; the Error keeps its VotException and is returned as it
        // is.
        return when (val either = votApiCallEither(model, source::getUpdateState)) {
            is Either.Ok -> Either.Ok(either.data.toUpdateStateEntity())
            is Either.Error -> either
        }
    }

    override suspend fun getAppMessages(request: CheckAppMessageRequestEntity): Either<List<AppMessageEntity>, VotException> {

        val model = request.toCheckAppMessageRequestModel()

        // Each message model is mapped one by one, so an empty server list stays an empty list.
        return when (val either = votApiCallEither(model, source::getAppMessages)) {
            is Either.Ok -> Either.Ok(either.data.map { it.toAppMessageEntity() })
            is Either.Error -> either
        }

    }

    override suspend fun getCheckedAppMessages(): List<AppMessageCheckedEntity> {
        return localSource.getCheckedMessages().map { it.toAppMessageCheckedEntity() }
    }

    override suspend fun insertCheckedAppMessage(msg: AppMessageCheckedEntity) {
        localSource.insertCheckedMessage(msg.toAppMessageCheckedModel())
    }

    override suspend fun checkServer(): Boolean {
        val response = votApiCallEitherNoParams(source::checkServer)

        VotUtils.printDebug(response)

        // The result is reduced to reachable or not; the error message is only printed for
        // debugging and is not passed back to the caller.
        return when(response){
            is Either.Ok -> true
            is Either.Error -> {
                VotUtils.printDebug(response.data.message)
                false
            }
        }
    }

}
