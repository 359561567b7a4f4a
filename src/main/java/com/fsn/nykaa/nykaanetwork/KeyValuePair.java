/*
 * Pair of strings set through package-private constructors; from outside this package, only the
 * key can be read back.
 */
package com.fsn.nykaa.nykaanetwork;

public class KeyValuePair {
    private String key;
    private String value;

    KeyValuePair(){

    };
    KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
}
