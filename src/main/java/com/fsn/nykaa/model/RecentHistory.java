package com.fsn.nykaa.model;

import android.content.Context;

import com.fsn.nykaa.database.room.manager.ProductCacheManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The shopper's recently viewed products, kept in the product cache (newest first, a week at
 * most): products are added as they are viewed and read back up to a limit. The home page's
 * recently viewed widget sets the limits and whether history is shown at all.
 */
public class RecentHistory {

    /**
     * Told about products added through this history.
     */
    public interface updateRecentlyViewedList {
        void updatedList(ArrayList list, boolean shouldStopLoading, boolean isLoading);
    }

    private final ProductCacheManager productCacheManager;
    private int recentlyViewedLimit = 10;
    private int recentlyViewedMinLimit = 1;
    private boolean enableHistory = true;
    private updateRecentlyViewedList updateListListener;

    public RecentHistory(Context context) {
        productCacheManager = new ProductCacheManager(context);
    }

    /**
     * Stores the viewed product (its JSON, keyed by "id"), replacing an earlier view of it.
     */
    public void addProductAsync(JSONObject productJson) {
        if (productJson == null || productJson.optString("id").isEmpty()) {
            return;
        }
        productCacheManager.replaceProduct(productJson);
        if (updateListListener != null) {
            ArrayList<JSONObject> added = new ArrayList<>();
            added.add(productJson);
            updateListListener.updatedList(added, false, false);
        }
    }

    /**
     * The viewed products, newest first, at most the recently viewed limit.
     */
    public Observable getViewedProductList() {
        return getProductInside(recentlyViewedLimit);
    }

    /**
     * The viewed products, newest first, at most {@code limit} of them (all when limit is 0 or less).
     */
    @SuppressWarnings("unchecked")
    public Observable getProductInside(final int limit) {
        return productCacheManager.getProducts(0).map(products -> {
            List list = (List) products;
            if (limit > 0 && list.size() > limit) {
                return new ArrayList(list.subList(0, limit));
            }
            return new ArrayList(list);
        });
    }

    public void setUpdateListListener(updateRecentlyViewedList listener) {
        this.updateListListener = listener;
    }

    public int getRecentlyViewedLimit() {
        return recentlyViewedLimit;
    }

    public void setRecentlyViewedLimit(int recentlyViewedLimit) {
        this.recentlyViewedLimit = recentlyViewedLimit;
    }

    public int getRecentlyViewedMinLimit() {
        return recentlyViewedMinLimit;
    }

    public void setRecentlyViewedMinLimit(int recentlyViewedMinLimit) {
        this.recentlyViewedMinLimit = recentlyViewedMinLimit;
    }

    public boolean isEnableHistory() {
        return enableHistory;
    }

    public void setIsEnableHistory(boolean enableHistory) {
        this.enableHistory = enableHistory;
    }
}
