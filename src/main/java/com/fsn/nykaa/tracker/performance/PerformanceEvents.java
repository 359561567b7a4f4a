/*
 * Holds two process-wide, raw-typed MutableLiveData streams, one for screen traces and one for
 * frame events. Static getters always return the same instances to every caller.
 */
package com.fsn.nykaa.tracker.performance;

import androidx.lifecycle.MutableLiveData;

public abstract class PerformanceEvents {

    private static final MutableLiveData screenTraceEvents = new MutableLiveData<>();

    private static final MutableLiveData frameEvents = new MutableLiveData<>();

    public static final MutableLiveData getFrameEvents() {
        return frameEvents;
    }

    public static final MutableLiveData getScreenTraceEvents() {
        return screenTraceEvents;
    }
}
