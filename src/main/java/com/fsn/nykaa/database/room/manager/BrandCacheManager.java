package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.database.room.entity.Brand2;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.util.OptionalValue;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.j;
import io.reactivex.l;
import io.reactivex.observers.b;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Brand cache stored as Brand2 rows through notificationDao.
 */
public class BrandCacheManager extends BaseManager {


    public BrandCacheManager(Context context) {
        super(context);
    }

    public Observable getBrandsByIds(String[] ids) {
        return Observable.fromArray(ids)
                .p(this::getBrandById)
                .R(Schedulers.c());
    }

    // Brands that are not in the cache are skipped.
    private ObservableSource getBrandById(String id) {

        // Surrounding whitespace is allowed. A blank, null or non-numeric id throws instead of
        // being skipped.
        int brandId = Integer.parseInt(id.trim());

        // Wrapped so that a missing row becomes an empty value, which isNotNull then drops.
        return Observable.just(new OptionalValue(database.notificationDao().getById(brandId)))
                .n(BrandCacheManager::isNotNull)
                .D(this::unwrapBrand);
    }

    private Brand unwrapBrand(OptionalValue value) {
        return toBrand( (Brand2) value.get() );
    }

    public j getAllBrands() {
        return database.notificationDao()
                .getAll()
                .n(Schedulers.c())
                .e(this::toBrandList);
    }

    public j searchBrands(String search) {

        // Each ' is doubled before the pattern is built; for example, d'Or becomes d''Or. search
        // must not be null.
        search = search.replaceAll("'", "''"); // repeating ' character.
        // For example, "lip" becomes "%lip%".
        search = "%" + search + "%";

        return database.notificationDao()
                .search(search)
                .n(Schedulers.c())
                .e(this::toSearchBrandList);
    }

    private l toSearchBrandList(List<Brand2> entities) {

        List<Brand> brands = new ArrayList<>();

        for (Brand2 entity : entities)
            brands.add(toBrand(entity));

        return j.g(brands);
    }

    private l toBrandList(List<Brand2> entities) {

        List<Brand> brands = new ArrayList<>();

        for (Brand2 entity : entities)
            brands.add(toBrand(entity));

        return j.g(brands);
    }

    private Brand toBrand(Brand2 brandEntity) {

        Brand brand = new Brand();

        // A null entity still yields a Brand, left with default fields.
        if (brandEntity != null) {
            brand.setBrandId(brandEntity.getBrandId());
            brand.setName(brandEntity.getName());
            brand.setPosition(brandEntity.getPosition());
        }

        return brand;
    }

    private static boolean isNotNull(OptionalValue value) {
        return !value.isEmpty();
    }

    private void clearBrands() {
        database.notificationDao().clear();
    }

    /**
     * Runs in the background; completion and errors are ignored.
     */
    private void clearBrandsAsync() {
        Completable.b(this::clearBrands)
                .f(Schedulers.c())
                .c(AndroidSchedulers.mainThread())
                .a(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    public void saveBrands(JSONArray brandsArray) {

        clearBrandsAsync();
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        // A null array inserts nothing, but the clear above is still started.
        if (brandsArray != null)
            for (int i = 0; i < brandsArray.length(); i++)
                jsonObjects.add(brandsArray.optJSONObject(i));

        final List<Brand2> brands = new ArrayList<>();
        Observable.y(jsonObjects)
                .R(Schedulers.c())
                .D(BrandCacheManager::parseBrandEntity)
                .F(Schedulers.c())
                .a(new b() {
                    @Override
                    public void onNext(Object entity) {
                        // Entities are only collected here. insertAll runs once, in onComplete,
                        // with the whole list.
                        brands.add((Brand2) entity);
                    }

                    // After a parse error, onComplete never runs, so nothing is inserted.
                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {
                        database.notificationDao().insertAll(brands);
                    }
                });
    }

    private static Brand2 parseBrandEntity(JSONObject object) {

        Brand2 entity = new Brand2();
        entity.setName(object.optString("name"));
        // A missing brand_id or position becomes 0.
        entity.setBrandId(object.optInt("brand_id"));
        entity.setPosition(object.optInt("position"));

        return entity;
    }
}
