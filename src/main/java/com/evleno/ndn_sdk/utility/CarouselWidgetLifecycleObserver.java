package com.evleno.ndn_sdk.utility;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hands the page's pause and resume to the widget lists registered with LifecycleDispatcher, so
 * their carousels stop and restart with the page.
 */
public class CarouselWidgetLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        LifecycleDispatcher.dispatchPause(null);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LifecycleDispatcher.dispatchResume(null);
    }
}
