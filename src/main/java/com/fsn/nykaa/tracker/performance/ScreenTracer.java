/*
 * Ties a FrameMetricsAggregator to a Firebase Performance trace for one activity screen. The
 * constructor forces hardware acceleration first, then decides whether tracing is supported and
 * creates the aggregator only in that case. Callers must call startRecording, which throws when
 * tracing is unsupported, before sendScreenTrace. sendScreenTrace drains the aggregator, sorts
 * frames into total, slow and frozen counts, writes the non-zero counts as trace metrics and stops
 * the trace.
 */
package com.fsn.nykaa.tracker.performance;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.WindowManager;

import androidx.core.app.FrameMetricsAggregator;

import com.fsn.nykaa.util.Logger;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.util.Constants;

/**
 * Records a Firebase screen trace for an activity with its total, slow and frozen frame counts.
 * <p>
 * Frame metrics need hardware acceleration, which the constructor enables on the activity's window
 * through WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED.
 */
public class ScreenTracer {

    private final Activity activity;
    private final String traceName;
    private final boolean supported;
    /**
     * Null when supported is false; the guard in startRecording keeps it from being used then.
     */
    private FrameMetricsAggregator aggregator;
    /**
     * Stays null until startRecording runs, and sendScreenTrace does nothing while it is null.
     */
    private Trace trace;

    public ScreenTracer(Activity activity, String screenName) {
        this.activity = activity;
        // For example, local class name ui.MainActivity with screen home gives
        // ui.MainActivity-home, and the trace key becomes _st_ui.MainActivity-home.
        this.traceName = activity.getLocalClassName() + "-" + screenName;

        forceHardwareAccelerated(activity);
        // Support is checked after the flag is forced, so the hardware-acceleration test sees the
        // bit that was just set.
        if (supported = isScreenTraceSupported(activity)) {
            this.aggregator = new FrameMetricsAggregator();
        }
    }

    public static void forceHardwareAccelerated(Activity activity) {
        // Passing the flag as both value and mask sets that single bit and leaves the other window
        // flags unchanged.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    private String getTraceKey() {
        return "_st_" + this.traceName;
    }

    // FrameMetricsAggregator is always treated as available
    private static boolean isFrameMetricsAvailable() {
        return true;
    }

    private static boolean isScreenTraceSupported(Activity activity) {
        boolean hasFrameMetricsAggregatorClass = isFrameMetricsAvailable();
        boolean isActivityHardwareAccelerated = activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
        boolean isSupported = hasFrameMetricsAggregatorClass && isActivityHardwareAccelerated;
        String rationale = "isScreenTraceSupported(" + activity + "): " + isSupported
                + " [hasFrameMetricsAggregatorClass: " + hasFrameMetricsAggregatorClass +
                ", isActivityHardwareAccelerated: " + isActivityHardwareAccelerated + "]";
        Logger.logDebug("FirebaseScreenTrace", rationale);
        return isSupported;
    }

    public boolean getSupported() {
        return this.supported;
    }

    public void startRecording() {
        if (!this.supported) {
            throw new IllegalArgumentException("Trying to record screen trace when it's not supported!");
        }
        Logger.logDebug("FirebaseScreenTrace", "Recording screen trace " + this.traceName);
        this.aggregator.add(this.activity);
        this.trace = FirebasePerformance.startTrace(getTraceKey());
    }

    public void sendScreenTrace() {
        if (this.trace == null) {
            return;
        }

        // we're interested in the first element
        SparseIntArray[] framesMetrics = this.aggregator.reset();
        int totalFrames = 0;
        int slowFrames = 0;
        int slowFramesAbove2Renderings = 0;
        if (framesMetrics != null && framesMetrics[0] != null) {
            SparseIntArray frameTimes = framesMetrics[0];
            int nbFrameTimes = frameTimes.size();
            for (int index = 0; index < nbFrameTimes; ++index) {
                int frameTime = frameTimes.keyAt(index);
                int numFrames = frameTimes.valueAt(index);
                totalFrames += numFrames;

                // Frozen frames are also counted as slow below, since 700 exceeds 16. For buckets
                // {10 ms: 50, 20 ms: 5, 800 ms: 1}, the result is 56 total, 6 slow and 1 frozen.
                if (frameTime > 700) { // frozen frame
                    slowFramesAbove2Renderings += numFrames;
                }

                if (frameTime > 16) { // 16 ms is the time per frame for 60fps
                    slowFrames += numFrames;
                }
            }
        }
        // Zero counts are left out, so a trace with no slow frames carries no slow-frame metric.
        if (totalFrames > 0) {
            this.trace.putMetric(Constants.CounterNames.FRAMES_TOTAL.toString(), totalFrames);
        }
        if (slowFrames > 0) {
            this.trace.putMetric(Constants.CounterNames.FRAMES_SLOW.toString(), slowFrames);
        }
        if (slowFramesAbove2Renderings > 0) {
            this.trace.putMetric(Constants.CounterNames.FRAMES_FROZEN.toString(), slowFramesAbove2Renderings);
        }

        Logger.logDebug("FirebaseScreenTrace", "sendScreenTrace " + this.traceName + ", name: " + getTraceKey() + ", total_frames: " + totalFrames + ", slow_frames: " + slowFrames + ", frozen_frames: " + slowFramesAbove2Renderings);
        this.trace.stop();
    }
}
