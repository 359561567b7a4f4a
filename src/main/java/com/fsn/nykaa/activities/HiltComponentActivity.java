/*
 * Gives an AppCompat activity Hilt-style injection and component management. A listener registered
 * in the constructor calls inject() once when the context becomes available. inject() casts the
 * lazily built component to ActivityCallback and hands it this activity. onCreate fetches a
 * SavedStateHandleHolder from the component manager and onDestroy clears it, which ties the holder
 * to this activity's lifecycle. The default ViewModel factory is wrapped so view models resolve
 * through Hilt's activity factory.
 */
package com.fsn.nykaa.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltComponentActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked locking in getOrCreateComponentManager never hands another
     * thread a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Keeps the entry-point call to one per instance, even if inject() is reached more than once.
     */
    private boolean injected = false;

    HiltComponentActivity() {
        // Registered this early so injection has already run when code after super.onCreate
        // executes.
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

    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only a Hilt application can provide the saved state handle holder
            savedStateHandleHolder = getOrCreateComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder reports itself invalid, so a holder that
            // is already set up keeps its current extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    /**
     * Subclasses may override this factory method; getOrCreateComponentManager calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is consulted first, and the framework default is passed in as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ActivityCallback) generatedComponent())
                    .invoke((NykaaBaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, because
        // initSavedStateHandle then never assigned it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        // Double-checked locking: the unlocked check avoids synchronisation once the manager
        // exists, and the locked re-check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
