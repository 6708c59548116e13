/*
 * Holds one lazily created, shared AppCoreUseCase under Java class AppCoreUseCaseKt.
 */
@file:JvmName("AppCoreUseCaseKt")

package cl.teldetor.taximetro.domain.usecases

 val appCoreUseCase : AppCoreUseCase by lazy {
    AppCoreUseCase()
}
