/*
 * Turns Volley callbacks into two abstract hooks, so subclasses implement only handleSuccess and
 * handleError. onResponse treats a JSON object that carries an "error" key as a failure even
 * though the request itself succeeded. onErrorResponse handles transport failures. Both paths can
 * record the failure through FirestoreManager using the appContext, eventName and source fields.
 * Failures reach subclasses wrapped in ErrorDetails, whose getters turn missing values into
 * defaults.
 */
package com.fsn.nykaa.analytics.nykaatracking;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TrackingResponseHandler implements Response.Listener<Object>, Response.ErrorListener{
    private Context appContext;
    private String eventName;
    private String source;

    @Override
    public void onResponse(Object response) {
            // Only JSONObject replies reach a hook; a JSONArray or any other type calls neither
            // handleSuccess nor handleError.
            if(response instanceof JSONObject){
                JSONObject resp = (JSONObject)response;
                if(resp.has("error")){
                    // The health record is written only when a context and a non-empty event name
                    // are present. It is logged with status 200 because the transport succeeded
                    // and only the body reports the error.
                    if(appContext != null && !TextUtils.isEmpty(eventName)) {
                        FirestoreManager.getInstance(appContext).recordApiHealth(eventName, "", "", source, 200, resp.toString(), "", "");
                    }
                    // Because has() already confirmed the key, the message is normally the body's
                    // "error" value converted to text.
                    handleError(new ErrorDetails(resp.optString("error", "Internal Server Error")));
                } else
                handleSuccess(resp);
            } else if (response instanceof JSONArray) {
                // array responses are not handled
            }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only errors that carry a network response are recorded. Every error is then passed to
        // handleError.
        if(error != null && error.networkResponse != null){
            String responseBodyStr= NKUtils.getVolleyErrorBody(error);
            // Both header values stay null when the headers map is missing or lacks the key, and
            // are passed to recordApiHealth as they are.
            String reqID=null;
            if((error.networkResponse.headers != null) && error.networkResponse.headers.containsKey("x-request-id")){
                reqID=(String)error.networkResponse.headers.get("x-request-id");
            }
            String varnishId=null;
            if((error.networkResponse.headers != null) && error.networkResponse.headers.containsKey("x-varnish")){
                varnishId=(String)error.networkResponse.headers.get("x-varnish");
            }

            FirestoreManager.getInstance(appContext).recordApiHealth(eventName, "", "",
                    source, error.networkResponse.statusCode,responseBodyStr, reqID, varnishId);
        }
        // When error is null the message is null, which ErrorDetails.getMessage later reports as
        // an empty string.
        handleError(new ErrorDetails(error != null ? error.getMessage() : null));

    }

    /**
     * The constructor sets only the message, so objects built here report statusCode 0 and return
     * null from getData.
     */
    public class ErrorDetails{
        String message;
        String type;
        JSONObject jsonObject;
        int statusCode;

        public ErrorDetails(String message){
            this.message = message;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getMessage() {
            return message == null ? "" : message;
        }

        public JSONObject getData() {
            return jsonObject;
        }

        /**
         * A null or empty type is replaced with "Error" and stored, so later calls return the same
         * value.
         */
        public String getType() {
            if(type == null || type.equals(""))
                type = "Error";
            return type;
        }
    }

    public abstract void handleSuccess(Object jsonObject);
    public abstract void handleError(ErrorDetails error);
}
