/*
 * Exposes one EstimatorUsecase, built with its default repository on first access.
 */
@file:JvmName("EstimatorUsecaseKt")

package cl.teldetor.taximetro.domain.usecases

val estimatorUsecase: EstimatorUsecase by lazy { EstimatorUsecase() }
