/*
 * Room row for a named tag with fecha, hora, valor and idCarrera; nombre is the primary key and is
 * not generated, so each name identifies at most one row.
 */
package cl.teldetor.taximetro.data.localDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tag_history_table")
data class TagRoomEntity(@PrimaryKey(autoGenerate = false)
                         val nombre: String,
                         val fecha: String,
                         val hora: String,
                         val valor: Int,
                         val idCarrera: Int)
