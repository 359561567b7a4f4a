/*
 * Declares category storage: bulk insert, live lists filtered by depth and optionally by parent,
 * blocking and deferred lookups by id, and a wipe of all rows.
 */
package com.fsn.nykaa.database.room.dao;

import com.fsn.nykaa.database.room.entity.CategoryEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface CategoryDao {

    void insertAll(List<CategoryEntity> categories);

    Flowable<List<CategoryEntity>> observeByDepth(int depth);

    Flowable<List<CategoryEntity>> observeByDepthAndParent(int parentId, int depth);

    public void clear();

    CategoryEntity getById(int categoryId);

    Maybe<CategoryEntity> observeById(int categoryId);
}
