/*
 * Sends screen-view and event hits to a shared Google Analytics Tracker, copying every entry of a
 * SparseArray into the hit as a custom dimension keyed by its index. NykaaTvAnalytics builds the
 * dimensions and calls in here. When the tracker is null, both methods return without sending
 * anything.
 */
package com.fsn.nykaa.nykaatvanalytics;

import android.util.SparseArray;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public abstract class AnalyticsDispatcher {

    /**
     * Shared by both send methods; the screen name set on it stays on the tracker for later hits
     * as well.
     */
    private static Tracker tracker;

    static void sendEvent(String screenName, String category, String action,
                          String label, SparseArray<String> customDimensions) {

        if (tracker != null) {
            tracker.setScreenName(screenName);
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setCategory(category).setAction(action).setLabel(label);

            // Each key is a dimension index: key 2 with value Android becomes custom dimension 2
            // on the hit. A null or empty array adds none.
            if (customDimensions != null && customDimensions.size() > 0) {
                for (int i = 0; i < customDimensions.size(); i++)
                    builder.setCustomDimension(customDimensions.keyAt(i),
                            customDimensions.get(customDimensions.keyAt(i)));
            }

            tracker.send(builder.build());
        }
    }

    public static void sendScreenView(String screenName,
                                      SparseArray<String> customDimensions) {
        if (tracker != null) {
            tracker.setScreenName(screenName);
            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();

            if (customDimensions != null && customDimensions.size() > 0) {
                for (int i = 0; i < customDimensions.size(); i++)
                    screenViewBuilder.setCustomDimension(customDimensions.keyAt(i),
                            customDimensions.get(customDimensions.keyAt(i)));
            }

            tracker.send(screenViewBuilder.build());
        }
    }
}
