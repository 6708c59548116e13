/*
 * Saves one snapshot of price, time counters, distance, position, a start time and a flag in the
 * TaximetroDataRoomEntity table, and reads it back. The constructor prepares an INSERT OR REPLACE
 * adapter over eleven columns and a shared statement that deletes every row. updateDataTaximetro
 * writes through the adapter inside one transaction, and clearDataTax runs the delete inside one.
 * getTaximetroData selects all rows but maps only the first into an entity, and returns null when
 * the table is empty. The boolean cobradorDigitalActivo is stored as 1 or 0, and any nonzero value
 * reads back as true.
 */
package cl.teldetor.taximetro.data.localDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.teldetor.taximetro.data.localDatabase.entities.TaximetroDataRoomEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaximetroDataDAO_Impl implements TaximetroDataDAO {
  private final RoomDatabase __db;

  // Reused for every write; binds one entity per execution of the compiled insert.
  private final EntityInsertionAdapter<TaximetroDataRoomEntity> __insertionAdapterOfTaximetroDataRoomEntity;

  // Shared delete statement, acquired and released around each clearDataTax call.
  private final SharedSQLiteStatement __preparedStmtOfClearDataTax;

  public TaximetroDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaximetroDataRoomEntity = new EntityInsertionAdapter<TaximetroDataRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // updateDataTaximetro relies on OR REPLACE: a row that conflicts with an existing key or
        // unique constraint is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `TaximetroDataRoomEntity` (`id`,`price`,`stoppedTime`,`normalTime`,`pausedTime`,`totalTime`,`distance`,`lat`,`lon`,`startedTime`,`cobradorDigitalActivo`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaximetroDataRoomEntity value) {
        // Indexes follow the column list above, from 1 for id through 11 for
        // cobradorDigitalActivo. distance, lat and lon are bound as REAL and the rest as INTEGER.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPrice());
        stmt.bindLong(3, value.getStoppedTime());
        stmt.bindLong(4, value.getNormalTime());
        stmt.bindLong(5, value.getPausedTime());
        stmt.bindLong(6, value.getTotalTime());
        stmt.bindDouble(7, value.getDistance());
        stmt.bindDouble(8, value.getLat());
        stmt.bindDouble(9, value.getLon());
        stmt.bindLong(10, value.getStartedTime());
        final int _tmp;
        // SQLite has no boolean column type, so true is stored as 1 and false as 0;
        // getTaximetroData turns this back into a boolean.
        _tmp = value.getCobradorDigitalActivo() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__preparedStmtOfClearDataTax = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaximetroDataRoomEntity";
        return _query;
      }
    };
  }

  @Override
  public void updateDataTaximetro(final TaximetroDataRoomEntity... taximetroDataRoomEntity) {
    // Writes every passed entity in one transaction, so a failure on any of them rolls back the
    // whole call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaximetroDataRoomEntity.insert(taximetroDataRoomEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDataTax() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDataTax.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDataTax.release(_stmt);
    }
  }

  @Override
  public TaximetroDataRoomEntity getTaximetroData() {
    final String _sql = "select * from TaximetroDataRoomEntity";
    // The select has no placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStoppedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTime");
      final int _cursorIndexOfNormalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "normalTime");
      final int _cursorIndexOfPausedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pausedTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
      // All eleven indexes are resolved before any row is read; a renamed or missing column throws
      // here even when the table is empty.
      final int _cursorIndexOfCobradorDigitalActivo = CursorUtil.getColumnIndexOrThrow(_cursor, "cobradorDigitalActivo");
      final TaximetroDataRoomEntity _result;
      // Only the first row is mapped and any further rows are ignored. The select has no ORDER BY,
      // so with several rows SQLite decides which one comes first.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final int _tmpStoppedTime;
        _tmpStoppedTime = _cursor.getInt(_cursorIndexOfStoppedTime);
        final int _tmpNormalTime;
        _tmpNormalTime = _cursor.getInt(_cursorIndexOfNormalTime);
        final int _tmpPausedTime;
        _tmpPausedTime = _cursor.getInt(_cursorIndexOfPausedTime);
        final int _tmpTotalTime;
        _tmpTotalTime = _cursor.getInt(_cursorIndexOfTotalTime);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final long _tmpStartedTime;
        // startedTime is read with getLong; the other integer columns are read with getInt.
        _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
        final boolean _tmpCobradorDigitalActivo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCobradorDigitalActivo);
        // Any nonzero stored value counts as true, so 1 gives true and 0 gives false.
        _tmpCobradorDigitalActivo = _tmp != 0;
        _result = new TaximetroDataRoomEntity(_tmpId,_tmpPrice,_tmpStoppedTime,_tmpNormalTime,_tmpPausedTime,_tmpTotalTime,_tmpDistance,_tmpLat,_tmpLon,_tmpStartedTime,_tmpCobradorDigitalActivo);
      } else {
        // An empty table gives null rather than a default entity, so callers must check before
        // use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, whether the mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed: the boolean is mapped inline and every other field uses a direct
  // cursor getter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
