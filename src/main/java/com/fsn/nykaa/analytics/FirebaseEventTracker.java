/*
 * Logs commerce and account events to Firebase Analytics and sets Firebase user properties through
 * one lazily created shared instance. The constructor fetches the FirebaseAnalytics handle that
 * logEvent and setUserProperty both use. Every event method starts with a fresh Bundle and adds
 * the customer id and email read from the user SharedPreferences. It then adds event-specific
 * fields and passes the bundle to logEvent. Price-bearing events are tagged with the currency held
 * in the currency field.
 */
package com.fsn.nykaa.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.util.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class FirebaseEventTracker {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static FirebaseEventTracker instance;
    private FirebaseAnalytics analytics;
    /**
     * Currency code written into product, purchase, item-view and cart-line bundles.
     */
    private String currency = "INR";

    private FirebaseEventTracker(Context context) {
        initAnalytics(context);
    }

    /**
     * A missing preference yields an empty string, so "customer_id" and "email" are present in
     * every event bundle even before login data is stored.
     */
    private void addCustomerInfo(Context context, Bundle mBundle) {
        SharedPreferences prefs = NKUtils.getUserPrefs(context);
        mBundle.putString("customer_id", prefs.getString("com.fsn.nykaa.model.objects.User.customerId", ""));
        mBundle.putString("email", prefs.getString("com.fsn.nykaa.model.objects.User.email", ""));
    }

    /**
     * Only the first caller's Context is used to build the instance. Later calls return the same
     * object whatever Context they pass.
     */
    public static FirebaseEventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseEventTracker(context);
        }
        return instance;
    }

    /**
     * Events are dropped quietly when the analytics handle is null; setUserProperty has the same
     * guard.
     */
    private void logEvent(String eventName, Bundle mBundle) {
        if (analytics != null) {
            analytics.logEvent(eventName, mBundle);
        }
    }

    private void initAnalytics(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    private void setUserProperty(String propertyName, String propertyValue) {
        if (analytics != null)
            analytics.setUserProperty(propertyName, propertyValue);
    }

    /**
     * Shared body for add-to-cart and add-to-wishlist. Quantity is always 1 and currency is always
     * set, but product fields are added only for a non-null product. A null product still logs the
     * event with customer info, quantity and currency. finalPrice is sent twice, as VALUE and as
     * PRICE.
     */
    private void logProductEvent(Context context, Product product, String eventName) {
        Bundle mBundle = new Bundle();
        addCustomerInfo(context, mBundle);
        mBundle.putInt(FirebaseAnalytics.Param.QUANTITY, 1);
        mBundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        if (product != null) {
            mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.id);
            mBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brandName);
            mBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name);
            mBundle.putDouble(FirebaseAnalytics.Param.VALUE, product.finalPrice);
            mBundle.putInt(FirebaseAnalytics.Param.ITEM_CATEGORY, product.categoryId);
            // The three category levels come from ProductModelHelper, one lookup each for levels
            // 1, 2 and 3 of the same product.
            mBundle.putString("l1_category", ProductModelHelper.getInstance(context).getL1Category(product));
            mBundle.putString("l2_category", ProductModelHelper.getInstance(context).getL2Category(product));
            mBundle.putString("l3_category", ProductModelHelper.getInstance(context).getL3Category(product));
            mBundle.putDouble(FirebaseAnalytics.Param.PRICE, product.finalPrice);
        }
        // counts the product being added on top of the current wishlist
        if (!TextUtils.isEmpty(eventName)&&eventName.equalsIgnoreCase(FirebaseAnalytics.Event.ADD_TO_WISHLIST))
            mBundle.putInt("no_of_wishlist_items", User.getAllWishlistProducts(context).size() + 1);

        logEvent(eventName, mBundle);
    }

    public void addToCart(Context context, Product product) {
        logProductEvent(context, product, FirebaseAnalytics.Event.ADD_TO_CART);
    }

    public void addToWishlist(Context context, Product product) {
        logProductEvent(context, product, FirebaseAnalytics.Event.ADD_TO_WISHLIST);
    }


    /**
     * Firebase user properties take string values, so this and the boolean setters below convert
     * with String.valueOf. Example: 412 becomes "412" and true becomes "true".
     */
    public void setAppVersionCode(int versionCode) {
        setUserProperty("app_version_code", String.valueOf(versionCode));
    }

    public void setClevertapId(String clevertapId) {
        Logger.logDebug("NykaaFirebaseAnalytics","setClevertapId called clevertapId"+clevertapId);
        setUserProperty("clevertap_id", clevertapId);
    }

    public void setIpAddress(String ipAddress) {
        setUserProperty("ip_address", ipAddress);
    }

    public void setNykaaUser(boolean isNykaaUser) {
        setUserProperty("is_nykaa_user", String.valueOf(isNykaaUser));
    }

    public void setPriveUser(boolean isPriveUser) {
        setUserProperty("is_prive_user", String.valueOf(isPriveUser));
    }

    public void setProUser(boolean isProUser) {
        setUserProperty("is_pro_user", String.valueOf(isProUser));
    }

    public void setImpersonated(boolean isImpersonated) {
        setUserProperty("impersonated", String.valueOf(isImpersonated));
    }

    public void setCountryRegion(String countryRegion) {
        setUserProperty("country_region", countryRegion);
    }

    public void setCountryRegionZone(String countryRegionZone) {
        setUserProperty("country_region_zone", countryRegionZone);
    }

    /**
     * orderDetail is read without a null check, so callers must pass one. Each cart line becomes a
     * bundle holding only its name and brand. Shipping and grand total are copied from the order
     * as doubles.
     */
    public void logPurchase(Context context, OrderDetailData orderDetail) {

        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        params.putDouble(FirebaseAnalytics.Param.SHIPPING, orderDetail.getShipping());
        ArrayList<Bundle> items = new ArrayList<>();
        for (CartItem item : orderDetail.getItemList()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, item.getBrandName());
            items.add(bundle);
        }
        // Item bundles go under the literal key "items" as a parcelable list, the same key used by
        // the item-list and cart events.
        params.putParcelableArrayList("items", items);
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderDetail.getOrderId());
        params.putDouble(FirebaseAnalytics.Param.VALUE, orderDetail.getGrandTotal());

        // The event name is the literal "ecommerce_purchase", not a FirebaseAnalytics.Event
        // constant.
        logEvent("ecommerce_purchase", params);
    }

    /**
     * Login carries only the customer id and email; logout below does the same under the literal
     * name "logout".
     */
    void logLogin(Context context) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        logEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    void logLogout(Context context) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        logEvent("logout", params);
    }

    /**
     * Example: with five products, items 0 to 2 are sent with sku, name and brand. With two
     * products or null, the event is still logged, carrying customer info and no "items" key.
     */
    public void logViewItemList(Context context, ArrayList<Product> products) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        ArrayList<Bundle> items = new ArrayList<>();
        // only the first three products are reported, and only when at least three exist
        if (products!=null&&products.size()>=3) {
            for (int i = 0; i < 3; i++) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, products.get(i).sku);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, products.get(i).name);
                bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, products.get(i).brandName);
                items.add(bundle);
            }
            params.putParcelableArrayList("items", items);
        }
        logEvent("view_item_list", params);
    }

    /**
     * item is read without a null check. Only its name and brand are sent beside the customer
     * info.
     */
    void logRemoveFromCart(Context context, CartItem item) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, item.getBrandName());
        logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params);
    }

    public void logViewItem(Context context, Product product) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        if (product != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, product.id);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name);
            params.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brandName);
            params.putDouble(FirebaseAnalytics.Param.PRICE, product.finalPrice);
            params.putString("l1_category", ProductModelHelper.getInstance(context).getL1Category(product));
            params.putString("l2_category", ProductModelHelper.getInstance(context).getL2Category(product));
            params.putString("l3_category", ProductModelHelper.getInstance(context).getL3Category(product));
        }
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * searchTerm and searchType are stored as given, and the result count goes under
     * "search_results" as an int.
     */
    public void logSearch(Context context, String searchTerm, String searchType, int searchResults) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        params.putString("searchType", searchType);
        params.putInt("search_results", searchResults);
        logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }

    /**
     * Each cart line gives a bundle with sku, line total, currency, name, brand and quantity, and
     * the line totals are summed. Example: lines totalling 250 and 100 give total_cart_value 350.
     * A null cart sends a total of 0 and no "items" key.
     */
    void logCartView(Context context, Cart cart) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        int totalCartValue = 0;
        ArrayList<Bundle> items = new ArrayList<>();
        if (cart != null) {
            for (CartItem item : cart.getItemList()) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getSku());
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, item.getTotalPrice());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
                bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, item.getBrandName());
                bundle.putInt(FirebaseAnalytics.Param.QUANTITY, item.getQty());
                items.add(bundle);
                totalCartValue += item.getTotalPrice();
            }
            params.putParcelableArrayList("items", items);
        }
        params.putInt("total_cart_value", totalCartValue);
        logEvent("cart_view", params);
    }

    /**
     * Sign-up carries only the customer id and email, under the standard SIGN_UP event name.
     */
    void logSignUp(Context context) {
        Bundle params = new Bundle();
        addCustomerInfo(context, params);
        logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
    }
}
