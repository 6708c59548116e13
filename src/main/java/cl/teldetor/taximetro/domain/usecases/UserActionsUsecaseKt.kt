/*
 * Holds the one shared UserActionsUsecase, built with its default repository on first access.
 */
@file:JvmName("UserActionsUsecaseKt")

package cl.teldetor.taximetro.domain.usecases

val userActionsUsecase: UserActionsUsecase by lazy { UserActionsUsecase() }
