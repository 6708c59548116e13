/*
 * Holds one EsperaRepository, built lazily on first access, then reused.
 */
package cl.teldetor.taximetro.data.repository

internal val esperaRepository: EsperaRepository by lazy { EsperaRepository() }
