/*
 * Bundles a parameter map, a MultiValueMap helper and a count into one Serializable object; the
 * maps are kept as passed, so later changes by the sender show through the getters.
 */
package com.fsn.nykaa.events;

import com.fsn.nykaa.util.MultiValueMap;

import java.io.Serializable;
import java.util.HashMap;

public class DataEvent implements Serializable {
    private HashMap params;
    private MultiValueMap helper;
    private int count;

    public DataEvent(HashMap mainParams, MultiValueMap helperMap, int count) {
        this.params = mainParams;
        this.helper = helperMap;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public HashMap getParams() {
        return params;
    }

    public MultiValueMap getHelper() {
        return helper;
    }

}
