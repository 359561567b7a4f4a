/*
 * Carries out RetinaSdkErrorLoggerDao on the retina_api_error_log table. The insert and the delete
 * run in their own transaction through adapters built once in the constructor. getAllRows reads
 * the whole table in id order and maps each row to a new entity. A caller reports each row and
 * then removes it with deleteGivenRow.
 */
package com.evleno.tracker.retina.retina_db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backed by the retina_api_error_log table.
 */
public final class RetinaSdkErrorLoggerDaoImpl implements RetinaSdkErrorLoggerDao {
    private final RoomDatabase __db;

    /**
     * The adapters compile their SQL once and bind a whole entity per call.
     */
    private final EntityInsertionAdapter<RetinaApiErrorLogEntity> __insertionAdapterOfRetinaApiErrorLogEntity;

    private final EntityDeletionOrUpdateAdapter<RetinaApiErrorLogEntity> __deletionAdapterOfRetinaApiErrorLogEntity;

    public RetinaSdkErrorLoggerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRetinaApiErrorLogEntity = new EntityInsertionAdapter<RetinaApiErrorLogEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so the database assigns the next id.
                return "INSERT OR ABORT INTO `retina_api_error_log` (`id`,`error_log_data`,`error_recorded_at`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RetinaApiErrorLogEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getErrorLogData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getErrorLogData());
                }
                // errorRecordedAt is a nullable Double, so a missing time is stored as SQL NULL
                // rather than 0.
                if (value.getErrorRecordedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, value.getErrorRecordedAt());
                }
            }
        };
        // Deletes by primary key only; the entity's other fields are ignored.
        this.__deletionAdapterOfRetinaApiErrorLogEntity = new EntityDeletionOrUpdateAdapter<RetinaApiErrorLogEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `retina_api_error_log` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RetinaApiErrorLogEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    /**
     * No type converters are needed because the columns map to an int, a String and a Double.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * INSERT OR ABORT throws on a constraint clash, and the transaction is then rolled back by
     * endTransaction.
     */
    @Override
    public void insertRetinaApiError(RetinaApiErrorLogEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRetinaApiErrorLogEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads every row in ascending id order with no limit. An empty table gives an empty list.
     */
    @Override
    public List<RetinaApiErrorLogEntity> getAllRows() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM retina_api_error_log ORDER BY id ASC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfErrorLogData = CursorUtil.getColumnIndexOrThrow(_cursor, "error_log_data");
            final int _cursorIndexOfErrorRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "error_recorded_at");
            final List<RetinaApiErrorLogEntity> _result = new ArrayList<RetinaApiErrorLogEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RetinaApiErrorLogEntity _item = new RetinaApiErrorLogEntity();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setErrorLogData(_cursor.isNull(_cursorIndexOfErrorLogData) ? null : _cursor.getString(_cursorIndexOfErrorLogData));
                // A NULL time is read back as null, so it stays distinct from 0.
                _item.setErrorRecordedAt(_cursor.isNull(_cursorIndexOfErrorRecordedAt) ? null : _cursor.getDouble(_cursorIndexOfErrorRecordedAt));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A row already deleted matches nothing and raises no error.
     */
    @Override
    public void deleteGivenRow(RetinaApiErrorLogEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfRetinaApiErrorLogEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
