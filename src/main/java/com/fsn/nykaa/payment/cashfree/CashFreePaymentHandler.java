/*
 * Routes PaymentCallback requests to CashFree: card and net-banking payments go through a seamless
 * flow, and UPI goes through CashFreePaymentActivity. The seamless flow POSTs the order's post
 * data as JSON to the order's formUrl or a default CashFree endpoint, with "signature" copied into
 * "paymentToken". It then appends the returned paymentHash to the stored redirectionUrl and loads
 * that URL in WebViewPaymentActivity under request code 400. UPI uses request code 300. One lazily
 * created instance also holds the bank list that parseBanks fills and getSavedCards returns.
 */
package com.fsn.nykaa.payment.cashfree;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.payment.cashfree.model.CashFreeBank;
import com.fsn.nykaa.payment.webview.WebViewPaymentActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.Invoice;
import in.pellalor.pgwrapper.model.NetBank;
import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashFreePaymentHandler implements PaymentCallback {
    /**
     * Created on the first getInstance call and reused afterwards, so banks and redirectionUrl are
     * shared by every caller.
     */
    private static CashFreePaymentHandler instance;
    private ArrayList banks = new ArrayList();
    /**
     * Written by startSeamlessPayment just before the request is sent and extended with the
     * payment hash in the response handler, so the response must belong to the most recent
     * request.
     */
    private String redirectionUrl = "";

    public static CashFreePaymentHandler getInstance() {

        if (instance == null) {
            instance = new CashFreePaymentHandler();
        }
        return (instance);
    }

    private void startSeamlessPayment(Activity activity, JSONObject postData, Order order) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public JSONObject parseNetworkResponse(Object object, KeyValuePair keyValuePair) {
                // The response object is passed through unchanged; this only casts it for
                // onResponse.
                return (JSONObject) object;
            }

            @Override
            public void onResponse(Object object) {
                handlePaymentHash((JSONObject) object);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // A failed hash request shows a toast and launches nothing, leaving the user on
                // the calling screen.
                if (activity != null) {
                    Toast.makeText(activity, "Unable to start payment. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            private void handlePaymentHash(JSONObject object) {
                if (object != null && activity != null) {
                    String paymentHash = object.optString("paymentHash");
                    redirectionUrl += paymentHash;
                    launchWebViewPayment(activity, redirectionUrl);
                }
            }
        };

        if (postData != null) {
            Gson gson = new Gson();
            // Gson parses into a plain HashMap, so the later String casts on "redirectionUrl" and
            // "formUrl" hold only when the JSON stores those values as strings.
            HashMap hashMap = gson.fromJson(postData.toString(), HashMap.class);
            if (hashMap != null) {
                hashMap.put("paymentToken", hashMap.get("signature"));
                redirectionUrl = (String) hashMap.get("redirectionUrl");
                RequestConfig config = new RequestConfig();
                config.listener = responseListener;
                String url;
                // An empty or missing formUrl falls back to the default hash endpoint.
                if (TextUtils.isEmpty((CharSequence) hashMap.get("formUrl"))) {
                    url = "https://www.cashfree.com/checkout/post/generate-paymenthash";
                } else {
                    url = (String) hashMap.get("formUrl");
                }
                config.url = url;
                // With the empty base-URL tag and default params turned off, the request goes to
                // the full url above carrying only the order's fields.
                config.baseUrlRequestTag = "empty_base_url";
                config.params = hashMap;
                config.contentType = "application/json; charset=UTF-8";
                config.method = Request.Method.POST;
                config.appendDefaultParams = false;
                VolleyRequestManager requestManager = new VolleyRequestManager(activity);
                requestManager.createVolleyRequest(config);
            }


        }
    }

    private void launchCashFreeActivity(Activity activity, String paymentChannel, Order order, JSONObject object, String package_name) {
        Intent intent = new Intent(activity, CashFreePaymentActivity.class);
        intent.putExtra("payment_channel", paymentChannel);
        // Intent extras cannot hold a JSONObject, so the data travels as a string and
        // CashFreePaymentActivity parses it back.
        intent.putExtra("form_post_data", object.toString());
        intent.putExtra("cf_token", order.getCFToken());
        if (package_name != null) {
            intent.putExtra("package_name", package_name);
        }
        activity.startActivityForResult(intent, 300);
    }

    private void launchWebViewPayment(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewPaymentActivity.class);
        intent.putExtra("webview_payments_post_data", "");
        intent.putExtra("webview_payments_load_url", url);
        intent.putExtra("webview_payments_back_press", false);
        activity.startActivityForResult(intent, 400);
    }

    @Override
    public void payWithCard(Activity activity, Invoice invoice, Card card) {
        Order order = (Order) invoice;
        JSONObject object = order.getCashfreeSeamlessPostData();
        String fullName = card.getFullName();
        // Fills a blank cardholder name from the signed-in user, with each part defaulting to
        // "Dummy": a stored first name with an empty last name gives "<first> Dummy". With a null
        // activity the card keeps its blank name.
        if (TextUtils.isEmpty(fullName)) {
            Activity context = activity;
            String firstName = "Dummy", lastName = "Dummy", completeName = "";
            if (context != null) {
                User user = User.getInstance(context);
                firstName = user.getFirstName();
                if (TextUtils.isEmpty(firstName)) {
                    firstName = "Dummy";
                }
                lastName = user.getLastName();
                if (TextUtils.isEmpty(lastName)) {
                    lastName = "Dummy";
                }
                completeName = firstName + " " + lastName;

                card.setFullName(completeName);
            }
        }
        startSeamlessPayment(activity, object, order);
    }

    @Override
    public void payWithUpi(Activity activity, Invoice invoice, String packageName) {
        Order order = (Order) invoice;
        JSONObject object = order.getPCashFreePostData();
        launchCashFreeActivity(activity, "UPI", order, object, packageName);
    }

    @Override
    public void payWithSavedCard(Activity activity, Invoice invoice, SavedCard savedCard) {

    }

    @Override
    public void payWithNetBanking(Activity activity, Invoice invoice, NetBank netBank) {
        Order order = (Order) invoice;
        JSONObject object = order.getCashfreeSeamlessPostData();
        try {
            // A failed put is swallowed. If the post data object is null, the put throws and is
            // caught here, and startSeamlessPayment then sends nothing.
            object.put("nb_code", netBank.getBankCode());
        } catch (Exception ex) {

        }
        startSeamlessPayment(activity, object, order);
    }

    @Override
    public ArrayList getSavedCards() {
        // Returns the same list parseBanks fills, not a copy.
        return banks;
    }

    public void parseBanks(JSONArray jsonArray) {
        // Cleared first so each call replaces the earlier list; an element that fails to parse is
        // skipped and the rest are still added.
        banks.clear();
        Gson gson = new GsonBuilder().create();
        CashFreeBank bank = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                bank = gson.fromJson(jsonArray.getJSONObject(i).toString(), CashFreeBank.class);
                banks.add(bank);
            } catch (Exception ex) {

            }
        }
    }
}
