/*
 * Declares the Room database schema: eight entity tables at version 1, plus an abstract accessor
 * for each DAO, whose implementation Room generates. The instance is built in appDatabase with a
 * destructive migration fallback.
 */
package cl.teldetor.taximetro.infraestructure

import androidx.room.Database
import androidx.room.RoomDatabase

import cl.teldetor.taximetro.data.localDatabase.dao.AppMessagesCheckedDAO
import cl.teldetor.taximetro.data.localDatabase.dao.ChoferDAO
import cl.teldetor.taximetro.data.localDatabase.dao.LatLonDAO
import cl.teldetor.taximetro.data.localDatabase.dao.LocalLangDAO
import cl.teldetor.taximetro.data.localDatabase.dao.LocationDAO
import cl.teldetor.taximetro.data.localDatabase.dao.ParametroDAO
import cl.teldetor.taximetro.data.localDatabase.dao.TagDao
import cl.teldetor.taximetro.data.localDatabase.dao.TaximetroDataDAO
import cl.teldetor.taximetro.data.localDatabase.entities.*

@Database(
    //Entidades
    entities = [
        TaximetroDataRoomEntity::class, CarreraLatLonPointRoomEntity::class, TagRoomEntity::class,
        LastLocationRoomEntity::class, ParametroRoomEntity::class, ChoferRoomEntity::class,
        LangRoomEntity::class, AppMessagesCheckedRoomEntity::class
    ],
    //Version actual de la BD
    version = 1
)

/**
 * If the version is raised without a matching migration, Room's destructive fallback drops and
 * recreates every table, and all stored data is lost.
 */
abstract class AppDatabase : RoomDatabase() {

    //DAOs
    abstract fun parametroDao(): ParametroDAO
    abstract fun choferDao(): ChoferDAO
    abstract fun taximetroDao(): TaximetroDataDAO
    abstract fun latLonDAO(): LatLonDAO
    abstract fun locationDao(): LocationDAO
    abstract fun localLangDao(): LocalLangDAO
    abstract fun appMessagesCheckedDao(): AppMessagesCheckedDAO
    abstract fun tagDao(): TagDao
}
