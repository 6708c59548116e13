/*
 * Stores a parameter record in the SQLite table ParametroRoomEntity through Room and turns rows
 * back into ParametroRoomEntity objects. The constructor builds two reusable helpers on the shared
 * RoomDatabase. An insert-or-replace adapter serves insertParams, and a delete-all statement
 * serves clear. get runs its own query, maps the first row's 36 columns by name, and returns null
 * when the table has no rows. Both writes run inside a transaction that commits only if the whole
 * step succeeds, and every public database call first checks that it is not made from inside a
 * suspending transaction. Until insertParams stores a row, and again after clear, get returns
 * null.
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

import cl.teldetor.taximetro.data.localDatabase.entities.ParametroRoomEntity;

import java.util.Collections;
import java.util.List;

/**
 * Implements ParametroDAO against one RoomDatabase. All three fields are set once in the
 * constructor and never reassigned, so every call on an instance works on the same database and
 * reuses the same prepared helpers.
 */
public final class ParametroDAO_Impl implements ParametroDAO {
  /**
   * Owns the connection and transaction state. The adapter and delete statement below are bound to
   * it, so reads and writes made through this object share its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the per-entity binding below. insertParams uses it for every entity
   * it is given.
   */
  private final EntityInsertionAdapter<ParametroRoomEntity> __insertionAdapterOfParametroRoomEntity;

  /**
   * Delete-all statement kept for reuse. Each use must take it with acquire and hand it back with
   * release, as clear does, so the statement is free for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only wires the helpers to the given database. The SQL text reaches them through createQuery,
   * and nothing is executed here.
   */
  public ParametroDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParametroRoomEntity = new EntityInsertionAdapter<ParametroRoomEntity>(__db) {
      // Supplies the insert text: 36 columns and 36 placeholders. Placeholder n receives the value
      // bound at index n in bind, so the column list here and the bind order must change together.
      // OR REPLACE means that when a new row clashes with an existing one on a primary or unique
      // key, SQLite removes the old row and stores the new one instead of failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ParametroRoomEntity` (`id_emp`,`razon_social`,`z_hora`,`patente`,`modelo`,`codigo`,`id_movil`,`id_tarifa`,`id_chofer`,`img_chofer`,`vigencia`,`accion_post_20_seg`,`legal_rechaza_carr`,`clp_usd`,`clp_eur`,`clp_real`,`load_map_api_key`,`uso_tax`,`autorizado`,`estimador_caract_minimos_busqueda`,`estimador_seg_retraso_busqueda`,`muestra_espacio_vale`,`tiempo_acepta_carrera`,`qr_movil_url`,`qr_movil_img`,`last_update`,`id_seremi`,`valor_km`,`valor_min`,`valor_minimo`,`valor_base`,`descripcion`,`progresiva_km`,`progresiva_min`,`bajada_bandera`,`localId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders for one entity, using indexes that start at 1. Each column except
      // localId holds a nullable string: a null getter result is bound as SQL NULL, and anything
      // else is bound as text. For example, an entity whose getPatente() returns null and whose
      // getModelo() returns "A" gets NULL at index 4 and 'A' at index 5.
      @Override
      public void bind(SupportSQLiteStatement stmt, ParametroRoomEntity entity) {
        if (entity.getId_emp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId_emp());
        }
        if (entity.getRazon_social() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRazon_social());
        }
        if (entity.getZ_hora() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getZ_hora());
        }
        if (entity.getPatente() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPatente());
        }
        if (entity.getModelo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getModelo());
        }
        if (entity.getCodigo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getCodigo());
        }
        if (entity.getId_movil() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getId_movil());
        }
        if (entity.getId_tarifa() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getId_tarifa());
        }
        if (entity.getId_chofer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getId_chofer());
        }
        if (entity.getImg_chofer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getImg_chofer());
        }
        if (entity.getVigencia() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getVigencia());
        }
        if (entity.getAccion_post_20_seg() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getAccion_post_20_seg());
        }
        if (entity.getLegal_rechaza_carr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getLegal_rechaza_carr());
        }
        // The clp_usd, clp_eur and clp_real values are bound as text like all other fields. SQLite
        // therefore stores whatever string the entity holds, and no numeric check is made at this
        // point.
        if (entity.getClp_usd() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getClp_usd());
        }
        if (entity.getClp_eur() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getClp_eur());
        }
        if (entity.getClp_real() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getClp_real());
        }
        if (entity.getLoad_map_api_key() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getLoad_map_api_key());
        }
        if (entity.getUso_tax() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getUso_tax());
        }
        if (entity.getAutorizado() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getAutorizado());
        }
        if (entity.getEstimador_caract_minimos_busqueda() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getEstimador_caract_minimos_busqueda());
        }
        if (entity.getEstimador_seg_retraso_busqueda() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getEstimador_seg_retraso_busqueda());
        }
        if (entity.getMuestra_espacio_vale() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getMuestra_espacio_vale());
        }
        if (entity.getTiempo_acepta_carrera() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getTiempo_acepta_carrera());
        }
        if (entity.getQr_movil_url() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getQr_movil_url());
        }
        if (entity.getQr_movil_img() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getQr_movil_img());
        }
        if (entity.getLast_update() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getLast_update());
        }
        if (entity.getId_seremi() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getId_seremi());
        }
        // Positions 28 to 35, from valor_km through bajada_bandera, are also bound with
        // bindString. A value such as "1500" is kept as the text "1500" and read back the same way
        // in get.
        if (entity.getValor_km() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getValor_km());
        }
        if (entity.getValor_min() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getValor_min());
        }
        if (entity.getValor_minimo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getValor_minimo());
        }
        if (entity.getValor_base() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getValor_base());
        }
        if (entity.getDescripcion() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getDescripcion());
        }
        if (entity.getProgresiva_km() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getProgresiva_km());
        }
        if (entity.getProgresiva_min() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.getProgresiva_min());
        }
        if (entity.getBajada_bandera() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getBajada_bandera());
        }
        // localId is the only value bound as an integer and the only one without a null check. get
        // reads it back with getInt, so both sides treat it as a plain number.
        stmt.bindLong(36, entity.getLocalId());
      }
    };
    // Delete statement with no WHERE clause, so running it removes every row in
    // ParametroRoomEntity, however many there are.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ParametroRoomEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities in one transaction. If any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back every row of this call. For example, with three
   * entities where the second one fails, none of the three remain stored. An empty array opens and
   * commits a transaction that writes nothing.
   */
  @Override
  public void insertParams(ParametroRoomEntity... params) {
    // Checks that the call is not made from inside a suspending transaction before the blocking
    // transaction below is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParametroRoomEntity.insert(params);
      // Reached only after every entity has been inserted. It marks the transaction so that
      // endTransaction commits instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed, whether the inserts succeeded or
      // threw.
      __db.endTransaction();
    }
  }

  /**
   * Removes every stored row inside its own transaction. After this returns normally, get returns
   * null until insertParams runs again.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. The outer finally releases it even
    // when the delete or the transaction throws, which keeps the shared statement usable for later
    // calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The row count returned by executeUpdateDelete is ignored, so clearing an already empty
        // table behaves the same as clearing a full one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // Commits only if setTransactionSuccessful ran. Otherwise the delete is rolled back and
        // the earlier rows stay in place.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Reads at most one row and builds an entity from it, or returns null for an empty table. No
   * transaction is opened because the method only reads.
   */
  @Override
  public ParametroRoomEntity get() {
    // LIMIT 1 with no ORDER BY: if the table holds more than one row, SQL does not specify which
    // row comes first. Callers get a single row, but not a chosen one.
    final String _sql = "select * from ParametroRoomEntity limit 1";
    // Takes a pooled query object with zero bind arguments, matching the query's lack of
    // placeholders. It goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on __db. The false and null arguments ask for no cursor copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column position by name, so the mapping does not depend on the column order
      // that SELECT * returns. If a column is missing, the lookup throws rather than reading the
      // wrong field.
      final int _cursorIndexOfIdEmp = CursorUtil.getColumnIndexOrThrow(_cursor, "id_emp");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "razon_social");
      final int _cursorIndexOfZHora = CursorUtil.getColumnIndexOrThrow(_cursor, "z_hora");
      final int _cursorIndexOfPatente = CursorUtil.getColumnIndexOrThrow(_cursor, "patente");
      final int _cursorIndexOfModelo = CursorUtil.getColumnIndexOrThrow(_cursor, "modelo");
      final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _cursorIndexOfIdMovil = CursorUtil.getColumnIndexOrThrow(_cursor, "id_movil");
      final int _cursorIndexOfIdTarifa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_tarifa");
      final int _cursorIndexOfIdChofer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_chofer");
      final int _cursorIndexOfImgChofer = CursorUtil.getColumnIndexOrThrow(_cursor, "img_chofer");
      final int _cursorIndexOfVigencia = CursorUtil.getColumnIndexOrThrow(_cursor, "vigencia");
      final int _cursorIndexOfAccionPost20Seg = CursorUtil.getColumnIndexOrThrow(_cursor, "accion_post_20_seg");
      final int _cursorIndexOfLegalRechazaCarr = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_rechaza_carr");
      final int _cursorIndexOfClpUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "clp_usd");
      final int _cursorIndexOfClpEur = CursorUtil.getColumnIndexOrThrow(_cursor, "clp_eur");
      final int _cursorIndexOfClpReal = CursorUtil.getColumnIndexOrThrow(_cursor, "clp_real");
      final int _cursorIndexOfLoadMapApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "load_map_api_key");
      final int _cursorIndexOfUsoTax = CursorUtil.getColumnIndexOrThrow(_cursor, "uso_tax");
      final int _cursorIndexOfAutorizado = CursorUtil.getColumnIndexOrThrow(_cursor, "autorizado");
      final int _cursorIndexOfEstimadorCaractMinimosBusqueda = CursorUtil.getColumnIndexOrThrow(_cursor, "estimador_caract_minimos_busqueda");
      final int _cursorIndexOfEstimadorSegRetrasoBusqueda = CursorUtil.getColumnIndexOrThrow(_cursor, "estimador_seg_retraso_busqueda");
      final int _cursorIndexOfMuestraEspacioVale = CursorUtil.getColumnIndexOrThrow(_cursor, "muestra_espacio_vale");
      final int _cursorIndexOfTiempoAceptaCarrera = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo_acepta_carrera");
      final int _cursorIndexOfQrMovilUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_movil_url");
      final int _cursorIndexOfQrMovilImg = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_movil_img");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final int _cursorIndexOfIdSeremi = CursorUtil.getColumnIndexOrThrow(_cursor, "id_seremi");
      final int _cursorIndexOfValorKm = CursorUtil.getColumnIndexOrThrow(_cursor, "valor_km");
      final int _cursorIndexOfValorMin = CursorUtil.getColumnIndexOrThrow(_cursor, "valor_min");
      final int _cursorIndexOfValorMinimo = CursorUtil.getColumnIndexOrThrow(_cursor, "valor_minimo");
      final int _cursorIndexOfValorBase = CursorUtil.getColumnIndexOrThrow(_cursor, "valor_base");
      final int _cursorIndexOfDescripcion = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion");
      final int _cursorIndexOfProgresivaKm = CursorUtil.getColumnIndexOrThrow(_cursor, "progresiva_km");
      final int _cursorIndexOfProgresivaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "progresiva_min");
      final int _cursorIndexOfBajadaBandera = CursorUtil.getColumnIndexOrThrow(_cursor, "bajada_bandera");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final ParametroRoomEntity _result;
      // moveToFirst returns false when the query finds no rows, which leads to the null result
      // below. Otherwise the cursor sits on the single row LIMIT 1 allows.
      if(_cursor.moveToFirst()) {
        final String _tmp_id_emp;
        // Each string column is checked with isNull before getString, so a stored NULL comes back
        // as Java null. The same pattern repeats for every column up to bajada_bandera.
        if (_cursor.isNull(_cursorIndexOfIdEmp)) {
          _tmp_id_emp = null;
        } else {
          _tmp_id_emp = _cursor.getString(_cursorIndexOfIdEmp);
        }
        final String _tmp_razon_social;
        if (_cursor.isNull(_cursorIndexOfRazonSocial)) {
          _tmp_razon_social = null;
        } else {
          _tmp_razon_social = _cursor.getString(_cursorIndexOfRazonSocial);
        }
        final String _tmp_z_hora;
        if (_cursor.isNull(_cursorIndexOfZHora)) {
          _tmp_z_hora = null;
        } else {
          _tmp_z_hora = _cursor.getString(_cursorIndexOfZHora);
        }
        final String _tmp_patente;
        if (_cursor.isNull(_cursorIndexOfPatente)) {
          _tmp_patente = null;
        } else {
          _tmp_patente = _cursor.getString(_cursorIndexOfPatente);
        }
        final String _tmp_modelo;
        if (_cursor.isNull(_cursorIndexOfModelo)) {
          _tmp_modelo = null;
        } else {
          _tmp_modelo = _cursor.getString(_cursorIndexOfModelo);
        }
        final String _tmp_codigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmp_codigo = null;
        } else {
          _tmp_codigo = _cursor.getString(_cursorIndexOfCodigo);
        }
        final String _tmp_id_movil;
        if (_cursor.isNull(_cursorIndexOfIdMovil)) {
          _tmp_id_movil = null;
        } else {
          _tmp_id_movil = _cursor.getString(_cursorIndexOfIdMovil);
        }
        final String _tmp_id_tarifa;
        if (_cursor.isNull(_cursorIndexOfIdTarifa)) {
          _tmp_id_tarifa = null;
        } else {
          _tmp_id_tarifa = _cursor.getString(_cursorIndexOfIdTarifa);
        }
        final String _tmp_id_chofer;
        if (_cursor.isNull(_cursorIndexOfIdChofer)) {
          _tmp_id_chofer = null;
        } else {
          _tmp_id_chofer = _cursor.getString(_cursorIndexOfIdChofer);
        }
        final String _tmp_img_chofer;
        if (_cursor.isNull(_cursorIndexOfImgChofer)) {
          _tmp_img_chofer = null;
        } else {
          _tmp_img_chofer = _cursor.getString(_cursorIndexOfImgChofer);
        }
        final String _tmp_vigencia;
        if (_cursor.isNull(_cursorIndexOfVigencia)) {
          _tmp_vigencia = null;
        } else {
          _tmp_vigencia = _cursor.getString(_cursorIndexOfVigencia);
        }
        final String _tmp_accion_post_20_seg;
        if (_cursor.isNull(_cursorIndexOfAccionPost20Seg)) {
          _tmp_accion_post_20_seg = null;
        } else {
          _tmp_accion_post_20_seg = _cursor.getString(_cursorIndexOfAccionPost20Seg);
        }
        final String _tmp_legal_rechaza_carr;
        if (_cursor.isNull(_cursorIndexOfLegalRechazaCarr)) {
          _tmp_legal_rechaza_carr = null;
        } else {
          _tmp_legal_rechaza_carr = _cursor.getString(_cursorIndexOfLegalRechazaCarr);
        }
        final String _tmp_clp_usd;
        if (_cursor.isNull(_cursorIndexOfClpUsd)) {
          _tmp_clp_usd = null;
        } else {
          _tmp_clp_usd = _cursor.getString(_cursorIndexOfClpUsd);
        }
        final String _tmp_clp_eur;
        if (_cursor.isNull(_cursorIndexOfClpEur)) {
          _tmp_clp_eur = null;
        } else {
          _tmp_clp_eur = _cursor.getString(_cursorIndexOfClpEur);
        }
        final String _tmp_clp_real;
        if (_cursor.isNull(_cursorIndexOfClpReal)) {
          _tmp_clp_real = null;
        } else {
          _tmp_clp_real = _cursor.getString(_cursorIndexOfClpReal);
        }
        final String _tmp_load_map_api_key;
        if (_cursor.isNull(_cursorIndexOfLoadMapApiKey)) {
          _tmp_load_map_api_key = null;
        } else {
          _tmp_load_map_api_key = _cursor.getString(_cursorIndexOfLoadMapApiKey);
        }
        final String _tmp_uso_tax;
        if (_cursor.isNull(_cursorIndexOfUsoTax)) {
          _tmp_uso_tax = null;
        } else {
          _tmp_uso_tax = _cursor.getString(_cursorIndexOfUsoTax);
        }
        final String _tmp_autorizado;
        if (_cursor.isNull(_cursorIndexOfAutorizado)) {
          _tmp_autorizado = null;
        } else {
          _tmp_autorizado = _cursor.getString(_cursorIndexOfAutorizado);
        }
        final String _tmp_estimador_caract_minimos_busqueda;
        if (_cursor.isNull(_cursorIndexOfEstimadorCaractMinimosBusqueda)) {
          _tmp_estimador_caract_minimos_busqueda = null;
        } else {
          _tmp_estimador_caract_minimos_busqueda = _cursor.getString(_cursorIndexOfEstimadorCaractMinimosBusqueda);
        }
        final String _tmp_estimador_seg_retraso_busqueda;
        if (_cursor.isNull(_cursorIndexOfEstimadorSegRetrasoBusqueda)) {
          _tmp_estimador_seg_retraso_busqueda = null;
        } else {
          _tmp_estimador_seg_retraso_busqueda = _cursor.getString(_cursorIndexOfEstimadorSegRetrasoBusqueda);
        }
        final String _tmp_muestra_espacio_vale;
        if (_cursor.isNull(_cursorIndexOfMuestraEspacioVale)) {
          _tmp_muestra_espacio_vale = null;
        } else {
          _tmp_muestra_espacio_vale = _cursor.getString(_cursorIndexOfMuestraEspacioVale);
        }
        final String _tmp_tiempo_acepta_carrera;
        if (_cursor.isNull(_cursorIndexOfTiempoAceptaCarrera)) {
          _tmp_tiempo_acepta_carrera = null;
        } else {
          _tmp_tiempo_acepta_carrera = _cursor.getString(_cursorIndexOfTiempoAceptaCarrera);
        }
        final String _tmp_qr_movil_url;
        if (_cursor.isNull(_cursorIndexOfQrMovilUrl)) {
          _tmp_qr_movil_url = null;
        } else {
          _tmp_qr_movil_url = _cursor.getString(_cursorIndexOfQrMovilUrl);
        }
        final String _tmp_qr_movil_img;
        if (_cursor.isNull(_cursorIndexOfQrMovilImg)) {
          _tmp_qr_movil_img = null;
        } else {
          _tmp_qr_movil_img = _cursor.getString(_cursorIndexOfQrMovilImg);
        }
        final String _tmp_last_update;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmp_last_update = null;
        } else {
          _tmp_last_update = _cursor.getString(_cursorIndexOfLastUpdate);
        }
        final String _tmp_id_seremi;
        if (_cursor.isNull(_cursorIndexOfIdSeremi)) {
          _tmp_id_seremi = null;
        } else {
          _tmp_id_seremi = _cursor.getString(_cursorIndexOfIdSeremi);
        }
        // valor_km and the values that follow it come back as strings, exactly as bind stored
        // them. Any parsing into numbers is left to the code that receives the entity.
        final String _tmp_valor_km;
        if (_cursor.isNull(_cursorIndexOfValorKm)) {
          _tmp_valor_km = null;
        } else {
          _tmp_valor_km = _cursor.getString(_cursorIndexOfValorKm);
        }
        final String _tmp_valor_min;
        if (_cursor.isNull(_cursorIndexOfValorMin)) {
          _tmp_valor_min = null;
        } else {
          _tmp_valor_min = _cursor.getString(_cursorIndexOfValorMin);
        }
        final String _tmp_valor_minimo;
        if (_cursor.isNull(_cursorIndexOfValorMinimo)) {
          _tmp_valor_minimo = null;
        } else {
          _tmp_valor_minimo = _cursor.getString(_cursorIndexOfValorMinimo);
        }
        final String _tmp_valor_base;
        if (_cursor.isNull(_cursorIndexOfValorBase)) {
          _tmp_valor_base = null;
        } else {
          _tmp_valor_base = _cursor.getString(_cursorIndexOfValorBase);
        }
        final String _tmp_descripcion;
        if (_cursor.isNull(_cursorIndexOfDescripcion)) {
          _tmp_descripcion = null;
        } else {
          _tmp_descripcion = _cursor.getString(_cursorIndexOfDescripcion);
        }
        final String _tmp_progresiva_km;
        if (_cursor.isNull(_cursorIndexOfProgresivaKm)) {
          _tmp_progresiva_km = null;
        } else {
          _tmp_progresiva_km = _cursor.getString(_cursorIndexOfProgresivaKm);
        }
        final String _tmp_progresiva_min;
        if (_cursor.isNull(_cursorIndexOfProgresivaMin)) {
          _tmp_progresiva_min = null;
        } else {
          _tmp_progresiva_min = _cursor.getString(_cursorIndexOfProgresivaMin);
        }
        final String _tmp_bajada_bandera;
        if (_cursor.isNull(_cursorIndexOfBajadaBandera)) {
          _tmp_bajada_bandera = null;
        } else {
          _tmp_bajada_bandera = _cursor.getString(_cursorIndexOfBajadaBandera);
        }
        final int _tmp_localId;
        // localId is read with getInt and has no isNull check, matching the integer that bind
        // always writes for it.
        _tmp_localId = _cursor.getInt(_cursorIndexOfLocalId);
        // The arguments follow the same order as the insert column list, ending with localId.
        // Because the first 35 are all strings, swapping two of them would still compile but would
        // put the values in the wrong fields.
        _result = new ParametroRoomEntity(_tmp_id_emp,_tmp_razon_social,_tmp_z_hora,_tmp_patente,_tmp_modelo,_tmp_codigo,_tmp_id_movil,_tmp_id_tarifa,_tmp_id_chofer,_tmp_img_chofer,_tmp_vigencia,_tmp_accion_post_20_seg,_tmp_legal_rechaza_carr,_tmp_clp_usd,_tmp_clp_eur,_tmp_clp_real,_tmp_load_map_api_key,_tmp_uso_tax,_tmp_autorizado,_tmp_estimador_caract_minimos_busqueda,_tmp_estimador_seg_retraso_busqueda,_tmp_muestra_espacio_vale,_tmp_tiempo_acepta_carrera,_tmp_qr_movil_url,_tmp_qr_movil_img,_tmp_last_update,_tmp_id_seremi,_tmp_valor_km,_tmp_valor_min,_tmp_valor_minimo,_tmp_valor_base,_tmp_descripcion,_tmp_progresiva_km,_tmp_progresiva_min,_tmp_bajada_bandera,_tmp_localId);
      } else {
        // An empty table gives null instead of an exception, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query. Both steps run on the normal path
      // and when mapping throws, such as on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, meaning no type converters are needed. Every column this class reads or
   * writes is a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
