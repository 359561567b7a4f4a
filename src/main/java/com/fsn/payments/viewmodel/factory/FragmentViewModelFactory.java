/*
 * Factory that builds only PaymentDataViewModel, passing it the application and the card and
 * wallet flags fixed at construction.
 */
package com.fsn.payments.viewmodel.factory;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.payments.viewmodel.provider.PaymentDataViewModel;

public class FragmentViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application application;
    private boolean includeCards;
    private boolean includeWallets;

    private FragmentViewModelFactory(Fragment fragment, boolean includeCards, boolean includeWallets) {
        // The fragment must be attached to an activity, since getActivity() is dereferenced here
        // to reach the application.
        this.application = fragment.getActivity().getApplication();
        this.includeCards = includeCards;
        this.includeWallets = includeWallets;
    }

    public static FragmentViewModelFactory create(Fragment fragment, boolean includeCards, boolean includeWallets) {
        return new FragmentViewModelFactory(fragment, includeCards, includeWallets);
    }

    /**
     * Canonical class name used as the store key, so a store holds one instance per class whatever
     * flags later calls pass.
     */
    public String getViewModelKey(Class clazz) {
        return clazz.getCanonicalName();
    }

    @Override
    public ViewModel create(final Class modelClass) {
        // isAssignableFrom also matches supertypes, so asking for ViewModel.class returns a
        // PaymentDataViewModel too. Any other class throws.
        if (modelClass.isAssignableFrom(PaymentDataViewModel.class)) {
            return new PaymentDataViewModel(application, includeCards, includeWallets);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }
}
