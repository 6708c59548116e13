/*
 * Stores and reads ChoferRoomEntity rows in the Room database. It offers an upsert of any number
 * of entities, a delete of all rows and a read of one row. The constructor prepares the insert
 * adapter and the shared delete statement once. insertChofer and clearChofer each wrap their write
 * in a transaction, while getChofer runs a query and maps one row back into an entity. Booleans
 * are stored as 1 or 0 and nullable strings as SQL NULL, and reading reverses what binding writes.
 * Each of the three methods first rejects being called inside a suspending transaction.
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

import cl.teldetor.taximetro.data.localDatabase.entities.ChoferRoomEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChoferDAO_Impl implements ChoferDAO {
  // Database that every statement and transaction here runs against; set once in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChoferRoomEntity> __insertionAdapterOfChoferRoomEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearChofer;

  public ChoferDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Column list and bind positions must agree: bind writes position 1 as vigencia through
    // position 8 as localId, in the same order as the INSERT column list.
    this.__insertionAdapterOfChoferRoomEntity = new EntityInsertionAdapter<ChoferRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes insertion an upsert: when a new row conflicts with an existing
        // one on a key, the existing row is deleted and the new row written.
        return "INSERT OR REPLACE INTO `ChoferRoomEntity` (`vigencia`,`nombre`,`idChofer`,`imgChofer`,`idEmp`,`usaEstimador`,`estadoTurno`,`localId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChoferRoomEntity entity) {
        // Booleans become integers, for example true binds 1 and false binds 0; getChofer turns
        // any nonzero value back into true.
        final int _tmp = entity.getVigencia() ? 1 : 0;
        statement.bindLong(1, _tmp);
        // nombre, imgChofer and estadoTurno may be null and are then stored as SQL NULL; the int
        // columns are always bound as numbers.
        if (entity.getNombre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNombre());
        }
        statement.bindLong(3, entity.getIdChofer());
        if (entity.getImgChofer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImgChofer());
        }
        statement.bindLong(5, entity.getIdEmp());
        final int _tmp_1 = entity.getUsaEstimador() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getEstadoTurno() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEstadoTurno());
        }
        statement.bindLong(8, entity.getLocalId());
      }
    };
    // Unconditional delete that empties the whole table; the statement is shared and reused across
    // calls.
    this.__preparedStmtOfClearChofer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChoferRoomEntity";
        return _query;
      }
    };
  }

  @Override
  public void insertChofer(final ChoferRoomEntity... choferEntities) {
    // Rejects calls made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    // One transaction covers all entities: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back. An empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChoferRoomEntity.insert(choferEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearChofer() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in the outer finally,
    // so it is handed back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearChofer.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearChofer.release(_stmt);
    }
  }

  @Override
  public ChoferRoomEntity getChofer() {
    // Without ORDER BY, the row that LIMIT 1 picks is unspecified; if several rows are stored,
    // callers cannot rely on which one comes back.
    final String _sql = "select * from ChoferRoomEntity limit 1";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws before any row is read.
      final int _cursorIndexOfVigencia = CursorUtil.getColumnIndexOrThrow(_cursor, "vigencia");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfIdChofer = CursorUtil.getColumnIndexOrThrow(_cursor, "idChofer");
      final int _cursorIndexOfImgChofer = CursorUtil.getColumnIndexOrThrow(_cursor, "imgChofer");
      final int _cursorIndexOfIdEmp = CursorUtil.getColumnIndexOrThrow(_cursor, "idEmp");
      final int _cursorIndexOfUsaEstimador = CursorUtil.getColumnIndexOrThrow(_cursor, "usaEstimador");
      final int _cursorIndexOfEstadoTurno = CursorUtil.getColumnIndexOrThrow(_cursor, "estadoTurno");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final ChoferRoomEntity _result;
      // An empty table yields null rather than an exception, so callers must handle a missing
      // chofer.
      if (_cursor.moveToFirst()) {
        final boolean _tmpVigencia;
        final int _tmp;
        // Any nonzero integer reads as true: 1 or 2 both give true, and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfVigencia);
        _tmpVigencia = _tmp != 0;
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        final int _tmpIdChofer;
        _tmpIdChofer = _cursor.getInt(_cursorIndexOfIdChofer);
        final String _tmpImgChofer;
        if (_cursor.isNull(_cursorIndexOfImgChofer)) {
          _tmpImgChofer = null;
        } else {
          _tmpImgChofer = _cursor.getString(_cursorIndexOfImgChofer);
        }
        final int _tmpIdEmp;
        _tmpIdEmp = _cursor.getInt(_cursorIndexOfIdEmp);
        final boolean _tmpUsaEstimador;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsaEstimador);
        _tmpUsaEstimador = _tmp_1 != 0;
        final String _tmpEstadoTurno;
        if (_cursor.isNull(_cursorIndexOfEstadoTurno)) {
          _tmpEstadoTurno = null;
        } else {
          _tmpEstadoTurno = _cursor.getString(_cursorIndexOfEstadoTurno);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        // Constructor arguments follow the same order as the bind positions in the insert adapter.
        _result = new ChoferRoomEntity(_tmpVigencia,_tmpNombre,_tmpIdChofer,_tmpImgChofer,_tmpIdEmp,_tmpUsaEstimador,_tmpEstadoTurno,_tmpLocalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps directly to an int, a boolean or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
