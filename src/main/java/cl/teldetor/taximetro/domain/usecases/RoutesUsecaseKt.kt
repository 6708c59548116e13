/*
 * Exposes one RoutesUsecase, built with its default repository on first access.
 */
@file:JvmName("RoutesUsecaseKt")

package cl.teldetor.taximetro.domain.usecases

val routesUsecase: RoutesUsecase by lazy { RoutesUsecase() }
