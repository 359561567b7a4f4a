/*
 * Singleton that hands out account and auth view models scoped to a FragmentActivity. Each getter
 * goes through a ViewModelProvider bound to that activity, so repeated calls for the same live
 * activity return the same instance. The one exception is the register model, which is built
 * through AuthViewModelFactory.
 */
package com.fsn.nykaa.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.auth.factory.AuthViewModelFactory;
import com.fsn.nykaa.auth.viewmodels.RegisterViewModel;
import com.fsn.nykaa.authentication.loginbylink.viewmodel.LoginByLinkViewModel;
import com.fsn.nykaa.authentication.mobile_mapping.viewmodel.MobileMappingViewModel;
import com.fsn.nykaa.authentication.resetPassword.viewmodel.ResetPasswordViewModel;
import com.fsn.nykaa.viewmodel.provider.MyAccountViewModel;

public class ViewModelHelper {

    private static volatile ViewModelHelper instance;

    /**
     * The method is synchronized, so the inner null check under the class lock is redundant but
     * harmless; either way only one instance is created.
     */
    public static synchronized ViewModelHelper getInstance() {
        if (instance == null) {
            synchronized (ViewModelHelper.class) {
                if (instance == null) {
                    instance = new ViewModelHelper();
                }
            }
        }
        return instance;
    }

    public LoginByLinkViewModel getLoginByLinkViewModel(FragmentActivity activity) {
        return (LoginByLinkViewModel) getViewModel(activity, LoginByLinkViewModel.class);
    }

    /**
     * Uses AuthViewModelFactory with the Application, so RegisterViewModel is built with whatever
     * that factory supplies, not the activity's default factory.
     */
    public RegisterViewModel getLoginViewModel(FragmentActivity activity) {
        return new ViewModelProvider(activity,
                new AuthViewModelFactory(activity.getApplication()))
                .get(RegisterViewModel.class);
    }

    public MobileMappingViewModel getMobileMappingViewModel(FragmentActivity activity) {
        return (MobileMappingViewModel) getViewModel(activity, MobileMappingViewModel.class);
    }

    public MyAccountViewModel getProviderViewModel(FragmentActivity activity) {
        return (MyAccountViewModel) getViewModel(activity, MyAccountViewModel.class);
    }

    public ResetPasswordViewModel getResetPasswordViewModel(FragmentActivity activity) {
        return (ResetPasswordViewModel) getViewModel(activity, ResetPasswordViewModel.class);
    }

    /**
     * Keys the model by its class name, so each class gets one instance per activity; the result
     * is cast to AndroidViewModel, then to the caller's type.
     */
    @SuppressWarnings("unchecked")
    protected AndroidViewModel getViewModel(
            FragmentActivity activity, Class klass) {
        return (AndroidViewModel) new ViewModelProvider(activity)
                .get(klass.getName(), klass);
    }
}
