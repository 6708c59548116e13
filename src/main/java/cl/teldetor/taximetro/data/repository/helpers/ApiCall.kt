/*
 * Runs a network call with one argument through up to three attempts and turns the result into an
 * Either. votApiCallEither starts apiCall at attempt 1 and wraps the returned data in Either.Ok.
 * apiCall calls the method recursively until an attempt succeeds or the third one fails. The final
 * failure's message goes through ErrorMapper, is recorded in Crashlytics and comes back as a
 * RUNTIME VotException, which the wrapper turns into Either.Error.
 */
package cl.teldetor.taximetro.data.repository.helpers

import android.util.Log
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.infraestructure.VotExceptionTypes
import cl.teldetor.taximetro.infraestructure.VotUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.logging.HttpLoggingInterceptor
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KFunction

suspend inline fun <L, reified T> votApiCallEither(input: L, method: KFunction<VotNetworkDataResponse<T>>): Either<T, VotException> {
    return try {
        VotUtils.printMethodName()
        Either.Ok(apiCall(input, 1, method))
    }catch (exception: VotException){
        Either.Error(exception)
    }
}

// Retries the call until the third attempt fails, then reports the error
suspend fun <L, T> apiCall(input: L, intento: Int, method: KFunction<*>): T {
    if(VOTChile.retrofitLogguerLevel != HttpLoggingInterceptor.Level.NONE){
        Log.d("DEVELOP", "---------> Intentos api : $intento <---------")
    }
    try {
        // The KFunction is invoked as a one-argument suspend function that receives input.
        val response = (method as suspend (L) -> VotNetworkDataResponse<*>)(input)
        if(response.result){
            // If result is true but data is null, the NullPointerException is caught below and
            // retried like any other failure.
            return response.data!! as T
        }else{
            throw VotException(response.message, VotExceptionTypes.LOGIC)
        }
    }catch (e: Exception){
        // Rethrowing cancellation lets a cancelled coroutine stop instead of counting as a failed
        // attempt.
        if (e is CancellationException) throw e
        // Example: attempts 1 and 2 fail and recurse with intento 2 and 3, and the failure at
        // intento 3 ends here, so recursion never goes deeper than three calls.
        return if(intento >= 3){
            val error = ErrorMapper.filter(e.message)
            VotUtils.printDebug(error)
            FirebaseCrashlytics.getInstance().recordException(e)
            throw VotException("Ocurrió un error, intenta mas tarde\n[$error]", VotExceptionTypes.RUNTIME)
        }else{
            apiCall(input, intento + 1, method)
        }
    }
}
