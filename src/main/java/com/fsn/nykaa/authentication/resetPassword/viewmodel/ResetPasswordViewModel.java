/*
 * Holds the state of a reset-password screen: the phone number, email and login source read from a
 * Bundle, the passwords set by the UI, and three LiveData streams that move to LOADING, then to
 * LOADING_FINISHED or LOADING_FAILED, as each of three requests runs. checkPassword and
 * resetPassword give a listener to a new ResetPasswordRepository, while sendOtp subscribes to an
 * Rx Single from one. Each callback stores its response or error in public fields before it
 * changes the state, so observers can read those fields when the state changes.
 */
package com.fsn.nykaa.authentication.resetPassword.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponse;
import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponseError;
import com.fsn.nykaa.authentication.resetPassword.repository.ResetPasswordRepository;
import com.fsn.nykaa.authentication.utils.LoginSource;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.viewmodel.model.LoadingState;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class ResetPasswordViewModel extends AndroidViewModel {

    private MutableLiveData<LoadingState> checkPasswordState = new MutableLiveData<>();
    private MutableLiveData<LoadingState> sendOtpState = new MutableLiveData<>();
    private MutableLiveData<LoadingState> resetPasswordState = new MutableLiveData<>();
    /**
     * Raw-typed and never set in this class; the getter returns it as MutableLiveData, so callers
     * can set values on it.
     */
    private MutableLiveData resetNavigationState = new MutableLiveData();
    private String phoneNumber, email, password, confirmPassword;
    public LoginSource loginSource;
    public JSONObject resetPasswordResponse;
    public JSONObject checkPasswordResponse;
    public SendOtpApiResponse sendOtpResponse;
    public String resetPasswordErrorCode;
    public String resetPasswordErrorMessage;
    public String checkPasswordErrorCode;
    public String checkPasswordErrorMessage;
    public boolean passwordChecked;
    public boolean resetInProgress = false;
    /**
     * Holds the sendOtp subscription until onCleared clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ResetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the password last given to setPassword for checking. A null activity returns at once
     * and leaves checkPasswordState unchanged.
     */
    public void checkPassword(final Activity activity) {

        if (activity == null)
            return;

        checkPasswordState.setValue(LoadingState.LOADING);

        ResetPasswordRepository repository = new ResetPasswordRepository(activity, new ApiResponseListener() {
            @Override
            public void onError(String error, String detailedError, JSONObject errorObject, String forwardAction, String data, ApiError2 apiError2) {
            	// The error fields are filled before the state moves to LOADING_FAILED, so an
            	// observer reacting to that state finds them set; checkPasswordResponse then holds
            	// the error object rather than a success body.
            	checkPasswordErrorCode = error;
				checkPasswordErrorMessage = detailedError;
				checkPasswordResponse = errorObject;
                checkPasswordState.setValue(LoadingState.LOADING_FAILED);
            }

            @Override
            public void onSuccess(Object data, String tag) {
				// The repository is expected to deliver a JSONObject on success; any other type
				// throws ClassCastException here.
				checkPasswordResponse = (JSONObject)data;
                checkPasswordState.setValue(LoadingState.LOADING_FINISHED);
            }
        });

        repository.checkNewPassword(password, "check_password_api");


    }

    /**
     * Needs setPassword, setConfirmPassword and readArguments to have run first, because
     * loginSource is dereferenced without a null check and both passwords are sent as stored.
     * Unlike checkPassword, a null activity is not screened out here.
     */
    public void resetPassword(final Activity activity, String otp) {

        resetPasswordState.setValue(LoadingState.LOADING);

        String advertisingId = AppPreferences.getGoogleAdvId(getApplication());

        // Like checkPassword, the listener writes the response and error fields before it sets the
        // state.
        ResetPasswordRepository repository = new ResetPasswordRepository(activity, new ApiResponseListener() {
            @Override
            public void onError(String error, String detailedError, JSONObject errorObject, String forwardAction, String data, ApiError2 apiError2) {
				resetPasswordResponse = errorObject;
            	resetPasswordErrorMessage = detailedError;
            	resetPasswordErrorCode = error;
                resetPasswordState.setValue(LoadingState.LOADING_FAILED);
            }

            @Override
            public void onSuccess(Object data, String tag) {
				resetPasswordResponse = (JSONObject)data;
                resetPasswordState.setValue(LoadingState.LOADING_FINISHED);
            }
        });
        // The fixed version string and the tags "app" and "reset_password_api" are passed as
        // shown; the tag that comes back in onSuccess is not read.
        repository.resetPassword(otp, password, confirmPassword, "3.8.3", loginSource.getLoginSource(), advertisingId,
                "app", "reset_password_api");

    }

    /**
     * Uses the repository's Rx path. observeOn moves the result to the main thread, which
     * LiveData.setValue requires.
     */
    public void sendOtp(final Activity activity, final String channel) {

        sendOtpState.setValue(LoadingState.LOADING);

        ResetPasswordRepository repository = new ResetPasswordRepository(activity);
        repository.sendOtp(phoneNumber, email, "3.8.3", loginSource.getLoginSource(), channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SendOtpApiResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onCleared can drop the subscription and no state is set
                        // after the ViewModel is gone.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SendOtpApiResponse response) {
                        sendOtpResponse = response;
                        sendOtpState.setValue(LoadingState.LOADING_FINISHED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a SendOtpApiResponseError carries a response body. Any other
                        // failure, such as a network exception, leaves sendOtpResponse at its
                        // previous value.
                        if (e instanceof SendOtpApiResponseError) {
                            SendOtpApiResponseError error = (SendOtpApiResponseError) e;
                            if (error != null)
                                sendOtpResponse = error.response;
                        }
                        sendOtpState.setValue(LoadingState.LOADING_FAILED);
                    }
                });
    }

    /**
     * Reads phone_number, email and source_of_login. A null bundle keeps all three fields as they
     * were, and a source string that matches no constant gives a null loginSource.
     */
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            phoneNumber = bundle.getString("phone_number");
            email = bundle.getString("email");
            loginSource = LoginSource.findByValue(bundle.getString("source_of_login"));
            if (loginSource != null) {
                switch (loginSource) {
                    case EMAIL:
                        break;
                    case NUMBER:
                        break;
                }
            }
        }

    }

    public LiveData<LoadingState> getSendOtpState() {
        return sendOtpState;
    }

    public LiveData<LoadingState> getCheckPasswordState() {
        return checkPasswordState;
    }

    public LiveData<LoadingState> getResetPasswordState() {
        return resetPasswordState;
    }

    public MutableLiveData getResetNavigationState() {
        return resetNavigationState;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String password) {
        this.confirmPassword = password;
    }

    @Override
    protected void onCleared() {
        // clear disposes pending subscriptions, so a sendOtp still in flight does not call back
        // afterwards.
        disposables.clear();
        super.onCleared();
    }
}
