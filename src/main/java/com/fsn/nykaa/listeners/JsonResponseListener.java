package com.fsn.nykaa.listeners;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a JSON response; an implementation may throw JSONException while reading it.
 */
public interface JsonResponseListener {
    public void onJsonResponse(JSONObject json) throws JSONException;
}
