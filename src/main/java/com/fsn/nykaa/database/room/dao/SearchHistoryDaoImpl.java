/*
 * Saves, updates, deletes and reads search-history entries, each a CheckoutItemEntity row, through
 * Room. Every write runs in its own transaction with a statement compiled once in the constructor.
 * insert and update share bindColumns for the seven non-key columns, so both must keep the same
 * column order. Reads come in two forms: observeAll gives a Flowable that re-queries whenever the
 * table changes, and observeByName gives a Maybe for one entry. Both turn rows into entities
 * through readRow, which finds columns by name.
 */
package com.fsn.nykaa.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backed by nk_search_history. An itemId of 0 is bound as NULL, so the row gets a new id; an
 * entry with an id already stored replaces that row.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    private final RoomDatabase __db;

    /**
     * Insert statement and binder; placeholder 1 takes the itemId and placeholders 2 to 8 the
     * values bindColumns fills.
     */
    private final EntityInsertionAdapter<CheckoutItemEntity> __insertionAdapterOfCheckoutItemEntity;

    private final EntityDeletionOrUpdateAdapter<CheckoutItemEntity> __deletionAdapterOfCheckoutItemEntity;

    private final EntityDeletionOrUpdateAdapter<CheckoutItemEntity> __updateAdapterOfCheckoutItemEntity;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCheckoutItemEntity = new EntityInsertionAdapter<CheckoutItemEntity>(__db) {
            @Override
            protected String createQuery() {
                // Eight columns and eight placeholders: the first is itemId wrapped in nullif, the
                // rest follow bindColumns' order from index 2.
                return "INSERT OR REPLACE INTO `nk_search_history` (`itemId`,`name`,`description`,`synced`,`createdAt`,`updatedAt`,`imageUrl`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CheckoutItemEntity value) {
                statement.bindLong(1, value.getItemId());
                bindColumns(statement, value, 2);
            }
        };
        // Delete matches on itemId alone; the entity's other fields are ignored, and an id with no
        // stored row deletes nothing.
        this.__deletionAdapterOfCheckoutItemEntity = new EntityDeletionOrUpdateAdapter<CheckoutItemEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `nk_search_history` WHERE `itemId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CheckoutItemEntity value) {
                statement.bindLong(1, value.getItemId());
            }
        };
        this.__updateAdapterOfCheckoutItemEntity = new EntityDeletionOrUpdateAdapter<CheckoutItemEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint clash fail this statement with an exception instead
                // of replacing a row, unlike the insert.
                return "UPDATE OR ABORT `nk_search_history` SET `itemId` = ?,`name` = ?,`description` = ?,`synced` = ?,`createdAt` = ?,`updatedAt` = ?,`imageUrl` = ?,`content` = ? WHERE `itemId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CheckoutItemEntity value) {
                // Placeholders 1 to 8 mirror the insert's columns, so the SET list writes the same
                // id back; index 9 is the WHERE id, so an entry whose id is not stored updates no
                // row.
                statement.bindLong(1, value.getItemId());
                bindColumns(statement, value, 2);
                statement.bindLong(9, value.getItemId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM nk_search_history";
                return _query;
            }
        };
    }

    // Binds name, description, synced, createdAt, updatedAt and imageUrl from the given index on.
    private static void bindColumns(SupportSQLiteStatement statement, CheckoutItemEntity value, int first) {
        // first is the index for name; insert and update both pass 2, so content lands at index 8,
        // just before update's WHERE placeholder at 9.
        bindText(statement, first, value.getName());
        bindText(statement, first + 1, value.getDescription());
        // SQLite has no boolean type, so synced is stored as 1 or 0, and readRow turns any nonzero
        // value back into true.
        statement.bindLong(first + 2, value.isSynced() ? 1 : 0);
        statement.bindLong(first + 3, value.getCreatedAt());
        statement.bindLong(first + 4, value.getUpdatedAt());
        bindText(statement, first + 5, value.getImageUrl());
        bindText(statement, first + 6, value.getContent());
    }

    /**
     * Binds NULL for a null string, since bindString does not take null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String text) {
        if (text == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, text);
        }
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(CheckoutItemEntity searchHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id SQLite assigns is not read back, so a passed entity with itemId 0 still holds
            // 0 afterwards.
            __insertionAdapterOfCheckoutItemEntity.insert(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(CheckoutItemEntity searchHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped; an unknown id is not
            // reported as an error.
            __updateAdapterOfCheckoutItemEntity.handle(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(CheckoutItemEntity searchHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCheckoutItemEntity.handle(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Acquired outside the try and released in the outer finally, so it returns to the pool
        // even if the transaction cannot begin.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public Flowable<List<CheckoutItemEntity>> observeAll() {
        // Newest first; the list is emitted again on every nk_search_history change.
        final String _sql = "SELECT * FROM nk_search_history ORDER BY createdAt DESC";
        // Acquired once per observeAll call with nothing to bind; every re-query reuses it until
        // finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the query outside a transaction; the table-name array tells Room which
        // table's invalidations trigger a re-query.
        return RxRoom.createFlowable(__db, false, new String[]{"nk_search_history"}, new Callable<List<CheckoutItemEntity>>() {
            @Override
            public List<CheckoutItemEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<CheckoutItemEntity> _result = new ArrayList<CheckoutItemEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        _result.add(readRow(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<CheckoutItemEntity> observeByName(String name) {
        // Without an ORDER BY, SQLite decides which of several rows sharing a name comes back.
        final String _sql = "SELECT * FROM nk_search_history WHERE name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null name binds NULL, and name = NULL is never true in SQL, so the Maybe then
        // completes empty.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // An unknown name completes the Maybe without a value.
        return Maybe.fromCallable(new Callable<CheckoutItemEntity>() {
            @Override
            public CheckoutItemEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Returning null from the callable is what makes Maybe.fromCallable complete
                    // without a value.
                    return _cursor.moveToFirst() ? readRow(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Finds column indices by name on every call, so it works with any cursor holding these
     * columns and throws if one is missing; the caller must already have moved the cursor onto a
     * row.
     */
    private static CheckoutItemEntity readRow(Cursor _cursor) {
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final CheckoutItemEntity _item = new CheckoutItemEntity();
        _item.setItemId(_cursor.getInt(_cursorIndexOfItemId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
        // Timestamps are read with getLong, matching the bindLong used when they were written.
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setImageUrl(_cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl));
        _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        return _item;
    }
}
