package cl.teldetor.taximetro.data.localDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.teldetor.taximetro.data.localDatabase.entities.LastLocationRoomEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the last known device location, table tbl_last_location. Every method blocks the
 * calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDAO_Impl implements LocationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastLocationRoomEntity> __insertionAdapterOfLastLocationRoomEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LocationDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastLocationRoomEntity = new EntityInsertionAdapter<LastLocationRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_last_location` (`lat`,`lon`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LastLocationRoomEntity entity) {
        statement.bindDouble(1, entity.getLat());
        statement.bindDouble(2, entity.getLon());
        statement.bindLong(3, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_last_location";
        return _query;
      }
    };
  }

  @Override
  public void addPoint(final LastLocationRoomEntity... point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastLocationRoomEntity.insert(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LastLocationRoomEntity get() {
    final String _sql = "SELECT * FROM tbl_last_location WHERE id == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final LastLocationRoomEntity _result;
      if (_cursor.moveToFirst()) {
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new LastLocationRoomEntity(_tmpLat,_tmpLon,_tmpId);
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
