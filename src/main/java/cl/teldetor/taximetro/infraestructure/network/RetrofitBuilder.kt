/*
 * Builds a Retrofit client bound to ConstantesVOT.baseURL() that converts bodies with Gson, with
 * optional logging of HTTP traffic.
 */
package cl.teldetor.taximetro.infraestructure.network

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.infraestructure.ConstantesVOT
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder {
    /**
     * Each call makes a new OkHttpClient and Retrofit. The logging interceptor, at
     * VOTChile.retrofitLogguerLevel, is attached only when displayLog is true.
     */
    fun getRetrofit(displayLog:Boolean): Retrofit {
        val logging = HttpLoggingInterceptor().setLevel(VOTChile.retrofitLogguerLevel)
        val showLog = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
        if(displayLog) client.addInterceptor(logging)
        val retrofit = Retrofit.Builder()
            .baseUrl(ConstantesVOT.baseURL())
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit
    }
}
