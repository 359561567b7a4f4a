/*
 * Injects dependencies into the activity once its context becomes available. It casts itself to a
 * component holder and asks that component, as a HomeTabsActivityInjector, to inject it.
 */
package com.fsn.nykaa.hometabs.presentation.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fsn.nykaa.push.DeeplinkBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeTabsBaseActivity extends DeeplinkBaseActivity {
    private boolean injected = false;

    HomeTabsBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag turns repeat calls into no-ops, so injection runs once per activity instance.
        if (!injected) {
            injected = true;
            HomeTabsActivityInjector injector = ((HomeTabsActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
            injector.injectActivity((HomeTabsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
