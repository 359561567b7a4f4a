/*
 * Stores checkout items through the DAO exposed as searchHistoryDao and reads them back. Each
 * write (insert, clear or update) runs in a Completable on the io scheduler and reports to empty
 * observers on the main thread, so callers get no result or error. Reads return the DAO's Flowable
 * or Maybe, subscribed on io.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

/**
 * Checkout items cached through searchHistoryDao.
 */
public class CheckoutCacheManager extends BaseManager {

    public CheckoutCacheManager(Context context) {
        super(context);
    }

    private void clearAllItems() {
        database.searchHistoryDao().clear();
    }

    private void insertItem(CheckoutItemEntity entity) {
        database.searchHistoryDao().insert(entity);
    }

    /**
     * Mutates the caller's entity before the update, so its synced flag is false even if the
     * update later fails.
     */
    private void updateItemUnsynced(CheckoutItemEntity entity) {
        entity.setSynced(false);
        database.searchHistoryDao().update(entity);
    }

    public Flowable getAllItems() {
        return database.searchHistoryDao().observeAll().subscribeOn(Schedulers.io());
    }

    /**
     * The notification count goes up only after the insert completes, on the main thread, and only
     * when fromNotification is true. A failed insert reaches the empty onError and changes no
     * count.
     */
    public void saveItem(Context context, CheckoutItemEntity entity, boolean fromNotification) {

        Completable.fromAction(() -> insertItem(entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (fromNotification) {
                            NKUtils.incrementNotificationCount(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * The clear runs on io and its completion or failure is ignored.
     */
    public void clearAllItemsAsync() {
        Completable.fromAction(this::clearAllItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * The checkout id is passed to the DAO's observeByName lookup.
     */
    public Maybe findItems(String checkoutId) {
        return database.searchHistoryDao().observeByName(checkoutId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Marks the entity unsynced and writes it back in the background; the caller is not told when
     * this finishes.
     */
    public void replaceItem(final CheckoutItemEntity entity) {

        Completable.fromAction(() -> updateItemUnsynced(entity))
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
}
