/*
 * AndroidViewModel that is also its own LifecycleOwner, so LiveData can be observed with the
 * ViewModel as owner. It is STARTED from construction until onCleared moves it to DESTROYED.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleViewModel extends AndroidViewModel implements LifecycleOwner {

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleViewModel(@NonNull Application application) {
        super(application);
        // Stepping up to STARTED makes observers registered with this owner active at once.
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCleared() {
        // DESTROYED makes LiveData drop observers tied to this owner, so they do not outlive the
        // ViewModel.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
