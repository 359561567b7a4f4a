/*
 * Gives LoyaltyActivity its Hilt wiring: a lazily created activity component, member injection
 * triggered as soon as the activity has a context, and a saved-state holder tied to the lifecycle.
 * The constructor registers the context listener, onContextAvailable calls inject, onCreate then
 * fetches the holder, and onDestroy clears it. The injected flag, the cached manager and the
 * holder are the state these calls share.
 */
package com.fsn.nykaa.loyalty.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class LoyaltyBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder activityComponentHolder;
    private boolean injected = false;

    /**
     * Registering in the constructor, before any lifecycle callback, puts the listener in place
     * before the context first becomes available.
     */
    LoyaltyBaseActivity() {
        registerContextListener();
    }

    // Injection runs as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setUpComponent() {
        // The holder is assigned only when the Application is a Hilt component manager; otherwise
        // it stays null and onDestroy skips clearing it. Extras are set only while the holder
        // reports itself invalid.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.activityComponentHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.activityComponentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    // Created lazily with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Members are injected only once per instance.
    protected void inject() {
        // Set before the component call, so repeated calls never inject twice and an injection
        // that throws is not retried on this instance.
        if (!this.injected) {
            this.injected = true;
            ((LoyaltyActivityComponent) generatedComponent()).injectActivity((LoyaltyActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUpComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.activityComponentHolder;
        // Null when setUpComponent never assigned it, for example when the Application is not a
        // Hilt component manager.
        if (holder != null) {
            holder.clear();
        }
    }
}
