/*
 * Handles wallet balance lookups and add-money requests through PaymentApi. fetchBalance reports
 * through a shared session cache and an event bus rather than LiveData. addMoney reports progress
 * on addMoneyLiveData and the resulting PaytmAddMoney on balanceLiveData. Unlike the other
 * ViewModels here, the add-money updates use setValue, which LiveData allows only on the main
 * thread.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmAddMoney;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.BalanceEvent;
import com.fsn.payments.infrastructure.util.storage.PaymentSessionCache;
import com.fsn.payments.viewmodel.model.LoadingState;

public class PaytmViewModel extends LifecycleViewModel {

    private PaymentApi paytmApi;
    /**
     * Carries the LoadingState values of addMoney.
     */
    private MutableLiveData addMoneyLiveData;
    /**
     * Carries the PaytmAddMoney from addMoney, or null after a failure; fetchBalance never writes
     * it.
     */
    private MutableLiveData balanceLiveData;

    public PaytmViewModel(@NonNull Application application) {
        super(application);
        paytmApi = PaymentApiFactory.create(application);
        balanceLiveData = new MutableLiveData<>();
        addMoneyLiveData = new MutableLiveData<>();
    }

    public LiveData<PaytmAddMoney> getBalanceLiveData() {
        return balanceLiveData;
    }

    public void fetchBalance() {
        paytmApi.getPaytmBalance(new ResponseCallback() {
            // Errors produce no update at all: no cache change, no event and no LiveData value.
            @Override
            public void onError(Error error) {
            }

            @Override
            public void onSuccess(Object response) {
                handleBalance((PaytmGetBalanceAndValidateOtp) response);
            }

            void handleBalance(PaytmGetBalanceAndValidateOtp response) {
                // A null body is ignored. Otherwise the balance is cached first and then broadcast
                // as a BalanceEvent, so a listener reacting to the event can already read it from
                // PaymentSessionCache.
                if (response != null) {
                    PaymentSessionCache.getInstance().setCachedAmount(response.getBalance());
                    EventBus2.getInstance().post(new BalanceEvent(response.getBalance()));
                }
            }
        });
    }

    public LiveData<LoadingState> getAddMoneyLiveData() {
        return addMoneyLiveData;
    }

    public void addMoney(double amount) {
        // setValue requires the main thread, so addMoney must be called there and the API must
        // deliver its callbacks there too.
        addMoneyLiveData.setValue(LoadingState.LOADING);
        paytmApi.addPaytmMoney(new PaytmAddMoneyRequest(amount), new ResponseCallback() {
            @Override
            public void onError(Error error) {
                addMoneyLiveData.setValue(LoadingState.LOADING_FAILED.withError(error));
                balanceLiveData.setValue(null);
            }
            @Override
            public void onSuccess(Object response) {
                handleAddMoney((PaytmAddMoney) response);
            }

            void handleAddMoney(PaytmAddMoney response) {
                // With setValue, observers run immediately. Setting the status before the payload
                // means a status observer still reads the previous balance value at that moment.
                addMoneyLiveData.setValue(LoadingState.LOADING_COMPLETED);
                balanceLiveData.setValue(response);
            }
        });
    }
}
