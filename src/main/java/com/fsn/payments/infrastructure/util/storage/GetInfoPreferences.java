/*
 * Caches the payment-creation info response as Gson JSON with its expiry time, plus a separately
 * stored postpaid mobile number, in one private SharedPreferences file. Writes go through apply,
 * which updates the in-memory values at once and writes to disk in the background.
 */
package com.fsn.payments.infrastructure.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.google.gson.Gson;

public class GetInfoPreferences {

    private Context context;

    private static final String SHARED_PREFERENCES_NAME =
            "GetInfoForPaymentCreationPreferences";

    private static final String CACHE_EXPIRY_TIME =
            "GetInfoCacheExpiryTime";

    private static final String GET_PAYMENT_CREATION_RESPONSE =
            "GetInfoForPaymentCreationResponse";

    private static final String OLA_POSTPAID_MOBILE_NUMBER =
            "GetInfoOlaPostpaidMobileNumber";

    public GetInfoPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        // Clears only the cached response and its expiry; the postpaid mobile number survives a
        // clear.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(CACHE_EXPIRY_TIME);
        editor.remove(GET_PAYMENT_CREATION_RESPONSE);
        editor.apply();
    }


    public long getCacheExpiryTime() {
        SharedPreferences preferences = getPreferences();
        // Returns 0 when no expiry has been set, or after clear.
        return preferences.getLong(CACHE_EXPIRY_TIME, 0);
    }

    public GetInfoForPaymentCreationResponse getPaymentCreationResponse() {
        SharedPreferences preferences = getPreferences();
        // An absent response falls back to the empty string, which Gson turns into null, so
        // callers must handle null.
        String res = preferences.getString(GET_PAYMENT_CREATION_RESPONSE, "");
        GetInfoForPaymentCreationResponse response = new Gson().fromJson(res, GetInfoForPaymentCreationResponse.class);
        return response;
    }

    public String getOlaPostpaidMobileNumber() {
        SharedPreferences preferences = getPreferences();
        // Unlike the response getter, this returns the empty string rather than null when nothing
        // is stored.
        return preferences.getString(OLA_POSTPAID_MOBILE_NUMBER, "");
    }

    public void setCacheExpiryTime(long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(CACHE_EXPIRY_TIME, value);
        editor.apply();
    }

    public void setPaymentCreationResponse(final GetInfoForPaymentCreationResponse response) {
        // A null response is written as the JSON text null, which reads back as null.
        String res = new Gson().toJson(response);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(GET_PAYMENT_CREATION_RESPONSE, res);
        editor.apply();
    }

    public void setOlaPostpaidMobileNumber(String olaPostpaidMobileNumber) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(OLA_POSTPAID_MOBILE_NUMBER, olaPostpaidMobileNumber);
        editor.apply();
    }
}
