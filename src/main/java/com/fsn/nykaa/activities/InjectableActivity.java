/*
 * Adds one-time field injection to NykaaBaseActivity. A listener registered in the constructor
 * calls inject() once the context is available. inject() takes the generated component through
 * GeneratedComponentManagerHolder, casts it to ShoppingActivityInjector, and passes this activity
 * to it as a ShoppingBaseActivity. Because inject() is overridden, any superclass call to it also
 * lands here.
 */
package com.fsn.nykaa.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableActivity extends NykaaBaseActivity {

    private boolean injected = false;

    InjectableActivity() {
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
            // The flag is set before the entry-point call, so a second callback or a re-entrant
            // call skips injection.
            injected = true;
            ShoppingActivityInjector entryPoint =
                    (ShoppingActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.injectShoppingBase(
                    (ShoppingBaseActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
