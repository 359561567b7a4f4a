/*
 * Single-method callback that delivers a HashMap of string keys to string values.
 */
package com.fsn.nykaa.authentication.listener;

import java.util.HashMap;

public interface MapResultListener {
    void onResult(HashMap<String, String> hashMap);
}
