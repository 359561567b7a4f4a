package com.evleno.ndn_sdk.utility;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

/**
 * Pauses the page's playing videos when the page pauses.
 */
public class WidgetLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (!NdnUtils.playingVideoWidgetList.isEmpty()) {
            // stopAll pauses every widget of the shared list, not only the one it is called on
            NdnVideoWidget anyWidget = NdnUtils.playingVideoWidgetList.get(0);
            anyWidget.stopAll();
        }
    }
}
