/*
 * Drives credit registration, credit detail lookups and OTP resends, exposing each as a
 * LoadingState LiveData plus a payload LiveData. Each request method posts LOADING and calls
 * PaymentApi. From the callback it posts the payload and then LOADING_COMPLETED, or on failure
 * posts null (nothing, for OTP) and LOADING_FAILED carrying the error. All writes use postValue,
 * so callbacks may arrive on any thread. An observer can still miss LOADING when the reply comes
 * before the main thread dispatches it, because only the latest pending value is delivered. Credit
 * data from getCreditDetailsLiveData comes straight from CreditRepository.
 */
package com.fsn.payments.viewmodel.provider;

import com.fsn.payments.PaymentStringIds;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.request.NykaaCreditUserRegisterRequest;
import com.fsn.payments.infrastructure.api.response.NykaaCreditUserRegisterResponse;
import com.fsn.payments.infrastructure.api.response.credit.GetAllDetailsResponse;
import com.fsn.payments.repository.CreditRepository;
import com.fsn.payments.viewmodel.model.LoadingState;

public class CreditViewModel extends LifecycleViewModel {

    private PaymentApi creditApi;
    private CreditRepository creditRepository;
    /**
     * LoadingState of registerCreditUser; its payload goes to registerResponseLiveData.
     */
    private MutableLiveData registerLiveData;
    private MutableLiveData registerResponseLiveData;
    /**
     * Holds the LoadingState of fetchCreditDetailsString; its String payload goes to
     * detailsStringLiveData.
     */
    private MutableLiveData detailsLiveData;
    private MutableLiveData detailsStringLiveData;
    private MutableLiveData detailsResponseLiveData;
    /**
     * LoadingState of fetchCreditDetails; its payload goes to detailsResponseLiveData.
     */
    private MutableLiveData detailsStatusLiveData;
    /**
     * Final fields, so the OTP LiveData objects observers hold never change for the life of the
     * ViewModel.
     */
    private final MutableLiveData<LoadingState> otpLoadingState = new MutableLiveData<>();
    private final MutableLiveData<String> otpMessage = new MutableLiveData<>();

    public CreditViewModel(@NonNull Application application) {
        super(application);
        creditApi = PaymentApiFactory.create(application);
        creditRepository = new CreditRepository(application);
        registerLiveData = new MutableLiveData<>();
        registerResponseLiveData = new MutableLiveData<>();
        detailsLiveData = new MutableLiveData<>();
        detailsStringLiveData = new MutableLiveData<>();
        detailsResponseLiveData = new MutableLiveData<>();
        detailsStatusLiveData = new MutableLiveData<>();
    }

    public LiveData<com.fsn.payments.infrastructure.api.response.credit.NykaaCreditGetDataResponse> getCreditDetailsLiveData() {
        return creditRepository.getCreditData();
    }

    public LiveData<GetAllDetailsResponse> getDetailsResponseLiveData() {
        return detailsResponseLiveData;
    }

    public LiveData getDetailsLiveData() {
        return detailsLiveData;
    }

    public LiveData getDetailsStringLiveData() {
        return detailsStringLiveData;
    }

    public LiveData<LoadingState> getRegisterLiveData() {
        return registerLiveData;
    }

    public LiveData<NykaaCreditUserRegisterResponse> getRegisterResponseLiveData() {
        return registerResponseLiveData;
    }

    public void clearCreditRepository() {
        // Only calls CreditRepository.loadCreditData. None of the LiveData held by this ViewModel
        // is reset.
        creditRepository.loadCreditData();
    }

    public void fetchCreditDetails(String referenceId) {
        detailsStatusLiveData.postValue(LoadingState.LOADING);
        creditApi.getCreditDetails(referenceId, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                // Replaces any earlier successful payload with null; the error itself travels on
                // the status value.
                detailsResponseLiveData.postValue(null);
                detailsStatusLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }

            @Override
            public void onSuccess(Object response) {
                handleDetails((GetAllDetailsResponse) response);
            }

            void handleDetails(GetAllDetailsResponse response) {
                // The payload is posted before the status, so its main-thread update runs first
                // and is readable once an observer sees LOADING_COMPLETED.
                detailsResponseLiveData.postValue(response);
                detailsStatusLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    public void fetchCreditDetailsString(String referenceId) {
        detailsLiveData.postValue(LoadingState.LOADING);
        creditApi.getCreditDetailsString(referenceId, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                detailsStringLiveData.postValue(null);
                detailsLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }

            @Override
            public void onSuccess(Object response) {
                // The cast requires the callback's response to be a String; anything else throws
                // ClassCastException.
                handleString((String) response);
            }

            void handleString(String response) {
                detailsStringLiveData.postValue(response);
                detailsLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    public void registerCreditUser(NykaaCreditUserRegisterRequest request) {
        // Called again while a request is in flight, it posts LOADING again, and both replies
        // write to the same pair in arrival order.
        registerLiveData.postValue(LoadingState.LOADING);
        creditApi.registerCreditUser(request, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                registerResponseLiveData.postValue(null);
                registerLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }

            @Override
            public void onSuccess(Object response) {
                handleRegisterResponse((NykaaCreditUserRegisterResponse) response);
            }

            void handleRegisterResponse(NykaaCreditUserRegisterResponse response) {
                registerResponseLiveData.postValue(response);
                registerLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    public LiveData<LoadingState> getOtpLoadingState() {
        return otpLoadingState;
    }

    /** The message to show after an OTP was sent again. */
    public LiveData<String> getOtpMessage() {
        return otpMessage;
    }

    /** Asks for the OTP of a credit payment again. */
    public void resendOtp(String paymentId) {
        otpLoadingState.postValue(LoadingState.LOADING);
        creditApi.resendCreditOtp(paymentId, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                // On failure otpMessage is left untouched, so it still holds the text from any
                // earlier successful resend.
                otpLoadingState.postValue(LoadingState.LOADING_FAILED.withError(error));
            }

            @Override
            public void onSuccess(Object response) {
                // The message is read from a string resource through the application, and is
                // posted before the status so it is in place when COMPLETED arrives.
                otpMessage.postValue(getApplication().getString(PaymentStringIds.payment_otp_sent));
                otpLoadingState.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }
}
