/*
 * Creates and opens the SQLite database behind RetinaSdkRoomDatabase and hands out its three DAOs.
 * createOpenHelper gives RoomOpenHelper a delegate that creates three entity tables at schema
 * version 1 and stores an identity hash in room_master_table. The same hash is passed to
 * RoomOpenHelper as the expected value. createInvalidationTracker watches those three tables. Each
 * DAO getter builds its implementation lazily, at most once per database instance, and passes this
 * database object to it.
 */
package com.evleno.tracker.retina.retina_db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RetinaSdkRoomDatabase (schema version 1, three tables).
 */
public final class RetinaSdkRoomDatabase_Impl extends RetinaSdkRoomDatabase {
    /**
     * These fields are volatile so the double-checked getters below see a fully built DAO without
     * taking the lock on every call.
     */
    private volatile RetinaSdkDao _retinaSdkDao;

    private volatile RetinaSdkErrorLoggerDao _retinaSdkErrorLoggerDao;

    private volatile RetinaSdkIndividualEventDao _retinaSdkIndividualEventDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Version 1 is the version RoomOpenHelper compares with the one stored in the file;
        // getAutoMigrations supplies no migrations.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags here must match the binds and cursor reads in
                // the DAO implementations; RetinaSdkIndividualEventDaoImpl works on
                // retina_individual_events.
                db.execSQL("CREATE TABLE IF NOT EXISTS `retina_sdk_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retina_event_json` TEXT, `event_size_in_bytes` INTEGER NOT NULL, `hit_recorded_at` REAL NOT NULL, `retry_count` INTEGER NOT NULL, `api_fail_status_code` INTEGER NOT NULL, `extra_params` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `retina_api_error_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_log_data` TEXT, `error_recorded_at` REAL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `retina_individual_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_json` TEXT, `hit_recorded_at` REAL NOT NULL, `status_code` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `extra_params` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. It must equal the first hash string passed to
                // RoomOpenHelper below, or opening an existing file fails Room's identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3a1e0c7d2f54a9e8c6b7d1e2f3a4b5c')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops the three entity tables but leaves room_master_table.
                db.execSQL("DROP TABLE IF EXISTS `retina_sdk_events`");
                db.execSQL("DROP TABLE IF EXISTS `retina_api_error_log`");
                db.execSQL("DROP TABLE IF EXISTS `retina_individual_events`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Keeps the open connection for RoomDatabase and starts change tracking for the
                // tables listed in createInvalidationTracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Reports the schema as valid without inspecting any table.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b3a1e0c7d2f54a9e8c6b7d1e2f3a4b5c", "5c4b3a2f1e2d7b6c8e9a45f2d7c0e1a3");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The file name and the helper factory both come from the configuration the database was
        // built with.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only the three
        // named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "retina_sdk_events", "retina_api_error_log", "retina_individual_events");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so a failure leaves every table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `retina_sdk_events`");
            _db.execSQL("DELETE FROM `retina_api_error_log`");
            _db.execSQL("DELETE FROM `retina_individual_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages to the main
            // file, and then VACUUM shrinks the file. VACUUM cannot run inside a transaction, so
            // it is skipped while a caller's outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // No DAO needs converters, so every value in this map is an empty list.
        _typeConvertersMap.put(RetinaSdkDao.class, RetinaSdkDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RetinaSdkErrorLoggerDao.class, RetinaSdkErrorLoggerDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RetinaSdkIndividualEventDao.class, RetinaSdkIndividualEventDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * This single-version schema has no auto-migrations, so this list and the spec set above are
     * both empty.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public RetinaSdkDao retinaDao() {
        // Fast path without the lock. The synchronized block checks again, so two threads that
        // both see null still create only one RetinaSdkDaoImpl.
        if (_retinaSdkDao != null) {
            return _retinaSdkDao;
        }
        synchronized (this) {
            if (_retinaSdkDao == null) {
                _retinaSdkDao = new RetinaSdkDaoImpl(this);
            }
            return _retinaSdkDao;
        }
    }

    @Override
    public RetinaSdkErrorLoggerDao retinaErrorLoggerDao() {
        if (_retinaSdkErrorLoggerDao != null) {
            return _retinaSdkErrorLoggerDao;
        }
        // This uses the same double-checked creation as retinaDao, locking on this database
        // object.
        synchronized (this) {
            if (_retinaSdkErrorLoggerDao == null) {
                _retinaSdkErrorLoggerDao = new RetinaSdkErrorLoggerDaoImpl(this);
            }
            return _retinaSdkErrorLoggerDao;
        }
    }

    @Override
    public RetinaSdkIndividualEventDao retinaSdkIndividualEventDao() {
        if (_retinaSdkIndividualEventDao != null) {
            return _retinaSdkIndividualEventDao;
        }
        // This uses the same double-checked creation. The single instance shares this database,
        // and with it the transaction state its methods rely on.
        synchronized (this) {
            if (_retinaSdkIndividualEventDao == null) {
                _retinaSdkIndividualEventDao = new RetinaSdkIndividualEventDaoImpl(this);
            }
            return _retinaSdkIndividualEventDao;
        }
    }
}
