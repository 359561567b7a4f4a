/*
 * Base activity that lazily builds a Hilt activity component and injects WalletActivity through it
 * when the context becomes available. The constructor registers that injection; onCreate then
 * fetches the component's SavedStateHandleHolder, which onDestroy clears. Component access,
 * injection and setup all go through one lazily created manager.
 */
package com.fsn.nykaa.wallet.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class WalletHiltActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder retainedManager;

    WalletHiltActivity() {
        registerInjectionListener();
    }

    /**
     * Registered in the constructor so the listener exists before the context becomes available.
     */
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setupRetainedComponent() {
        // Without a generated application component retainedManager stays null, and onDestroy
        // skips clearing.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }

        retainedManager = componentManager().getSavedStateHandleHolder();
        // An invalid holder first receives the default view-model creation extras.
        if (retainedManager.isInvalid()) {
            retainedManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field: the second check stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRetainedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so a later inject() never retries even if injectActivity
            // throws; the object must be a WalletActivity or the cast fails.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity((WalletActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if setup returned early or onCreate never ran.
        if (retainedManager != null) {
            retainedManager.clear();
        }
    }
}
