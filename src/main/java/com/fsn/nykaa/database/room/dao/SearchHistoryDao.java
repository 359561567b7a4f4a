/*
 * Declares storage for CheckoutItemEntity rows: a continuous stream of all rows, a deferred lookup
 * by name, single-row insert, update and delete, and a full wipe.
 */
package com.fsn.nykaa.database.room.dao;

import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface SearchHistoryDao {

    Flowable<List<CheckoutItemEntity>> observeAll();

    Maybe<CheckoutItemEntity> observeByName(String name);

    public void insert(CheckoutItemEntity searchHistory);

    public void update(CheckoutItemEntity searchHistory);

    public void delete(CheckoutItemEntity searchHistory);

    public void clear();
}
