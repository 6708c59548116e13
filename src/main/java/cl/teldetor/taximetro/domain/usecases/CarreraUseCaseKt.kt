/*
 * Holds one lazily created, shared CarreraUseCase under Java class CarreraUseCaseKt.
 */
@file:JvmName("CarreraUseCaseKt")

package cl.teldetor.taximetro.domain.usecases

 val carreraUsecase : CarreraUseCase by lazy {
    CarreraUseCase()
}
