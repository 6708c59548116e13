package cl.teldetor.taximetro.data.localDatabase.entities

// Clase sintética de backport generada por el compilador
abstract class `TaximetroDataRoomEntity$$ExternalSyntheticBackport0`
