/*
 * Opens the app's Room database for brands, categories, search history and cached products.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper factory; the
 * delegate creates, drops and opens the six tables, and the invalidation tracker watches the same
 * TABLES names. Each DAO accessor builds its Impl once with double-checked locking on this, so
 * callers share one instance per DAO. TABLES is the one list used for dropping, clearing and
 * tracking, so a new table needs its name there as well as its CREATE statement.
 */
package com.fsn.nykaa.database.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fsn.nykaa.database.room.dao.BrandDao;
import com.fsn.nykaa.database.room.dao.BrandDao2;
import com.fsn.nykaa.database.room.dao.BrandDao2Impl;
import com.fsn.nykaa.database.room.dao.BrandDaoImpl;
import com.fsn.nykaa.database.room.dao.CategoryDao;
import com.fsn.nykaa.database.room.dao.CategoryDao2;
import com.fsn.nykaa.database.room.dao.CategoryDao2Impl;
import com.fsn.nykaa.database.room.dao.CategoryDaoImpl;
import com.fsn.nykaa.database.room.dao.SearchHistoryDao;
import com.fsn.nykaa.database.room.dao.SearchHistoryDaoImpl;
import com.fsn.nykaa.database.room.dao.ViewedProductDao;
import com.fsn.nykaa.database.room.dao.ViewedProductDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Schema version 1 of NkDatabase: one table per entity, each DAO created once on first use.
 */
public final class NkDatabase_Impl extends NkDatabase {
    /**
     * Written into Room's master table when the tables are created, and passed to RoomOpenHelper
     * as both identity hashes that an existing file is checked against when opened.
     */
    private static final String IDENTITY_HASH = "nk-room-schema-v1";

    /**
     * Drop, clear and the invalidation tracker all walk this array in this order.
     */
    private static final String[] TABLES = {"nk_search_history", "nk_brands", "nk_top_brands",
            "nk_top_categories", "nk_category", "nk_product_cache"};

    /**
     * Volatile so the unlocked null check in the accessors sees a DAO fully built by another
     * thread.
     */
    private volatile BrandDao _brandDao;

    private volatile CategoryDao _categoryDao;

    private volatile SearchHistoryDao _searchHistoryDao;

    private volatile BrandDao2 _brandDao2;

    private volatile CategoryDao2 _categoryDao2;

    private volatile ViewedProductDao _viewedProductDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. A file with another version goes through Room's
        // migration handling, which can end in dropAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Only itemId and the three integer columns are NOT NULL; name, description,
                // imageUrl and content may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `nk_search_history` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `synced` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `imageUrl` TEXT, `content` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `nk_brands` (`brandId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL)");
                // Top brands are keyed by sortIndex, not brandId, so the same brand may appear at
                // several positions.
                db.execSQL("CREATE TABLE IF NOT EXISTS `nk_top_brands` (`sortIndex` INTEGER NOT NULL, `brandId` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`sortIndex`))");
                // Top categories reuse the top-brand column set, brandId included.
                db.execSQL("CREATE TABLE IF NOT EXISTS `nk_top_categories` (`sortIndex` INTEGER NOT NULL, `brandId` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`sortIndex`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `nk_category` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `lft` INTEGER NOT NULL, `rgt` INTEGER NOT NULL, `depth` INTEGER NOT NULL, `include_in_menu` INTEGER NOT NULL, `catalogTag` TEXT NOT NULL, `childCount` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `nk_product_cache` (`productId` TEXT NOT NULL, `productJson` TEXT, `cachedAt` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The master table gets the identity hash so later opens can compare it with
                // IDENTITY_HASH.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // DROP TABLE IF EXISTS tolerates a table that was never created. Callbacks hear of
                // the destructive migration only after every drop.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // The callback list is read once into a local and may be null when no callbacks
                // were registered.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // By the time the onOpen callbacks run, mDatabase and the invalidation tracker are
                // already set on the opened database.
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
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Version 1 is the only schema; the tables are the ones createAllTables made.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the Room configuration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps, so only the names in TABLES are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Every delete runs in one transaction, so a failure rolls all of them back.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, so it also runs after a failed delete, and it moves
            // the write-ahead log into the main file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open, because SQLite refuses
            // VACUUM inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface. Each list comes from its Impl, and an empty list means that DAO
        // needs no converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BrandDao.class, BrandDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BrandDao2.class, BrandDao2Impl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDao2.class, CategoryDao2Impl.getRequiredConverters());
        _typeConvertersMap.put(ViewedProductDao.class, ViewedProductDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public BrandDao brandDao() {
        // The first check skips the lock once the DAO exists. The second, under the lock, stops
        // two threads that both saw null from building two instances.
        if (_brandDao == null) {
            synchronized (this) {
                if (_brandDao == null) {
                    _brandDao = new BrandDaoImpl(this);
                }
            }
        }
        return _brandDao;
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao == null) {
            synchronized (this) {
                if (_categoryDao == null) {
                    _categoryDao = new CategoryDaoImpl(this);
                }
            }
        }
        return _categoryDao;
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (_searchHistoryDao == null) {
            synchronized (this) {
                if (_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
            }
        }
        return _searchHistoryDao;
    }

    /**
     * topBrandDao returns the BrandDao2 implementation, built with the same double-checked
     * pattern.
     */
    @Override
    public BrandDao2 topBrandDao() {
        if (_brandDao2 == null) {
            synchronized (this) {
                if (_brandDao2 == null) {
                    _brandDao2 = new BrandDao2Impl(this);
                }
            }
        }
        return _brandDao2;
    }

    @Override
    public CategoryDao2 topCategoryDao() {
        if (_categoryDao2 == null) {
            synchronized (this) {
                if (_categoryDao2 == null) {
                    _categoryDao2 = new CategoryDao2Impl(this);
                }
            }
        }
        return _categoryDao2;
    }

    @Override
    public ViewedProductDao viewedProductDao() {
        if (_viewedProductDao == null) {
            synchronized (this) {
                if (_viewedProductDao == null) {
                    _viewedProductDao = new ViewedProductDaoImpl(this);
                }
            }
        }
        return _viewedProductDao;
    }
}
