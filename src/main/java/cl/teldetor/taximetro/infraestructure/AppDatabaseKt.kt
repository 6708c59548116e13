/*
 * Builds the shared "votchile" Room database on first access, so VOTChile.context must be non-null
 * by then.
 */
@file:JvmName("AppDatabaseKt")

package cl.teldetor.taximetro.infraestructure

import androidx.room.Room

import cl.teldetor.taximetro.VOTChile

val appDatabase: AppDatabase by lazy {
    Room.databaseBuilder(
        VOTChile.context!!,
        AppDatabase::class.java,
        "votchile"
    )
        .fallbackToDestructiveMigration()
        .build()

}
