/*
 * Caches the category tree from server JSON and reads it back as Category model objects.
 * saveCategories clears the table, parses the array and inserts the rows in one chain on io
 * threads. getCategories converts each list that the DAO's Flowable emits. getCategoryPath joins
 * category names with ':' by following parent ids.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.database.room.entity.CategoryEntity;
import com.fsn.nykaa.model.objects.Category;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * Category tree cache stored through categoryDao.
 */
public class CategoryCacheManager extends BaseManager {

    public CategoryCacheManager(Context context) {
        super(context);
    }

    // Builds a ':'-separated path of category names.
    public Maybe getCategoryPath(Category category) {

        // A one-element array lets the anonymous Function append to the path. The path starts with
        // the given category's own name.
        final String[] path = {category.getName()};

        return database.categoryDao().observeById(category.getCategoryId())
                .map(new Function() {
                    @Override
                    public String apply(Object o) {

                        // Example: for category "A" whose stored row is named "A" with parentId 0,
                        // the loop is skipped and the result is "A:A".
                        CategoryEntity entity = (CategoryEntity) o;
                        path[0] = path[0] + ":" + entity.getName();

                        // Each step fetches a row synchronously through getById, which is why the
                        // chain is subscribed on the io scheduler.
                        while (entity.getParentId() != 0) {
                            entity = getCategoryEntity(entity.getCategoryId());
                            path[0] = path[0] + ":" + entity.getName();
                        }

                        return path[0];
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    private void clearCategories() {
        database.categoryDao().clear();
    }

    private Publisher toCategoryList(List<CategoryEntity> entities) {

        List<Category> categories = new ArrayList<>();
        for(CategoryEntity entity : entities) {
            Category category = toCategory(entity);
            // toCategory does not copy childCount, so it is set here on each converted Category.
            category.setChildCount(entity.getChildCount());
            categories.add(category);
        }

        return Flowable.just(categories);
    }

    /**
     * A parentId above 0 selects that parent's children. A parentId of 0 or below falls back to
     * the depth-based query, which receives only showInMenu.
     */
    public Flowable getCategories(int parentId, int showInMenu) {

        Flowable<List<CategoryEntity>> categories;

        if (parentId > 0)
            categories = database.categoryDao().observeByDepthAndParent(parentId, showInMenu).subscribeOn(Schedulers.io());
        else
            categories = database.categoryDao().observeByDepth(showInMenu).subscribeOn(Schedulers.io());

        // Each list the DAO emits becomes one new List of Category, so subscribers get a fresh
        // list for every emission.
        return categories.flatMap(this::toCategoryList);
    }

    public void replaceCategories(JSONArray categoriesList) {
        // A null list inserts nothing; the clear still runs.
        saveCategories(categoriesList);
    }

    /**
     * A null or empty array still clears the table and then inserts an empty list.
     */
    private void saveCategories(JSONArray categoriesList) {

        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        if (categoriesList != null)
            for (int i = 0; i < categoriesList.length(); i++)
                jsonObjects.add(categoriesList.optJSONObject(i));

        final List<CategoryEntity> categoryEntities = new ArrayList<>();

        // The old rows are cleared on the same background run, before the new ones are parsed and
        // inserted (a clear on a thread of its own could land after the insert).
        Completable.fromAction(this::clearCategories)
                .andThen(Observable.fromIterable(jsonObjects))
                .subscribeOn(Schedulers.io())
                .map(CategoryCacheManager::parseCategoryEntity)
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object entity) {
                        categoryEntities.add((CategoryEntity) entity);
                    }

                    // Errors are dropped. Because the clear ran first, a failing entry, such as a
                    // null one, leaves the table empty with nothing inserted.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        database.categoryDao().insertAll(categoryEntities);
                    }
                });
    }

    /**
     * The keys "lft", "rgt" and "include_in_menu" feed left, right and showInMenu. childCount is
     * not set here, and a missing key falls back to optInt's 0 or optString's default.
     */
    private static CategoryEntity parseCategoryEntity(JSONObject object) {

        CategoryEntity entity = new CategoryEntity();

        entity.setName(object.optString("name"));
        entity.setCategoryId(object.optInt("category_id"));
        entity.setParentId(object.optInt("parent_id"));
        entity.setPosition(object.optInt("position"));
        entity.setLeft(object.optInt("lft"));
        entity.setRight(object.optInt("rgt"));
        entity.setDepth(object.optInt("depth"));
        entity.setShowInMenu(object.optInt("include_in_menu"));
        entity.setCatalogTag(object.optString("catalog_tag"));

        return entity;
    }

    /**
     * The stored name fills both name and nameDisplay, and showInMenu becomes true only for the
     * value 1.
     */
    private Category toCategory(CategoryEntity entity) {

        Category category = new Category();

        category.setCategoryId(entity.getCategoryId());
        category.setParentId(entity.getParentId());
        category.setName(entity.getName());
        category.setNameDisplay(entity.getName());
        category.setPosition(entity.getPosition());
        category.setLeft(entity.getLeft());
        category.setRight(entity.getRight());
        category.setDepth(entity.getDepth());
        category.setShowInMenu(entity.getShowInMenu() == 1);

        return category;
    }

    /**
     * Runs a blocking DAO lookup, so it is called only from the io-scheduled map in
     * getCategoryPath.
     */
    private CategoryEntity getCategoryEntity(int categoryId) {
        return database.categoryDao().getById(categoryId);
    }
}
