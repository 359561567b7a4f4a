/*
 * Hands out checkout ViewModels scoped to a fragment through one lazily created registry instance.
 * getAddressViewModel builds a CheckoutViewModelFactory for the fragment and asks a
 * ViewModelProvider for the model keyed by its class name, so repeated calls for the same fragment
 * return the instance already stored there.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.factory.CheckoutViewModelFactory;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider.AddressGeocodeViewModel;

public class CheckoutViewModelRegistry {

    private static volatile CheckoutViewModelRegistry instance;

    private ViewModel obtainViewModel(Fragment fragment, CheckoutViewModelFactory factory, Class modelClass) {
        return new ViewModelProvider(fragment, factory).get(modelClass.getName(), modelClass);
    }

    public static synchronized CheckoutViewModelRegistry getInstance() {
        if (instance != null) return instance;

        synchronized (CheckoutViewModelRegistry.class) {
            if (instance == null) {
                instance = new CheckoutViewModelRegistry();
            }
        }
        return instance;
    }

    public AddressGeocodeViewModel getAddressViewModel(Fragment fragment) {
        // The fragment must already be attached to an activity, because the factory reads the
        // application from it.
        return (AddressGeocodeViewModel) obtainViewModel(fragment, CheckoutViewModelFactory.forFragment(fragment), AddressGeocodeViewModel.class);
    }

}
