/*
 * Factory for the payment ViewModels that need only the Application, for either an activity or a
 * fragment owner. The two static constructors differ only in how they reach the application.
 * create picks the class through a chain of isAssignableFrom checks and throws for any class it
 * does not cover.
 */
package com.fsn.payments.viewmodel.factory;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.payments.viewmodel.provider.ApiViewModel;
import com.fsn.payments.viewmodel.provider.CartPaymentViewModel;
import com.fsn.payments.viewmodel.provider.CreditViewModel;
import com.fsn.payments.viewmodel.provider.OrderPaymentViewModel;
import com.fsn.payments.viewmodel.provider.PaymentViewModel;
import com.fsn.payments.viewmodel.provider.PaytmViewModel;

public class ViewModelFactory2 extends ViewModelProvider.NewInstanceFactory {
    private Application application;

    private ViewModelFactory2(AppCompatActivity activity) {
        this.application = activity.getApplication();
    }

    private ViewModelFactory2(Fragment fragment) {
        // Requires the fragment to be attached to an activity, because getActivity() is
        // dereferenced.
        this.application = fragment.getActivity().getApplication();
    }

    public static ViewModelFactory2 forActivity(AppCompatActivity activity) {
        return new ViewModelFactory2(activity);
    }

    public static ViewModelFactory2 forFragment(Fragment fragment) {
        return new ViewModelFactory2(fragment);
    }

    public String getViewModelKey(Class clazz) {
        return clazz.getCanonicalName();
    }

    @Override
    public ViewModel create(final Class modelClass) {
        // isAssignableFrom matches the requested class or any subtype of it, so the order of these
        // checks decides what a supertype request gets. Asking for LifecycleViewModel.class hits
        // this first branch and returns an ApiViewModel.
        if (modelClass.isAssignableFrom(ApiViewModel.class)) {
            return new ApiViewModel(application);
        }
        if (modelClass.isAssignableFrom(CartPaymentViewModel.class)) {
            return new CartPaymentViewModel(application);
        }
        if (modelClass.isAssignableFrom(PaymentViewModel.class)) {
            return new PaymentViewModel(application);
        }
        if (modelClass.isAssignableFrom(PaytmViewModel.class)) {
            return new PaytmViewModel(application);
        }
        if (modelClass.isAssignableFrom(OrderPaymentViewModel.class)) {
            return new OrderPaymentViewModel(application);
        }
        if (modelClass.isAssignableFrom(CreditViewModel.class)) {
            return new CreditViewModel(application);
        }
        // Reached for any class the six branches do not cover, such as PaymentDataViewModel, which
        // is built by FragmentViewModelFactory instead.
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }
}
