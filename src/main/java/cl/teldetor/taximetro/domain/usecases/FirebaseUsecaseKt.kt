/*
 * Exposes one FirebaseUsecase, built with its default repository on first access.
 */
@file:JvmName("FirebaseUsecaseKt")

package cl.teldetor.taximetro.domain.usecases

val firebaseUsecase: FirebaseUsecase by lazy { FirebaseUsecase() }
