/*
 * Lazy shared ListadosSource, with its type declared explicitly for callers.
 */
@file:JvmName("ListadosSourceKt")

package cl.teldetor.taximetro.data.repository.sources.remote

val listadosSource: ListadosSource by lazy { ListadosSource() }
