/*
 * Holds one static tracker that init creates from the tracking id resource. Both send methods
 * check for it and drop hits until it exists. Each hit first sets the screen name on the tracker,
 * and later hits keep that name until it is set again.
 */
package com.fsn.nykaa.analytics;

import android.app.Application;

import com.fsn.nykaa.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Google Analytics screen views and UI events on the app's one tracker, made by init. Before init
 * nothing is sent.
 */
public class GoogleAnalyticsHelper {

    protected static Tracker defaultTracker;

    public static synchronized void init(Application application) {
        // Repeat calls keep the first tracker. synchronized stops two threads from both creating
        // one.
        if (defaultTracker == null) {
            defaultTracker = GoogleAnalytics.getInstance(application)
                    .newTracker(application.getString(R.string.ga_tracking_id));
        }
    }

    public static void sendScreenView(String screenName) {
        if (defaultTracker != null) {
            defaultTracker.setScreenName(screenName);
            defaultTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void sendEvent(String category, String screenName, String action, String label) {
        if (defaultTracker != null) {
            defaultTracker.setScreenName(screenName);
            defaultTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                    .setLabel(label).build());
        }
    }
}
