/*
 * Implements DeviceSyncDatabase for Room with a single table, device_sync_queue, at schema version
 * 1. createOpenHelper supplies the callbacks Room uses to create, drop, open and validate that
 * table. clearAllTables empties it, and createInvalidationTracker watches it for changes.
 * deviceSyncDao hands out one lazily built DAO shared by all callers, and no type converters,
 * auto-migration specs or auto-migrations are declared.
 */
package com.selbedex.crabapple.iot.database;

import androidx.room.InvalidationTracker;

import app.sync.db.DeviceSyncDao;
import app.sync.db.DeviceSyncDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;




@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava"})
public final class DeviceSyncDatabase_Impl extends DeviceSyncDatabase {
  public volatile DeviceSyncDaoImpl _deviceSyncDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed here is the schema version that an opened database is compared against.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The queue table has an autoincrementing id, text columns data_type, device_address and
        // json_data, a retry_count and two integer timestamps, all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` TEXT NOT NULL, `device_address` TEXT NOT NULL, `json_data` TEXT NOT NULL, `retry_count` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string as the first hash passed to RoomOpenHelper below, so
        // the two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55d9d24b9aa14785efe1eb840454968e')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `device_sync_queue`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the handle and sets up the invalidation tracker before notifying registered
        // callbacks, so callbacks run against a database whose change tracking is already in
        // place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers after a migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of device_sync_queue: seven columns, all NOT NULL, with id at
        // primary-key position 1 and every other column at 0. There are no defaults, no foreign
        // keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsDeviceSyncQueue = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceSyncQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDeviceSyncQueue.put("data_type", new TableInfo.Column("data_type", "TEXT", true, 0, null, 1));
        _columnsDeviceSyncQueue.put("device_address", new TableInfo.Column("device_address", "TEXT", true, 0, null, 1));
        _columnsDeviceSyncQueue.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, 1));
        _columnsDeviceSyncQueue.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, 1));
        _columnsDeviceSyncQueue.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsDeviceSyncQueue.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDeviceSyncQueue = new HashSet(0);
        final HashSet _indicesDeviceSyncQueue = new HashSet(0);
        final TableInfo _infoDeviceSyncQueue = new TableInfo("device_sync_queue", _columnsDeviceSyncQueue, _foreignKeysDeviceSyncQueue, _indicesDeviceSyncQueue);
        final TableInfo _existingDeviceSyncQueue = TableInfo.read(db, "device_sync_queue");
        // TableInfo.read reads the table's actual shape from the file. Any difference, such as a
        // missing column or changed nullability, yields an invalid result whose message lists the
        // expected and found shapes.
        if (!_infoDeviceSyncQueue.equals(_existingDeviceSyncQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "device_sync_queue(com.selbedex.crabapple.iot.database.DeviceSyncQueueEntity).\n"
                  + " Expected:\n" + _infoDeviceSyncQueue + "\n"
                  + " Found:\n" + _existingDeviceSyncQueue);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55d9d24b9aa14785efe1eb840454968e", "9ee2e492f3032fbc632ee11aa0ab8b6a");
    // The helper is built by the configured factory, so the database name and file come from
    // DatabaseConfiguration rather than from this class.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openHelperDelegate, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Room's check throws when called on the main thread, because the delete, checkpoint and
    // VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_sync_queue`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally after the transaction ends, even if the delete
      // failed. VACUUM is skipped while an outer transaction is still open, because SQLite cannot
      // vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only device_sync_queue is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_sync_queue");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(DeviceSyncDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> autoMigrations = new ArrayList<Migration>();
    return autoMigrations;
  }

  @Override
  public final DeviceSyncDao deviceSyncDao() {
    // The DAO is created lazily with a double check. The volatile read returns an existing DAO
    // without locking. The second check under the lock stops two threads that both saw null from
    // each building an instance.
    if (_deviceSyncDao != null) {
      return _deviceSyncDao;
    } else {
      synchronized(this) {
        if(_deviceSyncDao == null) {
          _deviceSyncDao = new DeviceSyncDaoImpl(this);
        }
        return _deviceSyncDao;
      }
    }
  }
}
