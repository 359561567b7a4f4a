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
 * Room schema version 1 with no exported schema. Changing any listed entity needs a version bump
 * and a matching migration.
 */
@Database(entities = {CheckoutItemEntity.class, Brand.class, TopBrandEntity.class, BrandEntity.class, CategoryEntity.class, ProductCacheEntity.class}, version = 1, exportSchema = false)
public abstract class NkDatabase extends RoomDatabase {
    // Accessor names do not match the DAO types they return. Callers should go by the return type,
    // not the method name.
    public abstract BrandDao notificationDao();

    public abstract CategoryDao brandDao();

    public abstract SearchHistoryDao categoryDao();

    public abstract BrandDao2 cartDao();

    public abstract CategoryDao2 historyDao();

    public abstract ViewedProductDao regionDao();
}
