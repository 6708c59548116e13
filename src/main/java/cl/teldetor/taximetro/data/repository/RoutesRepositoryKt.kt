/*
 * One shared RoutesRepository, created with default sources on first access.
 */
package cl.teldetor.taximetro.data.repository

internal val routeRepository by lazy { RoutesRepository() }
