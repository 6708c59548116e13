/*
 * Defines the local SQLite database the taximeter app opens through Room: eight tables, their
 * expected shape, and one lazily created DAO per table group. When the database is opened, the
 * RoomOpenHelper delegate creates the tables on a fresh file, drops them for destructive
 * migrations, and checks an existing file's schema against the expected columns. Calling onOpen
 * stores the open handle and starts the invalidation tracker, which observes the same eight table
 * names. DAO getters share this instance and build each implementation once on first use.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package cl.teldetor.taximetro.infraestructure;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cl.teldetor.taximetro.data.localDatabase.dao.AppMessagesCheckedDAO;
import cl.teldetor.taximetro.data.localDatabase.dao.AppMessagesCheckedDAO_Impl;
import cl.teldetor.taximetro.data.localDatabase.dao.ChoferDAO;
import cl.teldetor.taximetro.data.localDatabase.dao.ChoferDAO_Impl;
import cl.teldetor.taximetro.data.localDatabase.dao.LatLonDAO;
import cl.teldetor.taximetro.data.localDatabase.dao.LatLonDAO_Impl;
import cl.teldetor.taximetro.data.localDatabase.dao.LocalLangDAO;
import cl.teldetor.taximetro.data.localDatabase.dao.LocalLangDAO_Impl;
import cl.teldetor.taximetro.data.localDatabase.dao.LocationDAO;
import cl.teldetor.taximetro.data.localDatabase.dao.LocationDAO_Impl;
import cl.teldetor.taximetro.data.localDatabase.dao.ParametroDAO;
import cl.teldetor.taximetro.data.localDatabase.dao.ParametroDAO_Impl;
import cl.teldetor.taximetro.data.localDatabase.dao.TagDao;
import cl.teldetor.taximetro.data.localDatabase.dao.TagDao_Impl;
import cl.teldetor.taximetro.data.localDatabase.dao.TaximetroDataDAO;
import cl.teldetor.taximetro.data.localDatabase.dao.TaximetroDataDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the abstract AppDatabase; the base class owns mDatabase, mCallbacks and
 * the transaction methods used here.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile lets the unsynchronized
   * null check in the getter see a fully published instance written by another thread.
   */
  private volatile TaximetroDataDAO _taximetroDataDAO;

  private volatile LatLonDAO _latLonDAO;

  private volatile TagDao _tagDao;

  private volatile LocationDAO _locationDAO;

  private volatile ParametroDAO _parametroDAO;

  private volatile ChoferDAO _choferDAO;

  private volatile LocalLangDAO _localLangDAO;

  private volatile AppMessagesCheckedDAO _appMessagesCheckedDAO;

  /**
   * Builds the open helper Room uses for every connection; the delegate holds the schema for
   * version 5, and the two hash strings let RoomOpenHelper tell whether an existing file matches
   * this schema.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper decides which delegate method runs: createAllTables on an empty file,
    // migration or dropAllTables on a version change, and onValidateSchema on an existing file
    // whose stored identity cannot be trusted as-is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // id is a plain INTEGER PRIMARY KEY with no AUTOINCREMENT, and every column is NOT NULL,
        // so an insert must supply all eleven values or SQLite rejects the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaximetroDataRoomEntity` (`id` INTEGER NOT NULL, `price` INTEGER NOT NULL, `stoppedTime` INTEGER NOT NULL, `normalTime` INTEGER NOT NULL, `pausedTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `distance` REAL NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `startedTime` INTEGER NOT NULL, `cobradorDigitalActivo` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Primary key is stamp only, so a second point with the same stamp conflicts with the
        // first. The outcome depends on the DAO's conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LatLon` (`idCarrera` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `stamp` TEXT NOT NULL, PRIMARY KEY(`stamp`))");
        // Composite key in the order idCarrera, fecha, hora, nombre: two tags collide only when
        // all four values match, so the same nombre may appear many times per idCarrera at
        // different fecha or hora.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TagRoomEntity` (`nombre` TEXT NOT NULL, `fecha` TEXT NOT NULL, `hora` TEXT NOT NULL, `valor` INTEGER NOT NULL, `idCarrera` INTEGER NOT NULL, PRIMARY KEY(`idCarrera`, `fecha`, `hora`, `nombre`))");
        // Keyed by id alone, so writing again with the same id hits the same row; whether that
        // replaces or fails depends on the DAO's conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_last_location` (`lat` REAL NOT NULL, `lon` REAL NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every column except localId is TEXT, including the numeric-looking rate fields, so
        // readers receive strings and any arithmetic needs a parse step outside this class.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParametroRoomEntity` (`id_emp` TEXT NOT NULL, `razon_social` TEXT NOT NULL, `z_hora` TEXT NOT NULL, `patente` TEXT NOT NULL, `modelo` TEXT NOT NULL, `codigo` TEXT NOT NULL, `id_movil` TEXT NOT NULL, `id_tarifa` TEXT NOT NULL, `id_chofer` TEXT NOT NULL, `img_chofer` TEXT NOT NULL, `vigencia` TEXT NOT NULL, `accion_post_20_seg` TEXT NOT NULL, `legal_rechaza_carr` TEXT NOT NULL, `clp_usd` TEXT NOT NULL, `clp_eur` TEXT NOT NULL, `clp_real` TEXT NOT NULL, `load_map_api_key` TEXT NOT NULL, `uso_tax` TEXT NOT NULL, `autorizado` TEXT NOT NULL, `estimador_caract_minimos_busqueda` TEXT NOT NULL, `estimador_seg_retraso_busqueda` TEXT NOT NULL, `muestra_espacio_vale` TEXT NOT NULL, `tiempo_acepta_carrera` TEXT NOT NULL, `qr_movil_url` TEXT NOT NULL, `qr_movil_img` TEXT NOT NULL, `last_update` TEXT NOT NULL, `id_seremi` TEXT NOT NULL, `valor_km` TEXT NOT NULL, `valor_min` TEXT NOT NULL, `valor_minimo` TEXT NOT NULL, `valor_base` TEXT NOT NULL, `descripcion` TEXT NOT NULL, `progresiva_km` TEXT NOT NULL, `progresiva_min` TEXT NOT NULL, `bajada_bandera` TEXT NOT NULL, `localId` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
        // Unlike ParametroRoomEntity, the ids and vigencia here are INTEGER; the row key is
        // localId, not idChofer, so two rows may share an idChofer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChoferRoomEntity` (`vigencia` INTEGER NOT NULL, `nombre` TEXT NOT NULL, `idChofer` INTEGER NOT NULL, `imgChofer` TEXT NOT NULL, `idEmp` INTEGER NOT NULL, `usaEstimador` INTEGER NOT NULL, `estadoTurno` TEXT NOT NULL, `localId` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
        // Single-column table keyed by id; an empty lang string is allowed because only NOT NULL
        // is enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Lang` (`lang` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // readedDate is TEXT, so date format and ordering depend on whatever string the DAO
        // writes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppMessagesCheckedRoomEntity` (`id` INTEGER NOT NULL, `readedDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity that RoomOpenHelper reads on later opens to
        // skip full validation when it matches.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must stay identical to the first hash passed to RoomOpenHelper
        // below; INSERT OR REPLACE on a fixed id keeps a single row even when creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cfe8d860f92eb7f8ae66957049667d1')");
      }

      // Runs only when Room falls back to a destructive migration; afterwards createAllTables
      // rebuilds the schema, so all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Tables are dropped in the same order they are created; with no foreign keys declared,
        // order does not affect success.
        db.execSQL("DROP TABLE IF EXISTS `TaximetroDataRoomEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LatLon`");
        db.execSQL("DROP TABLE IF EXISTS `TagRoomEntity`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_last_location`");
        db.execSQL("DROP TABLE IF EXISTS `ParametroRoomEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChoferRoomEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Lang`");
        db.execSQL("DROP TABLE IF EXISTS `AppMessagesCheckedRoomEntity`");
        // Callbacks are notified after the drops, so a callback sees the database already emptied
        // of these tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once after createAllTables on a new file, letting registered callbacks seed data; a
      // null list means none were registered.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the handle before anything else, so base-class methods that read mDatabase work
        // from here on, including inside the callbacks below.
        mDatabase = db;
        // Sets up the change tracking for the tables listed in createInvalidationTracker; this
        // happens before user callbacks, so writes they make can already be observed.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers before a migration runs, so migration statements are not blocked
      // by triggers left from an older schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Intentionally empty: no extra work is needed after a migration before validation.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each table's actual structure with the expected one, in creation order, and
      // returns at the first mismatch; later tables are not checked once one fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Initial map capacity equals the column count (11 here); it only sizes the map and has no
        // effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsTaximetroDataRoomEntity = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are name, SQL type, notNull, primary-key position, default value and
        // origin; position 1 marks id as the sole key column, while 0 means the column is not part
        // of the key.
        _columnsTaximetroDataRoomEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("stoppedTime", new TableInfo.Column("stoppedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("normalTime", new TableInfo.Column("normalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("pausedTime", new TableInfo.Column("pausedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("startedTime", new TableInfo.Column("startedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaximetroDataRoomEntity.put("cobradorDigitalActivo", new TableInfo.Column("cobradorDigitalActivo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the file by other means
        // would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaximetroDataRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaximetroDataRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaximetroDataRoomEntity = new TableInfo("TaximetroDataRoomEntity", _columnsTaximetroDataRoomEntity, _foreignKeysTaximetroDataRoomEntity, _indicesTaximetroDataRoomEntity);
        // Reads the live table description from the database; a missing table yields a description
        // that will not equal the expected one.
        final TableInfo _existingTaximetroDataRoomEntity = TableInfo.read(db, "TaximetroDataRoomEntity");
        // Equality covers table name, columns, foreign keys and indices; the message puts Expected
        // and Found side by side to diagnose which column differs.
        if (!_infoTaximetroDataRoomEntity.equals(_existingTaximetroDataRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TaximetroDataRoomEntity(cl.teldetor.taximetro.data.localDatabase.entities.TaximetroDataRoomEntity).\n"
                  + " Expected:\n" + _infoTaximetroDataRoomEntity + "\n"
                  + " Found:\n" + _existingTaximetroDataRoomEntity);
        }
        // Key position stamp=1 mirrors PRIMARY KEY(stamp). idCarrera, lat and lon are 0.
        final HashMap<String, TableInfo.Column> _columnsCarreraLatLonPointRoomEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsCarreraLatLonPointRoomEntity.put("idCarrera", new TableInfo.Column("idCarrera", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarreraLatLonPointRoomEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarreraLatLonPointRoomEntity.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarreraLatLonPointRoomEntity.put("stamp", new TableInfo.Column("stamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarreraLatLonPointRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarreraLatLonPointRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarreraLatLonPointRoomEntity = new TableInfo("LatLon", _columnsCarreraLatLonPointRoomEntity, _foreignKeysCarreraLatLonPointRoomEntity, _indicesCarreraLatLonPointRoomEntity);
        final TableInfo _existingCarreraLatLonPointRoomEntity = TableInfo.read(db, "LatLon");
        if (!_infoCarreraLatLonPointRoomEntity.equals(_existingCarreraLatLonPointRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LatLon(cl.teldetor.taximetro.data.localDatabase.entities.CarreraLatLonPointRoomEntity).\n"
                  + " Expected:\n" + _infoCarreraLatLonPointRoomEntity + "\n"
                  + " Found:\n" + _existingCarreraLatLonPointRoomEntity);
        }
        // Five columns, four of them in the composite key.
        final HashMap<String, TableInfo.Column> _columnsTagRoomEntity = new HashMap<String, TableInfo.Column>(5);
        // Key positions follow the PRIMARY KEY clause: idCarrera=1, fecha=2, hora=3, nombre=4.
        // Swapping two of these numbers would make validation fail even though the same columns
        // are keyed.
        _columnsTagRoomEntity.put("nombre", new TableInfo.Column("nombre", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagRoomEntity.put("fecha", new TableInfo.Column("fecha", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagRoomEntity.put("hora", new TableInfo.Column("hora", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // valor is the only column outside the key, hence position 0.
        _columnsTagRoomEntity.put("valor", new TableInfo.Column("valor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagRoomEntity.put("idCarrera", new TableInfo.Column("idCarrera", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagRoomEntity = new TableInfo("TagRoomEntity", _columnsTagRoomEntity, _foreignKeysTagRoomEntity, _indicesTagRoomEntity);
        final TableInfo _existingTagRoomEntity = TableInfo.read(db, "TagRoomEntity");
        if (!_infoTagRoomEntity.equals(_existingTagRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TagRoomEntity(cl.teldetor.taximetro.data.localDatabase.entities.TagRoomEntity).\n"
                  + " Expected:\n" + _infoTagRoomEntity + "\n"
                  + " Found:\n" + _existingTagRoomEntity);
        }
        // Expected entry names the table tbl_last_location, matching the CREATE statement rather
        // than the entity class name shown in the error text.
        final HashMap<String, TableInfo.Column> _columnsLastLocationRoomEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsLastLocationRoomEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocationRoomEntity.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocationRoomEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastLocationRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastLocationRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastLocationRoomEntity = new TableInfo("tbl_last_location", _columnsLastLocationRoomEntity, _foreignKeysLastLocationRoomEntity, _indicesLastLocationRoomEntity);
        final TableInfo _existingLastLocationRoomEntity = TableInfo.read(db, "tbl_last_location");
        if (!_infoLastLocationRoomEntity.equals(_existingLastLocationRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_last_location(cl.teldetor.taximetro.data.localDatabase.entities.LastLocationRoomEntity).\n"
                  + " Expected:\n" + _infoLastLocationRoomEntity + "\n"
                  + " Found:\n" + _existingLastLocationRoomEntity);
        }
        // 36 columns: 35 TEXT values plus the integer localId key; every one must be NOT NULL on
        // disk for equality to hold.
        final HashMap<String, TableInfo.Column> _columnsParametroRoomEntity = new HashMap<String, TableInfo.Column>(36);
        _columnsParametroRoomEntity.put("id_emp", new TableInfo.Column("id_emp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("razon_social", new TableInfo.Column("razon_social", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("z_hora", new TableInfo.Column("z_hora", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("patente", new TableInfo.Column("patente", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("modelo", new TableInfo.Column("modelo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("codigo", new TableInfo.Column("codigo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("id_movil", new TableInfo.Column("id_movil", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("id_tarifa", new TableInfo.Column("id_tarifa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("id_chofer", new TableInfo.Column("id_chofer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("img_chofer", new TableInfo.Column("img_chofer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("vigencia", new TableInfo.Column("vigencia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("accion_post_20_seg", new TableInfo.Column("accion_post_20_seg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("legal_rechaza_carr", new TableInfo.Column("legal_rechaza_carr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("clp_usd", new TableInfo.Column("clp_usd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("clp_eur", new TableInfo.Column("clp_eur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("clp_real", new TableInfo.Column("clp_real", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("load_map_api_key", new TableInfo.Column("load_map_api_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("uso_tax", new TableInfo.Column("uso_tax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("autorizado", new TableInfo.Column("autorizado", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("estimador_caract_minimos_busqueda", new TableInfo.Column("estimador_caract_minimos_busqueda", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("estimador_seg_retraso_busqueda", new TableInfo.Column("estimador_seg_retraso_busqueda", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("muestra_espacio_vale", new TableInfo.Column("muestra_espacio_vale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("tiempo_acepta_carrera", new TableInfo.Column("tiempo_acepta_carrera", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("qr_movil_url", new TableInfo.Column("qr_movil_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("qr_movil_img", new TableInfo.Column("qr_movil_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("last_update", new TableInfo.Column("last_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("id_seremi", new TableInfo.Column("id_seremi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("valor_km", new TableInfo.Column("valor_km", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("valor_min", new TableInfo.Column("valor_min", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("valor_minimo", new TableInfo.Column("valor_minimo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("valor_base", new TableInfo.Column("valor_base", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("descripcion", new TableInfo.Column("descripcion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("progresiva_km", new TableInfo.Column("progresiva_km", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("progresiva_min", new TableInfo.Column("progresiva_min", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParametroRoomEntity.put("bajada_bandera", new TableInfo.Column("bajada_bandera", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // localId is the only key column, so position 1 here and 0 on every other entry.
        _columnsParametroRoomEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParametroRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParametroRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParametroRoomEntity = new TableInfo("ParametroRoomEntity", _columnsParametroRoomEntity, _foreignKeysParametroRoomEntity, _indicesParametroRoomEntity);
        final TableInfo _existingParametroRoomEntity = TableInfo.read(db, "ParametroRoomEntity");
        if (!_infoParametroRoomEntity.equals(_existingParametroRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParametroRoomEntity(cl.teldetor.taximetro.data.localDatabase.entities.ParametroRoomEntity).\n"
                  + " Expected:\n" + _infoParametroRoomEntity + "\n"
                  + " Found:\n" + _existingParametroRoomEntity);
        }
        // Types must match the CREATE statement exactly: vigencia, idChofer, idEmp and
        // usaEstimador INTEGER; nombre, imgChofer and estadoTurno TEXT.
        final HashMap<String, TableInfo.Column> _columnsChoferRoomEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsChoferRoomEntity.put("vigencia", new TableInfo.Column("vigencia", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoferRoomEntity.put("nombre", new TableInfo.Column("nombre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoferRoomEntity.put("idChofer", new TableInfo.Column("idChofer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoferRoomEntity.put("imgChofer", new TableInfo.Column("imgChofer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoferRoomEntity.put("idEmp", new TableInfo.Column("idEmp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoferRoomEntity.put("usaEstimador", new TableInfo.Column("usaEstimador", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoferRoomEntity.put("estadoTurno", new TableInfo.Column("estadoTurno", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChoferRoomEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChoferRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChoferRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChoferRoomEntity = new TableInfo("ChoferRoomEntity", _columnsChoferRoomEntity, _foreignKeysChoferRoomEntity, _indicesChoferRoomEntity);
        final TableInfo _existingChoferRoomEntity = TableInfo.read(db, "ChoferRoomEntity");
        if (!_infoChoferRoomEntity.equals(_existingChoferRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChoferRoomEntity(cl.teldetor.taximetro.data.localDatabase.entities.ChoferRoomEntity).\n"
                  + " Expected:\n" + _infoChoferRoomEntity + "\n"
                  + " Found:\n" + _existingChoferRoomEntity);
        }
        // Table name Lang is compared as written, so renaming either the CREATE statement or this
        // entry alone would fail validation.
        final HashMap<String, TableInfo.Column> _columnsLangRoomEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsLangRoomEntity.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLangRoomEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLangRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLangRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLangRoomEntity = new TableInfo("Lang", _columnsLangRoomEntity, _foreignKeysLangRoomEntity, _indicesLangRoomEntity);
        final TableInfo _existingLangRoomEntity = TableInfo.read(db, "Lang");
        if (!_infoLangRoomEntity.equals(_existingLangRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "Lang(cl.teldetor.taximetro.data.localDatabase.entities.LangRoomEntity).\n"
                  + " Expected:\n" + _infoLangRoomEntity + "\n"
                  + " Found:\n" + _existingLangRoomEntity);
        }
        // id is the key at position 1; readedDate is a non-key TEXT column.
        final HashMap<String, TableInfo.Column> _columnsAppMessagesCheckedRoomEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsAppMessagesCheckedRoomEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMessagesCheckedRoomEntity.put("readedDate", new TableInfo.Column("readedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppMessagesCheckedRoomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppMessagesCheckedRoomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppMessagesCheckedRoomEntity = new TableInfo("AppMessagesCheckedRoomEntity", _columnsAppMessagesCheckedRoomEntity, _foreignKeysAppMessagesCheckedRoomEntity, _indicesAppMessagesCheckedRoomEntity);
        final TableInfo _existingAppMessagesCheckedRoomEntity = TableInfo.read(db, "AppMessagesCheckedRoomEntity");
        if (!_infoAppMessagesCheckedRoomEntity.equals(_existingAppMessagesCheckedRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AppMessagesCheckedRoomEntity(cl.teldetor.taximetro.data.localDatabase.entities.AppMessagesCheckedRoomEntity).\n"
                  + " Expected:\n" + _infoAppMessagesCheckedRoomEntity + "\n"
                  + " Found:\n" + _existingAppMessagesCheckedRoomEntity);
        }
        // Reached only when all eight tables matched; a null message is passed because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8cfe8d860f92eb7f8ae66957049667d1", "a910e5948640fb5f8f99d24a18501883");
    // Only the name and callback come from the Room configuration; a null name would give an
    // in-memory database under the standard SupportSQLiteOpenHelper contract.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the SQLite implementation; the returned helper
    // opens lazily, so the delegate methods above run on first database access, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the tracker that marks tables as changed after writes so observers can re-query.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the tables created above are FTS tables and no views are
    // created.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names here must match the CREATE statements exactly; a table left out of this list
    // would not notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TaximetroDataRoomEntity","LatLon","TagRoomEntity","tbl_last_location","ParametroRoomEntity","ChoferRoomEntity","Lang","AppMessagesCheckedRoomEntity");
  }

  /**
   * Deletes every row from all eight tables but keeps the schema and the identity row in
   * room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since the deletes and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    // Opening the writable database may trigger creation or migration first if the file is not yet
    // open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, on an exception,
      // none are.
      super.beginTransaction();
      // Tables have no foreign keys, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `TaximetroDataRoomEntity`");
      _db.execSQL("DELETE FROM `LatLon`");
      _db.execSQL("DELETE FROM `TagRoomEntity`");
      _db.execSQL("DELETE FROM `tbl_last_location`");
      _db.execSQL("DELETE FROM `ParametroRoomEntity`");
      _db.execSQL("DELETE FROM `ChoferRoomEntity`");
      _db.execSQL("DELETE FROM `Lang`");
      _db.execSQL("DELETE FROM `AppMessagesCheckedRoomEntity`");
      // Without this call, endTransaction rolls back the deletes.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws, so the transaction is always closed before
      // the cleanup below.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when this method was called inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, letting Room
   * verify at build time of the database that they were supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry asks the implementation class statically, so no DAO instance is created here.
    _typeConvertersMap.put(TaximetroDataDAO.class, TaximetroDataDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LatLonDAO.class, LatLonDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDAO.class, LocationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParametroDAO.class, ParametroDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChoferDAO.class, ChoferDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalLangDAO.class, LocalLangDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppMessagesCheckedDAO.class, AppMessagesCheckedDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set: this schema declares no auto-migration specs.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list: no automatic migrations are contributed by this class, so upgrades rely
   * on whatever the database configuration provides.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation: the first null check avoids locking once the DAO exists, and the
   * second check inside the lock stops two threads from each building one.
   */
  @Override
  public TaximetroDataDAO taximetroDao() {
    // Fast path; reading the volatile field outside the lock is enough once it is set.
    if (_taximetroDataDAO != null) {
      return _taximetroDataDAO;
    } else {
      // Locks on the database instance, the same monitor every DAO getter here uses, so concurrent
      // first calls to different getters also serialize.
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_taximetroDataDAO == null) {
          _taximetroDataDAO = new TaximetroDataDAO_Impl(this);
        }
        return _taximetroDataDAO;
      }
    }
  }

  /**
   * Same lazy pattern; the single LatLonDAO_Impl is shared by all callers for the life of this
   * database.
   */
  @Override
  public LatLonDAO latLonDAO() {
    if (_latLonDAO != null) {
      return _latLonDAO;
    } else {
      synchronized(this) {
        if(_latLonDAO == null) {
          _latLonDAO = new LatLonDAO_Impl(this);
        }
        return _latLonDAO;
      }
    }
  }

  /**
   * Same lazy pattern for the tag DAO, built once against this database.
   */
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * Same lazy pattern; the returned object works on the tbl_last_location table's owner database,
   * this instance.
   */
  @Override
  public LocationDAO locationDao() {
    if (_locationDAO != null) {
      return _locationDAO;
    } else {
      synchronized(this) {
        if(_locationDAO == null) {
          _locationDAO = new LocationDAO_Impl(this);
        }
        return _locationDAO;
      }
    }
  }

  /**
   * Same lazy pattern for the parametro DAO.
   */
  @Override
  public ParametroDAO parametroDao() {
    if (_parametroDAO != null) {
      return _parametroDAO;
    } else {
      synchronized(this) {
        if(_parametroDAO == null) {
          _parametroDAO = new ParametroDAO_Impl(this);
        }
        return _parametroDAO;
      }
    }
  }

  /**
   * Same lazy pattern for the chofer DAO.
   */
  @Override
  public ChoferDAO choferDao() {
    if (_choferDAO != null) {
      return _choferDAO;
    } else {
      synchronized(this) {
        if(_choferDAO == null) {
          _choferDAO = new ChoferDAO_Impl(this);
        }
        return _choferDAO;
      }
    }
  }

  /**
   * Same lazy pattern for the language DAO.
   */
  @Override
  public LocalLangDAO localLangDao() {
    if (_localLangDAO != null) {
      return _localLangDAO;
    } else {
      synchronized(this) {
        if(_localLangDAO == null) {
          _localLangDAO = new LocalLangDAO_Impl(this);
        }
        return _localLangDAO;
      }
    }
  }

  /**
   * Same lazy pattern for the message-checked DAO; once set, the field is never reset, even by
   * clearAllTables.
   */
  @Override
  public AppMessagesCheckedDAO appMessagesCheckedDao() {
    if (_appMessagesCheckedDAO != null) {
      return _appMessagesCheckedDAO;
    } else {
      synchronized(this) {
        if(_appMessagesCheckedDAO == null) {
          _appMessagesCheckedDAO = new AppMessagesCheckedDAO_Impl(this);
        }
        return _appMessagesCheckedDAO;
      }
    }
  }
}
