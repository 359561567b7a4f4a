/*
 * Implements BrandDao over the SQLite table nk_brands, using the RoomDatabase passed to the
 * constructor for every query and transaction. insertAll and clear run synchronously in their own
 * transaction, and getById blocks the caller. observeAll and searchByName build their query when
 * called but run it only when the returned Maybe is subscribed. Every read copies brandId, name
 * and position from each row into a new Brand.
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

import com.fsn.nykaa.database.room.entity.Brand;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BrandDaoImpl implements BrandDao {
    /**
     * Database shared by the insert adapter, the reusable delete statement and every query below.
     */
    private final RoomDatabase __db;

    /**
     * Binds one Brand per row into the insert statement; it is reused on every insertAll call.
     */
    private final EntityInsertionAdapter<Brand> __insertionAdapterOfBrand;

    /**
     * Compiled DELETE reused by clear; each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public BrandDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBrand = new EntityInsertionAdapter<Brand>(__db) {
            @Override
            protected String createQuery() {
                // A row whose key already exists is skipped without error and the stored row is
                // kept, so re-inserting a list does not overwrite names or positions. nullif turns
                // a brandId of 0 into NULL, so 0 is never stored as a real id: Brand(0, ...) binds
                // NULL, while Brand(12, ...) binds 12.
                return "INSERT OR IGNORE INTO `nk_brands` (`brandId`,`name`,`position`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Brand value) {
                // Positions 1 to 3 follow the column order in the query above; reordering either
                // side puts values into the wrong columns.
                statement.bindLong(1, value.getBrandId());
                statement.bindString(2, value.getName());
                statement.bindLong(3, value.getPosition());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM nk_brands";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<Brand> brands) {
        // Room's check that the caller is not inside a suspending transaction; it runs before this
        // blocking transaction opens.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this call. An empty list commits with
        // no change.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBrand.insert(brands);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Maybe<List<Brand>> observeAll() {
        // COLLATE NOCASE ignores ASCII case when sorting, so "bio", "Avon", "colorbar" come back
        // as Avon, bio, colorbar.
        final String _sql = "SELECT * FROM nk_brands ORDER BY name COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing runs until subscription, and each subscription rereads the table as it is at
        // that moment. An empty table yields an empty list as a success value, not an empty Maybe.
        // Later table changes are not pushed to subscribers.
        return Maybe.fromCallable(new Callable<List<Brand>>() {
            @Override
            public List<Brand> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    // Column indices are resolved once per run and reused for every row; the list
                    // is presized to the row count.
                    final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Brand _item;
                        _item = new Brand();
                        final int _tmpBrandId;
                        _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
                        _item.setBrandId(_tmpBrandId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _item.setPosition(_tmpPosition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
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
    public Brand getById(int brandId) {
        final String _sql = "SELECT * FROM nk_brands where brandId = ?";
        // Unlike the Maybe reads, this query runs at once on the caller's thread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, brandId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final Brand _result;
            // Only the first row is read. With no match the method returns null rather than
            // throwing, so callers must check for null.
            if(_cursor.moveToFirst()) {
                _result = new Brand();
                final int _tmpBrandId;
                _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
                _result.setBrandId(_tmpBrandId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released here because nothing uses it after this call.
            _statement.release();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and released in the outer finally, so it
        // returns to the pool even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                // Deletes every brand row with no filter; it is rolled back if
                // setTransactionSuccessful is not reached.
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
    public Maybe<List<Brand>> searchByName(String name) {
        // LIKE treats the bound text as a pattern, so the caller supplies any wildcards. "ma%"
        // matches names starting with ma or Ma, because SQLite's LIKE ignores ASCII case, while
        // plain "ma" matches only that name. Results use the same NOCASE order as observeAll.
        final String _sql = "SELECT * FROM nk_brands where name LIKE ? ORDER BY name COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The pattern is bound when searchByName is called, not at subscription, so each returned
        // Maybe keeps the pattern it was created with.
        _statement.bindString(_argIndex, name);
        return Maybe.fromCallable(new Callable<List<Brand>>() {
            @Override
            public List<Brand> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Brand _item;
                        _item = new Brand();
                        final int _tmpBrandId;
                        _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
                        _item.setBrandId(_tmpBrandId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _item.setPosition(_tmpPosition);
                        _result.add(_item);
                    }
                    // No match gives an empty list, which is emitted as a value.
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
}
