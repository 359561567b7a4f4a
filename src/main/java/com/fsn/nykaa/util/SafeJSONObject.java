package com.fsn.nykaa.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose put never throws: a pair JSONObject refuses (a null name, or a NaN or
 * infinite number) is left out, so tracking payloads can be built without a try block.
 */
public class SafeJSONObject extends JSONObject {

    @Override
    public SafeJSONObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            Logger.logDebug("SafeJSONObject", "Dropped " + name + ": " + e.getMessage());
        }
        return this;
    }
}
