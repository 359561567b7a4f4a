package com.razorpay;

// Stand-in for the gateway's custom-UI SDK class BaseRazorpay (the registry serves only its
// checkout SDK).

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Checks a payment payload before it is submitted.
 */
public class BaseRazorpay {

    protected final Activity activity;
    protected final String merchantKey;

    public BaseRazorpay(Activity activity, String merchantKey) {
        this.activity = activity;
        this.merchantKey = merchantKey;
    }

    /** The payload needs an amount, a currency and a method; the first one missing is reported. */
    public void validateFields(JSONObject payload, ValidationListener listener) {
        for (String field : new String[]{"amount", "currency", "method"}) {
            if (payload == null || !payload.has(field)) {
                Map<String, String> errors = new HashMap<>();
                errors.put("field", field);
                errors.put("description", field + " is required");
                listener.onValidationError(errors);
                return;
            }
        }
        listener.onValidationSuccess();
    }

    public interface ValidationListener {
        void onValidationSuccess();

        void onValidationError(Map errors);
    }
}
