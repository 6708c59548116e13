/*
 * Saves and reads the last known location through LocationDAO, with no conversion in between.
 */
package cl.teldetor.taximetro.data.repository.sources.local

import cl.teldetor.taximetro.data.localDatabase.dao.LocationDAO
import cl.teldetor.taximetro.data.localDatabase.entities.LastLocationRoomEntity
import cl.teldetor.taximetro.infraestructure.appDatabase

class LocationLocalSource(
    private val locationDao:LocationDAO = appDatabase.locationDao()
) {

    fun insertLocation(data: LastLocationRoomEntity) {
        locationDao.addPoint(data)
    }

    fun getLocation(): LastLocationRoomEntity? {
        // This returns null when no location has been stored yet.
        return locationDao.get()
    }

}
