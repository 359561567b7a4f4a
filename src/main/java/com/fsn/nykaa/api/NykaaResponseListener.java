/*
 * Turns Volley's success and error callbacks into one of two abstract outcomes: onSuccess with a
 * payload cast to T, or onError with an ApiError2. Both callbacks first run the onCompletion hook.
 * Error callbacks map the failure cause to a numeric code, and JSON responses are sorted by their
 * "status" field. Some failures are also reported through FirestoreManager.recordApiHealth. That
 * reporting happens only after setContext has been given a context and setUrl a non-empty url;
 * NykaaRestClient does this before it queues a request.
 */
package com.fsn.nykaa.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is never checked at runtime, because the casts to T are unchecked. A subclass gets whatever
 * JSON value the chosen branch picks, which may be a JSONObject, a JSONArray, a String or the
 * whole response.
 */
public abstract class NykaaResponseListener<T> implements Response.Listener<JSONObject>, Response.ErrorListener {

    public static final String TAG = "NykaaResponseListener";
    public static final int NO_INTERNET_ERROR_CODE = 120;
    public static final String SUGGESTIONS_RESPONSE_KEY = "suggestions";
    public static final String RESPONSE_KEY = "response";
    public static final String RESULT_RESPONSE_KEY = "result";
    /**
     * These three codes are compared with the integer "error" field of a "fail" response in
     * onResponse.
     */
    public static final int FORCE_UPGRADE_ERROR_CODE = 5001;
    public static final int SOFT_UPGRADE_ERROR_CODE = 5000;
    public static final int AUTHENTICATION_ERROR = 1003;
    public static final String TYPE_OF_UPGRADE_KEY = "com.fsn.activities.api.NykaaResponseListener.Update.type";
    public static final String UPGRADE_RESPONSE_KEY = "com.fsn.activities.api.NykaaResponseListener.Update.response";
    public static final String UPGRADE_IMAGE_KEY = "com.fsn.activities.api.NykaaResponseListener.Update.image";
    public static final String UPGRADE_TEXT_KEY = "com.fsn.activities.api.NykaaResponseListener.Update.text";
    public static final String UPGRADE_TITLE_KEY = "com.fsn.activities.api.NykaaResponseListener.Update.title";
    public static final String ERROR_KEY = "error";
    public static final String ERROR_MESSAGE_KEY = "message";
    public static final String STATUS_KEY = "status";

    private static final String OK_STATUS = "OK";
    /**
     * A numeric status of 1 is tested before any string status, so it wins even when other keys
     * are present.
     */
    private static final int OK_STATUS_1 = 1;
    /**
     * This value is matched against the "status" field. The separate "success" field is compared
     * with "false" further down.
     */
    private static final String UNKNOWN_STATUS = "false";
    public static final String FAILED_STATUS = "fail";
    private static final String SUCCESS_STATUS = "success";
    private static final String ARRAY_TYPE = "array";
    private static final String OBJECT_TYPE = "object";
    private static final String STRING_TYPE = "string";
    private static final String TYPE_KEY = "type";
    public static final String ERROR_IMAGE_URL = "image_url";
    public static final String ERROR_TITLE = "title";
    public static final String ERROR_WEB_URL = "_error_web_url";
    public static final String ERROR_WAIT_TIME_IN_SECONDS = "wait_time_in_seconds";
    public static final int API_PRIORITIZATION_ERROR_CODE = 6001;

    public static final int API_PRIORITIZATION_FORCE_ERROR_CODE = 6002;

    /**
     * The context, url and parameters are set by the setters below. They are used only to report
     * API health.
     */
    private Context mCtx;
    private String url;
    private String parameters;

    @Override
    public void onErrorResponse(VolleyError error) {
        onCompletion();
        int statusCode = 0;
        // The flag stays false only for unknown-host, other IO and timeout causes, and only when
        // no non-200 response arrived.
        boolean record = false;
        // UnknownHostException is a subclass of IOException, so this check must come before the
        // IOException one, or code 107 would become 103.
        if (error != null && error.getCause() instanceof UnknownHostException) {
            error.printStackTrace();
            onError(new ApiError2(107));
        } else if (error != null && error.getCause() instanceof IOException) {
            error.printStackTrace();
            onError(new ApiError2(103));
        } else if (error != null && error.getCause() instanceof JSONException) {
            record = true;
            error.printStackTrace();
            onError(new ApiError2(102));
        } else if (error != null && error.getCause() instanceof TimeoutError) {
            onError(new ApiError2(104));
        } else if (error != null && error.networkResponse != null) {
            //getting statusCode and errors
            record = true;
            // Example: a 500 reply with no recognised cause becomes ApiError2(message, 500), which
            // resolves its fields through parseStatusErrors.
            onError(new ApiError2(error.getMessage(), error.networkResponse.statusCode));
        } else if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            record = true;
            onError(new ApiError2(101));
        } else {
            record = true;
            onError(new ApiError2(104));
        }
        // Reporting runs after onError has returned, so a failure inside onError skips it.
        if (error != null) {
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    record = true;
                }
            }
            // The response body is preferred. The cause's toString is the fallback, and the
            // message can still be null.
            String errorMessage = NKUtils.getVolleyErrorBody(error);
            if (TextUtils.isEmpty(errorMessage)) {
                if (error.getCause() != null) {
                    errorMessage = error.getCause().toString();
                }
            }
            if (record && mCtx != null && !TextUtils.isEmpty(url)) {
                String requestId = null;
                String xVarnish = null;
                if (error.networkResponse != null) {
                    if (error.networkResponse.headers != null) {
                        // Either header may be absent. It is then passed to the recorder as null.
                        if (error.networkResponse.headers.containsKey("x-request-id")) {
                            requestId = error.networkResponse.headers.get("x-request-id");
                        }
                        if (error.networkResponse.headers.containsKey("x-varnish")) {
                            xVarnish = error.networkResponse.headers.get("x-varnish");
                        }
                    }
                }

                FirestoreManager.getInstance(mCtx).recordApiHealth(url, "", "", parameters,
                        statusCode, errorMessage, requestId, xVarnish);
            }
        }
    }

    @Override
    public void onResponse(JSONObject json) {
        onCompletion();
        String success = json.optString(SUCCESS_STATUS, "");
        String status = json.optString(STATUS_KEY, "");
        // optInt converts numeric strings, so both {"status":1} and {"status":"1"} take the first
        // branch. {"status":"success"} yields -1 and falls through.
        int statusInt = json.optInt(STATUS_KEY, -1);
        if (statusInt == OK_STATUS_1){
            try {
                Object data = null;
                if(json.has(RESULT_RESPONSE_KEY)) {
                    data = json.opt(RESULT_RESPONSE_KEY);
                }

                // A JSON null under "result" is the JSONObject.NULL sentinel. It is treated like a
                // missing key and gives code 101.
                if (data != null && !data.equals(JSONObject.NULL)) {
                    onSuccess((T) data);
                    return;
                }
                else {
                    onError(new ApiError2(101));
                }
            }
            catch (Exception e){
                onError(new ApiError2(101));
            }
        }
        else if (status.equalsIgnoreCase(SUCCESS_STATUS)) {
            // For these three types, "result" is preferred and "response" is the fallback.
            String type = json.optString(TYPE_KEY, "");
            if (type.equalsIgnoreCase(ARRAY_TYPE) || type.equalsIgnoreCase(OBJECT_TYPE)
                    || type.equalsIgnoreCase(STRING_TYPE) ) {
                Object data = null;
                if (json.has(RESULT_RESPONSE_KEY)) {
                    data = json.opt(RESULT_RESPONSE_KEY);
                } else {
                    data = json.opt(RESPONSE_KEY);
                }
                if (data != null && !data.equals(JSONObject.NULL)) {
                    onSuccess((T) data);
                    return;
                } else {
                    onError(new ApiError2(101));
                }
            } else if (status.equalsIgnoreCase(SUCCESS_STATUS)) {
             // For any other type, or no type, the "message" string itself is delivered as the
             // success payload, so T must accept a String here.
             if(json.has(ERROR_MESSAGE_KEY)) {
                 Object data = json.optString(ERROR_MESSAGE_KEY, "");
                 onSuccess((T) data);
                 return;
             }
             else{
                 onError(new ApiError2(101));
             }
            }else {
                onError(new ApiError2(101));
            }
        } else if (status.equalsIgnoreCase(UNKNOWN_STATUS)) {
            // A status of "false" carries its message and its numeric "error" into the
            // status-error parsing of ApiError2.
            onError(new ApiError2(json.optString(ERROR_MESSAGE_KEY, ""), json.optInt(ERROR_KEY, 0)));
        } else if (status.equalsIgnoreCase(FAILED_STATUS)) {

            int error = json.optInt(ERROR_KEY, 0);
            String errorMessage = json.optString(ERROR_MESSAGE_KEY, "");
            String imageUrl = json.optString(ERROR_IMAGE_URL);
            String title = json.optString(ERROR_TITLE, "");
            // This read, and the image URL read above, happen for every fail code even where they
            // are not used.
            long waitTimeInSeconds = json.optLong(ERROR_WAIT_TIME_IN_SECONDS, 0);
            // Force upgrade (5001) and both prioritisation codes (6002 and 6001) build the same
            // error. It carries the "response" object, title and wait time.
            if (error == FORCE_UPGRADE_ERROR_CODE) {
                JSONObject data = json.optJSONObject(RESPONSE_KEY);
                onError(new ApiError2(errorMessage, error, data, title, waitTimeInSeconds));
            } else if (error == SOFT_UPGRADE_ERROR_CODE) {
                // A soft upgrade (5000) is delivered as success with the "response" value, so
                // callers can go on while showing an optional upgrade.
                Object data = json.opt(RESPONSE_KEY);
                if (data != null && !data.equals(JSONObject.NULL)) {
                    onSuccess((T) data);
                } else {
                    onError(new ApiError2(101));
                }
            } else if (error == API_PRIORITIZATION_FORCE_ERROR_CODE) {
                JSONObject data = json.optJSONObject(RESPONSE_KEY);
                onError(new ApiError2(errorMessage, error, data, title, waitTimeInSeconds));
            } else if (error == API_PRIORITIZATION_ERROR_CODE) {
                JSONObject data = json.optJSONObject(RESPONSE_KEY);
                onError(new ApiError2(errorMessage, error, data, title, waitTimeInSeconds));
            } else {
                JSONObject data = json.optJSONObject(RESPONSE_KEY);
                ApiError2 nykaaError = new ApiError2(errorMessage, error, data, title, waitTimeInSeconds);
                // Only generic fail codes clear the handler's reference id.
                nykaaError.resetErrorLocation();
                onError(nykaaError);
            }
            // Every fail outcome returns here, so fail responses are never reported as API health.
            return;
        } else if (status.equals("0")) {
            onSuccess((T) json);
            return;
        } else if (status.equalsIgnoreCase(OK_STATUS)) {
            onSuccess((T) json);
            return;
        } else if (success.equals("false")) {
            onError(new ApiError2(json.optString(ERROR_MESSAGE_KEY, "")));
        } else {
            onError(new ApiError2(101));
        }

        // Reached only by error outcomes outside the "fail" branch. They are reported with HTTP
        // 200 and the full body text.
        if (mCtx != null && !TextUtils.isEmpty(url)) {
            FirestoreManager.getInstance(mCtx).recordApiHealth(url, "", "",
                    parameters, 200, json.toString(), "", "");
        }
    }

    /**
     * This default does nothing. Overrides run before onSuccess or onError on both paths.
     */
    public void onCompletion() {

    }

    public abstract void onSuccess(T result);

    public abstract void onError(ApiError2 nError);

    public void setContext(Context context) {
        mCtx = context;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * ApiError2 is nested static, so it reads the same for every listener type. Every
     * constructor except the message-only one builds an error config resolver, and the getters then
     * prefer the handler's values. With the message-only constructor the errorCode stays 0.
     */
    public static class ApiError2 {
        /**
         * The getters below overwrite these fields with the handler's resolved values, so these
         * fields hold the handler's values after any getter call.
         */
        int errorCode;
        String message;
        JSONObject data;
        String title;
        long waitTimeInSeconds;
        private com.fsn.nykaa.api.errorhandling.ApiError2 errorHandler;

        public ApiError2(String message) {
            this.message = message;
        }

        /**
         * Network-level codes such as 101 to 107 go through parseOtherErrors. The message, title
         * and data stay null.
         */
        public ApiError2(int errorCode) {
            this.errorCode = errorCode;
            buildErrorHandler();
            errorHandler.parseOtherErrors(errorCode);
        }

        /**
         * Server-reported codes go through parseStatusErrors. These include the HTTP status from
         * onErrorResponse and the "error" field of a "false" status.
         */
        public ApiError2(String message, int errorCode) {
            this.message = message;
            this.errorCode = errorCode;
            buildErrorHandler();
            errorHandler.parseStatusErrors();
        }

        public ApiError2(String message, int errorCode, JSONObject data, String title, long waitTimeInSeconds) {
            this.message = message;
            this.errorCode = errorCode;
            this.data = data;
            this.title = title;
            this.waitTimeInSeconds = waitTimeInSeconds;
            // The handler reads the fields when it is built, so every assignment above must come
            // before this call.
            buildErrorHandler();
            errorHandler.parseStatusErrors();
        }

        private void buildErrorHandler() {
            // The handler copies the current code, message, title and data, so null fields are
            // passed as null.
            errorHandler = new com.fsn.nykaa.api.errorhandling.ApiError2(errorCode, message, title, data);
            // The error rules come from the remote config entry "api_error_handler", read each
            // time an error is built.
            JSONObject json = RemoteConfigHelper.parseJson("api_error_handler");
            errorHandler.setJson(json);
            // The reference id is a CRC32 hex of the referrer. resetErrorLocation replaces it with
            // an empty string.
            errorHandler.setRefId(NKUtils.crc32Hex(AppConfig.referrer));
        }

        public void resetErrorLocation() {
            if (errorHandler != null) {
                errorHandler.setRefId("");
            }
        }

        public com.fsn.nykaa.api.errorhandling.ApiError2 getErrorHandler() {
            return errorHandler;
        }

        public int getErrorCode() {
            if (errorHandler != null) {
                // The handler's status code replaces the constructor's code. For example, 107 may
                // come back as a different value.
                errorCode = errorHandler.getStatusCode();
            }
            return errorCode;
        }

        public String getMessage() {
            if (errorHandler != null) {
                message = errorHandler.getMessage();
            }
            // A null message is returned as an empty string.
            return message == null ? "" : message;
        }

        public JSONObject getData() {
            return data;
        }

        public String getTitle() {
            if (errorHandler != null) {
                title = errorHandler.getTitle();
            }
            // A missing or empty title falls back to the literal "Error".
            if (TextUtils.isEmpty(title)) {
                title = "Error";
            }
            return title;
        }


    }

}
