/*
 * Static readers that fetch one key from an org.json JSONObject without throwing. Each returns a
 * fallback when the object is null, the key is absent or reading fails, and the string readers map
 * a literal "null" to that fallback.
 */
package com.fsn.nykaa.pdp.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * A present key that is not numeric yields optInt's 0, not defaultValue; defaultValue applies
     * only when the object is null or the key is missing.
     */
    public static int getInt(JSONObject jsonObject, String key, int defaultValue){
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                return jsonObject.optInt(key);
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Never returns null: a missing key or a non-array value gives an empty list, and an element
     * error returns the strings gathered so far.
     */
    public static List getStringList(JSONObject jsonObject, String key){
        List<String> stringList = new ArrayList<String>();
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                JSONArray jsonArray= jsonObject.optJSONArray(key);
                if(jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        stringList.add(jsonArray.getString(i));
                    }
                }
            }
        } catch (Exception e) {
            return stringList;
        }
        return stringList;
    }

    /**
     * Returns the raw value of any JSON type; a present key always wins over defaultValue.
     */
    public static Object getObject(JSONObject jsonObject, String key, Object defaultValue){
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                return jsonObject.opt(key);
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Null for a null object, a missing key or the text "null" in any case; other values come back
     * untrimmed.
     */
    public static String getString(JSONObject jsonObject, String key){
        String value = null;
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                value = jsonObject.optString(key);
                if(value == null || value.equalsIgnoreCase("null")) {
                    return null;
                }
            }
        } catch (Exception e) {
            value = null;
        }
        return value;
    }
    /**
     * Trimmed, with a caller default: for example "  Red " gives "Red", while "NULL" gives
     * defaultValue.
     */
    public static String getTrimmedString(JSONObject jsonObject, String key, String defaultValue){
        String value = defaultValue;
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                value = jsonObject.optString(key);
                if(value == null || value.equalsIgnoreCase("null")) {
                    return defaultValue;
                }
                return value.trim();
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * A present value is true unless its text is false, N, 0, 0.0 or null, ignoring case; e.g. "Y"
     * or "1" is true, "n" is false, and a missing key is false.
     */
    public static boolean getBoolean(JSONObject jsonObject,String Key){
        boolean valid = false;
        try {
            if (jsonObject != null && jsonObject.has(Key)) {
               if( !jsonObject.optString(Key).equalsIgnoreCase("false") &&
                        !jsonObject.optString(Key).equalsIgnoreCase("N")  &&
                        !jsonObject.optString(Key).equalsIgnoreCase("0")  &&
                        !jsonObject.optString(Key).equalsIgnoreCase("0.0")   &&
                        !jsonObject.optString(Key).equalsIgnoreCase("null")
                        &&
                        jsonObject.optString(Key) != null){
                   valid = true;
               }

            }
        } catch (Exception e) {
            return valid;
        }
        return valid;
    }
}
