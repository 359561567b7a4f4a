/*
 * Gives the ViewModel a lifecycle of its own, so LiveData can be observed with the ViewModel as
 * owner and those observers are dropped when it is cleared.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * AndroidViewModel that acts as its own LifecycleOwner: it is started when created
 * and destroyed when cleared.
 */
public class LifecycleViewModel extends AndroidViewModel implements LifecycleOwner {

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleViewModel(@NonNull Application application) {
        super(application);
        // Stepping through to STARTED makes observers registered against this owner active at
        // once, since LiveData delivers only to owners at least STARTED.
        this.lifecycleRegistry.markState(Lifecycle.State.INITIALIZED);
        this.lifecycleRegistry.markState(Lifecycle.State.CREATED);
        this.lifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCleared() {
        this.lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }

}
