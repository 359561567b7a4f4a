/*
 * Each builder reads the email and device token from the user preferences into the static
 * userEmail and deviceToken fields. It adds them, the fixed appVersion and its own product or cart
 * fields to a JSON object, then hands that object to sendEvent, which pushes it to
 * TargetActClient. Each builder wraps its work in a try that swallows every exception, so a null
 * product, a failed helper lookup or a JSON error drops the event with no trace. sendEvent and
 * sendCartEvent are package-private and are reached from AnalyticsManager in the same package.
 */
package com.fsn.nykaa.nykaabase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.nordalia.targetact.client.TargetActClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds JSON payloads for product and cart events from the user's stored preferences. Each
 * payload goes to sendEvent under a name taken from AnalyticsTracker.
 */
public class ProductEventTracker {

    /**
     * Fixed string sent as app_version in every payload; it is not read from the installed
     * package.
     */
    private static String appVersion = "3.8.3";
    /**
     * Static and overwritten by every builder before use, so they only ever hold the values of the
     * most recent call.
     */
    private static String userEmail, deviceToken;
    private static ProductEventTracker instance;
    private Context context;

    public ProductEventTracker(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; the first Context is kept, but
     * each builder reads preferences through its own context argument.
     */
    public static synchronized ProductEventTracker getInstance(Context c) {
        if (instance == null) {
            instance = new ProductEventTracker(c);
        }
        return instance;
    }

    /**
     * The email is lowercased, and with no stored user both email and token are empty strings; mrp
     * comes from product.price and sp from product.finalPrice.
     */
    public void sendAddToWishlist(Context context, Product product, String location) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcm_id", deviceToken);
            jsonObject.put("customer_email", userEmail.toLowerCase());
            jsonObject.put("app_version", appVersion);
            jsonObject.put("product_id", product.id);
            jsonObject.put("product_name", product.name);
            jsonObject.put("mrp", product.price);
            jsonObject.put("sp", product.finalPrice);
            jsonObject.put("associated_brands", product.brandIds);
            jsonObject.put("associated_categories", product.categoryIds);
            jsonObject.put("store", location);
            sendEvent(AnalyticsTracker.UiAction.AddToWishlist.name(), jsonObject);
        } catch (Exception e) {
        }
    }

    void sendCartEvent(Context context, Cart cart) {

        // Returns before touching preferences when either argument is null; unlike the product
        // builders, the email below is sent without lowercasing.
        if (context == null || cart == null)
            return;

        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcm_id", deviceToken);
            jsonObject.put("app_version", appVersion);
            jsonObject.put("customer_email", userEmail);
            jsonObject.put("qty", cart.getItemCount());
            jsonObject.put("total_amount", cart.getGrandTotal());
            jsonObject.put("ship_charge", cart.getShipping());
            jsonObject.put("cart_total_items", cart.getItemQuantity());
            // When the item list is null, the cart_items key is left out entirely.
            if (cart.getItemList() != null) {
                List<CartItem> itemList = cart.getItemList();
                JSONArray items = new JSONArray();
                for (CartItem item : itemList) {
                    JSONObject tmpObj = new JSONObject();
                    tmpObj.put("id", item.getProductId());
                    tmpObj.put("qty", String.valueOf(item.getQty()));
                    items.put(tmpObj);
                }
                // The array is stored as its string form, so receivers get text rather than an
                // array, e.g. a cart holding one product with quantity 2 yields a one-element
                // array string whose qty is "2".
                jsonObject.put("cart_items", items.toString());
            }
            // The event name is the Cart constant of AnalyticsTracker.ScreenName, not a UiAction
            // constant.
            sendEvent(AnalyticsTracker.ScreenName.Cart.name(), jsonObject);
        } catch (Exception e) {
        }
    }

    // Pushes the event to the TargetAct client.
    void sendEvent(String event, JSONObject jsondata) {
        TargetActClient.getInstance().pushEvent(event, jsondata);
    }

    /**
     * Uses different keys from the other builders (email, MRP, selling_price), and adds category
     * and brand ids only when they are non-null.
     */
    public void sendNotifyMe(Context context, Product product, String location) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcm_id", deviceToken);
            jsonObject.put("email", userEmail.toLowerCase());
            jsonObject.put("app_version", appVersion);
            jsonObject.put("product_id", product.id);
            jsonObject.put("product_name", product.name);
            jsonObject.put("device", "Android");
            jsonObject.put("MRP", product.price);
            jsonObject.put("selling_price", product.finalPrice);
            if (product.categoryIds != null) {
                jsonObject.put("Associated_categories", product.categoryIds);
            }
            if (product.brandIds != null) {
                jsonObject.put("Associated_brand", product.brandIds);
            }
            jsonObject.put("device", "Android");
            jsonObject.put("store", location);
            sendEvent(AnalyticsTracker.UiAction.NotifyMe.name(), jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Same identity fields as sendAddToWishlist plus added_from; the selling price key here is
     * sale_price.
     */
    public void sendAddToCart(Context context, Product product, String addedFrom, String location) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcm_id", deviceToken);
            jsonObject.put("customer_email", userEmail.toLowerCase());
            jsonObject.put("product_id", product.id);
            jsonObject.put("product_name", product.name);
            jsonObject.put("mrp", product.price);
            jsonObject.put("sale_price", product.finalPrice);
            jsonObject.put("added_from", addedFrom);
            jsonObject.put("app_version", appVersion);
            jsonObject.put("store", location);
            jsonObject.put("associated_brands", product.brandIds);
            jsonObject.put("associated_categories", product.categoryIds);
            sendEvent(AnalyticsTracker.UiAction.AddToCart.name(), jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Takes preformatted strings instead of a Product, fixes added_from to "LandingPage", sends no
     * store key, and reuses the AddToCart event name.
     */
    public void sendAddToCartLanding(Context context, String productId, String productName, String price, String sp, String brandIds, String categoryIds) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcm_id", deviceToken);
            jsonObject.put("customer_email", userEmail.toLowerCase());
            jsonObject.put("product_id", productId);
            jsonObject.put("product_name", productName);
            jsonObject.put("mrp", price);
            jsonObject.put("sale_price", sp);
            jsonObject.put("added_from", "LandingPage");
            jsonObject.put("app_version", appVersion);
            jsonObject.put("associated_brands", brandIds);
            jsonObject.put("associated_categories", categoryIds);
            sendEvent(AnalyticsTracker.UiAction.AddToCart.name(), jsonObject);
        } catch (Exception e) {
        }
    }


    /**
     * The parent id and name come from product, while child_product_id, mrp and sp come from the
     * child chosen by ProductModelHelper; if that lookup yields null, the exception is swallowed
     * and nothing is sent.
     */
    public void sendProductViewed(Context context, Product product) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcm_id", deviceToken);
            jsonObject.put("customer_email", userEmail.toLowerCase());
            jsonObject.put("app_version", appVersion);
            jsonObject.put("product_id", product.id);
            jsonObject.put("product_name", product.name);
            jsonObject.put("child_product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
            jsonObject.put("mrp", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).price);
            // INSTOCK when product.isInStock is true, otherwise OOSTOCK.
            jsonObject.put("stockStatus", product.isInStock ? "INSTOCK" : "OOSTOCK");
            jsonObject.put("sp", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).finalPrice);
            jsonObject.put("primary_l1", ProductModelHelper.getInstance(context).getL1Category(product));
            jsonObject.put("primary_l2", ProductModelHelper.getInstance(context).getL2Category(product));
            jsonObject.put("primary_l3", ProductModelHelper.getInstance(context).getL3Category(product));
            jsonObject.put("associated_brands", product.brandIds);
            jsonObject.put("associated_categories", product.categoryIds);
            sendEvent(AnalyticsTracker.UiAction.ProductViewed.name(), jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Carries only the device token, the lowercased email and the app version; no review data is
     * included.
     */
    public void sendReviewSubmitted(Context context) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcm_id", deviceToken);
            jsonObject.put("customer_email", userEmail.toLowerCase());
            jsonObject.put("app_version", appVersion);
            sendEvent(AnalyticsTracker.UiAction.ReviewSubmitted.name(), jsonObject);
        } catch (Exception e) {
        }
    }

}
