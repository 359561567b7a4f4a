/*
 * Caches the top-brand list from server JSON and reads it back as Brand objects. replaceTopBrands
 * clears the table on io, then from the main thread starts a second io run. That run parses the
 * array and inserts all rows once parsing completes; each row carries a sort index that records
 * arrival order. Errors in either step are dropped.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.database.room.entity.TopBrandEntity;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.util.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Top brands cached through topBrandDao.
 */
public class TopBrandCacheManager extends BaseManager {

    public TopBrandCacheManager(Context context) {
        super(context);
    }

    /**
     * Each DAO emission becomes one List of Brand, subscribed on io.
     */
    public Maybe getTopBrands() {
        return database.topBrandDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .flatMap(this::toTopBrandList);
    }

    private MaybeSource toTopBrandList(List<TopBrandEntity> entities) {

        List<Brand> brands = new ArrayList<>();
        for (TopBrandEntity entity : entities)
            brands.add(toBrand(entity));

        return Maybe.just(brands);
    }

    /**
     * sortIndex is not copied, so each Brand holds only id, name and position, and position is -1
     * for every row saved here.
     */
    private Brand toBrand(TopBrandEntity topBrand) {

        Brand brand = new Brand();

        brand.setBrandId(topBrand.getBrandId());
        brand.setName(topBrand.getName());
        brand.setPosition(topBrand.getPosition());

        return brand;
    }

    /**
     * Returns at once; the clear and the insert happen later and report nothing back.
     */
    public void replaceTopBrands(JSONArray topBrands) {
        replaceTopBrandsAsync(topBrands);
    }

    private void replaceTopBrandsAsync(final JSONArray topBrands) {

        Completable.fromAction(this::clearTopBrands)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // A null array stops after the clear and leaves the table empty; the debug
                        // line is logged either way.
                        if (topBrands != null) {
                            saveTopBrands(topBrands);
                        }
                        Logger.logDebug("TopBrandDbManager", "Db clear");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void clearTopBrands() {
        database.topBrandDao().clear();
    }

    private void saveTopBrands(final JSONArray topBrands) {

        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        if (topBrands != null)
            for (int i = 0; i < topBrands.length(); i++)
                jsonObjects.add(topBrands.optJSONObject(i));

        // Starts at -1 so that incrementAndGet gives the first brand 0, and three brands get 0, 1
        // and 2. The map step runs sequentially, so the numbers follow array order.
        final AtomicInteger sortIndex = new AtomicInteger(-1);
        final List<TopBrandEntity> brands = new ArrayList<>();

        Observable.fromIterable(jsonObjects)
                .subscribeOn(Schedulers.io())
                .map((o) -> parseTopBrandEntity(sortIndex, o))
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object entity) {
                        brands.add((TopBrandEntity) entity);
                    }

                    // If any entry fails, such as a null one, nothing is inserted and the table
                    // stays empty from the earlier clear.
                    @Override
                    public void onError(Throwable e) {
                        // ignore error
                    }

                    @Override
                    public void onComplete() {
                        Logger.logDebug("TopBrandDbManager", "db Updated");
                        database.topBrandDao().insertAll(brands);
                    }
                });
    }

    // The sort index keeps the order in which the brands were received.
    private static TopBrandEntity parseTopBrandEntity(AtomicInteger sortIndex, JSONObject object) {

        TopBrandEntity entity = new TopBrandEntity();

        entity.setName(object.optString("name"));
        // The brand id comes from the key "id" here, whereas BrandCacheManager reads "brand_id",
        // and position is fixed at -1.
        entity.setBrandId(object.optInt("id"));
        entity.setPosition(-1);
        entity.setSortIndex(sortIndex.incrementAndGet());

        return entity;
    }
}
