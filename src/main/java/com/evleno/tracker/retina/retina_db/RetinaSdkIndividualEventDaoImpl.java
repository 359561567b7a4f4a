/*
 * Stores, pages, retries and prunes rows of retina_individual_events. The constructor builds an
 * insert adapter and a delete-by-id adapter over the shared RoomDatabase. Every write runs inside
 * its own database transaction, either through those adapters or through __execute, which binds
 * long arguments in order. Reads go through __queryEntities or __queryInt, which close the cursor
 * and release the pooled query. Rows with status_code 413 and all other rows are counted and paged
 * separately, each in ascending id order after a caller-supplied lastId.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backed by the retina_individual_events table.
 */
public final class RetinaSdkIndividualEventDaoImpl implements RetinaSdkIndividualEventDao {
    /**
     * Every method asserts it is not inside a suspending transaction before using this database,
     * and each write opens its own transaction on it.
     */
    private final RoomDatabase __db;

    /**
     * Inserts one entity per call; see createQuery for how an id of 0 is handled.
     */
    private final EntityInsertionAdapter<RetinaIndividualEventEntity> __insertionAdapterOfRetinaIndividualEventEntity;

    /**
     * Deletes by the entity's id alone, so the other fields of the passed entity play no part.
     */
    private final EntityDeletionOrUpdateAdapter<RetinaIndividualEventEntity> __deletionAdapterOfRetinaIndividualEventEntity;

    public RetinaSdkIndividualEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRetinaIndividualEventEntity = new EntityInsertionAdapter<RetinaIndividualEventEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, letting AUTOINCREMENT assign the next
                // id. A non-zero id is inserted as given, and if that id already exists OR ABORT
                // makes the insert throw.
                return "INSERT OR ABORT INTO `retina_individual_events` (`id`,`event_json`,`hit_recorded_at`,`status_code`,`retry_count`,`extra_params`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RetinaIndividualEventEntity value) {
                // Bind positions follow the column list in createQuery: id, event_json,
                // hit_recorded_at, status_code, retry_count, extra_params.
                statement.bindLong(1, value.getRetinaIndividualEventId());
                // event_json and extra_params are nullable TEXT columns, so a null value is stored
                // as SQL NULL; positions 3 to 5 are NOT NULL and always get a value.
                if (value.getRetinaIndividualEventJson() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRetinaIndividualEventJson());
                }
                statement.bindDouble(3, value.getIndividualEventHitRecordedAt());
                statement.bindLong(4, value.getStatusCode());
                statement.bindLong(5, value.getRetinaIndividualEventRetryCount());
                if (value.getRetinaIndividualEventExtraParams() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getRetinaIndividualEventExtraParams());
                }
            }
        };
        this.__deletionAdapterOfRetinaIndividualEventEntity = new EntityDeletionOrUpdateAdapter<RetinaIndividualEventEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `retina_individual_events` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RetinaIndividualEventEntity value) {
                // A row is matched only by id; an id that is not in the table deletes nothing and
                // raises no error.
                statement.bindLong(1, value.getRetinaIndividualEventId());
            }
        };
    }

    /**
     * No type converters are needed because each column maps to a primitive or a String;
     * RetinaSdkRoomDatabase_Impl reads this list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertRetinaIndividualEvent(RetinaIndividualEventEntity entity) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // insert back before the exception propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRetinaIndividualEventEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteGivenRecord(RetinaIndividualEventEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfRetinaIndividualEventEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteGivenRecords(List<RetinaIndividualEventEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All given entities are deleted in one transaction, so if one delete throws, none of
            // them stays deleted. An empty list runs no delete.
            __deletionAdapterOfRetinaIndividualEventEntity.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRowFromDbById(int id) {
        // Runs through __execute, so the int id is bound as a long.
        __execute("DELETE FROM retina_individual_events WHERE id = ?", id);
    }

    @Override
    public int getIndividualEventCountWith413StatusFromDB() {
        // status_code is NOT NULL, so this count and getIndividualEventCountFromDB together cover
        // every row exactly once.
        return __queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM retina_individual_events WHERE status_code = 413", 0));
    }

    @Override
    public int getIndividualEventCountFromDB() {
        return __queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM retina_individual_events WHERE status_code != 413", 0));
    }

    @Override
    public List<RetinaIndividualEventEntity> get413StatusRowNotTriedUpToMaxRetry(int maxRetry, int lastId) {
        // Returns at most one 413 row per call, and callers page by passing the last returned id
        // as lastId. Example: with maxRetry 3 and lastId 10, the result is the lowest-id 413 row
        // above 10 whose retry_count is below 3, or an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM retina_individual_events WHERE status_code = 413 AND retry_count < ? AND id > ? ORDER BY id ASC LIMIT 1", 2);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, lastId);
        return __queryEntities(_statement);
    }

    @Override
    public List<RetinaIndividualEventEntity> getRowNotTriedUpToMaxRetry(int limit, int maxRetry, int lastId) {
        // Uses the same keyset paging for non-413 rows, up to limit rows. In SQLite a limit of 0
        // returns nothing and a negative limit means no upper bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM retina_individual_events WHERE status_code != 413 AND retry_count < ? AND id > ? ORDER BY id ASC LIMIT ?", 3);
        _statement.bindLong(1, maxRetry);
        _statement.bindLong(2, lastId);
        _statement.bindLong(3, limit);
        return __queryEntities(_statement);
    }

    @Override
    public void deleteOldDataFromDb(double hitRecordedAt) {
        __db.assertNotSuspendingTransaction();
        // The test is strict, so a row whose hit_recorded_at equals the cutoff is kept.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM retina_individual_events WHERE hit_recorded_at < ?");
        _stmt.bindDouble(1, hitRecordedAt);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRetryCountAndStatusCode(int id, int retryCount, int statusCode) {
        // The stored retry_count is the passed value plus one, so retryCount 2 stores 3. The new
        // statusCode can move a row between the 413 and the non-413 queries.
        __execute("UPDATE retina_individual_events SET retry_count = ? + 1, status_code = ? WHERE id = ?", retryCount, statusCode, id);
    }

    @Override
    public void resetRetryStatusForRetriedEvent(int to, int fromOnWards) {
        // Sets every row whose retry_count is at or above fromOnWards to the value to. Example:
        // with to 0 and fromOnWards 3, counts 3 and 5 become 0, so getRowNotTriedUpToMaxRetry with
        // maxRetry 3 returns those rows again.
        __execute("UPDATE retina_individual_events SET retry_count = ? WHERE retry_count >= ?", to, fromOnWards);
    }

    /**
     * Binds each argument as a long at positions 1, 2 and so on, in the order given, so the
     * varargs must follow the order of the placeholders in the SQL.
     */
    private void __execute(final String _sql, final long... _args) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        for (int i = 0; i < _args.length; i++) {
            _stmt.bindLong(i + 1, _args[i]);
        }
        // The statement is compiled and bound before the transaction opens, and it is closed after
        // endTransaction whether the update succeeded or threw.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    private List<RetinaIndividualEventEntity> __queryEntities(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // The null cancellation signal means the query cannot be cancelled once it starts.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, and a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "event_json");
            final int _cursorIndexOfHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
            final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_params");
            // A query that matches nothing returns an empty list, never null.
            final List<RetinaIndividualEventEntity> _result = new ArrayList<RetinaIndividualEventEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RetinaIndividualEventEntity _item = new RetinaIndividualEventEntity();
                _item.setRetinaIndividualEventId(_cursor.getInt(_cursorIndexOfId));
                _item.setRetinaIndividualEventJson(_cursor.isNull(_cursorIndexOfEventJson) ? null : _cursor.getString(_cursorIndexOfEventJson));
                _item.setIndividualEventHitRecordedAt(_cursor.getDouble(_cursorIndexOfHitRecordedAt));
                _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
                _item.setRetinaIndividualEventRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
                _item.setRetinaIndividualEventExtraParams(_cursor.isNull(_cursorIndexOfExtraParams) ? null : _cursor.getString(_cursorIndexOfExtraParams));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement is released back to Room's query pool even if
            // mapping a row throws, so the statement must not be used after this call.
            _cursor.close();
            _statement.release();
        }
    }

    private int __queryInt(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A COUNT query always yields one row; the 0 only covers an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
