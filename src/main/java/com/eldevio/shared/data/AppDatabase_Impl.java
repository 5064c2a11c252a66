/*
 * Builds the Room database for seven tables. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops and checks those tables, then hands that callback to the SQLite
 * open-helper factory from the configuration. On each open, onOpen stores the handle and starts
 * the invalidation tracker, which createInvalidationTracker sets up over the same seven table
 * names. Table and column definitions must agree across createAllTables, validateMigration, the
 * tracker list and clearAllTables. userDao lazily creates one shared DaoHelper_Impl bound to this
 * database.
 */
package com.eldevio.shared.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Lazily created DAO. It is volatile so that the unlocked null check in userDao sees a fully
  // built instance that another thread wrote under the lock.
  private volatile DaoHelper _daoHelper;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 79 is the schema version given to RoomOpenHelper. If it is raised without a matching
    // migration, Room fails. If destructive fallback is enabled in the configuration, Room instead
    // runs dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(79) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite assigns the next id when a row is inserted with a null
        // id. getNotifications in DaoHelper relies on that order to list the newest rows first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notificaiton_entity` (`title` TEXT, `message` TEXT, `read` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT)");
        // survey_id is the only primary-key column. A survey saved through DaoHelper's REPLACE
        // inserts with an existing survey_id therefore overwrites the earlier row. latitude and
        // longitude are the only other NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_entity` (`light_point` TEXT, `ceiling_fan` TEXT, `socket_outlet` TEXT, `cooker_no` TEXT, `water_heater` TEXT, `air_con` TEXT, `other_load` TEXT, `prop_nature` TEXT, `prop_type` TEXT, `prop_plan_perm` TEXT, `meter_number` TEXT, `acct_no` TEXT, `prop_meter` TEXT, `max_load` TEXT, `req_volt` TEXT, `meter_type` TEXT, `full_name` TEXT, `address` TEXT, `category` TEXT, `license` TEXT, `tracking_id` TEXT, `survey_id` TEXT NOT NULL, `imageUrl` TEXT, `mac_address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `survey_date` TEXT, PRIMARY KEY(`survey_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region_entity` (`discos` TEXT, `region` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`region`))");
        // meter_number is the primary key, so the table holds at most one request per meter.
        // amount and active are the only other NOT NULL columns; the rest are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `request_entity` (`region` TEXT, `area_office` TEXT, `service_center` TEXT, `meter_type` TEXT, `address` TEXT, `account_number` TEXT, `full_name` TEXT, `phone_number` TEXT, `email` TEXT, `method` TEXT, `amount` REAL NOT NULL, `meter_number` TEXT NOT NULL, `active` INTEGER NOT NULL, `installer_name` TEXT, `seal_one` TEXT, `type` TEXT, `supervisor_name` TEXT, `meter_status` TEXT, `installation_id` TEXT, `dob` TEXT, `issue_date` TEXT, `expiry_date` TEXT, `id_type` TEXT, `gender` TEXT, `nationality` TEXT, `id_number` TEXT, `phone_number2` TEXT, `discos` TEXT, `tracking_id` TEXT, `req_status` TEXT, PRIMARY KEY(`meter_number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supervisor_entity` (`supervisor_name` TEXT NOT NULL, `name_of_company` TEXT, `area_office` TEXT, `phone_number` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`supervisor_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `installation_entity` (`installation_id` TEXT NOT NULL, `installation_date` TEXT, `image_before_installation` TEXT, `image_after_installation` TEXT, `installer_name` TEXT, `supervisor_name` TEXT, `uploaded` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `meter_number` TEXT, `seal_one` TEXT, `meter_status` TEXT, `region` TEXT, `area_office` TEXT, `address` TEXT, `account_number` TEXT, `full_name` TEXT, `phone_number` TEXT, `email` TEXT, `method` TEXT, `meter_type` TEXT, `active` INTEGER NOT NULL, `mac_address` TEXT, `type` TEXT, PRIMARY KEY(`installation_id`))");
        // Keyed by control_name, so each name holds one value and one priority.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `control_entity` (`control_name` TEXT NOT NULL, `control_value` TEXT, `control_priority` INTEGER NOT NULL, PRIMARY KEY(`control_name`))");
        // room_master_table holds the identity hash that Room compares on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps exactly one row. The stored string
        // must equal the first hash passed to RoomOpenHelper below, or opening fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4ccd2a19b5549bf4c4cb5d532e6cf609\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `notificaiton_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `region_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `request_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `supervisor_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `installation_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `control_entity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNotificaitonEntity = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQLite type, not-null flag and 1-based position in the
        // primary key, where 0 means not a key column. Here id is 1 and every other column is 0.
        _columnsNotificaitonEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotificaitonEntity.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotificaitonEntity.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsNotificaitonEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificaitonEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        // Both sets are empty because no table declares foreign keys or indices. An index added in
        // SQL but not here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificaitonEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificaitonEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificaitonEntity = new TableInfo("notificaiton_entity", _columnsNotificaitonEntity, _foreignKeysNotificaitonEntity, _indicesNotificaitonEntity);
        final TableInfo _existingNotificaitonEntity = TableInfo.read(_db, "notificaiton_entity");
        // TableInfo.equals compares table name, columns, foreign keys and indices. An extra,
        // missing or retyped column in the live table is enough to throw.
        if (!_infoNotificaitonEntity.equals(_existingNotificaitonEntity)) {
          throw new IllegalStateException("Migration didn't properly handle notificaiton_entity(com.eldevio.shared.data.model.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificaitonEntity + "\n"
                  + " Found:\n" + _existingNotificaitonEntity);
        }
        // The 27 is only an initial capacity hint for the HashMap. The check depends on the
        // entries put below, not on this number.
        final HashMap<String, TableInfo.Column> _columnsSurveyEntity = new HashMap<String, TableInfo.Column>(27);
        _columnsSurveyEntity.put("light_point", new TableInfo.Column("light_point", "TEXT", false, 0));
        _columnsSurveyEntity.put("ceiling_fan", new TableInfo.Column("ceiling_fan", "TEXT", false, 0));
        _columnsSurveyEntity.put("socket_outlet", new TableInfo.Column("socket_outlet", "TEXT", false, 0));
        _columnsSurveyEntity.put("cooker_no", new TableInfo.Column("cooker_no", "TEXT", false, 0));
        _columnsSurveyEntity.put("water_heater", new TableInfo.Column("water_heater", "TEXT", false, 0));
        _columnsSurveyEntity.put("air_con", new TableInfo.Column("air_con", "TEXT", false, 0));
        _columnsSurveyEntity.put("other_load", new TableInfo.Column("other_load", "TEXT", false, 0));
        _columnsSurveyEntity.put("prop_nature", new TableInfo.Column("prop_nature", "TEXT", false, 0));
        _columnsSurveyEntity.put("prop_type", new TableInfo.Column("prop_type", "TEXT", false, 0));
        _columnsSurveyEntity.put("prop_plan_perm", new TableInfo.Column("prop_plan_perm", "TEXT", false, 0));
        _columnsSurveyEntity.put("meter_number", new TableInfo.Column("meter_number", "TEXT", false, 0));
        _columnsSurveyEntity.put("acct_no", new TableInfo.Column("acct_no", "TEXT", false, 0));
        _columnsSurveyEntity.put("prop_meter", new TableInfo.Column("prop_meter", "TEXT", false, 0));
        _columnsSurveyEntity.put("max_load", new TableInfo.Column("max_load", "TEXT", false, 0));
        _columnsSurveyEntity.put("req_volt", new TableInfo.Column("req_volt", "TEXT", false, 0));
        _columnsSurveyEntity.put("meter_type", new TableInfo.Column("meter_type", "TEXT", false, 0));
        _columnsSurveyEntity.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0));
        _columnsSurveyEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSurveyEntity.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsSurveyEntity.put("license", new TableInfo.Column("license", "TEXT", false, 0));
        _columnsSurveyEntity.put("tracking_id", new TableInfo.Column("tracking_id", "TEXT", false, 0));
        // survey_id is the sole key column at position 1, and the only NOT NULL text column in
        // this table.
        _columnsSurveyEntity.put("survey_id", new TableInfo.Column("survey_id", "TEXT", true, 1));
        _columnsSurveyEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsSurveyEntity.put("mac_address", new TableInfo.Column("mac_address", "TEXT", false, 0));
        _columnsSurveyEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsSurveyEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsSurveyEntity.put("survey_date", new TableInfo.Column("survey_date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyEntity = new TableInfo("survey_entity", _columnsSurveyEntity, _foreignKeysSurveyEntity, _indicesSurveyEntity);
        final TableInfo _existingSurveyEntity = TableInfo.read(_db, "survey_entity");
        if (!_infoSurveyEntity.equals(_existingSurveyEntity)) {
          throw new IllegalStateException("Migration didn't properly handle survey_entity(com.eldevio.shared.data.model.SurveyEntity).\n"
                  + " Expected:\n" + _infoSurveyEntity + "\n"
                  + " Found:\n" + _existingSurveyEntity);
        }
        // region is the text key. status is a NOT NULL INTEGER, which getByStatusRegion filters
        // on.
        final HashMap<String, TableInfo.Column> _columnsRegionEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsRegionEntity.put("discos", new TableInfo.Column("discos", "TEXT", false, 0));
        _columnsRegionEntity.put("region", new TableInfo.Column("region", "TEXT", true, 1));
        _columnsRegionEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionEntity = new TableInfo("region_entity", _columnsRegionEntity, _foreignKeysRegionEntity, _indicesRegionEntity);
        final TableInfo _existingRegionEntity = TableInfo.read(_db, "region_entity");
        if (!_infoRegionEntity.equals(_existingRegionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle region_entity(com.eldevio.shared.data.model.RegionEntity).\n"
                  + " Expected:\n" + _infoRegionEntity + "\n"
                  + " Found:\n" + _existingRegionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsRequestEntity = new HashMap<String, TableInfo.Column>(30);
        _columnsRequestEntity.put("region", new TableInfo.Column("region", "TEXT", false, 0));
        _columnsRequestEntity.put("area_office", new TableInfo.Column("area_office", "TEXT", false, 0));
        _columnsRequestEntity.put("service_center", new TableInfo.Column("service_center", "TEXT", false, 0));
        _columnsRequestEntity.put("meter_type", new TableInfo.Column("meter_type", "TEXT", false, 0));
        _columnsRequestEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsRequestEntity.put("account_number", new TableInfo.Column("account_number", "TEXT", false, 0));
        _columnsRequestEntity.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0));
        _columnsRequestEntity.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsRequestEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsRequestEntity.put("method", new TableInfo.Column("method", "TEXT", false, 0));
        _columnsRequestEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        // meter_number has key position 1 and is not null, matching PRIMARY KEY(`meter_number`) in
        // createAllTables. amount and active are the other not-null columns.
        _columnsRequestEntity.put("meter_number", new TableInfo.Column("meter_number", "TEXT", true, 1));
        _columnsRequestEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsRequestEntity.put("installer_name", new TableInfo.Column("installer_name", "TEXT", false, 0));
        _columnsRequestEntity.put("seal_one", new TableInfo.Column("seal_one", "TEXT", false, 0));
        _columnsRequestEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsRequestEntity.put("supervisor_name", new TableInfo.Column("supervisor_name", "TEXT", false, 0));
        _columnsRequestEntity.put("meter_status", new TableInfo.Column("meter_status", "TEXT", false, 0));
        _columnsRequestEntity.put("installation_id", new TableInfo.Column("installation_id", "TEXT", false, 0));
        _columnsRequestEntity.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
        _columnsRequestEntity.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0));
        _columnsRequestEntity.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0));
        _columnsRequestEntity.put("id_type", new TableInfo.Column("id_type", "TEXT", false, 0));
        _columnsRequestEntity.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsRequestEntity.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0));
        _columnsRequestEntity.put("id_number", new TableInfo.Column("id_number", "TEXT", false, 0));
        _columnsRequestEntity.put("phone_number2", new TableInfo.Column("phone_number2", "TEXT", false, 0));
        _columnsRequestEntity.put("discos", new TableInfo.Column("discos", "TEXT", false, 0));
        _columnsRequestEntity.put("tracking_id", new TableInfo.Column("tracking_id", "TEXT", false, 0));
        _columnsRequestEntity.put("req_status", new TableInfo.Column("req_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestEntity = new TableInfo("request_entity", _columnsRequestEntity, _foreignKeysRequestEntity, _indicesRequestEntity);
        final TableInfo _existingRequestEntity = TableInfo.read(_db, "request_entity");
        if (!_infoRequestEntity.equals(_existingRequestEntity)) {
          throw new IllegalStateException("Migration didn't properly handle request_entity(com.eldevio.shared.data.model.RequestEntity).\n"
                  + " Expected:\n" + _infoRequestEntity + "\n"
                  + " Found:\n" + _existingRequestEntity);
        }
        // supervisor_name is the key, so getSupervisors can list each name only once.
        final HashMap<String, TableInfo.Column> _columnsSupervisorEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsSupervisorEntity.put("supervisor_name", new TableInfo.Column("supervisor_name", "TEXT", true, 1));
        _columnsSupervisorEntity.put("name_of_company", new TableInfo.Column("name_of_company", "TEXT", false, 0));
        _columnsSupervisorEntity.put("area_office", new TableInfo.Column("area_office", "TEXT", false, 0));
        _columnsSupervisorEntity.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsSupervisorEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupervisorEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupervisorEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupervisorEntity = new TableInfo("supervisor_entity", _columnsSupervisorEntity, _foreignKeysSupervisorEntity, _indicesSupervisorEntity);
        final TableInfo _existingSupervisorEntity = TableInfo.read(_db, "supervisor_entity");
        if (!_infoSupervisorEntity.equals(_existingSupervisorEntity)) {
          throw new IllegalStateException("Migration didn't properly handle supervisor_entity(com.eldevio.shared.data.model.SupervisorEntity).\n"
                  + " Expected:\n" + _infoSupervisorEntity + "\n"
                  + " Found:\n" + _existingSupervisorEntity);
        }
        // Besides installation_id, the not-null columns are uploaded, latitude, longitude and
        // active. uploaded is the flag getInstallationsByStatus filters on.
        final HashMap<String, TableInfo.Column> _columnsInstallationEntity = new HashMap<String, TableInfo.Column>(24);
        _columnsInstallationEntity.put("installation_id", new TableInfo.Column("installation_id", "TEXT", true, 1));
        _columnsInstallationEntity.put("installation_date", new TableInfo.Column("installation_date", "TEXT", false, 0));
        _columnsInstallationEntity.put("image_before_installation", new TableInfo.Column("image_before_installation", "TEXT", false, 0));
        _columnsInstallationEntity.put("image_after_installation", new TableInfo.Column("image_after_installation", "TEXT", false, 0));
        _columnsInstallationEntity.put("installer_name", new TableInfo.Column("installer_name", "TEXT", false, 0));
        _columnsInstallationEntity.put("supervisor_name", new TableInfo.Column("supervisor_name", "TEXT", false, 0));
        _columnsInstallationEntity.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        _columnsInstallationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsInstallationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsInstallationEntity.put("meter_number", new TableInfo.Column("meter_number", "TEXT", false, 0));
        _columnsInstallationEntity.put("seal_one", new TableInfo.Column("seal_one", "TEXT", false, 0));
        _columnsInstallationEntity.put("meter_status", new TableInfo.Column("meter_status", "TEXT", false, 0));
        _columnsInstallationEntity.put("region", new TableInfo.Column("region", "TEXT", false, 0));
        _columnsInstallationEntity.put("area_office", new TableInfo.Column("area_office", "TEXT", false, 0));
        _columnsInstallationEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsInstallationEntity.put("account_number", new TableInfo.Column("account_number", "TEXT", false, 0));
        _columnsInstallationEntity.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0));
        _columnsInstallationEntity.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsInstallationEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsInstallationEntity.put("method", new TableInfo.Column("method", "TEXT", false, 0));
        _columnsInstallationEntity.put("meter_type", new TableInfo.Column("meter_type", "TEXT", false, 0));
        _columnsInstallationEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsInstallationEntity.put("mac_address", new TableInfo.Column("mac_address", "TEXT", false, 0));
        _columnsInstallationEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallationEntity = new TableInfo("installation_entity", _columnsInstallationEntity, _foreignKeysInstallationEntity, _indicesInstallationEntity);
        final TableInfo _existingInstallationEntity = TableInfo.read(_db, "installation_entity");
        if (!_infoInstallationEntity.equals(_existingInstallationEntity)) {
          throw new IllegalStateException("Migration didn't properly handle installation_entity(com.eldevio.shared.data.model.InstallationEntity).\n"
                  + " Expected:\n" + _infoInstallationEntity + "\n"
                  + " Found:\n" + _existingInstallationEntity);
        }
        // Three columns: the control_name key, a nullable value, and a not-null integer priority.
        final HashMap<String, TableInfo.Column> _columnsControlEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsControlEntity.put("control_name", new TableInfo.Column("control_name", "TEXT", true, 1));
        _columnsControlEntity.put("control_value", new TableInfo.Column("control_value", "TEXT", false, 0));
        _columnsControlEntity.put("control_priority", new TableInfo.Column("control_priority", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControlEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesControlEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControlEntity = new TableInfo("control_entity", _columnsControlEntity, _foreignKeysControlEntity, _indicesControlEntity);
        final TableInfo _existingControlEntity = TableInfo.read(_db, "control_entity");
        if (!_infoControlEntity.equals(_existingControlEntity)) {
          throw new IllegalStateException("Migration didn't properly handle control_entity(com.eldevio.shared.data.model.ControlEntity).\n"
                  + " Expected:\n" + _infoControlEntity + "\n"
                  + " Found:\n" + _existingControlEntity);
        }
      }
    }, "4ccd2a19b5549bf4c4cb5d532e6cf609", "9aab314216ebe24c6ae3a80c1cf3d8aa");
    // Combines the context and file name from the Room configuration with the callback above. The
    // callback is what ties opening the file to the create and validate steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the Room configuration rather than being constructed
    // here. Room keeps it and obtains its connections through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "notificaiton_entity","survey_entity","region_entity","request_entity","supervisor_entity","installation_entity","control_entity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's beginTransaction is used instead of the raw handle's, so the invalidation tracker
      // syncs with this transaction and observers of the cleared tables are told.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notificaiton_entity`");
      _db.execSQL("DELETE FROM `survey_entity`");
      _db.execSQL("DELETE FROM `region_entity`");
      _db.execSQL("DELETE FROM `request_entity`");
      _db.execSQL("DELETE FROM `supervisor_entity`");
      _db.execSQL("DELETE FROM `installation_entity`");
      _db.execSQL("DELETE FROM `control_entity`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction commits only if setTransactionSuccessful ran. The checkpoint and VACUUM
      // below still run after a failed delete.
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main database file. The
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open. Otherwise it rebuilds the file to reclaim the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoHelper userDao() {
    if (_daoHelper != null) {
      return _daoHelper;
    } else {
      synchronized(this) {
        if(_daoHelper == null) {
          _daoHelper = new DaoHelper_Impl(this);
        }
        return _daoHelper;
      }
    }
  }
}
