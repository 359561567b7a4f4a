/*
 * Wraps the AppsFlyer SDK singleton. start initialises it with the dev key and the stored customer
 * id. Each track method builds an event value map and passes it to log, which adds customer_id to
 * the map before logging. log reads that id from the user preferences on every call, and the id is
 * empty when the preference is missing. Product and cart events add af_currency INR and product
 * ids. The remaining helpers forward the uninstall token, push data and Android id straight to the
 * SDK.
 */
package com.fsn.nykaa.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Attribution events sent to AppsFlyer: the SDK's standard in-app event names, with the customer
 * id and the content (product ids, prices, currency INR) each event is about.
 */
final class AppsFlyerEvents {

    private AppsFlyerEvents() {
    }

    /** Starts the SDK with the app's dev key, tagging events with the stored customer id. */
    static void start(Application application) {
        // The customer id is set after init and before start, taken from the preferences at that
        // moment.
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.init(application.getString(R.string.appsflyer_dev_key), null, application);
        appsFlyer.setCustomerUserId(customerId(application));
        appsFlyer.start(application);
    }

    static void updateUninstallToken(Context context, String token) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
    }

    static void sendPushData(Activity activity) {
        AppsFlyerLib.getInstance().sendPushNotificationData(activity);
    }

    static void setAndroidId(Context context) {
        AppsFlyerLib.getInstance().setAndroidIdData(
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    static void trackRegistration(Context context) {
        log(context, "af_complete_registration", new HashMap<>());
    }

    static void trackLogin(Context context) {
        log(context, "af_login", new HashMap<>());
    }

    static void trackLogout(Context context) {
        log(context, "logout", new HashMap<>());
    }

    static void trackAddToCart(Context context, Product product) {
        log(context, "af_add_to_cart", productValues(product));
    }

    static void trackAddToWishlist(Context context, Product product) {
        log(context, "af_add_to_wishlist", productValues(product));
    }

    static void trackProductRemoved(Context context, CartItem cartItem) {
        Map<String, Object> values = new HashMap<>();
        // A removed cart line reports its own id, name, price and quantity rather than a Product's
        // details.
        values.put("af_content_id", cartItem.getProductId());
        values.put("af_content", cartItem.getName());
        values.put("af_price", cartItem.getPrice());
        values.put("af_quantity", cartItem.getQty());
        values.put("af_currency", "INR");
        log(context, "remove_from_cart", values);
    }

    static void trackCartView(Context context, Cart cart) {
        Map<String, Object> values = new HashMap<>();
        // Cart content is the list of line product ids. af_quantity is the cart's item count and
        // af_price its grand total.
        values.put("af_content_id", productIds(cart.getItemList()));
        values.put("af_quantity", cart.getItemCount());
        values.put("af_price", cart.getGrandTotal());
        values.put("af_currency", "INR");
        log(context, "view_cart", values);
    }

    /** A listing's products (the products, or their event values). */
    static void trackListView(Context context, ArrayList<?> products) {
        // Products give their product ID and maps give their af_content_id value (null when
        // absent); any other element is skipped. E.g. [a Product with id "12", a map with
        // af_content_id "34", a String] yields ["12", "34"].
        ArrayList<Object> ids = new ArrayList<>();
        for (Object product : products) {
            if (product instanceof Product) {
                ids.add(((Product) product).getProductID());
            } else if (product instanceof Map) {
                ids.add(((Map<?, ?>) product).get("af_content_id"));
            }
        }
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_list", ids);
        values.put("af_content_type", "product");
        log(context, "af_list_view", values);
    }

    static void trackSearch(Context context, String query, String searchType, int pageSize, String pageNo) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_search_string", query);
        values.put("search_type", searchType);
        // Values go in as passed: pageSize as a number, pageNo as text.
        values.put("page_size", pageSize);
        values.put("page_no", pageNo);
        log(context, "af_search", values);
    }

    static void trackPurchase(Context context, OrderDetailData order) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_order_id", order.getOrderId());
        // Order line ids come from the same helper as the cart's, so a null item list gives an
        // empty list.
        values.put("af_content_id", productIds(order.getItemList()));
        values.put("af_revenue", order.getGrandTotal());
        values.put("af_currency", "INR");
        log(context, "af_purchase", values);
    }

    private static Map<String, Object> productValues(Product product) {
        Map<String, Object> values = new HashMap<>();
        // a landing page's wishlist add hands a product with no details: its id goes to the request alone
        if (product.getProduct() != null) {
            values.put("af_content_id", product.getProductID());
            values.put("af_content", product.getName());
            values.put("af_price", product.getFinalPrice());
        }
        values.put("af_content_type", "product");
        values.put("af_currency", "INR");
        return values;
    }

    /**
     * A null item list gives an empty list. Otherwise the ids follow the item order.
     */
    private static ArrayList<String> productIds(ArrayList<CartItem> items) {
        ArrayList<String> ids = new ArrayList<>();
        if (items != null) {
            for (CartItem item : items) {
                ids.add(item.getProductId());
            }
        }
        return ids;
    }

    private static String customerId(Context context) {
        // Falls back to an empty string when no id is stored.
        return NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.customerId", "");
    }

    private static void log(Context context, String event, Map<String, Object> values) {
        // This writes into the caller's map. Every tracker here passes a fresh map, so no map is
        // shared between events.
        values.put("customer_id", customerId(context));
        AppsFlyerLib.getInstance().logEvent(context, event, values);
    }
}
