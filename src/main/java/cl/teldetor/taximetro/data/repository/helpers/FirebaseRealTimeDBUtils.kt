/*
 * Declares an empty singleton with no members.
 */
package cl.teldetor.taximetro.data.repository.helpers

object FirebaseRealTimeDBUtils
