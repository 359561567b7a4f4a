/*
 * Static logging methods that pass a tag and message to android.util.Log; their many names map
 * onto four Log levels (debug, info, verbose, error), and one error form also passes a Throwable.
 */
package com.fsn.nykaa.util;

import android.util.Log;

/**
 * App log lines, tagged by the caller.
 */
public final class Logger {

    /**
     * No instances; every method is static.
     */
    private Logger() {
    }

    public static void logDebug(String tag, String message) {
        // String.valueOf turns a null message into the text null, so Log always gets a non-null
        // message.
        Log.d(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void logEvent(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logTrace(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void logTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
