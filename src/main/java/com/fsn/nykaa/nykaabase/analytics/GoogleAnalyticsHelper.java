/*
 * Extends the base GoogleAnalyticsHelper and uses its inherited defaultTracker. sendEvent2 sets
 * the tracker's screen name to appOpenType, then sends an event with category eventType, action
 * eventName and label currentScreenName. It does nothing while the tracker is null.
 */
package com.fsn.nykaa.nykaabase.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;

public class GoogleAnalyticsHelper extends com.fsn.nykaa.analytics.GoogleAnalyticsHelper {

    private static GoogleAnalyticsHelper instance = null;
    private Context context = null;

    public GoogleAnalyticsHelper(Context context){
        super();
        this.context = context;
    }

    /**
     * Synchronized lazy singleton; only the first call's context is stored.
     */
    public static synchronized GoogleAnalyticsHelper getInstance(Context context) {
        if (null == instance) {
            instance = new GoogleAnalyticsHelper(context);
        }
        return instance;
    }

    public void sendEvent2(String appOpenType, String eventType, String eventName, String currentScreenName) {
        if (defaultTracker != null) {
            // Setting the screen name on the tracker applies to this hit and to later hits sent
            // through the same tracker.
            defaultTracker.setScreenName(appOpenType);
            defaultTracker.send(new HitBuilders.EventBuilder().setCategory(eventType).setAction(eventName).setLabel(currentScreenName).build());
        }
    }
}
