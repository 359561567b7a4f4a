/*
 * Declares brand storage: bulk insert, full and name-filtered deferred reads, a blocking lookup by
 * id, and a wipe.
 */
package com.fsn.nykaa.database.room.dao;

import com.fsn.nykaa.database.room.entity.Brand;

import io.reactivex.Maybe;

import java.util.List;

public interface BrandDao {

    void insertAll(List<Brand> brands);

    Maybe<List<Brand>> observeAll();

    Brand getById(int brandId);

    public void clear();

    Maybe<List<Brand>> searchByName(String name);
}
