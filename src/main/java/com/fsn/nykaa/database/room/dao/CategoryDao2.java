package com.fsn.nykaa.database.room.dao;

import com.fsn.nykaa.database.room.entity.BrandEntity;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Top categories, kept as BrandEntity rows and read back in the order they were received
 * (sortIndex).
 */
public interface CategoryDao2 {

    Maybe<List<BrandEntity>> getAll();

    void insertAll(List<BrandEntity> categories);

    void clear();
}
