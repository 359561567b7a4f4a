/*
 * Stores and reads top categories as BrandEntity rows in one SQLite table through Room. insertAll
 * writes a whole list in a single transaction with INSERT OR REPLACE. getAll reads every row back
 * sorted by sortIndex as a Maybe that runs its query when subscribed. clear deletes all rows. The
 * three operations share the RoomDatabase and the statements prepared once in the constructor. A
 * replace only touches rows that clash on a key, so clear is the step that drops stored rows the
 * new list does not reuse.
 */
package com.fsn.nykaa.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fsn.nykaa.database.room.entity.BrandEntity;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backed by the nk_top_categories table. sortIndex is the key, so a new list written over an old one replaces
 * the rows at the same positions.
 */
public final class CategoryDao2Impl implements CategoryDao2 {
    /**
     * Database every operation runs against; its begin, mark-successful and end transaction calls
     * wrap each write.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BrandEntity> __insertionAdapterOfBrandEntity;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public CategoryDao2Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once and reused: the adapter compiles the insert and binds each entity into its
        // four placeholders in column order sortIndex, brandId, name, position.
        this.__insertionAdapterOfBrandEntity = new EntityInsertionAdapter<BrandEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `nk_top_categories` (`sortIndex`,`brandId`,`name`,`position`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BrandEntity value) {
                statement.bindLong(1, value.getSortIndex());
                statement.bindLong(2, value.getBrandId());
                // name is the only nullable value bound here; the int fields bind as longs and
                // cannot be null.
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                statement.bindLong(4, value.getPosition());
            }
        };
        // Shared statement for clear; acquire hands out the compiled DELETE and release returns
        // it, so each acquire must be paired with a release.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM nk_top_categories";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<BrandEntity> categories) {
        // Room's check that this blocking write is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list is one transaction; a failure rolls back every row already written.
        __db.beginTransaction();
        try {
            // Every element goes through the same compiled statement; a row that clashes on the
            // key replaces the stored one, so writing sortIndex 2 again overwrites the old row 2
            // while stored rows with other keys stay.
            __insertionAdapterOfBrandEntity.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Maybe<List<BrandEntity>> getAll() {
        final String _sql = "SELECT * FROM nk_top_categories ORDER BY sortIndex ASC";
        // Acquired from Room's pool once per getAll call, not once per subscription, and released
        // only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on each subscribe. An empty table emits an empty list.
        return Maybe.fromCallable(new Callable<List<BrandEntity>>() {
            @Override
            public List<BrandEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
                    final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    // Presized from getCount so the list does not regrow while rows are copied in
                    // sortIndex order.
                    final List<BrandEntity> _result = new ArrayList<BrandEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final BrandEntity _item;
                        _item = new BrandEntity();
                        _item.setSortIndex(_cursor.getInt(_cursorIndexOfSortIndex));
                        _item.setBrandId(_cursor.getInt(_cursorIndexOfBrandId));
                        // A NULL name stays null instead of becoming an empty string.
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                }
            }

            // The pooled query is returned once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Released in the outer finally, so the statement goes back to the pool even if
        // beginTransaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                // Deletes every row; the affected count is dropped, and on an empty table this
                // changes nothing.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }
}
