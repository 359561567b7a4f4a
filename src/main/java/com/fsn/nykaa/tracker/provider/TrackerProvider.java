/*
 * Hands out one shared AnalyticsTracker. getTracker creates a CommerceTrackerImpl on its first
 * call, keeps it in a static field and returns that same object afterwards; the private
 * constructor makes INSTANCE the only provider.
 */
package com.fsn.nykaa.tracker.provider;

import com.fsn.nykaa.tracker.provider.common.AnalyticsTracker;
import com.fsn.nykaa.tracker.provider.common.CommerceTrackerImpl;

public final class TrackerProvider {

    private static AnalyticsTracker tracker;

    public static final TrackerProvider INSTANCE;

    public static final int BATCH_SIZE = 8;

    private TrackerProvider() {
    }

    public final AnalyticsTracker getTracker() {
        if (tracker == null) {
            tracker = new CommerceTrackerImpl();
        }
        return tracker;
    }

    static {
        INSTANCE = new TrackerProvider();
    }

}
