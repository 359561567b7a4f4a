/*
 * Turns product-card and product-page taps in a shopping UI into network requests, screen
 * navigation and analytics events, and reacts to the results. Each request is named by a string.
 * sendApiRequest uses that name to pick the progress text and the API helper, passing itself as
 * the callback, and onResponse and onError switch on the same names to hide progress and update
 * the view, the stored wishlist ids and the cart count. Some fields are written just before a
 * request and read when its response arrives, so the writing method must run before the request is
 * sent. Screens subclass this class to supply their viewed-from screen and may override how the
 * options fragment is created.
 */
package com.fsn.nykaa.nykaabase.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.utils.enums.ProductSection;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.pdp.views.fragments.ProductDetailFragment;
import com.fsn.nykaa.pdp.viewspresenter.ProductNetworkUtils;
import com.fsn.nykaa.plp.analytics.PlpAnalytics;
import com.fsn.nykaa.plp.model.RedirectionType;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.tracker.retina.RetinaEvent;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProductActionHandler implements ProductActions {
    /**
     * Raw set of wishlist product ids, read once from stored user data in the constructor and
     * assigned nowhere else in this class. Whether a product's id is in it decides if
     * addProductToCart sends the remove request or the add request.
     */
    public Set wishlistProductIds;
    /**
     * Receives every UI effect (progress, navigation, snackbars, dialogs). The network entry point
     * and both response callbacks return early when it is null and then do nothing.
     */
    private ProductUiCallbacks view;
    private Context context;
    /**
     * Set to true by addToCart when the filter type is CartOffers and cleared nowhere here, so it
     * stays true for the rest of this instance's life. openShadeOptions forwards it as
     * isCrossSelling.
     */
    public boolean crossSelling;
    private RecentHistory recentHistory;

    /**
     * Stored by trackSearch and added to navigation bundles under "search-tracker" only when it is
     * non-null.
     */
    private SearchTracker searchTracker;
    /**
     * Written by trackEvent and showMessage before their requests. onResponse reads them later:
     * productId to match the landing cart item, and clickedFromId and sourceType for the options
     * screen bundle.
     */
    private String productId, clickedFromId, sourceType;
    /**
     * Records whether the product had a child option selected at the moment an in-stock
     * add-to-cart request was sent.
     */
    public boolean childOptionSelected;
    /**
     * Last list position, set by addToCart and showMessage. openShadeOptions sends it unchanged,
     * while the add_to_bag_configurable response sends it plus one.
     */
    private int positionInList;
    /**
     * Static, so every instance shares it. It is overwritten with the "product_id" entry each time
     * one of the add-to-cart requests is sent.
     */
    private static String lastAddedProductId;

    /**
     * Needs a usable context: it builds the recent-history store and copies the current wishlist
     * ids from User before any action can run.
     */
    public ProductActionHandler(Context context, ProductUiCallbacks view) {
        this.context = context;
        this.view = view;
        recentHistory = new RecentHistory(context);
        wishlistProductIds = User.getAllWishlistProducts(this.context);

    }

    /**
     * When refresh is true, asks the view to finish the current screen. handleDeepLink calls this
     * only after it has started navigation to the new destination.
     */
    private void refreshCart(boolean refresh) {
        if (refresh) {
            view.finishScreen();
        }
    }

    /**
     * Case-insensitive and null-safe: "Explore" gives true, while null or "" gives false without
     * calling equalsIgnoreCase.
     */
    private boolean isExploreSource(String source) {
        return !TextUtils.isEmpty(source) && source.equalsIgnoreCase("explore");
    }

    /**
     * Parses the cart JSON into a fresh Cart and reports it to two trackers, the first also
     * receiving the current store id.
     */
    private void trackCartAnalytics(JSONObject jsonObject) {
        Cart cart = new Cart();
        cart.parseCart(jsonObject);
        NykaaAnalytics.getInstance(context).trackCart(context, cart, getStoreId());
        NykaaAnalytics.getInstance(context).trackCartView(context, cart);
    }

    @Override
    public void openProductDetail(Product product) {
    }

    /**
     * Opens the product detail either as a full screen or as a fragment shown by the view, after
     * logging the card click and saving the product to recent history. It returns silently when
     * the context or the product is null.
     */
    @Override
    public void handleWishlistAction(Boolean openPdpActivity, final Product product, String clickedFrom, FilterQuery filterQuery) {
        if (context == null || product == null) return;
        AnalyticsTracker.trackFilteredProductList(RetinaEvent.ProductCardClicked.getEventName(), product.selectedPosition, product, filterQuery);
        // Products without raw JSON are not saved to recent history, but navigation still goes
        // ahead.
        if (product.productJson != null)
            recentHistory.addProductAsync(product.productJson);
        // The full-screen path copies ids, filter, source and positions into a bundle. Optional
        // values (filter, viewed-from, a non-empty clickedFrom) are added only when present.
        if (openPdpActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("product_id", product.id);
            bundle.putString("parent_product_id", product.parentId);
            if (filterQuery != null)
                bundle.putParcelable("FILTER_QUERY", filterQuery);
            if (getViewedFrom() != null)
                bundle.putSerializable("viewed_from", getViewedFrom());
            if (!TextUtils.isEmpty(clickedFrom))
                bundle.putString("product_clicked_from_id", clickedFrom);
            bundle.putInt("selected_option_position", product.selectedPosition);
            bundle.putInt("position-in-list", product.positionInList);
            view.navigateToScreen("pdp_activity", bundle);
        } else {
            // Needs a subclass whose getViewedFrom returns non-null. The value is mapped by
            // constant name into AnalyticsManager.ScreenName, so valueOf throws
            // IllegalArgumentException if that enum has no constant with the same name.
            AnalyticsManager.ScreenName viewedFrom = AnalyticsManager.ScreenName.valueOf(getViewedFrom().name());
            String pId = product.id;
            // Falls back to the product's own id when it has no parent: parentId "" with id "123"
            // gives "123".
            String parentPid = !TextUtils.isEmpty(product.parentId) ? product.parentId : pId;
            ProductDetailFragment fragment = createOptionsFragment();
            fragment.setArguments(fragment.buildBundleForList(clickedFrom, product.id, parentPid, filterQuery, viewedFrom, false, getSearchTracker(), product.selectedPosition));
            view.showUnimplementedFragment(true, fragment);
        }

        // Runs after navigation has already started. Any exception from the conversion call is
        // only printed, so a tracking failure cannot undo or block the navigation.
        try {
            PlpAnalytics.getInstance(context).trackConversion(context, context.getResources().getString(R.string.conversion_id), AnalyticsManager.ProductAction.Product_Viewed, product, getStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canAddToCart(Product product) {
        // True only when the product id is in the wishlist snapshot taken at construction.
        return wishlistProductIds.contains(product.id);
    }

    /**
     * Does nothing when there is no view. A request name that matches no case also does nothing:
     * no progress is shown and no call is made.
     */
    @Override
    public void sendApiRequest(HashMap<String, String> hashMap, String requestName) {
        if (view == null) return;
        switch (requestName) {
            case "pdp_add_to_cart":
            case "plp_add_to_cart":
            case "add_to_cart_from_landing":
                // Records the id in the shared static field before the request is sent, so the
                // value is already set when the callback arrives.
                lastAddedProductId = hashMap.get("product_id");
                view.showProgress(true, context.getString(R.string.adding_to_back), requestName);
                ProductApi.getInstance(context).addToCart(hashMap, requestName, this);
                break;
            // These three cases fall through on purpose. "tryitonpullproductrequest" shows empty
            // progress and then the processing text before fetching, "pullProductOptionsRequest"
            // shows the processing text and fetches, and "pullproductrequest" only fetches, with
            // no progress.
            case "tryitonpullproductrequest":
                view.showProgress(true, "", requestName);
            case "pullProductOptionsRequest": // fall through
                view.showProgress(true, context.getString(R.string.processing), requestName);
            case "pullproductrequest": // fall through
                ProductNetworkUtils.getInstance(context).fetchProductDetails(hashMap, requestName, this);
                break;
            case "pdp_remove_to_wishlist": // fall through
            case "plp_remove_to_wishlist":
                view.showProgress(true, context.getString(R.string.remove_wishlist), requestName);
                ProductApi.getInstance(context).removeFromWishlist(hashMap, requestName, this);
                break;
            case "pdp_add_to_wishlist": // fall through
            case "plp_add_to_wishlist":
                view.showProgress(true, context.getString(R.string.add_wishlist), requestName);
                ProductApi.getInstance(context).addToWishlist(hashMap, requestName, this);
                break;
            // Fetches full product details. onResponse then expects a Product object and opens the
            // options screen with it.
            case "add_to_bag_configurable":
                view.showProgress(true, context.getString(R.string.processing), requestName);
                ProductNetworkUtils.getInstance(context).fetchProductDetails(hashMap, requestName, this);
                break;
            // The result is shown as a success snackbar in onResponse. The map carries customer
            // id, product id and quantity when addToCart builds it.
            case "pdp_notify_me": // fall through
            case "plp_notify_me":
                view.showProgress(true, context.getString(R.string.request_to_notify), requestName);
                ProductApi.getInstance(context).notifyMe(hashMap, requestName, this);
                break;
        }
    }

    @Override
    public void handleNotifyMe(Boolean openPdpActivity, String product_id, int position, FilterQuery filterQuery) {
        if (openPdpActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("product_id", product_id);
            // The filter is put even when it is null, unlike in handleWishlistAction.
            bundle.putParcelable("FILTER_QUERY", filterQuery);
            if (getViewedFrom() != null)
                bundle.putSerializable("viewed_from", getViewedFrom());
            bundle.putBoolean("featured", false);
            if (getSearchTracker() != null)
                bundle.putSerializable("search-tracker", getSearchTracker());
            if (position != -1)
                bundle.putInt("position-in-list", position);
            view.navigateToScreen("pdp_activity", bundle);
        } else {
            // Same precondition as in handleWishlistAction: getViewedFrom must return non-null,
            // and its name must exist in AnalyticsManager.ScreenName.
            AnalyticsManager.ScreenName viewedFrom = AnalyticsManager.ScreenName.valueOf(getViewedFrom().name());
            ProductDetailFragment fragment = createOptionsFragment();
            fragment.setArguments(fragment.buildBundleWithPosition(product_id, filterQuery, viewedFrom, false, getSearchTracker(), position));
            view.showUnimplementedFragment(true, fragment);
        }
    }

    @Override
    public void openFilterScreen(FilterQuery filterQuery, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("FILTER_QUERY", filterQuery);
        bundle.putString("LIST_TITLE", title);
        if (getSearchTracker() != null)
            bundle.putSerializable("search-tracker", getSearchTracker());
        view.navigateToScreen("plp_activity", bundle);
    }

    @Override
    public void addProductToCart(Product product, boolean is_from_add_to_bag_button, String wishlistAddRequest, String wishlistRemoveRequest, String from_screen_name, String origin, Integer addToCartPosition, FilterQuery filterQuery) {
        // Payload for the UI events; a JSONException from put is only printed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Product_Id", product.id);
            jsonObject.put("Product_Name", product.name);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // The filter type replaces the caller's origin. With a CartOffers filter, origin becomes
        // the ProductListOfferPage name whatever was passed in.
        if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.CartOffers) {
            origin = AnalyticsTracker.ScreenName.ProductListOfferPage.name();
        } else if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.ReviewOffer) {
            origin = AnalyticsTracker.ScreenName.AllReviewOfferPage.name();
        }

        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("customer_id", User.getInstance(context).getCustomerId());
            hashMap.put("product_id", product.id);
            hashMap.put("coming_soon", "0");

            // The flag is inverted: true gives "0" and false gives "1".
            if (is_from_add_to_bag_button) {
                hashMap.put("from_button", "0");
            } else {
                hashMap.put("from_button", "1");
            }

            if (wishlistProductIds.contains(product.id)) {
                sendApiRequest(hashMap, wishlistRemoveRequest);
                AnalyticsManager.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductList,
                        AnalyticsManager.UiEvent.RemovedFromWishlist, jsonObject);
                AnalyticsManager.getInstance(context).trackCheckout(context, product, origin, "INSTOCK", getStoreId());

                // Sends extra checkout events when the filter's display name equals one of the two
                // localized "customers also" titles. Any other title adds nothing.
                if (filterQuery != null && filterQuery.getDisplayName() != null) {
                    if (filterQuery.getDisplayName().equals(context.getResources().getString(R.string.title_CustomerAlsoViewed))) {
                        AnalyticsManager.getInstance(context).trackCheckout(context, product, "Customers Also Viewed", "INSTOCK", getStoreId());
                    } else if (filterQuery.getDisplayName().equals(context.getResources().getString(R.string.title_CustomerAlsoBought))) {
                        AnalyticsManager.getInstance(context).trackCheckout(context, product, "Customers Also Bought", "INSTOCK", getStoreId());
                    }
                }
            } else {

                // Stays empty here and is passed as is to the product event tracker.
                HashMap<String, String> dataMap = new HashMap<>();
                // Normalizes any casing of "explore" to lower case, e.g. "EXPLORE" becomes
                // "explore". Other values pass through unchanged.
                if (!TextUtils.isEmpty(origin) && origin.equalsIgnoreCase("explore")) {
                    origin = "explore";
                }

                AnalyticsManager.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductList,
                        AnalyticsManager.UiEvent.AddToWishlist, jsonObject);
                AnalyticsManager.getInstance(context).trackProductEventWithMap(context, product, origin, "INSTOCK", getStoreId(), dataMap);
                AnalyticsManager.getInstance(context).trackAddToWishlist(context, product, getStoreId());
                AnalyticsManager.getInstance(context).trackRemoveFromCart(context, product, getStoreId());
                sendApiRequest(hashMap, wishlistAddRequest);
            }
        } else {
            // The context is passed as null on this path, while addToCart's guest path passes the
            // real context.
            view.navigateToLogin(product, is_from_add_to_bag_button, "as_guest", null, 0f, from_screen_name);
        }
    }

    @Override
    public boolean isProductPurchasable(Product product, User user) {
        return false;
    }

    @Override
    public boolean isInWishlist(Product product) {
        // True exactly when the product helper classifies the product as having shade options.
        return ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public AnalyticsManager.ScreenName getAnalyticsEvent() {
        return null;
    }

    @Override
    public void openProductDetailFromList(Product product, String clickedFromId, FilterQuery filterQuery, Integer position) {
        addToCart(product, clickedFromId, filterQuery, position, "ProductListPage");
    }

    @Override
    public void openOffer(Offer offer, String url) {
        Bundle bundle = new Bundle();
        // && binds tighter than ||, so navigation happens when the offer's landing URL is
        // non-empty and valid, or when the given url is non-empty and valid. The bundle carries
        // both values even if one of them is null.
        if (offer != null && !TextUtils.isEmpty(offer.getOfferLandingPageURL()) && NKUtils.isValidUrl(offer.getOfferLandingPageURL())
                || (!TextUtils.isEmpty(url) && NKUtils.isValidUrl(url))) {
            bundle.putParcelable("offer_object", offer);
            bundle.putString("offer_url", url);
            view.navigateToScreen("offers_landing_activity", bundle);
        }
    }

    /**
     * Decides how to act on a product tap. Shade products fetch their options first, in-stock
     * products go straight to cart, out-of-stock products get a notify-me request for logged-in
     * users and a login redirect for guests. Purchase analytics are sent after whichever branch
     * ran.
     */
    public void addToCart(Product product, String from_where, FilterQuery filterQuery, Integer addToCartPosition,
                          String screenName) {

        int addToCartQty = product.minOrderQty;
        // The trade-scheme offer source orders the trade-scheme quantity instead of the minimum
        // order quantity.
        if ("nykaa_add_cart_ts_offer".equalsIgnoreCase(from_where)) {
            addToCartQty = product.getTradeSchemeOrderQty();
        }
        // addToCartPosition must be non-null, because unboxing a null Integer throws
        // NullPointerException.
        this.positionInList = addToCartPosition;

        if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.CartOffers) {
            crossSelling = true;
        }

        String addToCartRequest = "", notifyMeRequest = "";
        // from_where must be non-null, because a switch on a null String throws
        // NullPointerException. Unmatched sources leave both request names as "".
        switch (from_where) {

            case "pdp_apis":
                addToCartRequest = "pdp_add_to_cart";
                notifyMeRequest = "pdp_notify_me";
                break;
            case "plp_apis":
            case "nykaa_add_cart_ts_offer":
                addToCartRequest = "plp_add_to_cart";
                notifyMeRequest = "plp_notify_me";
                break;
        }

        // The fields above are already updated even when this returns early for a missing view.
        if (view == null)
            return;

        // The shade check comes first, so shade products fetch options whatever their stock state.
        // openShadeOptions runs when the "pullProductOptionsRequest" response arrives.
        if (ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption) {
            requestProductOptions(product, "pullProductOptionsRequest");
        } else if (product.isInStock) {
            HashMap<String, String> map = new HashMap<>();
            map.put("product_id", product.id);
            map.put("qty", String.valueOf(addToCartQty));
            // Recorded just before the add-to-cart request, so it matches the product state at
            // send time.
            childOptionSelected = product.isChildOptionSelected();
            sendApiRequest(map, addToCartRequest);
        } else if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            HashMap<String, String> map = new HashMap<>();
            map.put("customer_id", User.getInstance(context).getCustomerId());
            map.put("product_id", product.id);
            map.put("qty", String.valueOf(addToCartQty));
            sendApiRequest(map, notifyMeRequest);
        } else {
            // Label for the login screen: "plp_apis" gives "App:productlistingpage", "pdp_apis"
            // gives "App:productdetailpage", and anything else, such as the trade-scheme source,
            // gives "".
            String source = from_where.equals("plp_apis") ? "App:productlistingpage" : from_where.equals("pdp_apis") ? "App:productdetailpage" : "";
            // The "plp_notify_me_result" tag is what onActivityResult checks to reopen this flow
            // once the user has logged in.
            view.navigateToLogin(product, false, "plp_notify_me_result", context, 0f, source);
        }

        // Runs for every branch above, including the shade-options fetch and the login redirect.
        // Exceptions are only printed.
        try {
            AnalyticsManager.getInstance(context).trackConversion(context, context.getResources().getString(R.string.conversion_id), AnalyticsManager.ProductAction.Product_Added_To_Cart, product, getStoreId());
            AnalyticsManager.getInstance(context).sendAddToCart(context, product, screenName, getStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends add-to-cart or notify-me analytics for a product tap, with an attribution chosen from
     * the filter or the source. Only the first matching branch applies: a CartOffers filter that
     * also has a category records the category name as "Added_From" and leaves from_where
     * unchanged.
     */
    public void trackAddToCart(Product product, String from_where, FilterQuery filterQuery) {
        JSONObject jsonObject = new JSONObject();
        // Stays empty and is handed to two of the tracker calls below.
        HashMap<String, String> map = new HashMap<>();
        try {
            if (filterQuery != null && (filterQuery.getQueryType() == FilterQuery.FilterType.Search
                    || filterQuery.getQueryType() == FilterQuery.FilterType.Brand || filterQuery.getQueryType() == FilterQuery.FilterType.Category
                    || filterQuery.getQueryType() == FilterQuery.FilterType.Offer)) {
                jsonObject.put("Added_From", filterQuery.getTitle());
            } else if (filterQuery != null && filterQuery.getCategory() != null) {
                jsonObject.put("Added_From", filterQuery.getCategory().getName());
            } else if (isExploreSource(from_where)) {
                from_where = "explore";
            } else if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.CartOffers) {
                from_where = AnalyticsTracker.ScreenName.ProductListOfferPage.name();
            } else if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.ReviewOffer) {
                from_where = AnalyticsTracker.ScreenName.AllReviewOfferPage.name();
            } else if (TextUtils.isEmpty(from_where)) {
                from_where = "ProductList";
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // Only products with no variant options take the stock-dependent path. Every other option
        // type is reported as a show-options event.
        if (ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.NoOption) {
            if (product.isInStock) {
                try {
                    jsonObject.put("extra", "Simple");
                    jsonObject.put("Product_Name", product.name);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                PlpAnalytics.getInstance(context).trackAddToCart(context, product, from_where, getStoreId());
                PlpAnalytics.getInstance(context).trackCleverTapAddToCart(context, product, from_where, getStoreId(), map);
                PlpAnalytics.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductList, AnalyticsManager.UiEvent.AddToCart, jsonObject);

                AnalyticsTracker.trackProductDetail(context, product, AppConfig.appType);
            } else {
                // The notify-me events are sent only for logged-in users. The selected child
                // product is resolved and sendNotifyMe runs whatever the login state.
                if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                    PlpAnalytics.getInstance(context).trackNotifyMe(context, product, from_where, getStoreId());
                    PlpAnalytics.getInstance(context).trackCleverTapNotifyMe(context, product, from_where, getStoreId(), map);
                    PlpAnalytics.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductList, AnalyticsManager.UiEvent.NotifyMe, jsonObject);
                }
                // Replaces the local reference, so sendNotifyMe reports the selected child rather
                // than the parent passed in.
                product = ProductModelHelper.getInstance(context).getSelectedChildProduct(product);
                PlpAnalytics.getInstance(context).sendNotifyMe(context, product, getStoreId());
            }
        } else {

            try {
                jsonObject.put("extra", "Configurable-ShowOptions");
                jsonObject.put("Product_Name", product.name);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            // trackShowOptions runs only when productType is set and is something other than
            // "configurable". The UI event below is sent in every case.
            if (product != null && product.productType != null && !product.productType.equals("configurable"))
                PlpAnalytics.getInstance(context).trackShowOptions(context, product, getStoreId());
            PlpAnalytics.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductList, AnalyticsManager.UiEvent.AddToCart, jsonObject);
        }
    }

    @Override
    public void refreshView() {
    }

    public int getPosition() {
        // Returns the position stored by the most recent addToCart or showMessage call, or 0 if
        // neither has run.
        return positionInList;
    }

    @Override
    public void trackSearch(SearchTracker tracker) {
        searchTracker = tracker;
    }

    public ProductDetailFragment createOptionsFragment() {
        return new ProductDetailFragment();
    }

    public SearchTracker getSearchTracker() {
        return searchTracker;
    }

    public String getStoreId() {
        // Uses the view's store id when a view exists. Without a view it falls back to the app
        // type from AppConfig.
        String storeCode = AppConfig.appType;
        if (view != null)
            storeCode = view.getStoreId();
        return storeCode;
    }

    public AnalyticsTracker.ScreenName getViewedFrom() {
        // Returns null here, and most callers skip the viewed-from value when it is null. The
        // fragment paths in handleWishlistAction and handleNotifyMe dereference it, so they need
        // an override that returns non-null.
        return null;
    }

    @Override
    public boolean isOfferApplied() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reacts only to request code 105 returned with result code 106 and a non-null intent. The
        // "from_where" extra chooses between repeating the wishlist toggle and reopening the
        // add-to-cart flow.
        if (requestCode == 105 && resultCode == 106 && data != null) {
            String requestType = data.getStringExtra("from_where");
            if (data.hasExtra("bundle")) {
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle != null) {
                    Product product = bundle.getParcelable("pdpproductdata");
                    // Defaults to true when the extra is missing.
                    boolean bundleRequest = data.getBooleanExtra("is_from_add_to_bag_button", true);
                    if ("as_guest".equals(requestType))
                        addProductToCart(product, bundleRequest, "", "", "", "", -1, null);
                    else if ("plp_notify_me_result".equals(requestType) && product != null) {
                        // Repeats the add-to-cart flow with from_where "" and position -1, after
                        // checking that the product is non-null.
                        openProductDetailFromList(product, "", null, -1);
                    }
                }
            }
        }
    }

    @Override
    public void onError(NykaaNetworkRequest.ApiError2 error, String requestName) {

        if (view == null)
            return;

        view.showProgress(false, "", requestName);

        switch (requestName) {
            case "pdp_add_to_cart":
            case "plp_add_to_cart":
            case "add_to_cart_from_landing":
            case "pdp_add_to_wishlist":
            case "plp_add_to_wishlist":
            case "pdp_remove_to_wishlist":
            case "plp_remove_to_wishlist":
            case "pullProductOptionsRequest":
            case "addToBagfromReorder":
            case "add_to_bag_configurable":
                // Product requests: code 1003 shows a warning dialog, an unknown-host error shows
                // a snackbar in the "close" style, and anything else shows a failure snackbar.
                // Each snackbar is tagged with the request name.
                if (error.getCode() == 1003) {
                    view.showErrorDialog(true, error.getTitle(), error.getMessage2(), error.getCode(), "dialog.warning");
                } else if (ErrorPageLoader.isUnknownHostError(error.getCode(), error.getErrorHandler())) {
                    view.showSnackbar(error.getMessage2(), "snackbar.close", requestName);
                } else
                    view.showSnackbar(error.getMessage2(), "snackbar.failure", requestName);
                break;
            // Other requests use the wallet-code check instead of the unknown-host check, and send
            // an empty request name with the snackbar.
            default:
                if (error.getCode() == 1003) {
                    view.showErrorDialog(true, error.getTitle(), error.getMessage2(), error.getCode(), "dialog.warning");
                } else if (NKUtils.isWalletRequest(error.getCode())) {
                    view.showSnackbar(error.getMessage2(), "snackbar.close", "");
                } else
                    view.showSnackbar(error.getMessage2(), "snackbar.failure", "");
                break;
        }

    }

    @Override
    public void onResponse(Object responseJson, String requestName) {
        if (view == null)
            return;

        view.showProgress(false, "", requestName);

        switch (requestName) {
            case "pdp_add_to_cart":
                view.showAddedToCart(responseJson);
                updateCartFromResponse(responseJson);
                break;
            case "plp_add_to_cart":
                view.showAddedToCart(responseJson);
                updateCartFromResponse(responseJson);
                break;
            case "pdp_notify_me":
            case "plp_notify_me":
                view.showSnackbar(context.getString(R.string.notify_me_msg_without_name), "snackbar.success", requestName);
                break;
            case "addToBagfromReorder":
                updateCartFromResponse(responseJson);
                break;
            case "pdppullproductoffer":
                view.showProgress(false, "", requestName);
                break;
            case "add_to_bag_configurable":
                // Any result that is not a Product is ignored. It builds the options screen bundle
                // from the clickedFromId, sourceType and positionInList stored by showMessage. The
                // position is shifted by one, e.g. a stored 0 is sent as 1.
                if (responseJson instanceof Product) {
                    Bundle bundle = new Bundle();
                    Product product = (Product) responseJson;
                    Bundle productBundle = new Bundle();
                    productBundle.putParcelable("product", product);
                    bundle.putBundle("pdpproductdata", productBundle);
                    bundle.putString("option_selected_from", ProductSection.PRODUCT_LIST.name());
                    bundle.putBoolean("productoptiontype", ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption);
                    bundle.putString("product_clicked_from_id", clickedFromId);
                    bundle.putInt("position-in-list", positionInList + 1);
                    if (getViewedFrom() != null) {
                        bundle.putString("viewed_from", getViewedFrom().toString());
                    }
                    if (!TextUtils.isEmpty(sourceType))
                        bundle.putString("source_type", sourceType);
                    view.navigateToScreen("options_activity", bundle);
                }
                break;
            case "pdp_remove_to_wishlist":
            case "plp_remove_to_wishlist":
                // Shows the result first and then replaces the stored wishlist ids with the
                // response's "product_ids". Any failure, such as a response that is not a
                // JSONObject or a missing key, is silently ignored.
                view.showRemovedFromWishlist(responseJson);
                try {
                    JSONObject wishlist = (JSONObject) responseJson;
                    User.updateUserWishlistIds(context, wishlist.getJSONArray("product_ids"));
                } catch (Exception e) {
                }

                break;
            case "pdp_add_to_wishlist":
            case "plp_add_to_wishlist":
                // Same pattern as the removal case: show the result, then update the stored ids,
                // and ignore any failure.
                view.showAddedToWishlist(responseJson);
                try {
                    JSONObject wishlist = (JSONObject) responseJson;
                    User.updateUserWishlistIds(context, wishlist.getJSONArray("product_ids"));
                } catch (Exception e) {
                }
                break;

            case "add_to_cart_from_landing":
                // Finds the first item whose "productId" equals the id stored by trackEvent and
                // sends a single landing add-to-cart event with its fields. Nothing is sent when
                // productId is null or no item matches.
                if (responseJson instanceof JSONObject) {
                    JSONObject resObj = (JSONObject) responseJson;
                    JSONArray ja = resObj.optJSONArray("items");
                    try {
                        if (null != ja && ja.length() > 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject orderItem = (JSONObject) ja.opt(i);
                                if (productId != null && orderItem.optString("productId").equals(productId)) {
                                    AnalyticsManager.getInstance(context).sendAddToCartLanding(context, productId, orderItem.optString("name"), orderItem.optString("mrp"), orderItem.optString("price"), orderItem.optString("brandId"), orderItem.optString("categoryIds"));
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Runs even when no landing event was sent, so the cart is still updated.
                view.showAddedToCart(responseJson);
                updateCartFromResponse(responseJson);
                break;

            case "pullProductOptionsRequest":
                // Only a Product result opens the options screen. Any other object type just ends
                // the loader.
                view.showProgress(false, context.getString(R.string.processing), requestName);
                if (responseJson instanceof Product) {
                    openShadeOptions((Product) responseJson);
                }
                break;
        }
    }

    @Override
    public void updateQuantity(Product product, int qty) {
    }

    /**
     * Opens the options screen for a product that has already been fetched, passing the product
     * inside a nested bundle under "pdpproductdata", along with its option type, selected option
     * position and the crossSelling flag.
     */
    public void openShadeOptions(Product product) {
        Bundle bundle = new Bundle();
        Bundle productBundle = new Bundle();
        productBundle.putParcelable("product", product);
        bundle.putBundle("pdpproductdata", productBundle);
        if (!TextUtils.isEmpty(FilterQuery.FilterSource.Default.name())) {
            bundle.putString("source_type", FilterQuery.FilterSource.Default.name());
        }
        if (getViewedFrom() != null)
            bundle.putString("viewed_from", getViewedFrom().toString());
        // Sent without the +1 shift that the add_to_bag_configurable response applies.
        bundle.putInt("position-in-list", positionInList);
        bundle.putBoolean("productoptiontype", ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption);
        bundle.putString("source_type", product.type);
        bundle.putInt("selected_option_position",
                ProductModelHelper.getInstance(context).getSelectedPosition(product));
        bundle.putBoolean("isCrossSelling", crossSelling);
        view.navigateToScreen("options_activity", bundle);
    }

    /**
     * Opens a destination for a deep-link URL. It returns false once a destination or the Explore
     * type has matched, and true otherwise: when the context is null, the URL is empty or invalid,
     * the "type" parameter is missing, or the type is unknown. refresh must be non-null wherever
     * it is unboxed.
     */
    public boolean handleDeepLink(String url, FilterQuery from_where, Boolean refresh, boolean showInWebView) {

        if (context == null) {
            return true;
        }

        if (!TextUtils.isEmpty(url)) {
            Uri uri = null;
            // Only URLs that pass the validity check are parsed, so an invalid URL leaves uri null
            // and ends with true.
            if (NKUtils.isValidUrl(url)) uri = Uri.parse(url);
            // The web-view flag takes precedence over the "type" parameter. Any valid URL is then
            // sent whole to the deep-link screen.
            if (null != uri && showInWebView) {
                Bundle bundle = new Bundle();
                bundle.putString("deeplink_url", uri.toString());
                view.navigateToScreen("deeplink_activity", bundle);
                refreshCart(refresh);
                return false;
            } else if (null != uri && !TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                String type = uri.getQueryParameter("type");
                // The type is compared case-insensitively against each redirection type in turn:
                // gift card, then deals of the day, then explore.
                if (RedirectionType.GiftCard.getType().equalsIgnoreCase(type)) {
                    view.navigateToScreen("gifts_activity", null);
                    refreshCart(refresh);
                    return false;
                } else if (RedirectionType.DealsOfTheDay.getType()
                        .equalsIgnoreCase(type)) {
                    Bundle bundle = new Bundle();
                    // The caller's filter is passed through as the deals list query, together with
                    // a flag and the localized title.
                    bundle.putParcelable("FILTER_QUERY", from_where);
                    bundle.putBoolean("is_from_deals", true);
                    bundle.putString("activity_title", context.getString(R.string.deals_of_the_day));
                    view.navigateToScreen("product_view_activity", bundle);
                    refreshCart(refresh);
                    return false;
                } else if (RedirectionType.Explore.getType().equalsIgnoreCase(type)) {
                    String intcmp = NKUtils.getQueryParamValue("intcmp", uri);
                    String exploreType = NKUtils.getQueryParamValue("explore_type", uri);
                    String objectId = NKUtils.getQueryParamValue("object_id", uri);
                    if (User.getUserStatus(context) != User.UserStatus.LoggedIn) {
                        Bundle bundle = new Bundle();
                        bundle.putString("intcmp", intcmp);
                        bundle.putString("explore_type", exploreType);
                        bundle.putString("object_id", objectId);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    protected void requestProductOptions(Product product, String requestName) {
        // The request map holds only the product id. The response comes back through onResponse
        // under the same request name.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("product_id", product.id);
        sendApiRequest(hashMap, requestName);
    }

    /**
     * offer must be non-null. An offer with a landing page opens it with no extra URL. An offer
     * whose product-details value is 1 opens that single product, with no position and no filter.
     * Any other offer opens a product list built from the offer and its source.
     */
    public void handleOfferClick(Boolean openPdpActivity, Offer offer, FilterQuery.FilterSource from_where) {
        if (offer.hasLandingPage()) {
            openOffer(offer, null);
        } else if (offer.getOfferProductDetails() == 1) {
            handleNotifyMe(openPdpActivity, offer.getOfferProductId(), -1, null);
        } else {
            openProductListFor(new FilterQuery(offer, from_where));
        }
    }

    public void openProductListFor(FilterQuery filterQuery) {
        // Uses an empty list title.
        openFilterScreen(filterQuery, "");
    }

    /**
     * Broadcasts a local cart-reset intent, then updates the stored cart count and reports cart
     * analytics from the same response. The response must be a JSONObject or null, because any
     * other type makes the cast throw ClassCastException.
     */
    protected void updateCartFromResponse(Object responseJson) {
        if (view == null)
            return;

        Intent in = new Intent("com.fsn.nykaa.activities.cart.reset");
        LocalBroadcastManager.getInstance(context).sendBroadcast(in);
        JSONObject jsonObject = (JSONObject) responseJson;
        // The count changes only when the response has a "quantity" key, and optInt gives 0 if
        // that value is not numeric.
        if (jsonObject != null && jsonObject.has("quantity")) {
            User.getInstance(this.context).updateCart(this.context, jsonObject.optInt("quantity", 0));
        }
        trackCartAnalytics(jsonObject);
    }

    @Override
    public void trackEvent(String orderId, String price, String mercuryOrderId) {
        this.productId = orderId;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("product_id", orderId);
        hashMap.put("qty", "1");
        hashMap.put("param", mercuryOrderId);
        hashMap.put("from_landing", "1");
        sendApiRequest(hashMap, "add_to_cart_from_landing");
    }

    @Override
    public String getAspectRatio() {
        return null;
    }

    @Override
    public void showMessage(String productStockNotificationMsg, int addToCartPosition, String productId, String sourceType) {
        this.productId = productId;
        this.clickedFromId = productStockNotificationMsg;
        this.sourceType = sourceType;
        this.positionInList = addToCartPosition;
        HashMap<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        sendApiRequest(map, "add_to_bag_configurable");
    }
}
