/*
 * Exposes one TaximetroUseCase, built with its default repository on first access.
 */
@file:JvmName("TaximetroUseCaseKt")

package cl.teldetor.taximetro.domain.usecases

val taximetroUseCase: TaximetroUseCase by lazy { TaximetroUseCase() }
