/*
 * Supplies a fixed TV base URL and tests whether a Uri's full text contains "/nykaatv/".
 */
package com.fsn.nykaa.util.nykaaTV;

import android.net.Uri;

public abstract class NykaaTvUrls {

    public static String getBaseUrl() {
        return "https://tv-web.shop.example/tv";
    }

    public static boolean isNykaaTvUrl(Uri uri) {
        return uri.toString().contains("/nykaatv/");
    }
}
