package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model.LoadingState;

/**
 * ViewModel that tracks the loadingState of operations or api calls and exposes it
 * to observers as LiveData, not the Mutable version.
 */
public class SingleLiveDataViewModel extends LifecycleViewModel {

    /**
     * Package-private so subclasses here can set it; other callers only see the read-only
     * LiveData.
     */
    MutableLiveData loadingState = new MutableLiveData<LoadingState>();

    /**
     * Package-private, so only classes in this package can extend it.
     */
    SingleLiveDataViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData getLoadingState() {
        return loadingState;
    }

}
