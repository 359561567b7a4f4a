/*
 * Holds process-wide static settings with defaults; setAppType replaces appType only when given a
 * non-empty string.
 */
package com.fsn.nykaa;

import android.text.TextUtils;

public abstract class AppConfig {
    public static String appType = "salon";
    public static String appFlavor = "nykaaD";


    public static String source = "";
    public static String referrer = "";


    public static int maxRetries = 5;

    public static void setAppType(String type)
    {
        if(!TextUtils.isEmpty(type)) appType = type;
    }
}
