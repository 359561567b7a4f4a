/*
 * Injects a product activity through Dagger Hilt and gives it Hilt's view-model factory. The
 * constructor registers a context-available listener that calls inject, which runs once and
 * injects this instance through the lazily built component cast to ProductComponent.
 * componentManager builds its ActivityComponentManager once under a lock. onCreate hands the
 * default creation extras to that manager's SavedStateHandleHolder, and onDestroy clears it.
 */
package com.fsn.nykaa.nykaabase.product;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

abstract class HiltBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked first read in componentManager sees either null or a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so the component injects this activity at most once, even if the listener
     * fires again.
     */
    private boolean injected = false;
    /**
     * Assigned only in onCreate and only when the application is a GeneratedComponentManager;
     * otherwise it stays null, which onDestroy checks for.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelManager;

    HiltBaseActivity() {
        // Registered in the constructor so injection runs as soon as the context becomes
        // available, before subclass code in onCreate uses injected fields.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    private void initViewModelExtras() {
        // With any other application type there is no component to ask, so the holder is left
        // unset.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }

        viewModelManager = componentManager().getSavedStateHandleHolder();
        // Extras are set only while the holder is invalid, so extras already present are not
        // replaced.
        if (viewModelManager.isInvalid()) {
            viewModelManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @NonNull
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the field is still null, and the
        // second check stops two threads from each building a manager.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @NonNull
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the activity's own default factory, so view models that Hilt does not handle still
        // come from the standard factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so a re-entrant call during injection does nothing.
        // The checked cast needs the runtime instance to be a ProductBaseActivity; any other
        // subclass throws ClassCastException here.
        if (!injected) {
            injected = true;
            ((ProductComponent) generatedComponent()).inject((ProductBaseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected this
        // activity.
        initViewModelExtras();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null whenever initViewModelExtras returned early, so clearing is skipped in that case.
        if (viewModelManager != null) {
            viewModelManager.clear();
        }
    }
}
