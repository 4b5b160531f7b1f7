package com.selbedex.crabapple.iot.database;

import androidx.room.InvalidationTracker;

import app.sync.db.DeviceSyncDao;
import devicesync.DeviceSyncDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.DatabaseConfiguration;
import persistence.OpenHelperDelegate;
import persistence.TaskDatabase;

import schema.DatabaseUtil;
import schema.TableSchema;

import sqlite.OpenHelper;

import sqliteframework.SqlDatabase;

@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava"})
public final class DeviceSyncDatabase_Impl extends DeviceSyncDatabase {
  public volatile DeviceSyncDaoImpl _deviceSyncDao;

  @Override
  public final OpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final OpenHelperDelegate _openHelperDelegate = new OpenHelperDelegate(config, new OpenHelperDelegate.OpenCallback(1) {
      @Override
      public void createAllTables(final SqlDatabase db) {
        // These columns must match onValidateSchema exactly. Changing any name, type or NOT NULL
        // makes validation fail on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` TEXT NOT NULL, `device_address` TEXT NOT NULL, `json_data` TEXT NOT NULL, `retry_count` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string as the first hash passed to OpenHelperDelegate below, so
        // the two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55d9d24b9aa14785efe1eb840454968e')");
      }

      @Override
      public void dropAllTables(final SqlDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `device_sync_queue`");
      }

      @Override
      public void onCreate(final SqlDatabase db) {
      }

      @Override
      public void onOpen(final SqlDatabase db) {
        // The database is stored and internal state initialised before user callbacks run, so
        // those callbacks see a ready instance.
        mDatabase = db;
        internalInitialize(db);
        final List<? extends TaskDatabase.Callback> _callbacks = mCallbacks;
        // mCallbacks is null when no callbacks were registered, and then only internal setup runs.
        if (_callbacks != null) {
          for (TaskDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate() {
      }

      @Override
      public void onPostMigrate(final SqlDatabase db) {
        DatabaseUtil.cleanupAfterMigrate(db);
      }

      @Override
      public OpenHelperDelegate.ValidationResult onValidateSchema(final SqlDatabase db) {
        final HashMap<String, TableSchema.Column> _columnsDeviceSyncQueue = new HashMap<String, TableSchema.Column>(7);
        _columnsDeviceSyncQueue.put("id", new TableSchema.Column(1, "id", "INTEGER", null, true, 1));
        _columnsDeviceSyncQueue.put("data_type", new TableSchema.Column(0, "data_type", "TEXT", null, true, 1));
        _columnsDeviceSyncQueue.put("device_address", new TableSchema.Column(0, "device_address", "TEXT", null, true, 1));
        _columnsDeviceSyncQueue.put("json_data", new TableSchema.Column(0, "json_data", "TEXT", null, true, 1));
        _columnsDeviceSyncQueue.put("retry_count", new TableSchema.Column(0, "retry_count", "INTEGER", null, true, 1));
        _columnsDeviceSyncQueue.put("create_time", new TableSchema.Column(0, "create_time", "INTEGER", null, true, 1));
        _columnsDeviceSyncQueue.put("update_time", new TableSchema.Column(0, "update_time", "INTEGER", null, true, 1));
        // No foreign keys or indices are expected, so adding either to the table makes validation
        // fail.
        final HashSet _foreignKeysDeviceSyncQueue = new HashSet(0);
        final HashSet _indicesDeviceSyncQueue = new HashSet(0);
        final TableSchema _infoDeviceSyncQueue = new TableSchema("device_sync_queue", _columnsDeviceSyncQueue, _foreignKeysDeviceSyncQueue, _indicesDeviceSyncQueue);
        final TableSchema _existingDeviceSyncQueue = TableSchema.read(db, "device_sync_queue");
        // A mismatch is reported as a false result carrying both the expected and found schema,
        // rather than thrown here.
        if (!_infoDeviceSyncQueue.equals(_existingDeviceSyncQueue)) {
          return new OpenHelperDelegate.ValidationResult(false, "device_sync_queue(com.selbedex.crabapple.iot.database.DeviceSyncQueueEntity).\n"
                  + " Expected:\n" + _infoDeviceSyncQueue + "\n"
                  + " Found:\n" + _existingDeviceSyncQueue);
        }
        return new OpenHelperDelegate.ValidationResult(true, null);
      }
    }, "55d9d24b9aa14785efe1eb840454968e", "9ee2e492f3032fbc632ee11aa0ab8b6a");
    final OpenHelper.Configuration _sqliteConfig = new OpenHelper.Configuration(config.context, config.name, _openHelperDelegate, false, false);
    final OpenHelper _helper = config.factory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only device_sync_queue is tracked, with no shadow or view tables, so observers hear only
    // about writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_sync_queue");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty converter list.
    _typeConvertersMap.put(DeviceSyncDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<Object>>();
  }

  @Override
  public final List<Object> getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    final List<Object> autoMigrations = new ArrayList<Object>();
    return autoMigrations;
  }

  @Override
  public final DeviceSyncDao deviceSyncDao() {
    // Double-checked lazy creation. volatile lets the unlocked first read see a fully built DAO,
    // and the lock ensures only one instance is created.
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
