/*
 * Builds checkout ViewModels that need the Application, which it takes from the fragment's
 * activity when the factory is constructed.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.factory;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider.AddressGeocodeViewModel;
import com.fsn.nykaa.checkout_v2.viewmodel.OffersViewModel;

/**
 * ViewModel provider Factory to create a ViewModel.
 */
public class CheckoutViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static Bundle savedState;
    private Application application;

    private CheckoutViewModelFactory(Fragment fragment) {
        this.application = fragment.getActivity().getApplication();
    }

    public static CheckoutViewModelFactory forFragment(Fragment fragment) {
        return new CheckoutViewModelFactory(fragment);
    }

    @Override
    public ViewModel create(Class modelClass) {
        // isAssignableFrom matches the requested class or any supertype of it, so asking for
        // AddressGeocodeViewModel, SingleLiveDataViewModel or ViewModel all yield a new
        // AddressGeocodeViewModel; branch order decides which wins, and any other class throws.
        if (modelClass.isAssignableFrom(AddressGeocodeViewModel.class))
            return new AddressGeocodeViewModel(application);
        else if (modelClass.isAssignableFrom(OffersViewModel.class))
            return new OffersViewModel(application, savedState);
        else throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
