/*
 * Gives the host app one object for handing settings to the payment library and opening its
 * screens. A lazily created process-wide instance writes network settings and profile details into
 * preference stores, keeps the current PaymentRequest in PaymentSession, and opens either the
 * wallet load screen or the all-payment-methods screen from it. setPaymentRequest has to come
 * before startPayment, which otherwise does nothing. clearSession drops the cached session state
 * and stored info.
 */
package com.fsn.payments;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.payments.builder.PaymentConfig;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.builder.UiConfig;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.navigation.NavigationFlowHolder;
import com.fsn.payments.infrastructure.util.storage.CachedListHolder;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.main.fragment.WalletFragment;
import com.fsn.payments.payment.PaymentSession;

public class PaymentSdk {
    private static PaymentSdk instance;

    /**
     * Returns null until getInstance or initialize has run, and never creates the instance itself.
     */
    public static PaymentSdk peekInstance() {
        return instance;
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static PaymentSdk getInstance() {
        if (instance == null) {
            synchronized (PaymentSdk.class) {
                if (instance == null) {
                    instance = new PaymentSdk();
                }
            }
        }
        return instance;
    }

    /** Creates the process-wide instance ahead of its first use. */
    public static void initialize() {
        getInstance();
    }

    /**
     * Registers the host screen on the library's event bus until it is destroyed, so its
     * subscribers get the payment events.
     */
    public void attach(androidx.lifecycle.LifecycleOwner host) {
        new com.fsn.payments.infrastructure.eventbus.provider.otto.OttoEventBus().registerWithLifecycle(host);
    }

    /** The app's name for saveConfig. */
    public void configure(Context context, PaymentConfig paymentConfig) {
        saveConfig(context, paymentConfig);
    }

    /**
     * Resets the in-memory holders first and only then, when context is non-null, clears the
     * stored info preferences; a null context still clears the in-memory state.
     */
    public void clearSession(Context context) {
        com.fsn.payments.infrastructure.util.storage.PaymentSessionCache.getInstance().clearInstance();
        PaymentSession.getInstance().reset();
        PaymentEventsExecutor.getInstance().reset();
        com.fsn.payments.infrastructure.util.storage.CachedListHolder.getInstance().clearInstance();
        if (context != null) {
            new com.fsn.payments.infrastructure.util.storage.GetInfoPreferences(context).clear();
        }
    }

    /**
     * Does nothing if context is null or no request is in the session. A request with no payment
     * type compares unequal to LoadNykaaWallet and opens the all-methods screen.
     */
    public void startPayment(Context context) {
        PaymentRequest paymentBuilder = PaymentSession.getInstance().getPaymentBuilder();
        if (context != null && paymentBuilder != null) {
            PaymentType paymentType = paymentBuilder.getPaymentType();
            // In this branch the context must be an AppCompatActivity, or the cast throws
            // ClassCastException; the result comes back to that activity's onActivityResult under
            // request code 155.
            if (PaymentType.LoadNykaaWallet == paymentType) {
                ((AppCompatActivity) context).startActivityForResult(NavigationFlowHolder.getFlowInstance().getLoadWalletIntent(context), 155);
            } else {
                context.startActivity(NavigationFlowHolder.getFlowInstance().getAllPaymentMethodsIntent(context));
            }
        }
    }

    /**
     * Context must be an AppCompatActivity, and i is the id of the container whose fragment is
     * replaced. commitAllowingStateLoss lets the commit go through even after the activity has
     * saved its state, at the cost of the change being lost if that saved state is restored.
     */
    private void replaceFragment(Context context, Fragment fragment, int i) {
        FragmentTransaction beginTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(i, fragment);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Each call creates a new WalletFragment, replacing whatever sits in container i.
     */
    public void showFragment(Context context, int i) {
        replaceFragment(context, new WalletFragment(), i);
    }

    /**
     * If either argument is null, nothing is stored and the interceptors are not cached
     * either.
     */
    public void saveConfig(Context context, PaymentConfig paymentConfig) {
        if (context != null && paymentConfig != null) {
            com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences networkParametersPreferences = new com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences(context);
            networkParametersPreferences.setBaseUrl(paymentConfig.getBaseUrl());
            networkParametersPreferences.setTimeOut(paymentConfig.getTimeout());
            networkParametersPreferences.setUserAuthToken(paymentConfig.getAuthToken());
            networkParametersPreferences.setGuestUserAuthToken(paymentConfig.getGuestAuthToken());
            networkParametersPreferences.setGzipEnabled(paymentConfig.isGzipEnabled());
            // The API version is stored as the app version code, the partner key as the app
            // domain, and the debug flag below as the logs-enabled switch.
            networkParametersPreferences.setAppVersionCode(paymentConfig.getApiVersion());
            networkParametersPreferences.setAppDomain(paymentConfig.getPartnerKey());
            networkParametersPreferences.setProUser(paymentConfig.isProUser());
            networkParametersPreferences.setCustomerGroupId(paymentConfig.getCustomerGroupId());
            networkParametersPreferences.setLogsEnabled(paymentConfig.isDebug());
            networkParametersPreferences.setUserAgent(paymentConfig.getUserAgent());
            CachedListHolder.getInstance().addItems(paymentConfig.getInterceptors());
        }
    }

    /**
     * startPayment reads the payment type back from this session value.
     */
    public void setPaymentRequest(PaymentRequest paymentRequest) {
        PaymentSession.getInstance().setPaymentBuilder(paymentRequest);
    }

    /**
     * Nothing is written if either argument is null; otherwise each UiConfig value goes to the
     * user preferences through its matching setter.
     */
    public void saveUiConfig(Context context, UiConfig uiConfig) {
        if (context != null && uiConfig != null) {
            UserParametersPreferences userParametersPreferences = new UserParametersPreferences(context);
            userParametersPreferences.setFirstName(uiConfig.getFirstName());
            userParametersPreferences.setLastName(uiConfig.getLastName());
            userParametersPreferences.setProfilePic(uiConfig.getProfilePic());
            userParametersPreferences.setGender(uiConfig.getGender());
            userParametersPreferences.setEmailId(uiConfig.getEmailId());
            userParametersPreferences.setMobileNumber(uiConfig.getMobileNumber());
            userParametersPreferences.setAddress(uiConfig.getAddress());
            userParametersPreferences.setCustomerId(uiConfig.getCustomerId());
            userParametersPreferences.setEddMessage(uiConfig.getEddMessage());
            userParametersPreferences.setEddDaysLeft(uiConfig.getEddDaysLeft());
            userParametersPreferences.setWalletEnabled(uiConfig.getWalletEnabled());
            userParametersPreferences.setWalletBalance(uiConfig.getWalletBalance());
            userParametersPreferences.setAmountToPay(uiConfig.getAmountToPay());
            userParametersPreferences.setAppliedSuperCash(uiConfig.getAppliedSuperCash());
            userParametersPreferences.setWalletBalance(uiConfig.getWalletBalance());
        }
    }
}
