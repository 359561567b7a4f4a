package com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper;

import java.util.ArrayList;

import org.json.JSONObject;

public interface NdnEventListener {
    /**
     * The loaded page sections, one JSON object each.
     */
    void onItemsLoaded(ArrayList<JSONObject> items);

    void onEventReceived(String event);
}
