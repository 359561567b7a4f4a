/*
 * Carries out RetinaSdkDao on the retina_sdk_events table through a RoomDatabase. Each write goes
 * through an adapter or shared statement built once in the constructor and runs inside its own
 * transaction. Each read binds its arguments into a pooled RoomSQLiteQuery and hands it to
 * __queryEntities or __queryInt, which map the cursor and then release the cursor and the query.
 * Binding order follows the placeholder order in each SQL string, which differs from the order of
 * the method parameters.
 */
package com.evleno.tracker.retina.retina_db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backed by the retina_sdk_events table.
 */
public final class RetinaSdkDaoImpl implements RetinaSdkDao {
    /**
     * The database is shared by every statement here and supplies the transactions that wrap the
     * writes.
     */
    private final RoomDatabase __db;

    /**
     * Insertion and deletion adapters compile their SQL once and bind a whole entity per call.
     */
    private final EntityInsertionAdapter<RetinaSdkEntity> __insertionAdapterOfRetinaSdkEntity;

    private final EntityDeletionOrUpdateAdapter<RetinaSdkEntity> __deletionAdapterOfRetinaSdkEntity;

    /**
     * Shared statements hold one compiled statement for reuse. Each method acquires it before use
     * and releases it in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRowFromDbById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOldDataFromDb;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCountAndStatusCode;

    private final SharedSQLiteStatement __preparedStmtOfResetRetryStatusForRetriedEvent;

    public RetinaSdkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRetinaSdkEntity = new EntityInsertionAdapter<RetinaSdkEntity>(__db) {
            @Override
            protected String createQuery() {
                // An id of 0 is bound as NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `retina_sdk_events` (`id`,`retina_event_json`,`event_size_in_bytes`,`hit_recorded_at`,`retry_count`,`api_fail_status_code`,`extra_params`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            // Values are bound in the column order of the INSERT. Nullable strings become SQL
            // NULL, and every numeric field is bound as is.
            @Override
            protected void bind(SupportSQLiteStatement statement, RetinaSdkEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getRetinaEventJson() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRetinaEventJson());
                }
                statement.bindLong(3, value.getEventSizeInBytes());
                statement.bindDouble(4, value.getHitRecordedAt());
                statement.bindLong(5, value.getRetryCount());
                statement.bindLong(6, value.getApiFailStatusCode());
                if (value.getExtraParams() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getExtraParams());
                }
            }
        };
        // The deletion adapter matches on the primary key only, so other fields of the passed
        // entity do not matter.
        this.__deletionAdapterOfRetinaSdkEntity = new EntityDeletionOrUpdateAdapter<RetinaSdkEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `retina_sdk_events` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RetinaSdkEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteRowFromDbById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM retina_sdk_events WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteOldDataFromDb = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM retina_sdk_events WHERE hit_recorded_at < ?";
            }
        };
        this.__preparedStmtOfUpdateRetryCountAndStatusCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE retina_sdk_events SET retry_count = ? + 1, api_fail_status_code = ? WHERE id = ?";
            }
        };
        // This is a bulk update across the table, not a per-row update.
        this.__preparedStmtOfResetRetryStatusForRetriedEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE retina_sdk_events SET retry_count = ? WHERE retry_count >= ?";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to an int, a double or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * INSERT OR ABORT throws on a constraint clash. The missing setTransactionSuccessful then
     * makes endTransaction roll back.
     */
    @Override
    public void insertRetinaEvent(RetinaSdkEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRetinaSdkEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * maxRetry fills the first placeholder and limit the last, matching the SQL order and not the
     * parameter order.
     */
    @Override
    public List<RetinaSdkEntity> getRowNotTriedUpToMaxRetry(int limit, int maxRetry) {
        final String _sql = "SELECT * FROM retina_sdk_events WHERE retry_count < ? ORDER BY id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, limit);
        return __queryEntities(_statement);
    }

    /**
     * The keyset page starts after lastId. Passing the highest id of the previous page gives the
     * next page with no overlap.
     */
    @Override
    public List<RetinaSdkEntity> getRowNotTriedUpToMaxRetry(int limit, int maxRetry, int lastId) {
        final String _sql = "SELECT * FROM retina_sdk_events WHERE retry_count < ? AND id > ? ORDER BY id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, lastId);
        _statement.bindLong(3, limit);
        return __queryEntities(_statement);
    }

    /**
     * Excludes rows whose stored failure code is 413. A row that has never failed keeps 0 and is
     * included.
     */
    @Override
    public List<RetinaSdkEntity> getRowNotTriedUptoMaxRetryForStatusCodeNot413(int limit, int maxRetry) {
        final String _sql = "SELECT * FROM retina_sdk_events WHERE retry_count < ? AND api_fail_status_code != 413 ORDER BY id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, limit);
        return __queryEntities(_statement);
    }

    @Override
    public List<RetinaSdkEntity> getRowNotTriedUptoMaxRetryForStatusCodeNot413(int limit, int maxRetry, int lastId) {
        final String _sql = "SELECT * FROM retina_sdk_events WHERE retry_count < ? AND api_fail_status_code != 413 AND id > ? ORDER BY id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, lastId);
        _statement.bindLong(3, limit);
        return __queryEntities(_statement);
    }

    /**
     * Only rows last failed with 413 are read, with paging by lastId.
     */
    @Override
    public List<RetinaSdkEntity> getRowNotTriedUptoMaxRetryForStatusCodeIs413(int limit, int maxRetry, int lastId) {
        final String _sql = "SELECT * FROM retina_sdk_events WHERE retry_count < ? AND api_fail_status_code = 413 AND id > ? ORDER BY id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, lastId);
        _statement.bindLong(3, limit);
        return __queryEntities(_statement);
    }

    /**
     * The SUM runs over all eligible rows after lastId, with no limit.
     */
    @Override
    public int getTotalEventSize(int maxRetry, int lastId) {
        final String _sql = "SELECT IFNULL(SUM(event_size_in_bytes), 0) FROM retina_sdk_events WHERE retry_count < ? AND id > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, lastId);
        return __queryInt(_statement);
    }

    /**
     * The limit is bound last because it belongs to the inner SELECT, which comes after the WHERE
     * placeholders.
     */
    @Override
    public int getTotalEventSize(int limit, int maxRetry, int lastId) {
        final String _sql = "SELECT IFNULL(SUM(event_size_in_bytes), 0) FROM (SELECT event_size_in_bytes FROM retina_sdk_events WHERE retry_count < ? AND id > ? ORDER BY id ASC LIMIT ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, lastId);
        _statement.bindLong(3, limit);
        return __queryInt(_statement);
    }

    /**
     * COUNT(*) covers every row, whatever its retry count or status.
     */
    @Override
    public int getEventCountFromDB() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM retina_sdk_events", 0);
        return __queryInt(_statement);
    }

    @Override
    public void deleteRowFromDbById(int id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts, and the outer finally returns
        // it to the pool even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRowFromDbById.acquire();
        _stmt.bindLong(1, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteRowFromDbById.release(_stmt);
        }
    }

    /**
     * Deletes each entity by id inside one transaction, so either all of them are removed or none.
     * An id with no row simply matches nothing.
     */
    @Override
    public void deleteGivenRecords(List<RetinaSdkEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfRetinaSdkEntity.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The cutoff must be in the same unit as hit_recorded_at. The strict less-than keeps a row
     * recorded exactly at the cutoff.
     */
    @Override
    public void deleteOldDataFromDb(double hitRecordedAt) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldDataFromDb.acquire();
        _stmt.bindDouble(1, hitRecordedAt);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOldDataFromDb.release(_stmt);
        }
    }

    /**
     * The stored count becomes the passed retryCount plus one, not the column's current value plus
     * one. For example, passing 2 writes 3 even if the row already holds 5.
     */
    @Override
    public void updateRetryCountAndStatusCode(int id, int retryCount, int statusCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCountAndStatusCode.acquire();
        _stmt.bindLong(1, retryCount);
        _stmt.bindLong(2, statusCode);
        _stmt.bindLong(3, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateRetryCountAndStatusCode.release(_stmt);
        }
    }

    /**
     * Placeholder one is the new count and placeholder two is the threshold, as in the SQL.
     */
    @Override
    public void resetRetryStatusForRetriedEvent(int to, int fromOnWards) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetRetryStatusForRetriedEvent.acquire();
        _stmt.bindLong(1, to);
        _stmt.bindLong(2, fromOnWards);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfResetRetryStatusForRetriedEvent.release(_stmt);
        }
    }

    /**
     * Maps every row of a SELECT * result to a new RetinaSdkEntity. Column indexes are looked up
     * by name once, so column order in the table does not matter, and a missing column throws.
     */
    private List<RetinaSdkEntity> __queryEntities(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRetinaEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retina_event_json");
            final int _cursorIndexOfEventSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "event_size_in_bytes");
            final int _cursorIndexOfHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
            final int _cursorIndexOfApiFailStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "api_fail_status_code");
            final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_params");
            // The list is sized from the cursor's row count; an empty result gives an empty list,
            // never null.
            final List<RetinaSdkEntity> _result = new ArrayList<RetinaSdkEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RetinaSdkEntity _item = new RetinaSdkEntity();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // Only the two String columns are checked for NULL. The numeric columns are read
                // directly.
                _item.setRetinaEventJson(_cursor.isNull(_cursorIndexOfRetinaEventJson) ? null : _cursor.getString(_cursorIndexOfRetinaEventJson));
                _item.setEventSizeInBytes(_cursor.getInt(_cursorIndexOfEventSizeInBytes));
                _item.setHitRecordedAt(_cursor.getDouble(_cursorIndexOfHitRecordedAt));
                _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
                _item.setApiFailStatusCode(_cursor.getInt(_cursorIndexOfApiFailStatusCode));
                _item.setExtraParams(_cursor.isNull(_cursorIndexOfExtraParams) ? null : _cursor.getString(_cursorIndexOfExtraParams));
                _result.add(_item);
            }
            // The finally block also releases the pooled query, so a caller must not use the
            // statement after this method returns.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first column of the first row. COUNT and IFNULL(SUM) always give one row, so the 0
     * for a missing row is only a fallback.
     */
    private int __queryInt(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
