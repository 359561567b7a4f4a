/*
 * Adds one-time Hilt injection to the cart activity: a listener registered in the constructor
 * calls inject() when the context becomes available, and the injected flag stops repeats.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltV2CartBaseActivity extends CartActivity {

    HiltV2CartBaseActivity() {
        super();
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;

            // The casts require this to be a V2CartActivity whose generated component is a
            // V2CartActivityInjector; otherwise they throw ClassCastException.
            V2CartActivityInjector injector =
                    (V2CartActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((V2CartActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
