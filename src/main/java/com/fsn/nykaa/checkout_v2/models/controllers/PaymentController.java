/*
 * Sends payment-related API requests for checkout and hands each result to one shared
 * ApiResponseListener, labelled with the caller's tag. Every public request method fills a
 * RequestConfig with a path on the api_gateway_url base, optional params and an anonymous
 * ResponseListener, then passes it to the inherited createVolleyRequest. That listener's
 * parseNetworkResponse turns the raw body into the value to deliver: raw data, a card type string,
 * EMIData, eligibility data or PaymentDetails. onResponse forwards that value to onSuccess, and
 * onError flattens the ApiError2 into onError. Payment-creation info is also written to a local
 * cache with an expiry, which getCachedPaymentDetails reads back.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.EMIData;
import com.fsn.nykaa.checkout_v2.models.data.EmiTenure;
import com.fsn.nykaa.checkout_v2.models.data.OlaPostpaidEligibilityData;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentController extends VolleyRequestManager {

    /**
     * Receives every success and error from this controller; the tag passed to each request method
     * is the only thing that tells the callbacks of different requests apart.
     */
    private final ApiResponseListener listener;

    public PaymentController(Context context, ApiResponseListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Asks the gateway to delete a saved card identified by its token and gateway name; the
     * response body is passed to onSuccess unparsed.
     */
    public void deleteSavedCard(String token, String paymentGateway, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("paymentGateway", paymentGateway);

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public Object parseNetworkResponse(Object data, KeyValuePair kvPair) {
                return data;
            }

            @Override
            public void onResponse(Object result) {
                listener.onSuccess(result, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // The error code is turned into a string by concatenation, so a code of 404
                // arrives as "404"; the same flattening is repeated in every listener of this
                // class.
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/savedCard/delete";
        // Method code 1 is used by deleteSavedCard, deleteVpa and checkOlaPostpaidEligibility; the
        // other requests in this class use 0.
        rConfig.method = 1;
        // The same tag labels the network request and is echoed back to the listener, so it links
        // a response to the call that made it.
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Removes a stored UPI VPA; like deleteSavedCard, it delivers the raw response body.
     */
    public void deleteVpa(String vpa, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("vpa", vpa);

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public Object parseNetworkResponse(Object object, KeyValuePair kvPair) {
                return object;
            }

            @Override
            public void onResponse(Object result) {
                listener.onSuccess(result, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/upi/deleteCustomerVpa";
        rConfig.method = 1;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Fetches the info needed to create a payment and, as a side effect of parsing, refreshes the
     * local cache that getCachedPaymentDetails reads; no params are sent.
     */
    public void fetchPaymentCreationInfo(final Context context, final String tag) {

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public PaymentDetails parseNetworkResponse(Object data, KeyValuePair kvPair) {
                // Parsing and caching happen here, before onResponse runs, so the cache is already
                // updated when the listener receives the PaymentDetails.
                return parseAndCachePaymentDetails(context, data);
            }

            @Override
            public void onResponse(Object result) {
                deliver((PaymentDetails) result);
            }

            public void deliver(PaymentDetails paymentDetails) {
                listener.onSuccess(paymentDetails, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.url = "/payment/info/getInfoForPaymentCreation";
        rConfig.method = 0;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Looks up a card by its BIN and delivers only the "type" field of the response.
     */
    public void getCardInfoByBin(String bin, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("bin", bin);

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public String parseNetworkResponse(Object data, KeyValuePair kvPair) {
                return getCardType(data);
            }

            @Override
            public void onResponse(Object result) {
                deliver((String) result);
            }

            public void deliver(String type) {
                listener.onSuccess(type, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/info/card/getByBin";
        rConfig.method = 0;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Requests EMI plans for an amount, identifying the card either by a saved-card token or by
     * the leading characters of a typed number.
     */
    public void fetchEmiInfo(String creditCardNumber, String cardId, double amount, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        // A non-empty cardId wins and the card number is ignored; otherwise creditCardNumber must
        // be non-null and at least 7 characters long, or substring throws.
        if (!TextUtils.isEmpty(cardId)) {
            params.put("token", cardId);
        } else {
            // The first 7 characters are cut before spaces are removed, so "4111 1111 1111 1111"
            // becomes "4111 11" and then "411111", while an unspaced number keeps all 7 digits.
            creditCardNumber = creditCardNumber.substring(0, 7).replace(" ", "").trim();
            params.put("cardNo", creditCardNumber);
        }
        // The double is concatenated into text, so an amount of 1500 is sent as "1500.0".
        params.put("amount", amount + "");

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public EMIData parseNetworkResponse(Object data, KeyValuePair kvPair) {
                return parseEmiData(data);
            }

            @Override
            public void onResponse(Object result) {
                deliver((EMIData) result);
            }

            public void deliver(EMIData emiData) {
                listener.onSuccess(emiData, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/emi";
        rConfig.method = 0;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Checks postpaid eligibility for a mobile number and order total; a body that does not parse
     * into eligibility data is reported through onError rather than onSuccess.
     */
    public void checkOlaPostpaidEligibility(String mobileNumber, double orderTotal, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("mobileNumber", mobileNumber);
        params.put("amount", String.valueOf(orderTotal));

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public OlaPostpaidEligibilityData parseNetworkResponse(Object data, KeyValuePair kvPair) {
                return parseOlaEligibility(data);
            }

            @Override
            public void onResponse(Object result) {
                deliver((OlaPostpaidEligibilityData) result);
            }

            public void deliver(OlaPostpaidEligibilityData data) {
                // parseOlaEligibility returns null for a body that is not a JSONObject. This
                // branch turns that null into an error with empty code, message and title, and a
                // null response and handler.
                if (data != null) {
                    listener.onSuccess(data, tag);
                } else {
                    listener.onError("", "", null, tag, "", null);
                }
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/ola/check/eligibility";
        rConfig.method = 1;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Returns PaymentDetails rebuilt from the stored response only while the stored expiry is
     * positive and still in the future. Otherwise, or if the stored text is not valid JSON, it
     * returns null and the caller has to fetch again.
     */
    public PaymentDetails getCachedPaymentDetails(Context context) {
        long expTime = NKUtils.getCacheRefreshTimestamp(context);
        String responseStr = NKUtils.getPaymentDetailData(context);

        // An expiry of 0 or below means nothing usable was cached. With a cacheTime of 0, the
        // saved expiry equals the save time, so on any later read the current time is not below it
        // and null is returned.
        if (expTime > 0 && responseStr != null && System.currentTimeMillis() < expTime) {
            try {
                JSONObject obj = new JSONObject(responseStr);
                return new PaymentDetails(obj);
            } catch (JSONException e) {
                // Unparsable cached data is treated as no cache.
            }
        }

        return null;
    }

    /**
     * optString yields an empty string, not null, when "type" is missing; null is returned only
     * for a body that is not a JSONObject.
     */
    private String getCardType(Object result) {
        if (result instanceof JSONObject) {
            return ((JSONObject) result).optString("type");
        }
        return null;
    }

    /**
     * Maps the EMI response into EMIData, defaulting missing strings to empty and missing numbers
     * to 0.
     */
    private EMIData parseEmiData(Object result) {
        if (result instanceof JSONObject) {
            JSONObject object = (JSONObject) result;
            EMIData emiData = new EMIData();
            emiData.setBankCode(object.optString("bankCode", ""));
            emiData.setBankName(object.optString("bankName", ""));
            emiData.setMinimumAmt(object.optString("minimumAmount", ""));
            emiData.setPaymentGatewayId(object.optString("paymentGatewayId", ""));
            // The tenure list is set only when emiInfoByCodeList is present and non-empty;
            // otherwise setTenureList is never called on this object.
            JSONArray tenureArray = object.optJSONArray("emiInfoByCodeList");
            if (tenureArray != null && tenureArray.length() > 0) {
                ArrayList<EmiTenure> emiTenures = new ArrayList<>();
                for (int i = 0; i < tenureArray.length(); i++) {
                    JSONObject emiObj = tenureArray.optJSONObject(i);
                    EmiTenure emiTenure = new EmiTenure();
                    emiTenure.setBankCode(emiObj.optString("bankCode", ""));
                    // emi_value feeds the with-interest amount and emiAmount feeds the
                    // without-interest amount; keep this key-to-setter mapping in mind when
                    // changing either field.
                    emiTenure.setEmiAmountWithInterest(emiObj.optDouble("emi_value", 0));
                    emiTenure.setEmiAmountWithoutInterest(emiObj.optDouble("emiAmount", 0));
                    emiTenure.setEmiInterestRate(emiObj.optDouble("emiBankInterest", 0));
                    emiTenure.setEmiTenure(emiObj.optString("tenure", ""));
                    emiTenure.setTransactionAmt(emiObj.optDouble("transactionAmount", 0));
                    emiTenure.setEmiTotalInterestPaid(emiObj.optDouble("emi_interest_paid", 0));
                    emiTenure.setTotalAmountPaidWithInterest(emiObj.optDouble("totalAmountWithInterest", 0));
                    emiTenures.add(emiTenure);
                }
                emiData.setTenureList(emiTenures);
            }
            return emiData;
        }
        return null;
    }

    private OlaPostpaidEligibilityData parseOlaEligibility(Object result) {
        if (result instanceof JSONObject) {
            // Gson fills only fields of OlaPostpaidEligibilityData marked with @Expose; fields
            // without the annotation are left unset by this parse.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // The JSONObject is serialised back to text because Gson's fromJson here takes a
            // string, not an org.json object.
            return gson.fromJson(((JSONObject) result).toString(), OlaPostpaidEligibilityData.class);
        }
        return null;
    }

    /**
     * Builds PaymentDetails from the body and stores the raw JSON with an expiry of now plus
     * cacheTime seconds.
     */
    private PaymentDetails parseAndCachePaymentDetails(Context context, Object data) {
        PaymentDetails paymentDetails = new PaymentDetails((JSONObject) data);

        if (data != null) {
            // An empty cacheTime falls back to "0", which makes the cached entry expire at once; a
            // non-numeric value makes Long.parseLong throw NumberFormatException.
            String cacheTime = !TextUtils.isEmpty(paymentDetails.getCacheTime()) ? paymentDetails.getCacheTime() : "0";
            // cacheTime is in seconds: "300" gives an expiry of now + 300000 ms.
            long refreshTime = System.currentTimeMillis() + (1000 * Long.parseLong(cacheTime));
            NKUtils.saveCachePaymentData(context, refreshTime, data.toString());
        }

        return paymentDetails;
    }

    /**
     * Unlinks the Paytm account with no params and passes the raw response to onSuccess.
     */
    public void unlinkPaytmAccount(final String tag) {
        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {

            @Override
            public Object parseNetworkResponse(Object data, KeyValuePair kvPair) {
                return data;
            }

            @Override
            public void onResponse(Object result) {
                listener.onSuccess(result, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.url = "/payment/paytmAutoDebit/unLinkPaytmAccount";
        rConfig.method = 0;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }
}
