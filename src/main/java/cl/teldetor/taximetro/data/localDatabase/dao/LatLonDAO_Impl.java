package cl.teldetor.taximetro.data.localDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.teldetor.taximetro.data.localDatabase.entities.CarreraLatLonPointRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the route points of a ride, table LatLon. Every method blocks the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LatLonDAO_Impl implements LatLonDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CarreraLatLonPointRoomEntity> __insertionAdapterOfCarreraLatLonPointRoomEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearPoints;

  public LatLonDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarreraLatLonPointRoomEntity = new EntityInsertionAdapter<CarreraLatLonPointRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LatLon` (`idCarrera`,`lat`,`lon`,`stamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CarreraLatLonPointRoomEntity entity) {
        if (entity.getIdCarrera() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdCarrera());
        }
        statement.bindDouble(2, entity.getLat());
        statement.bindDouble(3, entity.getLon());
        if (entity.getStamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStamp());
        }
      }
    };
    this.__preparedStmtOfClearPoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LatLon";
        return _query;
      }
    };
  }

  @Override
  public void addPoint(final CarreraLatLonPointRoomEntity... point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCarreraLatLonPointRoomEntity.insert(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPoints() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPoints.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearPoints.release(_stmt);
    }
  }

  @Override
  public List<CarreraLatLonPointRoomEntity> getPoints(final String idCarrera) {
    final String _sql = "SELECT * FROM LatLon WHERE idCarrera = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idCarrera == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCarrera);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCarrera = CursorUtil.getColumnIndexOrThrow(_cursor, "idCarrera");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final List<CarreraLatLonPointRoomEntity> _result = new ArrayList<CarreraLatLonPointRoomEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CarreraLatLonPointRoomEntity _item;
        final String _tmpIdCarrera;
        if (_cursor.isNull(_cursorIndexOfIdCarrera)) {
          _tmpIdCarrera = null;
        } else {
          _tmpIdCarrera = _cursor.getString(_cursorIndexOfIdCarrera);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final String _tmpStamp;
        if (_cursor.isNull(_cursorIndexOfStamp)) {
          _tmpStamp = null;
        } else {
          _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
        }
        _item = new CarreraLatLonPointRoomEntity(_tmpIdCarrera,_tmpLat,_tmpLon,_tmpStamp);
        _result.add(_item);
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
