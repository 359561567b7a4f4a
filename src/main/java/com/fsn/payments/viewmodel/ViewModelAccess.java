/*
 * Hands out payment ViewModels scoped to a fragment or an activity, through one shared accessor
 * that is created lazily. Each public getter builds a fresh factory for its owner. A private
 * helper then asks a ViewModelProvider over the owner's ViewModelStore for the class, using the
 * class's canonical name as the key. Because the key depends only on the class, the first call for
 * a store creates the instance, and later calls on that store return it while the new factory goes
 * unused. The accessor keeps no state besides its single instance.
 */
package com.fsn.payments.viewmodel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fsn.payments.viewmodel.factory.FragmentViewModelFactory;
import com.fsn.payments.viewmodel.factory.ViewModelFactory2;
import com.fsn.payments.viewmodel.provider.CartPaymentViewModel;
import com.fsn.payments.viewmodel.provider.CreditViewModel;
import com.fsn.payments.viewmodel.provider.OrderPaymentViewModel;
import com.fsn.payments.viewmodel.provider.PaymentDataViewModel;
import com.fsn.payments.viewmodel.provider.PaymentViewModel;
import com.fsn.payments.viewmodel.provider.PaytmViewModel;

public class ViewModelAccess {
    /**
     * volatile so that a thread seeing a non-null reference also sees a fully constructed object.
     */
    private volatile static ViewModelAccess instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static synchronized ViewModelAccess getInstance() {
        if (instance == null) {
            synchronized (ViewModelAccess.class) {
                if (instance == null) {
                    instance = new ViewModelAccess();
                }
            }
        }
        return instance;
    }

    /**
     * Same lookup as createViewModel, but the factory carries the card and wallet flags. The
     * factory only creates an instance when the store holds nothing under the key.
     */
    private ViewModel createConfiguredViewModel(ViewModelStore store, FragmentViewModelFactory factory, Class clazz) {
        String key = factory.getViewModelKey(clazz);
        return new ViewModelProvider(store, factory).get(key, clazz);
    }

    /**
     * Returns the ViewModel stored under the class's canonical name in the given store, and calls
     * factory.create only when nothing is there. For example, two calls for CreditViewModel on one
     * fragment return the same object.
     */
    private ViewModel createViewModel(ViewModelStore store, ViewModelFactory2 factory, Class clazz) {
        String key = factory.getViewModelKey(clazz);
        return new ViewModelProvider(store, factory).get(key, clazz);
    }

    /**
     * Scoped to the activity's store, so this is a different instance from the one
     * getOrderPaymentViewModel returns for any fragment of that activity.
     */
    public OrderPaymentViewModel getOrderPaymentViewModelForActivity(AppCompatActivity activity) {
        return (OrderPaymentViewModel) createViewModel(
                activity.getViewModelStore(),
                ViewModelFactory2.forActivity(activity),
                OrderPaymentViewModel.class
        );
    }

    public OrderPaymentViewModel getOrderPaymentViewModel(Fragment fragment) {
        return (OrderPaymentViewModel) createViewModel(
                fragment.getViewModelStore(),
                ViewModelFactory2.forFragment(fragment),
                OrderPaymentViewModel.class
        );
    }

    public CreditViewModel getCreditViewModel(Fragment fragment) {
        return (CreditViewModel) createViewModel(
                fragment.getViewModelStore(),
                ViewModelFactory2.forFragment(fragment),
                CreditViewModel.class
        );
    }

    public CartPaymentViewModel getCartPaymentViewModel(Fragment fragment) {
        return (CartPaymentViewModel) createViewModel(
                fragment.getViewModelStore(),
                ViewModelFactory2.forFragment(fragment),
                CartPaymentViewModel.class
        );
    }

    public PaytmViewModel getPaytmViewModel(Fragment fragment) {
        return (PaytmViewModel) createViewModel(
                fragment.getViewModelStore(),
                ViewModelFactory2.forFragment(fragment),
                PaytmViewModel.class
        );
    }

    /**
     * includeCards and includeWallets only take effect when the fragment's store has no
     * PaymentDataViewModel yet. For example, calling with (true, false) and then (false, true)
     * returns the first instance, still built with (true, false).
     */
    public PaymentDataViewModel getPaymentDataViewModel(Fragment fragment, boolean includeCards, boolean includeWallets) {
        return (PaymentDataViewModel) createConfiguredViewModel(
                fragment.getViewModelStore(),
                FragmentViewModelFactory.create(fragment, includeCards, includeWallets),
                PaymentDataViewModel.class
        );
    }

    public PaymentViewModel getPaymentConfigViewModel(Fragment fragment) {
        return (PaymentViewModel) createViewModel(
                fragment.getViewModelStore(),
                ViewModelFactory2.forFragment(fragment),
                PaymentViewModel.class
        );
    }
}
