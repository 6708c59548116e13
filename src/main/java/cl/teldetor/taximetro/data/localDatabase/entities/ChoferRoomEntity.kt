/*
 * Driver row in the Chofer table; localId defaults to 1, the key ChoferDAO reads.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Chofer")
data class ChoferRoomEntity(
    val vigencia: Boolean,
    val nombre: String,
    val idChofer: Int,
    val imgChofer: String,
    val idEmp: Int,
    val usaEstimador: Boolean,
    val estadoTurno: String,
    @PrimaryKey val localId: Int = 1
)
