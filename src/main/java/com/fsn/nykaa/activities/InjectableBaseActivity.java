/*
 * Injects a ShoppingBaseActivity subclass through ActivityCallback2. The activity is passed to it
 * as a ProductBaseActivity. This override replaces the inject() of InjectableActivity, so the
 * listeners registered by both constructors reach this method.
 */
package com.fsn.nykaa.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableBaseActivity extends ShoppingBaseActivity {

    private boolean injected = false;

    InjectableBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set first, so the second listener's call, or any later one, returns without touching
            // the entry point.
            injected = true;

            ActivityCallback2 entryPoint =
                    (ActivityCallback2) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.onActivityReady((ProductBaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
