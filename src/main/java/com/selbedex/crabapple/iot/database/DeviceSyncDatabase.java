/*
 * Room database base class exposing DeviceSyncDao. INSTANCE is a volatile slot for one shared
 * instance, and Companion declares nothing.
 */
package com.selbedex.crabapple.iot.database;

import app.sync.db.DeviceSyncDao;

import androidx.room.RoomDatabase;

/**
 * 数据库
 */
public abstract class DeviceSyncDatabase extends RoomDatabase {
    public static volatile DeviceSyncDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    public abstract DeviceSyncDao deviceSyncDao();

    public static final class Companion {}
}
