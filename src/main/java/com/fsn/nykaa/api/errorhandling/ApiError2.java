/*
 * Resolves displayable error details from a JSON config. parseStatusErrors matches an HTTP status
 * code against the "errors" array, and parseOtherErrors matches an internal error number against
 * "otherErrors", with built-in fallback text for 101 to 109. Both do nothing unless the config is
 * present and enabled, and in that case the constructor's title and message remain. The getters
 * return whatever the last parse call left, and getMessage appends a reference id when one has
 * been set.
 */
package com.fsn.nykaa.api.errorhandling;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Resolves the title, message, page URL and image URL for an error from a JSON config supplied
 * through the constructor or setJson.
 */
public class ApiError2 {

    /**
     * matchCount is reset on every findOtherError call and only records whether an otherErrors
     * entry matched.
     */
    private int matchCount = 0, statusCode;
    private String pageUrl, imageUrl, message, title, displayType, refId;
    private JSONObject json;

    public ApiError2(int statusCode, String message, String title, JSONObject json) {
        this.statusCode = statusCode;
        this.message = message;
        this.title = title;
        this.json = json;
    }

    private boolean isEnabled() {
        // A missing "enabled" key counts as false.
        return this.json.optBoolean("enabled", false);
    }

    private void findStatusError() {
        JSONArray errors = json.optJSONArray("errors");
        if (errors != null && errors.length() > 0) {
            for (int i = 0; i < errors.length(); i++) {
                // Only the first enabled entry with an equal statusCode is used.
                JSONObject error = errors.optJSONObject(i);
                // Keys absent from a matching entry come back from optString as empty strings, and
                // those replace any constructor title or message.
                int entryStatusCode = error.optInt("statusCode");
                boolean enabled = error.optBoolean("enabled");

                if (this.statusCode == entryStatusCode && enabled) {
                    pageUrl = error.optString("errorPageUrl");
                    imageUrl = error.optString("errorImageUrl");
                    title = error.optString("errorTitle");
                    message = error.optString("errorMessage");
                    displayType = error.optString("displayType");
                    break;
                }
            }
        }
        // Runs whether or not an entry matched, so title and message are never empty afterwards;
        // for example, a 503 with no entry and a null constructor title gives "Error".
        applyDefaults();
    }

    private void findOtherError(int errorNumber) {
        matchCount = 0;
        JSONArray otherErrors = json.optJSONArray("otherErrors");
        if (otherErrors != null && otherErrors.length() > 0) {
            for (int i = 0; i < otherErrors.length(); i++) {
                JSONObject error = otherErrors.optJSONObject(i);
                int entryErrorNumber = error.optInt("errorNumber");
                boolean isEnabled = error.optBoolean("enabled");
                if (errorNumber == entryErrorNumber && isEnabled) {
                    // On a match the error number replaces the HTTP status code, and that is the
                    // value ErrorPageLoader.isUnknownHostError later compares with 107.
                    statusCode = errorNumber;
                    pageUrl = error.optString("errorPageUrl");
                    imageUrl = error.optString("errorImageUrl");
                    title = error.optString("errorTitle");
                    message = error.optString("errorMessage");
                    displayType = error.optString("displayType");
                    // No defaults are applied after a match, so an entry with blank text leaves
                    // the title or message empty.
                    matchCount += 1;
                    break;
                }
            }
        }

        // The fallback text fills only empty fields; for example, errorNumber 104 with no matching
        // entry and a null constructor title gives "Request Timeout", while a non-empty
        // constructor message is kept.
        if (matchCount == 0) {
            String errorTitle;
            String errorMessage;
            switch (errorNumber) {
                case 101:
                    errorTitle = "Unknown Response";
                    errorMessage = "Unknown response code from server.";
                    break;
                case 102:
                    errorTitle = "Parse Exception";
                    errorMessage = "Unable to parse the response from the server.";
                    break;
                case 103:
                    errorTitle = "Connection Broke";
                    errorMessage = "Please check your internet connection and retry.";
                    break;
                case 104:
                    errorTitle = "Request Timeout";
                    errorMessage = "Timed out while awaiting the result.";
                    break;
                case 105:
                    errorTitle = "JSON Not Vaild";
                    errorMessage = "Recevied JSON is not vaild";
                    break;
                case 106:
                    errorTitle = "ClassCastExecption";
                    errorMessage = "Resposne Format in Invalid";
                    break;
                case 107:
                    errorTitle = "UnKnownHostException";
                    errorMessage = "Unable to connect to server, please try a different network";
                    break;
                case 108:
                    errorTitle = "IllegalArgumentException";
                    errorMessage = "Request or Response has some IllegalArguments.";
                    break;
                case 109:
                    errorTitle = "Forbidden";
                    errorMessage = "The requested operation is forbidden and cannot be completed.";
                    break;
                default:
                    errorTitle = "Error";
                    errorMessage = "Oops! Something seems to have gone wrong. Please try again.";
                    break;
            }
            if (TextUtils.isEmpty(title))
                title = errorTitle;
            if (TextUtils.isEmpty(message))
                message = errorMessage;
        }
    }

    private void applyDefaults() {
        if (TextUtils.isEmpty(title))
            title = "Error";
        if (TextUtils.isEmpty(message))
            message = "Oops! Something seems to have gone wrong. Please try again.";
    }

    /**
     * Does nothing unless the constructor or setJson was given an object whose "enabled" is true.
     */
    public void parseStatusErrors() {
        if (json != null && isEnabled()) {
            findStatusError();
        }
    }

    /**
     * Compared with the errorNumber of each otherErrors entry; the numbers 101 to 109 also have
     * built-in text.
     */
    public void parseOtherErrors(int errorNumber) {
        if (json != null && isEnabled()) {
            findOtherError(errorNumber);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        try {
            // A null message makes the StringBuilder constructor throw, and the catch then returns
            // the null message unchanged.
            StringBuilder sb = new StringBuilder(message);
            if (!TextUtils.isEmpty(refId)) {
                // For example, message "Timed out" with refId "R1" gives "Timed out", then a new
                // line "RefId: R1".
                sb.append("\nRefId: " + refId);
                return sb.toString();
            }
        } catch (Exception ex) {

        }
        return message;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Replaces the config only; the fields change at the next parse call.
     */
    public void setJson(JSONObject json) {
        this.json = json;
    }
}
