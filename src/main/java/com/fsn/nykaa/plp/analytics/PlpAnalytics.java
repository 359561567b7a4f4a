package com.fsn.nykaa.plp.analytics;

import android.content.Context;

import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.pdp.models.Product;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class PlpAnalytics extends AnalyticsManager {

    private Context context;

    private static PlpAnalytics instance;

    /**
     * Creates one shared instance on first call. Later calls ignore their context and return that
     * first instance. Synchronized so concurrent first calls create only one.
     */
    public static synchronized PlpAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new PlpAnalytics(context);
        }
        return instance;
    }

    private PlpAnalytics(Context con) {
        super(con);
        context = con;
    }

    /** A listing product's show-options (variant picker) tap. */
    public void trackShowOptions(Context context, Product product, String store) {
        trackProductInteraction(context, product, store, "show_options");
    }

    /** A listing UI event with its data. */
    public void trackEvent(ScreenName screenName, UiEvent uiEvent, JSONObject data) {
        trackUiEventWithData(screenName, uiEvent, data);
    }

    /** Notify-me from the listing. */
    public void trackNotifyMe(Context context, Product product, String source, String store) {
        trackProductView(context, product, source, store);
    }

    /** CleverTap notify-me, with the listing's event parameters. */
    public void trackCleverTapNotifyMe(Context context, Product product, String source, String store, HashMap params) {
        trackProductActionWithMap(context, product, source, store, params);
    }

    /** CleverTap add-to-cart, with the listing's event parameters. */
    public void trackCleverTapAddToCart(Context context, Product product, String source, String store, HashMap params) {
        trackProductActionWithMap(context, product, source, store, params);
    }

    /** The products a listing page showed. */
    public void trackProductListViewed(Context context, ArrayList productList) {
        trackProductList(context, productList);
    }
}
