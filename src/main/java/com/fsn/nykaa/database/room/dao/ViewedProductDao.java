package com.fsn.nykaa.database.room.dao;

import com.fsn.nykaa.database.room.entity.ProductCacheEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Viewed products cached as raw JSON, one row per product id.
 */
public interface ViewedProductDao {

    Observable<List<ProductCacheEntity>> getProducts(int categoryId);

    void insert(ProductCacheEntity product);

    void deleteById(String productId);

    void clear();
}
