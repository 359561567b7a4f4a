/*
 * One shared instance wraps the AnalyticsManager obtained for the first context passed in. Every
 * tracking method forwards its arguments unchanged, or with an empty string for a missing source
 * or type. Many methods are aliases: several names reach the same manager call, while overloads of
 * one name can reach different calls, so the argument list chosen decides which call fires. Only
 * trackAddToCart(Context, Cart, String) and trackCartUpdated go to AnalyticsTracker instead of the
 * manager.
 */
package com.fsn.nykaa.pdp.analytics.nykaaanalytics;

import android.content.Context;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.pdp.models.Product;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The product screens' tracking calls, each handed to the tracker behind it: UI events and screen
 * views to Google Analytics, wishlist/cart/notify-me actions to CleverTap (labelled),
 * AppsFlyer/Firebase, Facebook and the event pipeline, all through AnalyticsManager (which keeps
 * the remote-config gates); cart snapshots through AnalyticsTracker.
 */
public class NykaaAnalytics {

    /**
     * Created once by getInstance and never cleared, so it lives for the rest of the process.
     */
    private static NykaaAnalytics instance;
    /**
     * Set once in the constructor; every call except the two cart snapshot calls goes through it.
     */
    private final AnalyticsManager manager;

    private NykaaAnalytics(Context context) {
        this.manager = AnalyticsManager.getInstance(context);
    }

    /**
     * synchronized keeps two threads from building two instances; the context matters only on the
     * first call, since later calls return the existing instance and ignore theirs.
     */
    public static synchronized NykaaAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new NykaaAnalytics(context);
        }
        return instance;
    }

    // ---- screens and UI events (Google Analytics) ----

    public void trackScreenView(AnalyticsManager.ScreenName screenName) {
        manager.trackScreenView(screenName);
    }

    /**
     * Alias of trackScreenView: both reach the manager's trackScreenView.
     */
    public void trackPageView(AnalyticsManager.ScreenName screenName) {
        manager.trackScreenView(screenName);
    }

    public void trackUiEvent(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent) {
        manager.trackUiEvent(screenName, uiEvent);
    }

    /**
     * This overload, trackUiEventWithData, trackUiEventWithProperties, trackEvent and
     * trackScreenEvent all reach the manager's trackUiEventWithData with the same three arguments;
     * only the two-argument trackUiEvent and the labelled variant use other manager calls.
     */
    public void trackUiEvent(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, JSONObject data) {
        manager.trackUiEventWithData(screenName, uiEvent, data);
    }

    public void trackUiEventWithLabel(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, String label) {
        manager.trackUiEventWithLabel(screenName, uiEvent, label);
    }

    public void trackUiEventWithData(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, JSONObject data) {
        manager.trackUiEventWithData(screenName, uiEvent, data);
    }

    public void trackUiEventWithProperties(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, JSONObject properties) {
        manager.trackUiEventWithData(screenName, uiEvent, properties);
    }

    public void trackEvent(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, JSONObject data) {
        manager.trackUiEventWithData(screenName, uiEvent, data);
    }

    public void trackScreenEvent(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, JSONObject data) {
        manager.trackUiEventWithData(screenName, uiEvent, data);
    }

    // ---- cart ----

    /** CleverTap profile: the cart after an add, with the given type. */
    public void trackAddToCart(Context context, Cart cart, String type) {
        // Goes to AnalyticsTracker, not the manager; the Cart argument is what sets this overload
        // apart from the product overloads below.
        AnalyticsTracker.trackCartEvent(context, cart, type);
    }

    /** CleverTap: cart changed. */
    public void trackCartUpdated(Context context, Cart cart) {
        // Passes an empty action string to trackCartAction, so callers cannot set one here.
        AnalyticsTracker.trackCartAction(context, cart, "");
    }

    /** CleverTap: the cart's items, tagged with the store. */
    public void trackCart(Context context, Cart cart, String store) {
        manager.trackCart(context, cart, store);
    }

    /** Event pipeline: cart event. */
    public void trackCartView(Context context, Cart cart) {
        manager.trackCartView(context, cart);
    }

    // ---- add to cart ----

    /** AppsFlyer and Firebase add-to-cart. */
    public void trackAddToCart(Context context, Product product, String source, String store) {
        // trackAddToCartClick forwards in the same way; the three-argument overload below does
        // too, with an empty source.
        manager.trackAddToCart(context, product, source, store);
    }

    public void trackAddToCart(Context context, Product product, String store) {
        manager.trackAddToCart(context, product, "", store);
    }

    public void trackAddToCartClick(Context context, Product product, String source, String store) {
        manager.trackAddToCart(context, product, source, store);
    }

    /** CleverTap add-to-cart with the page label and extra properties. */
    public void trackAddToCart(Context context, Product product, String source, String store, HashMap properties) {
        // The extra map makes this a different call: like trackProductInteractionWithMap below, it
        // reaches the manager's trackProductInteractionWithMap, not its trackAddToCart.
        manager.trackProductInteractionWithMap(context, product, source, store, properties);
    }

    public void trackProductInteractionWithMap(Context context, Product product, String label, String store, HashMap extraData) {
        manager.trackProductInteractionWithMap(context, product, label, store, extraData);
    }

    public void logAddToCart(Context context, Product product, String label, String store) {
        // logAddToCart and trackAddToCartWithLabel are the same call; the label fills the third
        // parameter of the manager's trackProductInteraction.
        manager.trackProductInteraction(context, product, label, store);
    }

    public void trackAddToCartWithLabel(Context context, Product product, String label, String store) {
        manager.trackProductInteraction(context, product, label, store);
    }

    /** Facebook add-to-cart. */
    public void trackAddToCartEvent(Context context, Product product, String store) {
        // trackAddToCartEvent, sendAddToCartEvent and trackRecentlyViewed all reach the manager's
        // trackRecentlyViewed with the same arguments.
        manager.trackRecentlyViewed(context, product, store);
    }

    public void sendAddToCartEvent(Context context, Product product, String store) {
        manager.trackRecentlyViewed(context, product, store);
    }

    public void trackRecentlyViewed(Context context, Product product, String store) {
        manager.trackRecentlyViewed(context, product, store);
    }

    /** Event pipeline add-to-cart, with the page it was added from. */
    public void sendAddToCart(Context context, Product product, String addedFrom, String store) {
        // This method and the next three are interchangeable: each passes addedFrom unchanged to
        // the manager's sendAddToCart.
        manager.sendAddToCart(context, product, addedFrom, store);
    }

    public void trackAddToCartFromPage(Context context, Product product, String addedFrom, String store) {
        manager.sendAddToCart(context, product, addedFrom, store);
    }

    public void trackAddToCartSource(Context context, Product product, String addedFrom, String store) {
        manager.sendAddToCart(context, product, addedFrom, store);
    }

    public void trackAddToCartFromScreen(Context context, Product product, String addedFrom, String store) {
        manager.sendAddToCart(context, product, addedFrom, store);
    }

    /** Ads remarketing conversion. */
    public void trackConversion(Context context, String conversionId, AnalyticsManager.ProductAction action, Product product, String store) {
        // trackConversion and trackAddToCartConversion both pass the conversion id, action,
        // product and store to the manager's trackConversion.
        manager.trackConversion(context, conversionId, action, product, store);
    }

    public void trackAddToCartConversion(Context context, String conversionId, AnalyticsManager.ProductAction action, Product product, String store) {
        manager.trackConversion(context, conversionId, action, product, store);
    }

    // ---- wishlist ----

    /** CleverTap wishlist add, with source and stock status. */
    public void trackAddToWishlist(Context context, Product product, String source, String stockStatus, String store) {
        // The five-argument overload reaches the manager's trackProductEvent, as do the
        // five-argument trackWishlistAddition and trackProductEvent. Adding the extra map switches
        // to trackProductEventWithMap, and the three-argument overload further down uses
        // trackAddToWishlist.
        manager.trackProductEvent(context, product, source, stockStatus, store);
    }

    public void trackAddToWishlist(Context context, Product product, String source, String stockStatus, String store, HashMap extraData) {
        manager.trackProductEventWithMap(context, product, source, stockStatus, store, extraData);
    }

    public void trackWishlistAddition(Context context, Product product, String source, String stockStatus, String store) {
        manager.trackProductEvent(context, product, source, stockStatus, store);
    }

    public void trackProductEvent(Context context, Product product, String source, String stockStatus, String store) {
        manager.trackProductEvent(context, product, source, stockStatus, store);
    }

    public void trackProductEventWithMap(Context context, Product product, String source, String stockStatus, String store, HashMap extraData) {
        manager.trackProductEventWithMap(context, product, source, stockStatus, store, extraData);
    }

    /** CleverTap wishlist removal, with source and stock status. */
    public void trackRemoveFromWishlist(Context context, Product product, String source, String stockStatus, String store) {
        // trackRemoveFromWishlist, trackWishlistRemoval and trackCheckout all reach the manager's
        // trackCheckout with source and stock status unchanged.
        manager.trackCheckout(context, product, source, stockStatus, store);
    }

    public void trackWishlistRemoval(Context context, Product product, String source, String stockStatus, String store) {
        manager.trackCheckout(context, product, source, stockStatus, store);
    }

    public void trackCheckout(Context context, Product product, String source, String stockStatus, String store) {
        manager.trackCheckout(context, product, source, stockStatus, store);
    }

    /** AppsFlyer and Firebase wishlist add. */
    public void trackWishlistAddition(Context context, Product product, String store) {
        // This three-argument overload, trackWishlistAdded, logAddToWishlist and
        // trackRemoveFromCart all reach the manager's trackRemoveFromCart; the five-argument
        // trackWishlistAddition above does not.
        manager.trackRemoveFromCart(context, product, store);
    }

    public void trackWishlistAdded(Context context, Product product, String store) {
        manager.trackRemoveFromCart(context, product, store);
    }

    public void logAddToWishlist(Context context, Product product, String store) {
        manager.trackRemoveFromCart(context, product, store);
    }

    public void trackRemoveFromCart(Context context, Product product, String store) {
        manager.trackRemoveFromCart(context, product, store);
    }

    /** Event pipeline wishlist add. */
    public void trackAddToWishlist(Context context, Product product, String store) {
        // This method and the next four all reach the manager's trackAddToWishlist with the same
        // product and store.
        manager.trackAddToWishlist(context, product, store);
    }

    public void trackAddToWishlistEvent(Context context, Product product, String store) {
        manager.trackAddToWishlist(context, product, store);
    }

    public void sendAddToWishlistEvent(Context context, Product product, String store) {
        manager.trackAddToWishlist(context, product, store);
    }

    public void trackWishlistedProduct(Context context, Product product, String store) {
        manager.trackAddToWishlist(context, product, store);
    }

    public void trackProductWishlistAdd(Context context, Product product, String store) {
        manager.trackAddToWishlist(context, product, store);
    }

    // ---- notify me ----

    /** AppsFlyer notify-me. */
    public void trackNotifyMe(Context context, Product product, String source, String store) {
        // trackNotifyMe and the four-argument trackProductView both reach the manager's
        // trackProductView; the three-argument trackProductView further down goes to
        // trackProductSelected.
        manager.trackProductView(context, product, source, store);
    }

    public void trackProductView(Context context, Product product, String source, String store) {
        manager.trackProductView(context, product, source, store);
    }

    /** CleverTap notify-me, with the source. */
    public void trackNotifyMeFromScreen(Context context, Product product, String source, String store) {
        // Without a map this reaches the manager's trackProductAction; trackProductActionWithMap
        // below is the map variant.
        manager.trackProductAction(context, product, source, store);
    }

    public void trackProductActionWithMap(Context context, Product product, String source, String store, HashMap extraData) {
        manager.trackProductActionWithMap(context, product, source, store, extraData);
    }

    /** Event pipeline notify-me for the selected child product. */
    public void sendNotifyMe(Context context, Product product, String store) {
        // sendNotifyMe, trackNotifyMeRequested and trackNotifyMeChildProduct are the same call to
        // the manager's sendNotifyMe.
        manager.sendNotifyMe(context, product, store);
    }

    public void trackNotifyMeRequested(Context context, Product product, String store) {
        manager.sendNotifyMe(context, product, store);
    }

    public void trackNotifyMeChildProduct(Context context, Product product, String store) {
        manager.sendNotifyMe(context, product, store);
    }

    // ---- product views and impressions ----

    /** AppsFlyer and Firebase product view. */
    public void trackProductView(Context context, Product product, String store) {
        // This store-taking overload reaches trackProductSelected and does not pass the store on;
        // trackOptionViewed makes the same call.
        manager.trackProductSelected(context, product);
    }

    public void trackOptionViewed(Context context, Product product) {
        manager.trackProductSelected(context, product);
    }

    /** Event pipeline product view. */
    public void trackProductViewed(Context context, Product product) {
        // Sends only the product; no store or source goes with this view.
        manager.sendProductViewed(context, product);
    }

    /** CleverTap product view, with where it was opened from and its kind (featured/offer/normal). */
    public void trackProductDetailView(Context context, Product product, String viewLocation, String listName, HashMap extraData) {
        // viewLocation and listName become the arguments of the manager's trackProductCustom in
        // that order, followed by the map.
        manager.trackProductCustom(context, product, viewLocation, listName, extraData);
    }

    public void trackImpressions(Context context, HashMap impressions) {
        // The impressions map is handed over as given; its contents are not checked here.
        manager.sendImpressions(context, impressions);
    }

    // ---- reviews ----

    /** CleverTap review submitted. */
    public void trackReviewSubmit(Context context, String productId, String review, String rating, Product product) {
        // The product id, review text and rating go to the manager's trackPaymentEvent in the
        // order received, followed by the product.
        manager.trackPaymentEvent(context, productId, review, rating, product);
    }

    /** Event pipeline review submitted. */
    public void trackReviewSubmitSuccess(Context context) {
        // Carries no review data, only the context.
        manager.sendReviewSubmitted(context);
    }
}
