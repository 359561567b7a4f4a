/*
 * Caches viewed products as raw JSON rows, each stamped with the time it was cached.
 * replaceProduct deletes any row with the product's id and, once that completes, inserts a fresh
 * row. getProducts reads the rows for a category, keeps those at most seven whole days old and
 * rebuilds Product objects from their JSON. Writes run on io threads, and their errors are
 * ignored.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.database.room.entity.ProductCacheEntity;
import com.fsn.nykaa.model.objects.Product;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCacheManager extends BaseManager {

    public ProductCacheManager(Context context) {
        super(context);
    }

    private void clearProductCache() {
        database.viewedProductDao().clear();
    }

    // A cached product stays usable for up to 7 days.
    private boolean isFresh(long cacheDate) {

        // Days are truncated to whole days: a product cached 7 days 23 hours ago gives 7 and stays
        // fresh, while one cached 8 days ago gives 8 and is dropped. A cache time in the future
        // gives zero or less, which also passes.
        int days = 0;

        try {
            long duration = new Date().getTime() - cacheDate;
            days = (int) TimeUnit.MILLISECONDS.toDays(duration);
        } catch (Exception e) {
            // Do nothing
        }

        return days <= 7;
    }

    public void clearProductCacheAsync() {
        Completable.fromAction(this::clearProductCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    /**
     * Stale rows are filtered out but not deleted, and the whole list goes out as a single item.
     */
    private ObservableSource toProducts(List<ProductCacheEntity> entities) {

        List<Product> products = new ArrayList<>();

        for (ProductCacheEntity entity : entities)
            if (isFresh(entity.getCachedAt()))
                products.add(toProduct(entity));

        return Observable.just(products);
    }

    private Product toProduct(ProductCacheEntity entity) {

        JSONObject object;
        String data = entity.getProductJson();

        // Unparsable JSON becomes an empty JSONObject, so a corrupt row still yields a Product
        // instead of failing the stream.
        try {
            object = new JSONObject(data);
        } catch (JSONException e) {
            object = new JSONObject();
        }

        return new Product(object);
    }

    private long currentTime() {
        return new Date().getTime();
    }

    /**
     * Each emission from the category query becomes one List of freshly built Products.
     */
    public Observable getProducts(int categoryId) {
        return database.viewedProductDao().getProducts(categoryId)
                .subscribeOn(Schedulers.io())
                .flatMap(this::toProducts);
    }

    /**
     * cachedAt is stamped when this method runs, on the main thread after the delete, not when the
     * insert itself runs.
     */
    private void insertProduct(final JSONObject object) {

        ProductCacheEntity entity = new ProductCacheEntity();
        // The same "id" value is the key that deleteProduct uses to remove the earlier row.
        entity.setProductId(object.optString("id"));
        entity.setProductJson(object.toString());
        entity.setCachedAt(currentTime());

        Observable.just(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object productCacheEntity) {
                        database.viewedProductDao().insert((ProductCacheEntity) productCacheEntity);
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    private void deleteProduct(final JSONObject object) {
        database.viewedProductDao().deleteById(object.optString("id"));
    }

    /**
     * The insert starts only from onComplete, so the delete always finishes first. If the delete
     * fails, the empty onError means no insert happens.
     */
    public void replaceProduct(final JSONObject object) {

        Completable.fromAction(() -> deleteProduct(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onComplete() {
                        insertProduct(object);
                    }

                    @Override
                    public void onError(Throwable e) {}
                });
    }
}
