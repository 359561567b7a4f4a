package com.evleno.ndn_sdk.utility;

import android.webkit.JavascriptInterface;

import com.evleno.ndn_sdk.NdnSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "AndroidFunction" object of the SDK's web views when the client gives none: a page calls
 * sendData with a JSON object, whose entries reach the client's WidgetClickListener.
 */
public class NdnWebInterface {

    private NdnSDK.WidgetClickListener clickListener;

    public void setClickInterface(NdnSDK.WidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A value that is not a JSON object is ignored.
     */
    @JavascriptInterface
    public void sendData(String json) {
        if (clickListener == null || json == null) return;
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> args = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                args.put(key, object.optString(key));
            }
            clickListener.didWebViewFunctionCalled(args);
        } catch (JSONException e) {
            // not a JSON object: nothing to hand on
        }
    }
}
