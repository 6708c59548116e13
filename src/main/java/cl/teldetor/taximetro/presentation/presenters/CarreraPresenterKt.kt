/*
 * Shared type and state codes that CarreraPresenter.hasToBeChecked compares against; JvmName fixes
 * their Java class name.
 */
@file:JvmName("CarreraPresenterKt")

package cl.teldetor.taximetro.presentation.presenters

const val TIPO_CARRERA_RUTA = 2

const val ESTADO_CARRERA_DEFAULT = 0
const val ESTADO_CARRERA_ACEPTAR = 1
const val ESTADO_CARRERA_EN_CAMINO = 2
const val ESTADO_CARRERA_TAX = 3
const val ESTADO_CARRERA_FINALIZAR = 4
