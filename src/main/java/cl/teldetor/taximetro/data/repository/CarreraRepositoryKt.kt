/*
 * Holds one CarreraRepository, built lazily on first access, then reused.
 */
package cl.teldetor.taximetro.data.repository

internal val carreraRepository: CarreraRepository by lazy { CarreraRepository() }
