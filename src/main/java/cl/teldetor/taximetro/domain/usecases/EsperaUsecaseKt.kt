/*
 * Holds one lazily created, shared EsperaUsecase under Java class EsperaUsecaseKt.
 */
@file:JvmName("EsperaUsecaseKt")

package cl.teldetor.taximetro.domain.usecases

 val esperaUsecase : EsperaUsecase by lazy {
    EsperaUsecase()
}
