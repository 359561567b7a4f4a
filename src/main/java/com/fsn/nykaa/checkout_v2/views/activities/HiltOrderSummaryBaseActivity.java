/*
 * Injects an OrderSummaryActivity through its generated Hilt component once the activity's context
 * becomes available, using a listener registered in the constructor.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fsn.nykaa.activities.NykaaBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltOrderSummaryBaseActivity extends NykaaBaseActivity {
    /**
     * Set before injecting, so later inject() calls from the listener or elsewhere do nothing.
     */
    private boolean injected = false;

    HiltOrderSummaryBaseActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Injects the activity through the generated component, only once.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            // Requires this to be an OrderSummaryActivity implementing
            // GeneratedComponentManagerHolder whose component is an OrderSummaryActivityInjector;
            // otherwise the casts throw ClassCastException.
            OrderSummaryActivityInjector injector =
                    (OrderSummaryActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((OrderSummaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
