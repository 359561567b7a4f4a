/*
 * Declares what a product screen controller offers the views that show products. The operations
 * are analytics naming, cart and quantity changes, wishlist and notify-me handling, offer and
 * filter navigation, product detail navigation, and tracking. Because it extends ResponseCallback,
 * an implementer also receives network responses and errors, each keyed by request tag.
 */
package com.fsn.nykaa.nykaabase.product;

import android.content.Intent;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.pdp.models.Product;

import java.util.HashMap;

/**
 * Implementers must also handle ResponseCallback's onResponse and onError, which carry the request
 * tag passed when a call was made.
 */
public interface ProductActions extends ResponseCallback {

    AnalyticsManager.ScreenName getAnalyticsEvent();

    /**
     * position and reqTag identify the list item and the request that the message belongs to.
     */
    void showMessage(String message, int position, String sourceFrom, String reqTag);

    void handleNotifyMe(Boolean aBoolean, String reqTag, int position, FilterQuery filters);

    void updateQuantity(Product product, int newQuantity);

    boolean canAddToCart(Product products);

    boolean isProductPurchasable(Product products, User user);

    String getAspectRatio();

    void handleWishlistAction(Boolean aBoolean, Product products, String anInterface, FilterQuery filters);

    void openOffer(Offer offer, String tag);

    void openFilterScreen(FilterQuery filters, String analyticsEvent);

    void refreshView();

    void openProductDetailFromList(Product productData, String tag, FilterQuery filters, Integer adapterPosition);

    void openProductDetail(Product productData);

    /**
     * Carries the request tag plus category and list position, so the response and any tracking
     * can be matched to the originating item.
     */
    void addProductToCart(Product data, boolean isDirectCheckoutEnabled, String source, String reqTag, String categoryId, String categoryName, Integer position, FilterQuery filters);

    boolean isOfferApplied();

    /**
     * headers is a plain string map; the response arrives through the ResponseCallback methods
     * under reqTag.
     */
    void sendApiRequest(HashMap<String, String> headers, String reqTag);

    boolean isInWishlist(Product productData);

    boolean isLoggedIn();

    void trackSearch(SearchTracker data);

    void trackEvent(String eventName, String productId, String categoryId);

    /**
     * Same shape as the activity callback, so a hosting screen can forward its results here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
