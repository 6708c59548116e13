/*
 * Thin synchronous wrappers over four Room DAOs: parameters, chofer, language and checked
 * messages. No method here changes threads or adds caching, so each call reaches its DAO directly
 * on the caller's thread. Only the message methods change the data's shape. They map
 * AppMessageCheckedModel to its Room entity on insert and back again on read.
 */
package cl.teldetor.taximetro.data.repository.sources.local

import cl.teldetor.taximetro.data.localDatabase.dao.AppMessagesCheckedDAO
import cl.teldetor.taximetro.data.localDatabase.dao.ChoferDAO
import cl.teldetor.taximetro.data.localDatabase.dao.LocalLangDAO
import cl.teldetor.taximetro.data.localDatabase.dao.ParametroDAO
import cl.teldetor.taximetro.data.localDatabase.entities.ChoferRoomEntity
import cl.teldetor.taximetro.data.localDatabase.entities.LangRoomEntity
import cl.teldetor.taximetro.data.localDatabase.entities.ParametroRoomEntity
import cl.teldetor.taximetro.data.localDatabase.mappers.toAppMessageCheckedModel
import cl.teldetor.taximetro.data.localDatabase.mappers.toAppMessagesCheckedRoomEntity
import cl.teldetor.taximetro.data.models.appCore.AppMessageCheckedModel
import cl.teldetor.taximetro.infraestructure.appDatabase

/**
 * The default arguments pull each DAO from appDatabase, so a caller can pass other DAOs instead.
 */
class BaseLocalSource(
    private val parametroDao: ParametroDAO = appDatabase.parametroDao(),
    private val choferDAO: ChoferDAO = appDatabase.choferDao(),
    private val localLangDAO: LocalLangDAO = appDatabase.localLangDao(),
    private val appMessagesDao: AppMessagesCheckedDAO = appDatabase.appMessagesCheckedDao(),
) {

    fun insertParams(data: ParametroRoomEntity) {
        parametroDao.insertParams(data)
    }

    fun getLocalParams(): ParametroRoomEntity? {
        return parametroDao.get()
    }

    fun clearLocalParams() {
        parametroDao.clear()
    }

    fun getLocalChofer(): ChoferRoomEntity? {
        return choferDAO.getChofer()
    }

    fun saveLocalChofer(chofer: ChoferRoomEntity) {
        // A chofer whose idChofer is 0 is silently ignored, so any chofer stored earlier stays in
        // place. For example, saving an entity with idChofer 0 leaves getLocalChofer returning the
        // old row.
        if (chofer.idChofer != 0) {
            choferDAO.insertChofer(chofer)
        }
    }

    fun deleteLocalChofer() {
        choferDAO.clearChofer()
    }

    fun updateLocalLang(string: String) {
        // The bare language string is wrapped in a LangRoomEntity, and the upsert then inserts it
        // or replaces the stored one.
        localLangDAO.upsertLang(LangRoomEntity(string))
    }

    fun getLocalLang(): String? {
        // This returns null when no language row exists, not an empty string.
        return localLangDAO.getLocalLang()?.lang
    }

    fun insertCheckedMessage(msg: AppMessageCheckedModel) {
        appMessagesDao.insertReadedMessage(msg.toAppMessagesCheckedRoomEntity())
    }

    fun getCheckedMessages(): List<AppMessageCheckedModel> {
        // When nothing is stored this returns an empty list, because the result is a mapped list
        // of DAO entities.
        return appMessagesDao.getReadedMessages().map { it.toAppMessageCheckedModel() }
    }

    fun clearCheckedMessages() {
        appMessagesDao.clearMessages()
    }

}
