package com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper;

import java.util.ArrayList;

public interface NdnEventListener {
    /**
     * The list is a raw ArrayList, so element types are not checked at compile time.
     */
    void onItemsLoaded(ArrayList items);

    void onEventReceived(String event);
}
