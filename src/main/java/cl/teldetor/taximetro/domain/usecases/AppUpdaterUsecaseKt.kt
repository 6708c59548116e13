/*
 * Holds one lazily created, shared AppUpdaterUsecase under Java class AppUpdaterUsecaseKt.
 */
@file:JvmName("AppUpdaterUsecaseKt")

package cl.teldetor.taximetro.domain.usecases

 val appUpdaterUsecase : AppUpdaterUsecase by lazy {
    AppUpdaterUsecase()
}
