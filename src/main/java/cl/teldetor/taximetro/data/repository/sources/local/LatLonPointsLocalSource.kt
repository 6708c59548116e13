/*
 * Records route points for trips through LatLonDAO. Reading is scoped to the trip currently held
 * in VOTChile.carrera.
 */
package cl.teldetor.taximetro.data.repository.sources.local

import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.data.localDatabase.dao.LatLonDAO
import cl.teldetor.taximetro.data.localDatabase.entities.CarreraLatLonPointRoomEntity
import cl.teldetor.taximetro.infraestructure.appDatabase

class LatLonPointsLocalSource(
    private val latLonDAO: LatLonDAO = appDatabase.latLonDAO(),
) {

    fun insertPoint(data: CarreraLatLonPointRoomEntity) {
        latLonDAO.addPoint(data)
    }

    fun getLatLonPoints(): List<CarreraLatLonPointRoomEntity> {
        // The filter key is VOTChile.carrera.id converted to a String when this is called. Points
        // saved under another trip id are therefore not returned.
        return latLonDAO.getPoints(VOTChile.carrera.id.toString())
    }

    fun deleteLatLonPoints() {
        latLonDAO.clearPoints()
    }

}
