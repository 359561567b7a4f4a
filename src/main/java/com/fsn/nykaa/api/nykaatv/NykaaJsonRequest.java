/*
 * A Volley request that sends its body object as UTF-8 JSON built by Gson and parses every
 * response body into an org.json JSONObject. When sending, Volley asks for the headers, the
 * content type and the body. It then calls parseNetworkResponse on the reply, and deliverResponse
 * hands the parsed object to deliverJsonObject. The success listener is held weakly, so a listener
 * that has been collected gets nothing; errors go to the error listener given to the superclass.
 */
package com.fsn.nykaa.api.nykaatv;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fsn.nykaa.util.Logger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NykaaJsonRequest extends Request {

    /**
     * Weak, so the pending request does not keep the listener, and whatever it captures,
     * reachable; it may be cleared before delivery.
     */
    private final WeakReference responseListener;
    protected final Object body;
    /**
     * When false, the cache entry given to Response.success stays null.
     */
    private boolean useCacheHeaders;
    /**
     * Filled only through addHeader; getHeaders returns this map.
     */
    private final Map headers = new HashMap();
    private final Gson gson = new Gson();

    public NykaaJsonRequest(int method, String url, Object body, Response.Listener listener, Response.ErrorListener errorListener, boolean useCacheHeaders) {
        super(method, url, errorListener);
        this.body = body;
        responseListener = new WeakReference(listener);
        this.useCacheHeaders = useCacheHeaders;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes are decoded as UTF-8 whatever charset the response headers declare.
            String jsonString = new String(response.data, "UTF-8");
            Cache.Entry cacheEntry = null;
            if (useCacheHeaders) {
                cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            }

            // A body that is not a JSON object, such as an array, empty text or malformed text,
            // raises JSONException and is reported as a ParseError.
            JSONObject jo = new JSONObject(jsonString);
            return Response.success(jo, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    protected void deliverJsonObject(JSONObject object) {
        Logger.logDebug("NykaaRestClient", object.toString());
        // Null once the listener has been garbage collected; the response is then logged but
        // delivered to no one.
        Response.Listener listener = (Response.Listener) responseListener.get();
        if (listener != null) {
            listener.onResponse(object);
        }
    }

    public void addHeader(String key, String value) {
        // Null or empty keys and values are skipped rather than stored; a repeated key overwrites
        // the earlier value.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        headers.put(key, value);
    }

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse succeeds only with a JSONObject.
        deliverJsonObject((JSONObject) response);
    }

    @Override
    public byte[] getBody() {
        // A null body sends an empty payload rather than the text "null".
        if (body == null) {
            return new byte[0];
        }
        try {
            // Gson serialises the body object's fields reflectively; the JSON is logged before it
            // is encoded.
            String jsonString = gson.toJson(body);
            Logger.logInfo("Request Body", jsonString);
            return jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            return new byte[0];
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        if (null != headers) {
            Logger.logInfo("Headers", headers.toString());
        }
        return null == headers ? super.getHeaders() : headers;
    }
}
