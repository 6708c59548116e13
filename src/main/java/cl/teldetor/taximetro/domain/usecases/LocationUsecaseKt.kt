/*
 * Exposes one LocationUsecase, built with its default repository on first access.
 */
@file:JvmName("LocationUsecaseKt")

package cl.teldetor.taximetro.domain.usecases

val locationUsecase: LocationUsecase by lazy { LocationUsecase() }
