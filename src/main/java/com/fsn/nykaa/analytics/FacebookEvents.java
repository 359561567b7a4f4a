package com.fsn.nykaa.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.fsn.nykaa.model.objects.Product;

import java.util.ArrayList;

/**
 * App events for the listing screens' products (add to cart from a list, search results), logged
 * like the other app-event helpers: product content, INR, the store or source they came from.
 */
final class FacebookEvents {

    private FacebookEvents() {
    }

    static void logAddToCart(Context context, Product product, String source) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", "product");
        params.putString("fb_content_id", product.getId());
        params.putString("fb_currency", "INR");
        params.putString("event_param_store_id", source);
        log(context, "fb_mobile_add_to_cart", product.getPrice(), params);
    }

    /** The search and the ids of the products it found, comma-separated. */
    static void logSearch(Context context, String searchQuery, ArrayList<Product> products) {
        StringBuilder ids = new StringBuilder();
        if (products != null) {
            for (Product product : products) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(product.getProductID());
            }
        }
        Bundle params = new Bundle();
        params.putString("fb_search_string", searchQuery == null ? "" : searchQuery);
        params.putString("fb_content_id", ids.toString());
        params.putString("fb_content_type", "product");
        log(context, "fb_mobile_search", 0, params);
    }

    private static void log(Context context, String event, double value, Bundle params) {
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(event, value, params);
        logger.flush();
    }
}
