/*
 * Logs an add-to-cart app event to the Facebook SDK and flushes it right away. The event carries
 * the selected child product's id, a customer id read from user preferences and fixed content and
 * currency fields, and the product's final price is the event's value. The singleton keeps the
 * context from its first creation, but trackAddToCart uses its own context argument throughout.
 */
package com.fsn.nykaa.nykaabase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;

public class FacebookEventHelper {

    private static FacebookEventHelper instance = null;
    private Context context = null;
    /**
     * Static and overwritten on every trackAddToCart call from the saved preference, defaulting to
     * an empty string.
     */
    private static String customerId = "";

    public FacebookEventHelper(Context context) {
        this.context = context;
    }

    public static synchronized FacebookEventHelper getInstance(Context context) {
        if (null == instance) {
            instance = new FacebookEventHelper(context);
        }
        return instance;
    }

    public void trackAddToCart(Context context, Product product, String source) {
        customerId = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.customerId", "");
        Bundle params = new Bundle();
        params.putString("fb_content_type", "product");
        params.putString("fb_content_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
        params.putString("_appVersion", "3.8.3");
        params.putString("fb_currency", "INR");
        params.putString("Customer ID", customerId);
        // Enables app-event logging behavior on every call.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        // The value is the parent product's finalPrice, while the content id is taken from the
        // selected child.
        logger.logEvent("fb_mobile_add_to_cart", product.finalPrice, params);
        logger.flush();
    }
}
