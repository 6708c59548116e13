package cl.teldetor.taximetro.data.localDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.teldetor.taximetro.data.localDatabase.entities.LangRoomEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the stored language, table Lang. Every method blocks the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalLangDAO_Impl implements LocalLangDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LangRoomEntity> __insertionAdapterOfLangRoomEntity;

  public LocalLangDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLangRoomEntity = new EntityInsertionAdapter<LangRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Lang` (`lang`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LangRoomEntity entity) {
        if (entity.getLang() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLang());
        }
        statement.bindLong(2, entity.getId());
      }
    };
  }

  @Override
  public void upsertLang(final LangRoomEntity... lang) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLangRoomEntity.insert(lang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LangRoomEntity getLocalLang() {
    final String _sql = "SELECT * FROM Lang";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final LangRoomEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new LangRoomEntity(_tmpLang,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
