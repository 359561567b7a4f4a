/*
 * A Volley request for help desk calls whose body, content type and headers depend on a
 * requestType string. The response body is decoded as UTF-8 and parsed into a JSONObject. Decoding
 * or parse failures become a ParseError for the error listener, and parsed objects go to the
 * listener as they are. The null cache entry keeps responses out of Volley's cache.
 */
package com.fsn.nykaa.help_center.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.fsn.nykaa.SharedPrefUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZendeskRequest extends Request {

    private final Response.Listener listener;
    private String requestType;
    private String requestBody;
    private final Context context;

    public ZendeskRequest(Context context, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                          String requestType, String requestBody) {
        super(method, url, errorListener);
        this.context = context;
        this.requestType = requestType;
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, "UTF-8");
            // The null second argument means no cache entry is stored for this response.
            return Response.success(new JSONObject(jsonString), null);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }

    }

    protected void sendResponse(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
        // Only a JSONObject from parseNetworkResponse reaches here, so the cast holds.
        sendResponse((JSONObject) response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        switch (requestType) {
            case "create_ticket":
            case "submit_comment":
            case "mark_as_solved":
                // These types send the JSON body as bytes in the platform default charset.
                return requestBody.getBytes() != null ? requestBody.getBytes() : new byte[0];

            case "upload_image":
                // Image uploads arrive base64-encoded and are sent as raw bytes
                return Base64.decode(requestBody, Base64.DEFAULT);

            default:
                // Other types fall back to Volley's default body, built from getParams.
                return super.getBody();
        }
    }

    @Override
    public String getBodyContentType() {
        // The content type matches the content-type header set in getHeaders.
        if (requestType.equals("upload_image"))
            return "application/binary";
        return "application/json; charset=UTF-8";
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> map = new HashMap<>();
        try {
            // "Basic " plus the stored token is added for every type except upload_image, and only
            // when a token is stored.
            if (!requestType.equals("upload_image") && !TextUtils.isEmpty(SharedPrefUtils.getZendeskToken(context)))
                map.put("Authorization", "Basic " + SharedPrefUtils.getZendeskToken(context));
            if (requestType.equals("upload_image"))
                map.put("content-type", "application/binary");
            else
                map.put("content-type", "application/json; charset=UTF-8");
        } catch (Exception e) {
            // An exception is only printed, and whatever headers were already put are still
            // returned.
            e.printStackTrace();
        }
        return map;
    }

}
