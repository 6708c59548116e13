/*
 * Holds one shared RoutesViewModel, created on first access, outside any ViewModelStore.
 */
package cl.teldetor.taximetro.presentation.viewmodels

val routesViewModel by lazy { RoutesViewModel() }
