/*
 * Wraps a server call for a carrera in a flow that emits loading first, then one error or success
 * response. On success the returned entity is mapped and stored in VOTChile.carrera before the
 * result is emitted.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.app.Activity

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.domain.entities.CarreraEntity
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.presentation.mappers.toCarreraPresenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kotlin.reflect.KFunction

fun <T> carreraFromServerViewModelAction(
    activity: Activity,
    input: T,
    method: KFunction<*>
): Flow<VotLiveResponse<Boolean>> = flow<VotLiveResponse<Boolean>> {
    emit(VotLiveResponse.loading())

    // method is a suspend function taking the input and returning the server result
    @Suppress("UNCHECKED_CAST")
    val response = (method as suspend (T) -> Either<CarreraEntity, VotException>).invoke(input)
    when (response) {
        is Either.Error -> {
            emit(VotLiveResponse.error((response.data as VotException).message))
        }
        is Either.Ok -> {
            VOTChile.carrera = response.data.toCarreraPresenter()

            // A nonzero id finishes the activity and emits what finishActivityFromCarrera returns;
            // id 0 keeps the activity open and emits true.
            if (response.data.id != 0) {
                emit(VotLiveResponse.success(activity.finishActivityFromCarrera()))
            } else {
                emit(VotLiveResponse.success(true))
            }
        }
    }
}
