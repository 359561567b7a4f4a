/*
 * Caches viewed products as rows of product JSON through Room and streams them back. insert writes
 * or replaces one product by its id, and deleteById and clear remove one row or all rows.
 * getProducts returns an Observable that re-reads the table, newest cachedAt first, each time the
 * table changes. Every write runs in its own transaction. The insert binder and the two delete
 * statements are compiled once in the constructor and shared by all calls.
 */
package com.fsn.nykaa.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fsn.nykaa.database.room.entity.ProductCacheEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backed by nk_product_cache, keyed by productId: viewing a product again replaces its row.
 */
public final class ViewedProductDaoImpl implements ViewedProductDao {
    private final RoomDatabase __db;

    /**
     * Binds productId, productJson, cachedAt and sortOrder, in that order, into the four
     * placeholders.
     */
    private final EntityInsertionAdapter<ProductCacheEntity> __insertionAdapterOfProductCacheEntity;

    /**
     * Compiled DELETE by productId; acquire and release must pair up in deleteById.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public ViewedProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductCacheEntity = new EntityInsertionAdapter<ProductCacheEntity>(__db) {
            @Override
            protected String createQuery() {
                // A replaced row takes the new cachedAt, so re-viewing a product moves it to the
                // front of getProducts: a product re-cached at 250 now comes before one cached at
                // 200.
                return "INSERT OR REPLACE INTO `nk_product_cache` (`productId`,`productJson`,`cachedAt`,`sortOrder`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ProductCacheEntity value) {
                // productId is the key and must be non-null, since bindString rejects null.
                statement.bindString(1, value.getProductId());
                // productJson may be null; it is stored as NULL and getProducts reads it back as
                // null.
                if (value.getProductJson() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProductJson());
                }
                // sortOrder is stored, but getProducts orders by cachedAt and not by sortOrder.
                statement.bindLong(3, value.getCachedAt());
                statement.bindLong(4, value.getSortOrder());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM nk_product_cache WHERE productId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM nk_product_cache";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(ProductCacheEntity product) {
        // Room's check that this blocking write is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProductCacheEntity.insert(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(String productId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds NULL, and productId = NULL matches no row, so nothing is deleted.
        if (productId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, productId);
        }
        try {
            __db.beginTransaction();
            try {
                // The affected-row count is dropped, so deleting an id that is not cached causes
                // no error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Returns the shared statement to the pool so later deleteById calls can reuse it.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Same acquire-then-release pattern as deleteById, with no parameter to bind.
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
    public Observable<List<ProductCacheEntity>> getProducts(int categoryId) {
        // The rows carry no category, so every viewed product is listed, most recently viewed
        // first; the list is emitted again on every nk_product_cache change.
        final String _sql = "SELECT * FROM nk_product_cache ORDER BY cachedAt DESC";
        // Acquired once per getProducts call; every re-query reuses it until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the query outside a transaction; listing nk_product_cache makes every write
        // to that table, such as insert, deleteById or clear, trigger a fresh emission.
        return RxRoom.createObservable(__db, false, new String[]{"nk_product_cache"}, new Callable<List<ProductCacheEntity>>() {
            @Override
            public List<ProductCacheEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfProductJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productJson");
                    final int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedAt");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final List<ProductCacheEntity> _result = new ArrayList<ProductCacheEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ProductCacheEntity _item = new ProductCacheEntity();
                        // productId is read without a null check, matching the non-null bind in
                        // insert.
                        _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
                        _item.setProductJson(_cursor.isNull(_cursorIndexOfProductJson) ? null : _cursor.getString(_cursorIndexOfProductJson));
                        _item.setCachedAt(_cursor.getLong(_cursorIndexOfCachedAt));
                        // sortOrder was written with bindLong but is read back as an int.
                        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query to Room once the Callable is garbage-collected, because
                // every emission reuses it.
                _statement.release();
            }
        });
    }
}
