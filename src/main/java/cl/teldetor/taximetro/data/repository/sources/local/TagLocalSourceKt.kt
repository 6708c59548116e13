/*
 * Process-wide TagLocalSource, built once on first read; lazy synchronizes creation.
 */
@file:JvmName("TagLocalSourceKt")

package cl.teldetor.taximetro.data.repository.sources.local

val tagLocalDataSource by lazy { TagLocalSource() }
