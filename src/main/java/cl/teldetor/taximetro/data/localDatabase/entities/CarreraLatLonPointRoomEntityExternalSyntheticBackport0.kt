/*
 * Declares an empty abstract type with no members or state.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

abstract class `CarreraLatLonPointRoomEntity$$ExternalSyntheticBackport0` {
}
