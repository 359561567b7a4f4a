/*
 * Receives calls from JavaScript in a WebView page (the @JavascriptInterface methods) and turns
 * them into app actions: analytics events, preference reads and writes, activity launches, and
 * navigation to product lists. Most navigation methods log a click through trackClick, build a
 * FilterQuery stamped with storeId, and pass it to productNavigator; product actions go to
 * productActions, and login, auth and share results go to landingListener. Values go back to the
 * page as script: the storage getters build a javascript: URL and hand it to
 * landingListener.onCodeApplied, the same callback loadUrlAfterLogin uses for page URLs.
 * productActions and productNavigator are used without null checks, so the host must set them
 * before the page can call the methods that use them. The WebView runs these methods on a
 * background thread, not the UI thread.
 */
package com.fsn.nykaa.plp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.QrCodeScanActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.listeners.ProductActionListener;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.AppPreferences;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge for handling events from web page to this app
 */
public class LandingPageBridge {
    /**
     * Used to start activities, read and write preferences and show snackbars; finish and
     * scanQRCode act only when it is an Activity.
     */
    private Context context;
    private RelativeLayout rootLayout;
    /**
     * Raw set of wishlisted product ids, reloaded from User on each addToWishlist call.
     */
    private Set wishlistIds;
    private ProductActionListener landingListener;
    /**
     * Landing page URL; recorded in add-to-cart analytics as "landing_URL:" plus the URL, and used
     * with landingTitle to build the offer context in showProductWithTile.
     */
    private String landingUrl;
    private String landingTitle;
    private ProductActions productActions;
    /**
     * Stamped on the FilterQuery built by every navigation method.
     */
    private String storeId;
    /**
     * Target of product-list navigation; filled by either setProductNavigator overload or by
     * setPageNavigator, and null until one of them runs.
     */
    private ContainerFragment.NavigationDrawerCallbacks productNavigator;
    private WebView webView;

    /**
     * Listeners, productActions and the navigator are not constructor arguments; they are set
     * afterwards through the setters.
     */
    public LandingPageBridge(Context context, RelativeLayout rootLayout, String appUrl, String landingTitle, String store_id, WebView webView) {
        this.context = context;
        this.rootLayout = rootLayout;
        this.landingUrl = appUrl;
        this.landingTitle = landingTitle;
        this.storeId = store_id;
        this.webView = webView;
    }

    @JavascriptInterface
    public void addConfigurableProduct(String productId, String quantity, String internalCampaign) throws JSONException {
        // Ignores quantity and campaign and hands only the product id to
        // productActions.showMessage.
        productActions.showMessage(null, 0, productId, "");
    }

    @JavascriptInterface
    public void addProduct(String productId, String quantity, String source) throws JSONException {
        // Analytics failures are printed and swallowed, so the click tracking and cart action
        // below still run.
        try {
            JSONObject obj = new JSONObject();
            obj.put("Added_From", "landing_URL:" + landingUrl);
            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductDetail, AnalyticsTracker.UiAction.AddToCart, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // trackClick receives the quantity as object_title.
        this.trackClick(productId + "", quantity, "addProductToBagClicked");

        productActions.trackEvent(productId, quantity, source);
    }

    /**
     * Same steps as addProduct; the tile name plays no part.
     */
    @JavascriptInterface
    public void addProductWithTile(String productId, String quantity, String source, String tileName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Added_From", "landing_URL:" + landingUrl);
            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductDetail, AnalyticsTracker.UiAction.AddToCart, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.trackClick(productId + "", quantity, "addProductToBagClicked");

        productActions.trackEvent(productId, quantity, source);
    }

    @JavascriptInterface
    public void addToWishlist(String ProductId) {
        // Reloading first means a product wishlisted since the last call is caught as a duplicate.
        loadWishlist();
        Product p = new Product();
        if (wishlistIds.contains(ProductId)) {
            NKUtils.showErrorSnackBar(context, rootLayout, context.getResources().getString(R.string.already_added_to_wishlist));
        } else {
            p.addToWishListFromLanding(context, "com.fsn.nykaa.adapter.removeFromWishList",
                    false, rootLayout, "1", "0", ProductId);
        }
    }

    /**
     * Reports the authorization failure to the host as the code 401 passed through
     * onCountSelected.
     */
    @JavascriptInterface
    public void authFailure() {
        if (landingListener != null) {
            landingListener.onCountSelected(401);
        }
    }

    public void setProductActions(ProductActions productActions) {
        this.productActions = productActions;
    }

    public void setLandingListener(ProductActionListener landingListener) {
        this.landingListener = landingListener;
    }

    @JavascriptInterface
    public void doLogin(String nextUrlToLoadIfLoginSuccess) {
        if (landingListener != null) {
            // The listener runs the login and calls back with the outcome; only a successful login
            // leads to the follow-up URL being loaded.
            landingListener.onSortSelected(
                    isSuccess -> loadUrlAfterLogin(nextUrlToLoadIfLoginSuccess, isSuccess)
            );
        }
    }

    @JavascriptInterface
    public void doTrack(String keyForAnalytics, String nykaaEventName, String jsonString) {

        HashMap<String, Object> cleverTapMap = new HashMap<>();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonobj = new JSONObject(jsonString);
                cleverTapMap = (HashMap<String, Object>) NKUtils.jsonObjectToMap(jsonobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relies on landingListener being non-null, which holds because doLogin checks it before
     * registering this callback.
     */
    private void loadUrlAfterLogin(String url, boolean isSuccessLogin) {
        if (isSuccessLogin) {
            // new URL throws MalformedURLException for a string with no protocol, such as
            // "shop/page"; such a URL is dropped with no callback to the listener.
            try {
                // only well-formed URLs are handed on
                new URL(url);
                landingListener.onCodeApplied(url);
            } catch (MalformedURLException e) {

            }
        }
    }


    /**
     * Unlike setPageNavigator, this accepts null and so clears the navigator.
     */
    public void setProductNavigator(ContainerFragment.NavigationDrawerCallbacks navigator) {
        this.productNavigator = navigator;
    }

    /**
     * The host's page navigator: the same navigator, set under the name the offer pages use. A
     * host without one (null) keeps the navigator set before.
     */
    public void setPageNavigator(ContainerFragment.NavigationDrawerCallbacks navigator) {
        if (navigator != null) {
            this.productNavigator = navigator;
        }
    }

    /**
     * A product-click host navigates the product pages only when it is also a page navigator.
     */
    public void setProductNavigator(ProductListFragment.ProductClickListener navigator) {
        if (navigator instanceof ContainerFragment.NavigationDrawerCallbacks) {
            this.productNavigator = (ContainerFragment.NavigationDrawerCallbacks) navigator;
        }
    }

    @JavascriptInterface
    public void executeViewDirection(String latitude, String longitude, String storeId, String placeName) {
        // Latitude 12.9 and longitude 77.6 give "<12.9>,<77.6>", used both as the geo position and
        // as the query, with placeName in parentheses as the label.
        String address = "<" + latitude + ">,<" + longitude + ">";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("geo:" + address + "?q=" + address + "(" + placeName + ")"));

        // With the package pinned, startActivity throws ActivityNotFoundException when that app is
        // not installed; nothing here catches it.
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void finish() {
        // A non-Activity context cannot be finished, so the call then does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    /**
     * The answer goes back as script calling the page's setPlatformSpace with key and stored
     * value; a missing key yields an empty string.
     */
    @JavascriptInterface
    public void getParamsFromPersistentStorage(String key) {
        // Both values go through toJsStringLiteral so a quote or line break in them cannot end the
        // string literal early.
        String fillString = "javascript:(function() {window.NYKAA_WEB_INTERFACE.setPlatformSpace(" + (toJsStringLiteral(key) + " , " + toJsStringLiteral(AppPreferences.getStringPreference(context, key, "")) + ");})()");
        if (landingListener != null) {
            landingListener.onCodeApplied(fillString);
        }
    }

    @JavascriptInterface
    public void getParamsFromStorage(String key) {
        // Same reply format, but reads the secondary preference store that setParamsInStorage
        // writes.
        String fillString = "javascript:(function() {window.NYKAA_WEB_INTERFACE.setPlatformSpace(" + (toJsStringLiteral(key) + " , " + toJsStringLiteral(AppPreferences.getSecondaryStringPreference(context, key, "")) + ");})()");
        if (landingListener != null)
            landingListener.onCodeApplied(fillString);
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(String.valueOf(value))
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @JavascriptInterface
    public void scanQRCode() {
        Intent qrCodeIntent = new Intent(context, QrCodeScanActivity.class);

        // Request code 102 identifies the scan result in the Activity's onActivityResult; a
        // context that is not an Activity cannot receive results, so only a log entry is written.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(qrCodeIntent, 102);
        } else {
            Logger.logEvent("LandingPageOpened", "mContext should be an instanceof Activity.");
        }
    }

    /**
     * Converts the JSON to a map before tracking; empty JSON, an empty event name or a parse
     * failure sends nothing, and errors are swallowed.
     */
    @JavascriptInterface
    public void sendCleverTapTracking(String event, String json) {

        if (!TextUtils.isEmpty(json)) {

            try {

                JSONObject jsonobj = new JSONObject(json);

                HashMap<String, Object> hashMap = (HashMap<String, Object>) NKUtils.jsonObjectToMap(jsonobj);

                if (context != null && !TextUtils.isEmpty(event) && hashMap != null) {

                    AnalyticsManager.getInstance(context).trackCustomEvent(context, event, hashMap);

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Like sendCleverTapTracking, but passes the parsed JSONObject to sendEvent without converting
     * it to a map.
     */
    @JavascriptInterface
    public void sendNordaliaTracking(String event, String json) {

        if (!TextUtils.isEmpty(json)) {

            try {

                JSONObject jsonobj = new JSONObject(json);

                if (context != null && !TextUtils.isEmpty(event)) {

                    AnalyticsManager.getInstance(context).sendEvent(context, event, jsonobj);

                }
            } catch (Exception e) {

            }
        }
    }


    @JavascriptInterface
    public void setParamsInPersistentStorage(String key, String value) {
        // Read back by getParamsFromPersistentStorage through getStringPreference.
        AppPreferences.saveConfigString(context, key, value);
    }

    @JavascriptInterface
    public void setParamsInStorage(String key, String value) {
        // Read back by getParamsFromStorage through getSecondaryStringPreference.
        AppPreferences.saveSecondaryConfigString(context, key, value);
    }

    @JavascriptInterface
    public void sharePost(String sharerType, String sharedLink) {
        NKUtils.shareText(sharerType, sharedLink, null, context);
    }

    @JavascriptInterface
    public void showAppStore(String params) throws JSONException {
        // Views any string as a URI; a failed parse or a missing handler is swallowed, so the page
        // gets no error.
        try {
            Logger.logDebug("showAppStore", params);
            Uri uri = Uri.parse(params);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void showBrand(int brandId, String title) {
        // Chain: two arguments lead to three, then four, then five with source "web", which builds
        // the query and navigates.
        showBrand(brandId, title, "");
    }

    @JavascriptInterface
    public void showBrandWithTile(int brandId, String brandName, String tileName) {
        Brand brand = new Brand();
        brand.setBrandId(brandId);
        brand.setName(brandName);
        brand.setFromLanding("1");
        this.trackClick(brandId + "", brandName, "brandClicked");

        FilterQuery query = new FilterQuery(brand, FilterQuery.FilterSource.TilesBannersLandingPage);
        query.setStoreId(storeId);
        // Search id is fixed to "web" and no source name is set, unlike the five-argument
        // showBrand.
        query.setSearchId("web");
        productNavigator.showProductPage(query);
    }

    @JavascriptInterface
    public void showCart(String cartId) {
        if (context != null) {
            Intent mIntent = new Intent();
            mIntent.putExtra("openFromWhere", "CartIcon");
            // The target activity class is filled in by setCartActivityClass before launch; the
            // extra marks the cart as opened from the cart icon.
            NKUtils.setCartActivityClass(context, mIntent);
            context.startActivity(mIntent);
        }
    }

    @JavascriptInterface
    public void showCategory(int categoryId, String title) {
        showCategory(categoryId, title, "");
    }

    @JavascriptInterface
    public void showCategoryWithTile(int categoryId, String category_type, String tileName) {
        Category category = new Category();
        category.setCategoryId(categoryId);
        category.setFromLanding("1");
        // category_type serves as both name and display name.
        category.setName(category_type);
        category.setNameDisplay(category_type);
        this.trackClick(categoryId + "", category_type, "categoryClicked");

        FilterQuery query = new FilterQuery(category, FilterQuery.FilterSource.TilesBannersLandingPage);
        query.setSearchId("web");
        query.setStoreId(storeId);
        productNavigator.showProductPage(query);
    }

    @JavascriptInterface
    public void showHomepage() {
        if (context != null) {
            Intent intent = NKUtils.getHomeTabsIntent(context);
            // CLEAR_TASK with NEW_TASK drops the whole existing task, so home becomes the only
            // activity left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void showOffer(String offerApiPath, String offerSlug) {
        showOffer(offerApiPath, offerSlug, "");
    }

    /**
     * Same as the three-argument showOffer, except the offer itself also carries storeId.
     */
    @JavascriptInterface
    public void showOfferWithTile(String offerApiPath, String offerSlug, String tileName) {
        try {
            this.trackClick(offerApiPath, offerSlug, "offerClicked");
            // If generateOffer throws JSONException, the click is already logged but no navigation
            // happens.
            Offer offer = Offer.generateOffer(offerApiPath, offerSlug);
            offer.setFromLanding("1");
            offer.setStoreId(storeId);
            FilterQuery query = new FilterQuery(offer, FilterQuery.FilterSource.TilesBannersLandingPage);
            query.setStoreId(storeId);
            productNavigator.showProductPage(query);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showPage(String pageId) throws JSONException {
        // Only logs and tracks; no page is opened.
        Logger.logDebug("LandingPageOpened", pageId);
        this.trackClick("LandingPage_" + pageId, pageId, "LandingPageOpened");

    }

    @JavascriptInterface
    public void showPageWithTile(String pageId, String tileName) throws JSONException {
        Logger.logDebug("LandingPageOpened", pageId);
        this.trackClick("LandingPage_" + pageId, pageId, "LandingPageOpened");
    }

    @JavascriptInterface
    public void showProduct(String productId) throws JSONException {
        showProduct(productId, "");
    }

    @JavascriptInterface
    public void showProductWithTile(String productId, String tileName) throws JSONException {
        this.trackClick(productId + "", "", "productClicked");
        // Unlike showProduct with two arguments, which passes a null query, this builds an offer
        // from the landing URL and title as the product's list context.
        Offer offer = Offer.generateOffer(landingUrl, landingTitle);
        offer.setStoreId(storeId);
        FilterQuery query = new FilterQuery(offer, FilterQuery.FilterSource.TilesBannersLandingPage);
        query.setStoreId(storeId);
        productActions.handleNotifyMe(true, productId, -1, query);
    }

    @JavascriptInterface
    public void showTimeBasedDeals(String dealTitle) {
        // A deal list: a category with no id, source NavigationMenu and type Deals, shown with
        // dealTitle as its page title.
        Category category = new Category();
        category.setName(dealTitle);
        category.setNameDisplay(dealTitle);
        FilterQuery query = new FilterQuery(category, FilterQuery.FilterSource.NavigationMenu);
        query.setSearchId("web");
        query.setQueryType(FilterQuery.FilterType.Deals);
        query.setStoreId(storeId);
        productNavigator.showProductListPageWithTitle(query, dealTitle);
    }

    @JavascriptInterface
    public void sharePost(String sharerType, String sharedLink, String msg) {
        // A non-empty message goes to the listener's onDetailsChanged; otherwise the plain share
        // runs, as in the two-argument sharePost, and msg is dropped.
        if (landingListener != null && !TextUtils.isEmpty(msg)) {
            landingListener.onDetailsChanged(sharerType, sharedLink, msg);
        } else {
            NKUtils.shareText(sharerType, sharedLink, null, context);
        }
    }

    @JavascriptInterface
    public void showBrand(int brandId, String title, String internalCampaign) {
        showBrand(brandId, title, internalCampaign, "");
    }

    @JavascriptInterface
    public void showCategory(int categoryId, String title, String internalCampaign) {
        showCategory(categoryId, title, internalCampaign, "");
    }

    @JavascriptInterface
    public void showOffer(String offerApiPath, String offerSlug, String page_type) {
        try {
            this.trackClick(offerApiPath, offerSlug, "offerClicked");
            Offer offer = Offer.generateOffer(offerApiPath, offerSlug);
            // Here only the query carries storeId; the offer itself is not given one.
            offer.setFromLanding("1");
            FilterQuery query = new FilterQuery(offer, FilterQuery.FilterSource.TilesBannersLandingPage);
            query.setStoreId(storeId);
            productNavigator.showProductPage(query);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showProduct(String productId, String page_type) throws JSONException {
        this.trackClick(productId + "", "", "productClicked");
        // Passes no query context, so the product opens without a landing-page list behind it.
        productActions.handleNotifyMe(true, productId, -1, null);
    }


    @JavascriptInterface
    public void showBrand(int brandId, String title, String internalCampaign, String transaction_id) {
        showBrand(brandId, title, internalCampaign, transaction_id, "web");
    }


    @JavascriptInterface
    public void showCategory(int categoryId, String title, String internalCampaign, String transaction_id) {
        showCategory(categoryId, title, internalCampaign, transaction_id, "web");
    }

    private void loadWishlist() {
        wishlistIds = User.getAllWishlistProducts(context);
        // A null result becomes an empty set, so contains in addToWishlist never sees null.
        if (wishlistIds == null)
            wishlistIds = new HashSet();
    }


    @JavascriptInterface
    public void showBrand(int brandId, String title, String internalCampaign, String transaction_id
            , String source) {
        Brand brand = new Brand();
        brand.setBrandId(brandId);
        brand.setName(title);
        brand.setFromLanding("1");
        this.trackClick(brandId + "", title, "brandClicked");

        FilterQuery query = new FilterQuery(brand, FilterQuery.FilterSource.TilesBannersLandingPage);
        query.setStoreId(storeId);
        // transaction_id becomes the query's source name and source its search id; the shorter
        // overloads pass "web" as source.
        query.setSourceName(transaction_id);
        query.setSearchId(source);
        productNavigator.showProductPage(query);
    }

    @JavascriptInterface
    public void showCategory(int categoryId, String title, String internalCampaign, String transaction_id, String source) {
        Category category1 = new Category();
        category1.setCategoryId(categoryId);
        category1.setName(title);
        category1.setNameDisplay(title);
        category1.setFromLanding("1");
        this.trackClick(categoryId + "", title, "categoryClicked");

        FilterQuery query = new FilterQuery(category1, FilterQuery.FilterSource.TilesBannersLandingPage);
        query.setSearchId(source);
        query.setSourceName(transaction_id);
        query.setStoreId(storeId);
        productNavigator.showProductPage(query);
    }

    /**
     * Builds the click payload, leaving out any null argument: trackClick("12", null,
     * "brandClicked") gives object_id "12" and click_type "brandClicked" with no title. Every
     * click is logged under SingleOffer and OfferLandingPageClick, whatever was clicked.
     */
    private void trackClick(String objectId, String objectTitle, String actionLabel) {
        JSONObject obj = new JSONObject();
        try {
            if (objectId != null) {
                obj.put("object_id", objectId);
            }
            if (objectTitle != null) {
                obj.put("object_title", objectTitle);
            }
            if (actionLabel != null) {
                obj.put("click_type", actionLabel);
            }
        } catch (JSONException e) {
            // If a put fails, the event is still logged with the fields added before it.
            e.printStackTrace();
        }
        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.SingleOffer, AnalyticsTracker.UiAction.OfferLandingPageClick, obj);
    }
}
