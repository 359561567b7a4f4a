/*
 * Keeps a Room table of top categories in step with a JSON array and reads it back as Category
 * objects. update clears the table on an IO thread, and saveCategories starts only after that
 * clear completes. saveCategories turns each JSON object into a BrandEntity with a running sort
 * index and inserts the whole batch in one insertAll call, also off the main thread.
 * loadCategories reads every row through the same DAO and maps the list to Categories. Neither
 * write step reports an error back to the caller.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.database.room.entity.BrandEntity;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.util.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopCategoryDbManager extends BaseManager {
    public TopCategoryDbManager(Context context) {
        super(context);
    }

    /**
     * Emits once with the mapped list: the DAO query runs on the IO scheduler, and the mapping
     * follows on the thread that delivers the rows. The order of the Categories is the order
     * getAll returns.
     */
    public Maybe loadCategories() {
        return database.topCategoryDao().getAll().subscribeOn(Schedulers.io())
                .flatMap(TopCategoryDbManager.this::toCategoryFlowable);
    }

    public void update(JSONArray jsonArray) {
        clearAndSave(jsonArray);
    }

    /**
     * Clear and save are chained rather than run side by side: saveCategories starts in
     * onComplete, so the insert can't land before the delete. A null array still clears the table
     * and leaves it empty.
     */
    private void clearAndSave(JSONArray jsonArray) {
        Completable.fromAction(this::clearCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (jsonArray != null) {
                            saveCategories(jsonArray);
                        }
                        Logger.logDebug("TopCategoryDbManager", "Db clear");

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * brandId becomes the Category id and position is copied as stored, so rows written by
     * toEntity come back with position -1; sortIndex is not carried over.
     */
    private Category toCategory(BrandEntity brandCategoryEntity) {
        Category category = new Category();
        category.setCategoryId(brandCategoryEntity.getBrandId());
        category.setName(brandCategoryEntity.getName());
        category.setPosition(brandCategoryEntity.getPosition());
        return category;
    }

    /**
     * Sort indexes follow array order because the counter starts at -1. For [{"id":5},{"id":9}]
     * the entities get sortIndex 0 and 1. A missing name or id falls back to the optString and
     * optInt defaults.
     */
    private static BrandEntity toEntity(AtomicInteger atomicInteger, JSONObject item) {
        BrandEntity brandCategoryEntity = new BrandEntity();
        brandCategoryEntity.setName(item.optString("name"));
        brandCategoryEntity.setBrandId(item.optInt("id"));
        brandCategoryEntity.setPosition(-1);
        brandCategoryEntity.setSortIndex(atomicInteger.incrementAndGet());
        return brandCategoryEntity;
    }

    private void saveCategories(JSONArray jsonArray) {
        ArrayList<JSONObject> arrayList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.optJSONObject(i));
            }
        }

        // Entities are collected in onNext and written only in onComplete. The table therefore
        // receives one insertAll with the whole list, or nothing if the stream ends in onError.
        AtomicInteger atomicInteger = new AtomicInteger(-1);
        final List<BrandEntity> entities = new ArrayList<>();
        Observable.fromIterable(arrayList)
                .subscribeOn(Schedulers.io()).map((item) -> toEntity(atomicInteger, item))
                .observeOn(Schedulers.io())
                .subscribe(new io.reactivex.observers.DisposableObserver<BrandEntity>() {

                    public void addEntity(BrandEntity entity) {
                        entities.add(entity);
                    }

                    @Override
                    public void onNext(BrandEntity categoryEntity) {
                        addEntity(categoryEntity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.logDebug("TopCategorydbM", "db Updated");
                        database.topCategoryDao().insertAll(entities);
                    }
                });

    }

    private void clearCache() {
        database.topCategoryDao().clear();
    }

    private MaybeSource toCategoryFlowable(List<BrandEntity> topCategories) {
        List<Category> categories = new ArrayList<>();
        for (BrandEntity insightsTopBrandCategory : topCategories) {
            categories.add(toCategory(insightsTopBrandCategory));
        }
        return Maybe.just(categories);
    }

}
