/*
 * Declares the analytics calls the app makes, grouped into product, cart and wishlist, order,
 * promotion and page-load events; TrackerProvider supplies CommerceTrackerImpl as its
 * implementation. Most product events take a Context, the Product and the FilterQuery in effect.
 * The page-load and list-impression calls take a PageLoadPojo or a list type together with a
 * position instead.
 */
package com.fsn.nykaa.tracker.provider.common;

import android.content.Context;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.tracker.models.BannerImpression;
import com.fsn.nykaa.tracker.models.PageLoadPojo;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

public interface AnalyticsTracker {
    // region --- Product Tracking ---
    void trackProductImpression(Context context, Product product, FilterQuery filterQuery);

    void trackProductClick(Context context, Product product, FilterQuery filterQuery);

    void trackProductPageLoad(PageLoadPojo pageLoad, Product product, int position);

    void trackProductDetail(Product product);

    void trackProductListImpression(String listType, Product product, int position);

    void trackProductShare(Context context, Product product, FilterQuery filterQuery);

    void trackProductCompare(Context context, Product product, FilterQuery filterQuery);
    // endregion

    // region --- Cart & Wishlist ---
    void trackAddToCart(CartItem cartItem);

    /**
     * Cart tracking takes a CartItem, while wishlist tracking takes the Product itself.
     */
    void trackWishlistAdd(Product product);

    // endregion

    // region --- Order ---
    void trackOrderCreated(OrderResponse orderResponse);

    // endregion

    // region --- Banner / Promotion ---
    void trackPromotion(BannerImpression banner);

    // endregion

    // region --- Page Load ---
    void trackPageLoad(PageLoadPojo pageLoad, String listId, Product product, BannerImpression banner,  int nextTimeOrderCount, FilterQuery resultFilterQuery);
    // endregion

}
