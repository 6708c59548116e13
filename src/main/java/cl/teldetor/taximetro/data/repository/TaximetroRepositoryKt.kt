/*
 * One shared TaximetroRepository, built with its default local source on first access.
 */
package cl.teldetor.taximetro.data.repository

internal val taximetroRepository by lazy { TaximetroRepository() }
