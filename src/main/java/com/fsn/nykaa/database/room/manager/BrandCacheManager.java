/*
 * Caches brands from server JSON and reads them back as Brand model objects. saveBrands parses a
 * JSON array on the io scheduler and collects the rows; once parsing completes, it clears the
 * table and inserts the new rows. The readers convert DAO entities into Brand objects, either by
 * id, as a full list, or by a name fragment. Reads are subscribed on io, so the caller chooses the
 * observing thread.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.util.OptionalValue;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Brand cache stored as com.fsn.nykaa.database.room.entity.Brand rows through brandDao.
 */
public class BrandCacheManager extends BaseManager {


    public BrandCacheManager(Context context) {
        super(context);
    }

    /**
     * Each id is looked up on its own inside flatMap, so the whole batch runs on the io thread. An
     * id with no row adds nothing, so the output can hold fewer Brands than there were ids.
     */
    public Observable getBrandsByIds(String[] ids) {
        return Observable.fromArray(ids)
                .flatMap(this::getBrandById)
                .subscribeOn(Schedulers.io());
    }

    // Brands that are not in the cache are skipped.
    private ObservableSource getBrandById(String id) {

        // Surrounding spaces are trimmed first, so " 12 " becomes 12. A non-numeric id throws
        // NumberFormatException, which ends the stream with an error.
        int brandId = Integer.parseInt(id.trim());

        // The DAO result may be null, and RxJava does not accept null items. The result is
        // therefore wrapped in OptionalValue and filtered before it is unwrapped.
        return Observable.just(new OptionalValue(database.brandDao().getById(brandId)))
                .filter(BrandCacheManager::isNotNull)
                .map(this::unwrapBrand);
    }

    private Brand unwrapBrand(OptionalValue value) {
        return toBrand( (com.fsn.nykaa.database.room.entity.Brand) value.get() );
    }

    public Maybe getAllBrands() {
        return database.brandDao()
                .observeAll()
                .subscribeOn(Schedulers.io())
                .flatMap(this::toBrandList);
    }

    /**
     * Example: "a'b" becomes "%a''b%" before it reaches searchByName; search must be non-null.
     */
    public Maybe searchBrands(String search) {

        search = search.replaceAll("'", "''"); // repeating ' character.
        search = "%" + search + "%";

        return database.brandDao()
                .searchByName(search)
                .subscribeOn(Schedulers.io())
                .flatMap(this::toSearchBrandList);
    }

    private MaybeSource toSearchBrandList(List<com.fsn.nykaa.database.room.entity.Brand> entities) {

        List<Brand> brands = new ArrayList<>();

        for (com.fsn.nykaa.database.room.entity.Brand entity : entities)
            brands.add(toBrand(entity));

        return Maybe.just(brands);
    }

    private MaybeSource toBrandList(List<com.fsn.nykaa.database.room.entity.Brand> entities) {

        List<Brand> brands = new ArrayList<>();

        for (com.fsn.nykaa.database.room.entity.Brand entity : entities)
            brands.add(toBrand(entity));

        return Maybe.just(brands);
    }

    /**
     * A null entity yields an empty Brand rather than null, so the list conversions never add a
     * null element.
     */
    private Brand toBrand(com.fsn.nykaa.database.room.entity.Brand brandEntity) {

        Brand brand = new Brand();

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
        database.brandDao().clear();
    }

    /**
     * Returns at once. Parsing, clearing and inserting all happen later on io threads, and nothing
     * reports completion or failure back to the caller.
     */
    public void saveBrands(JSONArray brandsArray) {

        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        // A null array inserts nothing, but the old rows are still cleared.
        if (brandsArray != null)
            for (int i = 0; i < brandsArray.length(); i++)
                jsonObjects.add(brandsArray.optJSONObject(i));

        // Filled only by onNext, which observeOn delivers one at a time on a single worker, so
        // onNext and onComplete never touch the list at the same time.
        final List<com.fsn.nykaa.database.room.entity.Brand> brands = new ArrayList<>();
        Observable.fromIterable(jsonObjects)
                .subscribeOn(Schedulers.io())
                .map(BrandCacheManager::parseBrandEntity)
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object entity) {
                        brands.add((com.fsn.nykaa.database.room.entity.Brand) entity);
                    }

                    // If any entry fails, for example a null entry, the run ends here and the old
                    // rows are neither cleared nor replaced.
                    @Override
                    public void onError(Throwable e) {}

                    // The old rows are cleared on the same run, just before the insert.
                    @Override
                    public void onComplete() {
                        clearBrands();
                        database.brandDao().insertAll(brands);
                    }
                });
    }

    /**
     * A missing or mistyped key falls back to the optString and optInt defaults, which gives a
     * zero id or position.
     */
    private static com.fsn.nykaa.database.room.entity.Brand parseBrandEntity(JSONObject object) {

        com.fsn.nykaa.database.room.entity.Brand entity = new com.fsn.nykaa.database.room.entity.Brand();
        entity.setName(object.optString("name"));
        entity.setBrandId(object.optInt("brand_id"));
        entity.setPosition(object.optInt("position"));

        return entity;
    }
}
