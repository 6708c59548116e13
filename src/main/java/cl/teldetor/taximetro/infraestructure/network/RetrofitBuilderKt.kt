/*
 * Creates one Retrofit-backed implementation per API service interface as top-level values,
 * initialized when this file's class is first touched. Each value calls getRetrofit(true), so
 * every service gets its own Retrofit and OkHttpClient, all with logging and the same base URL.
 * JvmName fixes the Java facade name to RetrofitBuilderKt instead of the default
 * RetrofitBuilderKtKt.
 */
@file:JvmName("RetrofitBuilderKt")

package cl.teldetor.taximetro.infraestructure.network

import cl.teldetor.taximetro.data.repository.api.AppCoreApiService
import cl.teldetor.taximetro.data.repository.api.CarreraApiService
import cl.teldetor.taximetro.data.repository.api.EsperaApiService
import cl.teldetor.taximetro.data.repository.api.EstimatorApiService
import cl.teldetor.taximetro.data.repository.api.MonitoreoApiService
import cl.teldetor.taximetro.data.repository.api.TaximetroApiService
import cl.teldetor.taximetro.data.repository.api.UserActionsApiService

val builder = RetrofitBuilder()

val appCoreApiService = builder.getRetrofit(true).create(AppCoreApiService::class.java)
val userActionsApiService = builder.getRetrofit(true).create(UserActionsApiService::class.java)
val carreraApiService = builder.getRetrofit(true).create(CarreraApiService::class.java)
val taximetroService = builder.getRetrofit(true).create(TaximetroApiService::class.java)
val esperaApiService =  builder.getRetrofit(true).create(EsperaApiService::class.java)
val estimatorApiService = builder.getRetrofit(true).create(EstimatorApiService::class.java)
val monitoreoApiService = builder.getRetrofit(true).create(MonitoreoApiService::class.java)
