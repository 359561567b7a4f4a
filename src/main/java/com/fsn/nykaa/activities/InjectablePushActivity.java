/*
 * Gives DeeplinkBaseActivity a one-time injection step. A constructor-registered listener calls
 * inject() when the context is available. inject() casts the generated component to
 * MyAccountInjector and passes this activity in as a V2MyAccountActivity. The injected flag keeps
 * that call to one per instance.
 */
package com.fsn.nykaa.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.fsn.nykaa.push.DeeplinkBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectablePushActivity extends DeeplinkBaseActivity {

    private boolean injected = false;

    InjectablePushActivity() {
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
            injected = true;
            MyAccountInjector entryPoint =
                    (MyAccountInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            entryPoint.injectMyAccount((V2MyAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
