/*
 * Builds one Retrofit instance from ConstantesVOT.baseURL, an OkHttp client with request logging,
 * and Gson conversion, then exposes a CarreraApiService proxy created from it.
 */
package cl.teldetor.taximetro._Refactor.Data.Remote.Utils

import cl.teldetor.taximetro._Refactor.ConstantesVOT
import cl.teldetor.taximetro._Refactor.Data.Remote.Api.CarreraApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.Retrofit.Builder
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder {
    /**
     * Initialized when the object is constructed, so each new RetrofitBuilder builds its own
     * OkHttp client and Retrofit instance.
     */
    val carreraApiService: CarreraApiService = getRetrofit().create(CarreraApiService::class.java)

    private fun getRetrofit(): Retrofit {
        val logging = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC //BODY, BASIC, HEADERS
        val client: OkHttpClient.Builder = OkHttpClient.Builder()
        client.addInterceptor(logging)
        val retrofit: Retrofit = Builder()
            .baseUrl(ConstantesVOT.baseURL())
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit
    }
}
