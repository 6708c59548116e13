/*
 * Wraps TagDao, taken by default from appDatabase, and forwards tag inserts, reads for one
 * idCarrera and deleteAll to the DAO unchanged.
 */
package cl.teldetor.taximetro.data.repository.sources.local

import cl.teldetor.taximetro.data.localDatabase.dao.TagDao
import cl.teldetor.taximetro.data.localDatabase.entities.TagRoomEntity
import cl.teldetor.taximetro.infraestructure.appDatabase

class TagLocalSource(private val tagDao: TagDao = appDatabase.tagDao()) {

    fun insertTag(data: TagRoomEntity) {
        tagDao.addTag(data)
    }

    fun getTags(idCarrera: Int) = tagDao.getTags(idCarrera)

    fun deleteTags() {
        tagDao.deleteAll()
    }

}
