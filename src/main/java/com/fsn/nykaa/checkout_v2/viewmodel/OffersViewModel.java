package com.fsn.nykaa.checkout_v2.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the checkout offers, made by the checkout view model factory with the state it
 * keeps for the offers screen.
 */
public class OffersViewModel extends AndroidViewModel {

    private final Bundle savedState;

    public OffersViewModel(@NonNull Application application, Bundle savedState) {
        super(application);
        this.savedState = savedState;
    }
}
