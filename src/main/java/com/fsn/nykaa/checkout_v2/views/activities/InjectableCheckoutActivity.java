/*
 * Base for checkout activities that need injection: the constructor registers a listener that
 * calls the subclass's inject() whenever the context becomes available.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fsn.nykaa.push.DeeplinkBaseActivity;

abstract class InjectableCheckoutActivity extends DeeplinkBaseActivity {

    private boolean injected = false;

    InjectableCheckoutActivity() {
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

    /**
     * There is no guard here, so any once-only rule must live in the subclass.
     */
    @Override
    protected abstract void inject();
}
