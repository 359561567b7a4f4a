package com.payu.india;

// Stand-in for the gateway SDK's Payu entry class (no registry serves the SDK).

import android.content.Context;

/**
 * Holds the application context the gateway SDK works with.
 */
public class Payu {

    private static Context context;

    public static void setInstance(Context context) {
        Payu.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
