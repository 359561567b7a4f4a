/*
 * Requests payment data from the backend and posts every answer onto the EventBus2 singleton
 * instead of returning it, so results reach only objects registered on that bus, such as the card
 * widget's GetCardType and ToastEvent handlers. The API client is built once in the constructor
 * and shared by all four request methods. Each method builds a request object or a string map,
 * starts the asynchronous call, and turns success or failure into an event that its subscribers
 * receive.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.request.CheckOlaPostpaidEligibilityRequest;
import com.fsn.payments.infrastructure.api.response.EMIData;
import com.fsn.payments.infrastructure.api.response.GetCardType;
import com.fsn.payments.infrastructure.api.response.OlaPostpaidEligibilityData;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.EmiResultEvent;
import com.fsn.payments.infrastructure.eventbus.events.ToastEvent;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;

import java.util.HashMap;
import java.util.Map;

public class PaymentViewModel extends LifecycleViewModel {
    /**
     * Created once in the constructor from the application and reused by every request method.
     */
    private PaymentApi api;

    public PaymentViewModel(@NonNull Application app) {
        super(app);
        api = PaymentApiFactory.create(app);
    }

    public void checkOlaPostpaidEligibility(String mobileNumber, double orderValue) {
        api.checkOlaPostpaidEligibility(new CheckOlaPostpaidEligibilityRequest(mobileNumber,orderValue), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The callback delivers an untyped Object, so it is cast to the expected result
                // type before being handled.
                onEligibilityResult((OlaPostpaidEligibilityData) response);
            }

            @Override
            public void onFailure(Error error) {
                // On failure an empty eligibility object holding only the error is posted, so
                // subscribers get the same event type on success and on failure.
                OlaPostpaidEligibilityData errorState = new OlaPostpaidEligibilityData();
                errorState.setError(error);
                EventBus2.getInstance().post(errorState);
            }

            public void onEligibilityResult(OlaPostpaidEligibilityData response) {
                // Remember the mobile number only for eligible users
                if (response != null && response.isEligible()) {
                    // Stores the mobile number carried in the response, not the one passed to this
                    // method.
                    new GetInfoPreferences(getApplication()).setOlaPostpaidMobileNumber(response.getMobileNumber());
                }
                // Posted even when the response is null or the user is not eligible.
                EventBus2.getInstance().post(response);
            }
        });
    }

    public void fetchCardType(String bin) {
        Map<String, String> params = new HashMap<>();
        params.put("bin", bin);
        api.getCardType(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onCardTypeResult((GetCardType) response);
            }

            @Override
            public void onFailure(Error error) {
            }

            public void onCardTypeResult(GetCardType response) {
                EventBus2.getInstance().post(response);
            }
        });
    }

    public void fetchEmiDetails(String cardNo, double amount) {
        Map<String, String> infoMap = new HashMap<>();
        // Keeps only the first seven characters and then strips spaces, e.g. "4111 1111 1111 1111"
        // becomes "4111 11" and then "411111".
        infoMap.put("cardNo", cardNo.substring(0, 7).replace(" ", "").trim());
        // The double is sent as its Java string form, e.g. 499.0 becomes "499.0".
        infoMap.put("amount", String.valueOf(amount));
        api.getEmiData(infoMap, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onEmiResult((EMIData) data);
            }

            @Override
            public void onFailure(Error error) {
                // Failure and success both post an EmiResultEvent; when error is null the event is
                // posted with neither field set.
                EmiResultEvent emiResultEvent = new EmiResultEvent();
                if (error != null) {
                    emiResultEvent.setEmiData(null);
                    emiResultEvent.setError(error);
                }
                EventBus2.getInstance().post(emiResultEvent);
            }

            public void onEmiResult(EMIData data) {
                EmiResultEvent emiResultEvent = new EmiResultEvent();
                // A null result still posts an event, with no data and no error set.
                if (data != null) {
                    emiResultEvent.setEmiData(data);
                    emiResultEvent.setError(null);
                }
                EventBus2.getInstance().post(emiResultEvent);
            }
        });
    }

    public void validateBinHash(String offerKey, String bin, String cardHash) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("offerKey", offerKey);
        infoMap.put("bin", bin);
        infoMap.put("cardHash", cardHash);
        api.validateBinHash(infoMap, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onValidationResult((Boolean) data);
            }

            @Override
            public void onFailure(Error error) {
                // Failure is reported as an unsuccessful ToastEvent carrying the error text, or an
                // empty string when there is no error object; the card widget replaces an empty
                // text with its own default message.
                EventBus2.getInstance().post(new ToastEvent(false, error != null ? error.getMessage() : ""));
            }

            public void onValidationResult(Boolean result) {
                // Success posts the server's verdict as the event's success flag with an empty
                // message.
                EventBus2.getInstance().post(new ToastEvent(result, ""));
            }
        });
    }
}
