/*
 * Sends shopping events to AppsFlyer. Each track method builds a raw HashMap of event values and
 * reads the customer id and email from the user SharedPreferences. It stores the email as an md5
 * hash, adds product or search fields, and passes the map to AppsFlyerLib.logEvent through
 * trackEvent. Product fields are filled inside try blocks that swallow exceptions. A failure
 * partway through leaves out the later fields, but the event is still sent. A single instance
 * comes from the synchronized getInstance.
 */
package com.fsn.nykaa.nykaabase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {

    /**
     * These fields are static, so every instance shares them. Each track call overwrites them
     * before use, and their value is only relied on within that call.
     */
    private static String customerId, email;
    private static AppsFlyerTracker instance;

    /**
     * The context is ignored, so the context passed to getInstance matters only when it creates
     * the instance.
     */
    public AppsFlyerTracker(Context context) {

    }

    /**
     * Synchronized, so two threads making the first call at once still end up with a single
     * instance.
     */
    public static synchronized AppsFlyerTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AppsFlyerTracker(context);
        }
        return instance;
    }

    /**
     * A non-empty address is replaced by NKUtils.md5 of that address, so the event map carries the
     * hash rather than the raw email.
     */
    private String normalizeValue(String emailString) {
        // A null or empty email becomes an empty string and is not passed to NKUtils.md5.
        if (TextUtils.isEmpty(emailString))
            return "";
        else
            return NKUtils.md5(emailString);

    }

    private void trackEvent(Context context, String eventName, Map param) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, param);
    }

    /**
     * Shared by add-to-cart and add-to-wishlist. Only the event name passed in differs.
     */
    private void trackProductEvent(Context context, Product product, String eventName, String store) {
        HashMap map = new HashMap();
        SharedPreferences pref = NKUtils.getUserPrefs(context);
        customerId = pref.getString("com.fsn.nykaa.model.objects.User.customerId", "");
        email = pref.getString("com.fsn.nykaa.model.objects.User.email", "");
        map.put("af_customer_user_id", customerId);
        map.put("email", normalizeValue(email));
        map.put("store", store);
        try {
            // If product is null, this first put throws and the catch swallows it. The event then
            // carries only the customer id, email, store, quantity and currency. A throw at a
            // later line keeps the fields already put.
            map.put("af_price", product.finalPrice);
            map.put("af_mrp", product.price);
            map.put(EventParameter.PRODUCT_NAME.getValue(), product.name);
            map.put(EventParameter.BRAND.getValue(), product.brandName);
            map.put(EventParameter.L1_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL1Category(product));
            map.put(EventParameter.L2_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL2Category(product));
            map.put(EventParameter.L3_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL3Category(product));
        } catch (Exception e) {
        }
        // Quantity is always the string "1" and currency is always "INR", whatever the product.
        map.put("af_quantity", "1");
        map.put("af_currency", "INR");
        // The count sent is the stored wishlist size plus one. For example, 4 saved products gives
        // 5.
        if (!TextUtils.isEmpty(eventName) && eventName.equalsIgnoreCase("af_add_to_wishlist")) {
            map.put(EventParameter.WISHLIST_ITEM_NO.getValue(), User.getAllWishlistProducts(context).size() + 1);
        }
        trackEvent(context, eventName, map);
    }

    void trackAddToCart(Context context, Product product, String store) {
        trackProductEvent(context, product, "af_add_to_cart", store);
    }

    void trackAddToWishlist(Context context, Product product, String store) {
        trackProductEvent(context, product, "af_add_to_wishlist", store);
    }

    void trackListView(Context context, ArrayList<Product> arrayList) {
        HashMap map = new HashMap();
        ArrayList<String> productList = new ArrayList<>();
        // The "product" key is added only when there are at least three products. It holds the
        // skus of exactly the first three. A list of two adds no key. A failing element is
        // skipped, so the array can hold fewer than three.
        if (arrayList.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                try {
                    productList.add(arrayList.get(i).sku);
                } catch (Exception ex) {
                }
            }
            // The skus are stored as a String[], not as a List.
            map.put("product", productList.toArray(new String[0]));
        }
        SharedPreferences pref = NKUtils.getUserPrefs(context);
        customerId = pref.getString("com.fsn.nykaa.model.objects.User.customerId", "");
        email = pref.getString("com.fsn.nykaa.model.objects.User.email", "");
        map.put("af_customer_user_id", customerId);
        map.put("email", normalizeValue(email));
        trackEvent(context, "af_list_view", map);
    }

    void trackNotifyMe(Context context, Product product) {
        HashMap map = new HashMap();
        SharedPreferences pref = NKUtils.getUserPrefs(context);
        customerId = pref.getString("com.fsn.nykaa.model.objects.User.customerId", "");
        email = pref.getString("com.fsn.nykaa.model.objects.User.email", "");
        map.put("af_customer_user_id", customerId);
        map.put("email", normalizeValue(email));
        // As in trackProductEvent, a null product or a failing category lookup ends the product
        // fields early, but the notify-me event is still sent.
        try {
            map.put("af_content_id", product.sku);
            map.put(EventParameter.BRAND.getValue(), product.brandName);
            map.put(EventParameter.L1_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL1Category(product));
            map.put(EventParameter.L2_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL2Category(product));
            map.put(EventParameter.L3_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL3Category(product));
        } catch (Exception e) {
        }
        trackEvent(context, "product_notify_me", map);
    }

    void trackProductView(Context context, Product product) {
        HashMap map = new HashMap();
        SharedPreferences pref = NKUtils.getUserPrefs(context);
        customerId = pref.getString("com.fsn.nykaa.model.objects.User.customerId", "");
        email = pref.getString("com.fsn.nykaa.model.objects.User.email", "");
        map.put("af_customer_user_id", customerId);
        map.put("email", normalizeValue(email));
        // Price and sku sit in the same swallowed try block, so a failure on an earlier line drops
        // them. Currency is always added after the block.
        try {
            map.put("af_content_id", product.sku);
            map.put("af_description", product.name);
            map.put(EventParameter.BRAND.getValue(), product.brandName);
            map.put("af_price", product.finalPrice);
            map.put(EventParameter.L1_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL1Category(product));
            map.put(EventParameter.L2_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL2Category(product));
            map.put(EventParameter.L3_CATEGORY.getValue(), ProductModelHelper.getInstance(context).getL3Category(product));
        } catch (Exception e) {
        }
        map.put("af_currency", "INR");
        trackEvent(context, "af_content_view", map);
    }

    void trackSearch(Context context, String searchTerm, String searchType, int searchResults) {
        HashMap map = new HashMap();
        SharedPreferences pref = NKUtils.getUserPrefs(context);
        customerId = pref.getString("com.fsn.nykaa.model.objects.User.customerId", "");
        email = pref.getString("com.fsn.nykaa.model.objects.User.email", "");
        map.put("af_customer_user_id", customerId);
        map.put("email", normalizeValue(email));
        map.put("searchTerm", searchTerm);
        map.put("searchType", searchType);
        // The result count is stored as a boxed Integer, unlike the string quantity used
        // elsewhere.
        map.put(EventParameter.SEARCH_RESULTS.getValue(), searchResults);
        trackEvent(context, "af_search", map);
    }

    /**
     * Maps each parameter to the key string sent in the AppsFlyer event map. getValue returns that
     * key.
     */
    enum EventParameter {
        BRAND("af_brand"),
        PAYMENT_MODE("af_payment_mode"),
        CART_VALUE("af_total_cart_value"),
        CART_ITEMS_NO("af_no_of_cart_items"),
        PRODUCT_ITEMS("af_product_items"),
        COUPON_APPLIED("af_coupon_applied"),
        SEARCH_RESULTS("af_search_results"),
        WISHLIST_ITEM_NO("af_no_of_wishlist_items"),
        L1_CATEGORY("af_l1_category"),
        L2_CATEGORY("af_l2_category"),
        L3_CATEGORY("af_l3_category"),
        CONTENT_ID("af_content_id"),
        PRODUCT_NAME("af_product_name");
        String value;

        EventParameter(String str) {
            value = str;
        }

        public String getValue() {
            return value;
        }
    }

}
