/*
 * Maps the JSON envelope of an API response onto the onSuccess and onError callbacks that
 * subclasses implement. The "message" field selects a ResponseCode. SUCCESS hands the "data" field
 * to onSuccess, and DATA_NOT_FOUND reports success with null. The other listed codes become
 * ApiError2 errors with fixed messages.
 */
package com.fsn.nykaa.api.nykaatv;

import android.text.TextUtils;

import com.fsn.nykaa.api.NykaaResponseListener;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

public abstract class NykaaTvResponseHandler extends NykaaResponseListener {
    @Override
    public void onResponse(JSONObject output) {
        // opt gives null when "data" is absent, so onSuccess can get null even on SUCCESS.
        Object data = output.opt("data");

        String response = output.optString("message");
        if (!TextUtils.isEmpty(response)) {
            // The message must equal a constant name exactly, case included; any other text makes
            // valueOf throw IllegalArgumentException.
            ResponseCode responseCode = ResponseCode.valueOf(response);
            switch (responseCode) {
                case SUCCESS:
                    // Casting or Gson parsing failures thrown by the subclass's onSuccess become
                    // coded errors: 106 for a bad cast, 105 for malformed JSON.
                    try {
                        onSuccess(data);
                    } catch (ClassCastException castException) {
                        onError(new ApiError2(106));
                    } catch (JsonSyntaxException syntaxException) {
                        onError(new ApiError2(105));
                    }
                    break;
                case DATA_NOT_FOUND:
                    // Missing data counts as an empty success, so implementations must accept
                    // null.
                    onSuccess(null);
                    break;
                case ACCESS_DENIED:
                case REQUEST_TIMEOUT:
                case PARAMETER_NOT_FOUND:
                case MISSING_API_KEY:
                case MISSING_CONTENT_TYPE:
                case INVALID_API_KEY:
                case INVALID_CONTENT_TYPE:
                case MISSING_CUSTOMER_ID:
                case ERROR_OCCURS_IN_SAVING:
                case DATA_NOT_SAVED:
                    onError(new ApiError2("Some error occurred."));
                    break;
                case UNAUTHORIZED_ACCESS:
                    onError(new ApiError2("User not authorized."));
                    break;
                case VALIDATION_FAILED:
                    onError(new ApiError2("Provide some valid input."));
                    break;
                default:
                    break;
            }
        } else {
            // An absent or empty message is reported as a generic failure.
            onError(new ApiError2("Some error occurred."));
        }
    }

    /**
     * Constant names must match the server's message strings exactly, since lookup is by name.
     */
    public enum ResponseCode {
        SUCCESS,
        INVALID_API_KEY,
        INVALID_CONTENT_TYPE,
        UNAUTHORIZED_ACCESS,
        DATA_NOT_FOUND,
        ERROR_OCCURS_IN_SAVING,
        DATA_NOT_SAVED,
        ACCESS_DENIED,
        REQUEST_TIMEOUT,
        PARAMETER_NOT_FOUND,
        MISSING_CONTENT_TYPE,
        MISSING_API_KEY,
        MISSING_CUSTOMER_ID,
        VALIDATION_FAILED
    }
}
