/*
 * Contract for building request URLs from a path and a base-URL tag, and for writing extra
 * parameters into caller-supplied maps; VolleyRequestManager uses BaseUrlProvider as the
 * implementation.
 */
package com.fsn.nykaa.nykaanetwork;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;

public interface UrlParamsProvider {
    public void appendUserParams(HashMap parameters,SharedPreferences sharedPref);
    public void appendFirebaseParams(String s,HashMap response);
    public Uri.Builder buildBaseUrl(String url, String baseUrlRequestTag);
    public void appendHeaderParams(HashMap params, String baseUrlRequestTag);
    public void appendCommonParams(HashMap parameters);
}
