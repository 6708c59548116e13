/*
 * A single shared BaseLocalSource, built lazily on first access.
 */
package cl.teldetor.taximetro.data.repository.sources.local

val baseLocalSource by lazy { BaseLocalSource() }
