/*
 * A single shared FirebaseCloudSource, built on first access through lazy's synchronized
 * initialization.
 */
package cl.teldetor.taximetro.data.repository.sources.cloud

val firebaseCloudSource by lazy { FirebaseCloudSource() }
