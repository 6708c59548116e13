/*
 * One shared UpdateRepository, built with its default updater source on first access.
 */
package cl.teldetor.taximetro.data.repository

internal val updateRepository by lazy { UpdateRepository() }
