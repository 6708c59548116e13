/*
 * Runs a network call that takes no argument through the same three-attempt recursion as the
 * one-argument helper and wraps the outcome in an Either. Unlike that helper, it passes the raw
 * exception message straight into the final RUNTIME VotException. It does not map the message
 * through ErrorMapper and does not record it in Crashlytics.
 */
package cl.teldetor.taximetro.data.repository.helpers

import android.util.Log
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.data.utils.VotNetworkDataResponse
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.infraestructure.VotException
import cl.teldetor.taximetro.infraestructure.VotExceptionTypes
import cl.teldetor.taximetro.infraestructure.VotUtils
import okhttp3.logging.HttpLoggingInterceptor
import kotlin.reflect.KFunction

suspend inline fun <reified T> votApiCallEitherNoParams(method: KFunction<VotNetworkDataResponse<T>>): Either<T, VotException> {
    return try {
        VotUtils.printMethodName()
        Either.Ok(apiCallNoParams(1, method))
    }catch (exception: VotException){
        Either.Error(exception)
    }
}

// Retries the call until the third attempt fails
suspend fun <T> apiCallNoParams(intento: Int, method: KFunction<*>): T {
    if(VOTChile.retrofitLogguerLevel != HttpLoggingInterceptor.Level.NONE){
        Log.d("DEVELOP", "---------> Intentos api : $intento <---------")
    }
    try {
        // The KFunction is invoked as a suspend function with no parameters.
        val response = (method as suspend () -> VotNetworkDataResponse<*>)()
        if(response.result){
            return response.data!! as T
        }else{
            throw VotException(response.message, VotExceptionTypes.LOGIC)
        }
    }catch (e: Exception){
        // A false result, null data or any thrown exception all land here. Attempts 1 and 2
        // recurse, and attempt 3 produces the final error.
        return if(intento >= 3){
            throw VotException("Ocurrió un error, intenta mas tarde\n[${e.message}]", VotExceptionTypes.RUNTIME)
        }else{
            apiCallNoParams(intento + 1, method)
        }
    }
}
