/*
 * Implements CategoryDao over the SQLite table nk_category, using the RoomDatabase passed to the
 * constructor. insertAll and clear run synchronously in their own transaction, getById blocks the
 * caller, and observeById defers its single query until subscription. The two depth queries return
 * Flowables that rerun whenever nk_category changes. Each time, they join the table to itself to
 * count every listed category's visible children. Every read copies the same ten columns into a
 * fresh CategoryEntity per row.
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

import com.fsn.nykaa.database.room.entity.CategoryEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Database shared by the insert adapter, the delete statement, all queries and the change
     * tracking behind the Flowables.
     */
    private final RoomDatabase __db;

    /**
     * Binds one CategoryEntity per row into the insert statement built in the constructor.
     */
    private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

    /**
     * Compiled DELETE reused by clear; each acquire must be matched by a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
            @Override
            protected String createQuery() {
                // A row that conflicts with a stored key is skipped silently, so stored values are
                // never replaced by a later insert. nullif maps a categoryId of 0 to NULL, so 0 is
                // not saved as a real id. The ten placeholders follow the ten listed columns in
                // order.
                return "INSERT OR IGNORE INTO `nk_category` (`categoryId`,`parentId`,`name`,`position`,`lft`,`rgt`,`depth`,`include_in_menu`,`catalogTag`,`childCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CategoryEntity value) {
                // Positions 1 to 10 must match the column list above. left and right go to lft and
                // rgt, and showInMenu goes to include_in_menu, where only the value 1 makes a row
                // visible to the observe queries.
                statement.bindLong(1, value.getCategoryId());
                statement.bindLong(2, value.getParentId());
                statement.bindString(3, value.getName());
                statement.bindLong(4, value.getPosition());
                statement.bindLong(5, value.getLeft());
                statement.bindLong(6, value.getRight());
                statement.bindLong(7, value.getDepth());
                statement.bindLong(8, value.getShowInMenu());
                statement.bindString(9, value.getCatalogTag());
                statement.bindLong(10, value.getChildCount());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM nk_category";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<CategoryEntity> categories) {
        // Room's check that the caller is not inside a suspending transaction, made before the
        // transaction opens.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list. A failure on any row skips
        // setTransactionSuccessful, so endTransaction rolls all of them back. A successful commit
        // also makes the Flowables below re-emit, since they watch nk_category.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategoryEntity.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<CategoryEntity>> observeByDepth(int depth) {
        // n1 is the category being listed and n2 its children. The LEFT JOIN keeps categories with
        // no visible child, giving them COUNT(n2.categoryId) = 0, and GROUP BY folds the joined
        // rows back to one row per category. Only children with include_in_menu = 1 are counted,
        // and only categories with include_in_menu = 1 are listed. Example: a depth-1 category
        // with three children, two of them in the menu, comes back once with childCount 2.
        final String _sql = "SELECT n1.*, COUNT(n2.categoryId) as childCount FROM nk_category as n1 LEFT JOIN nk_category as n2 ON n2.parentId = n1.categoryId AND n2.include_in_menu =1 WHERE  n1.depth = ? AND n1.include_in_menu= 1 GROUP BY n1.categoryId ORDER BY n1.position COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // depth is the only placeholder and is bound once here; every emission of the Flowable
        // reuses this binding.
        _statement.bindLong(_argIndex, depth);
        // Runs the callable on subscription and again each time Room reports a change to
        // nk_category, emitting a new list each time. The false argument means the query is not
        // wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"nk_category"}, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                // Each run opens a new cursor on the same bound query and closes it in finally,
                // even when mapping throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "lft");
                    final int _cursorIndexOfRight = CursorUtil.getColumnIndexOrThrow(_cursor, "rgt");
                    final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
                    final int _cursorIndexOfShowInMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
                    final int _cursorIndexOfCatalogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogTag");
                    final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
                    // Indices are resolved once per run. A missing column makes
                    // getColumnIndexOrThrow throw, which ends the stream with an error.
                    final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryEntity _item;
                        _item = new CategoryEntity();
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        _item.setParentId(_tmpParentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _item.setPosition(_tmpPosition);
                        final int _tmpLeft;
                        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
                        _item.setLeft(_tmpLeft);
                        final int _tmpRight;
                        _tmpRight = _cursor.getInt(_cursorIndexOfRight);
                        _item.setRight(_tmpRight);
                        final int _tmpDepth;
                        _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                        _item.setDepth(_tmpDepth);
                        final int _tmpShowInMenu;
                        _tmpShowInMenu = _cursor.getInt(_cursorIndexOfShowInMenu);
                        _item.setShowInMenu(_tmpShowInMenu);
                        final String _tmpCatalogTag;
                        _tmpCatalogTag = _cursor.getString(_cursorIndexOfCatalogTag);
                        _item.setCatalogTag(_tmpCatalogTag);
                        final int _tmpChildCount;
                        _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                        _item.setChildCount(_tmpChildCount);
                        _result.add(_item);
                    }
                    // An empty result, such as a depth with no visible categories, is emitted as
                    // an empty list.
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
    public CategoryEntity getById(int categoryId) {
        // The self-join pairs category C with its parent row C1 through C.parentId. The LEFT JOIN
        // keeps a category whose parent row is absent, leaving C1's columns NULL. Both sides
        // expose the same column names, and the lookups below take one index per name.
        final String _sql = "SELECT * FROM nk_category as C  LEFT JOIN nk_category as C1 ON C.parentId = C1.categoryId WHERE C.categoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        // Runs at once on the calling thread, unlike observeById, which waits for subscription.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "lft");
            final int _cursorIndexOfRight = CursorUtil.getColumnIndexOrThrow(_cursor, "rgt");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
            final int _cursorIndexOfShowInMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
            final int _cursorIndexOfCatalogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogTag");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
            final CategoryEntity _result;
            // Only the first row is mapped; when no row has this categoryId, the method returns
            // null.
            if(_cursor.moveToFirst()) {
                _result = new CategoryEntity();
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpLeft;
                _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
                _result.setLeft(_tmpLeft);
                final int _tmpRight;
                _tmpRight = _cursor.getInt(_cursorIndexOfRight);
                _result.setRight(_tmpRight);
                final int _tmpDepth;
                _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                _result.setDepth(_tmpDepth);
                final int _tmpShowInMenu;
                _tmpShowInMenu = _cursor.getInt(_cursorIndexOfShowInMenu);
                _result.setShowInMenu(_tmpShowInMenu);
                final String _tmpCatalogTag;
                _tmpCatalogTag = _cursor.getString(_cursorIndexOfCatalogTag);
                _result.setCatalogTag(_tmpCatalogTag);
                final int _tmpChildCount;
                _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                _result.setChildCount(_tmpChildCount);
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
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it returns to the pool even if the delete or the commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every category row. Once committed, the change makes the observing
                // Flowables re-emit, now with empty lists.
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
    public Flowable<List<CategoryEntity>> observeByDepthAndParent(int parentId, int depth) {
        // Uses the same child-counting query as observeByDepth, narrowed to rows whose parentId
        // matches. It lists one parent's visible children at the given depth. Example: parentId 5
        // and depth 2 list the visible depth-2 categories under 5, each with its own count of
        // visible children.
        final String _sql = "SELECT n1.*, COUNT(n2.categoryId) as childCount FROM nk_category as n1 LEFT JOIN nk_category as n2 ON n2.parentId = n1.categoryId AND n2.include_in_menu =1 WHERE  n1.depth = ? AND n1.include_in_menu= 1 AND n1.parentId = ? GROUP BY n1.categoryId ORDER BY n1.position COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholders are bound in SQL order, depth first and parentId second, which reverses the
        // method's parameter order. Swapping them would compare depth against the parent id.
        _statement.bindLong(_argIndex, depth);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentId);
        // Re-emits on every change to nk_category; both arguments stay fixed at the values given
        // when this method was called.
        return RxRoom.createFlowable(__db, false, new String[]{"nk_category"}, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "lft");
                    final int _cursorIndexOfRight = CursorUtil.getColumnIndexOrThrow(_cursor, "rgt");
                    final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
                    final int _cursorIndexOfShowInMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
                    final int _cursorIndexOfCatalogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogTag");
                    final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
                    final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryEntity _item;
                        _item = new CategoryEntity();
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        _item.setParentId(_tmpParentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _item.setPosition(_tmpPosition);
                        final int _tmpLeft;
                        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
                        _item.setLeft(_tmpLeft);
                        final int _tmpRight;
                        _tmpRight = _cursor.getInt(_cursorIndexOfRight);
                        _item.setRight(_tmpRight);
                        final int _tmpDepth;
                        _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                        _item.setDepth(_tmpDepth);
                        final int _tmpShowInMenu;
                        _tmpShowInMenu = _cursor.getInt(_cursorIndexOfShowInMenu);
                        _item.setShowInMenu(_tmpShowInMenu);
                        final String _tmpCatalogTag;
                        _tmpCatalogTag = _cursor.getString(_cursorIndexOfCatalogTag);
                        _item.setCatalogTag(_tmpCatalogTag);
                        final int _tmpChildCount;
                        _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                        _item.setChildCount(_tmpChildCount);
                        _result.add(_item);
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
    public Maybe<CategoryEntity> observeById(int categoryId) {
        // Uses the same parent-joined query as getById, but the query is deferred until the
        // returned Maybe is subscribed.
        final String _sql = "SELECT * FROM nk_category as C  LEFT JOIN nk_category as C1 ON C.parentId = C1.categoryId WHERE C.categoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        // Not tied to table changes: each subscription reads once and then finishes.
        return Maybe.fromCallable(new Callable<CategoryEntity>() {
            @Override
            public CategoryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "lft");
                    final int _cursorIndexOfRight = CursorUtil.getColumnIndexOrThrow(_cursor, "rgt");
                    final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
                    final int _cursorIndexOfShowInMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
                    final int _cursorIndexOfCatalogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogTag");
                    final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
                    final CategoryEntity _result;
                    // With no matching row the callable returns null, which Maybe.fromCallable
                    // turns into completion without a value rather than an error.
                    if(_cursor.moveToFirst()) {
                        _result = new CategoryEntity();
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _result.setCategoryId(_tmpCategoryId);
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        _result.setParentId(_tmpParentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _result.setPosition(_tmpPosition);
                        final int _tmpLeft;
                        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
                        _result.setLeft(_tmpLeft);
                        final int _tmpRight;
                        _tmpRight = _cursor.getInt(_cursorIndexOfRight);
                        _result.setRight(_tmpRight);
                        final int _tmpDepth;
                        _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                        _result.setDepth(_tmpDepth);
                        final int _tmpShowInMenu;
                        _tmpShowInMenu = _cursor.getInt(_cursorIndexOfShowInMenu);
                        _result.setShowInMenu(_tmpShowInMenu);
                        final String _tmpCatalogTag;
                        _tmpCatalogTag = _cursor.getString(_cursorIndexOfCatalogTag);
                        _result.setCatalogTag(_tmpCatalogTag);
                        final int _tmpChildCount;
                        _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                        _result.setChildCount(_tmpChildCount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run; the pooled query itself stays held for
                    // later subscriptions.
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
