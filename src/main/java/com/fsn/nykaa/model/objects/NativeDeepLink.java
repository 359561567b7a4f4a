/*
 * Keeps one deep-link JSONObject in a static field, so it is shared process-wide and readable
 * through getDeepLinkObject whether or not the singleton exists; setInstance lazily creates the
 * private-constructor instance and then stores the object.
 */
package com.fsn.nykaa.model.objects;

import org.json.JSONObject;

public class NativeDeepLink {

    private static JSONObject mDeepLinkObject;

    private static NativeDeepLink instance;


    private NativeDeepLink() {
        // Exists only to defeat instantiation.
    }

    public static JSONObject getDeepLinkObject() {
        return mDeepLinkObject;
    }

    public static NativeDeepLink getInstance() {
        if (instance == null) {
            instance = new NativeDeepLink();
        }
        return instance;
    }

    public static void setDeepLinkObject(JSONObject mJsonObject) {
        mDeepLinkObject = mJsonObject;
    }

    public static void setInstance(JSONObject mJsonObject) {
        if (instance == null) {
            instance = new NativeDeepLink();
        }

        setDeepLinkObject(mJsonObject);
    }
}
