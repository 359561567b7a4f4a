/*
 * Declares the Room database that holds six entity types and exposes six DAOs, whose
 * implementations Room generates at build time. Its version 1 is tracked separately from the
 * legacy SQLite helper's version 22. Its CheckoutItemEntity rows are what that helper's upgrade
 * copies old notifications into.
 */
package com.fsn.nykaa.database.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fsn.nykaa.database.room.dao.BrandDao;
import com.fsn.nykaa.database.room.dao.BrandDao2;
import com.fsn.nykaa.database.room.dao.CategoryDao;
import com.fsn.nykaa.database.room.dao.CategoryDao2;
import com.fsn.nykaa.database.room.dao.SearchHistoryDao;
import com.fsn.nykaa.database.room.dao.ViewedProductDao;
import com.fsn.nykaa.database.room.entity.Brand;
import com.fsn.nykaa.database.room.entity.BrandEntity;
import com.fsn.nykaa.database.room.entity.CategoryEntity;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.database.room.entity.ProductCacheEntity;
import com.fsn.nykaa.database.room.entity.TopBrandEntity;

/**
 * Changing the schema of any listed entity requires raising this version and supplying a
 * migration; exportSchema false means no schema JSON is written.
 */
@Database(entities = {CheckoutItemEntity.class, Brand.class, TopBrandEntity.class, BrandEntity.class, CategoryEntity.class, ProductCacheEntity.class}, version = 1, exportSchema = false)
public abstract class NkDatabase extends RoomDatabase {
    public abstract BrandDao brandDao();

    public abstract CategoryDao categoryDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract BrandDao2 topBrandDao();

    public abstract CategoryDao2 topCategoryDao();

    public abstract ViewedProductDao viewedProductDao();
}
