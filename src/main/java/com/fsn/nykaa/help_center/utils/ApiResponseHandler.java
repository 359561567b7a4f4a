/*
 * Adapts Volley's separate success and error callbacks into one pair, onSuccess and onFailure,
 * that subclasses implement. Errors are classified by the VolleyError's cause, or by the raw
 * response body, into a ResponseError with a message, code and optional title. A successful JSON
 * object that still carries an "error" key is also turned into a failure, so subclasses see
 * server-reported errors only through onFailure.
 */
package com.fsn.nykaa.help_center.utils;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponseHandler implements Response.ErrorListener, Response.Listener<Object> {

    public abstract void onSuccess(Object response);

    public abstract void onFailure(ResponseError error);

    /**
     * Parses data as JSON and returns the string under tag, or null when the body is not JSON or
     * lacks the key; any exception is swallowed.
     */
    private String extractErrorField(String data, String tag) {
        JSONObject jsonObject;
        String message = null;
        try {
            jsonObject = new JSONObject(data);
            if (jsonObject.has(tag)) {
                message = jsonObject.optString(tag, null);
            }
        } catch (Exception ignored) {
        }
        return message;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Cause checks come first: a host lookup failure maps to code 120 with title "Connection
        // Error".
        if (volleyError != null && volleyError.getCause() instanceof UnknownHostException) {
            volleyError.printStackTrace();
            onFailure(new ResponseError("Please check your internet connection and retry.", 120, "Connection Error"));
        } else if (volleyError != null && volleyError.getCause() instanceof JSONException) {
            volleyError.printStackTrace();
            onFailure(new ResponseError("We are facing some internal error.\nKindly try again in some time."));
        } else if (volleyError != null && volleyError.networkResponse != null) {
            // A server body's "error" field becomes the message with code 1001 and title "Error",
            // e.g. {"error":"Forbidden"} gives "Forbidden". The bytes are decoded with the
            // platform default charset; without a usable field, or with no response at all, the
            // result is "Authentication Error" with code 1001.
            String errorMessage = extractErrorField(new String(volleyError.networkResponse.data), "error");
            if (!TextUtils.isEmpty(errorMessage))
                onFailure(new ResponseError(errorMessage, 1001, "Error"));
            else
                onFailure(new ResponseError("Authentication Error", 1001));
        } else
            onFailure(new ResponseError("Authentication Error", 1001));
    }

    @Override
    public void onResponse(Object response) {
        // A null response, or one that is not a JSONObject, calls neither callback.
        if (response != null && response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            if (jsonObject.has("error")) {
                // Such a failure gets no code and the default title.
                onFailure(new ResponseError(jsonObject.optString("error", "Internal Server Error")));
            } else
                onSuccess(jsonObject);
        }
    }

    public class ResponseError {
        String title;
        JSONObject jsonResponse;
        String message;
        int code;

        public ResponseError(String message) {
            this.message = message;
        }

        public ResponseError(String message, int code) {
            this.message = message;
            this.code = code;
        }

        public ResponseError(String message, int code, String title) {
            this.message = message;
            this.code = code;
            this.title = title;
        }

        public int getCode() {
            return code;
        }

        /**
         * getMessage turns null into an empty string; getTitle writes "Error" back into the field
         * when the title is null or empty.
         */
        public String getMessage() {
            return message == null ? "" : message;
        }

        public JSONObject getJsonResponse() {
            return jsonResponse;
        }

        public String getTitle() {
            if (title == null || title.equals(""))
                title = "Error";
            return title;
        }
    }
}
