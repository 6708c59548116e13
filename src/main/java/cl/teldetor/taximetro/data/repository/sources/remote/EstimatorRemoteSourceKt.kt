/*
 * Shared EstimatorRemoteSource, created on first access with the default service.
 */
@file:JvmName("EstimatorRemoteSourceKt")

package cl.teldetor.taximetro.data.repository.sources.remote

val estimatorRemoteSource by lazy { EstimatorRemoteSource() }
