package com.fsn.nykaa.plp.analytics;

import android.content.Context;

import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;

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
}
