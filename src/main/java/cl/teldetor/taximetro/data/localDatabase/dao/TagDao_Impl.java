/*
 * Stores tag rows in the TagRoomEntity table and reads them back, using the RoomDatabase passed to
 * the constructor. The constructor builds two reusable pieces: an insert adapter that writes with
 * INSERT OR REPLACE, and a shared statement that deletes every row. addTag writes any number of
 * entities in one transaction and deleteAll empties the table in one transaction. getTags builds
 * an IN query with one placeholder per id and maps each cursor row back to an entity. Each method
 * first calls assertNotSuspendingTransaction before it touches the database.
 */
package cl.teldetor.taximetro.data.localDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.teldetor.taximetro.data.localDatabase.entities.TagRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDao_Impl implements TagDao {
  // Database that every statement and transaction here runs against; it is also handed to the
  // adapter and the shared statement so they compile against it.
  private final RoomDatabase __db;

  // Built once per DAO and reused: insert(array) binds and executes the statement once per entity,
  // so three entities run it three times.
  private final EntityInsertionAdapter<TagRoomEntity> __insertionAdapterOfTagRoomEntity;

  // A single shared statement that must be acquired before use and released after, which deleteAll
  // does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagRoomEntity = new EntityInsertionAdapter<TagRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key or unique constraint replace
        // the old row instead of failing the insert. The column order here fixes the 1-based
        // indexes used in bind.
        return "INSERT OR REPLACE INTO `TagRoomEntity` (`nombre`,`fecha`,`hora`,`valor`,`idCarrera`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagRoomEntity value) {
        // Each of the three text columns binds SQL NULL when its getter returns null, so getTags
        // reads those nulls back as null.
        if (value.getNombre() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNombre());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFecha());
        }
        if (value.getHora() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHora());
        }
        // The numeric fields are bound with bindLong and no null check.
        stmt.bindLong(4, value.getValor());
        stmt.bindLong(5, value.getIdCarrera());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so rows for every idCarrera are removed.
        final String _query = "delete from TagRoomEntity ";
        return _query;
      }
    };
  }

  @Override
  public void addTag(final TagRoomEntity... tagRoomEntity) {
    __db.assertNotSuspendingTransaction();
    // All inserts share one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the inserts made before it as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagRoomEntity.insert(tagRoomEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally, so
    // it goes back to the shared slot even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TagRoomEntity> getTags(final int... id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per id goes inside the IN list. With a single id the query reads "idCarrera
    // IN (?)".
    _stringBuilder.append("select * from TagRoomEntity where idCarrera IN (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One bound argument per id: ids {3, 7} give two arguments at indexes 1 and 2. An empty array
    // appends no placeholders and binds nothing.
    final int _argCount = 0 + _inputSize;
    // Takes a query object sized for the argument count; the finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : id) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a column missing from the
      // result throws here.
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfHora = CursorUtil.getColumnIndexOrThrow(_cursor, "hora");
      final int _cursorIndexOfValor = CursorUtil.getColumnIndexOrThrow(_cursor, "valor");
      final int _cursorIndexOfIdCarrera = CursorUtil.getColumnIndexOrThrow(_cursor, "idCarrera");
      // Sized to the row count. With no matching rows the method returns an empty list, not null.
      final List<TagRoomEntity> _result = new ArrayList<TagRoomEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        final String _tmpFecha;
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmpFecha = null;
        } else {
          _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        }
        final String _tmpHora;
        if (_cursor.isNull(_cursorIndexOfHora)) {
          _tmpHora = null;
        } else {
          _tmpHora = _cursor.getString(_cursorIndexOfHora);
        }
        final int _tmpValor;
        // valor and idCarrera are read without an isNull check.
        _tmpValor = _cursor.getInt(_cursorIndexOfValor);
        final int _tmpIdCarrera;
        _tmpIdCarrera = _cursor.getInt(_cursorIndexOfIdCarrera);
        _result.add(new TagRoomEntity(_tmpNombre,_tmpFecha,_tmpHora,_tmpValor,_tmpIdCarrera));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column is mapped with plain string and integer calls, so there is
  // nothing to convert.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
