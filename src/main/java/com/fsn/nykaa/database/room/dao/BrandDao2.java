package com.fsn.nykaa.database.room.dao;

import com.fsn.nykaa.database.room.entity.TopBrandEntity;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Top brands, read back in the order they were received (sortIndex).
 */
public interface BrandDao2 {

    Maybe<List<TopBrandEntity>> getAll();

    void insertAll(List<TopBrandEntity> brands);

    void clear();
}
