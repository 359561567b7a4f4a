/*
 * Turns PaymentCallback requests into PayU PaymentParams and opens PayuPaymentsActivity with the
 * resulting post data. The card, saved-card, net-banking and EMI entry points each fill their
 * instrument-specific fields. startPayment then adds the order's key, amount, transaction id, hash
 * and URLs, and converts everything with PaymentPostParams under the option "CC", "NB" or "EMI".
 * Only a result code of 0 launches the payment screen, under request code 100; any other code
 * shows the library's message as a toast. One lazily created instance also holds the bank list
 * that parseBanks fills.
 */
package com.fsn.nykaa.payment.payU;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.payment.payU.model.PayUBank;
import com.fsn.nykaa.superstore.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.PostParams.PaymentPostParams;
import com.payu.paymentparamhelper.PostData;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.Invoice;
import in.pellalor.pgwrapper.model.NetBank;
import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PayUPaymentHandler implements PaymentCallback {

    private static PayUPaymentHandler instance;
    private ArrayList banks = new ArrayList();

    /**
     * Private, so instances come only from getInstance.
     */
    private PayUPaymentHandler() {}

    public static PayUPaymentHandler getInstance() {
        if (instance == null) {
            instance = new PayUPaymentHandler();
        }
        return instance;
    }

    /**
     * Shared by card and EMI payments. A blank cardholder name is replaced by the user's first and
     * last names, each defaulting to "Dummy", and the same name is set as both card name and name
     * on card.
     */
    private PaymentParams buildPaymentParams(Activity activity, Card card) {
        PaymentParams mPaymentParams = new PaymentParams();

        mPaymentParams.setCardNumber(card.getCardNumber());

        String fullName = card.getFullName();
        if (TextUtils.isEmpty(fullName)) {
            String firstName = User.getInstance(activity).getFirstName();
            if (TextUtils.isEmpty(firstName)) firstName = "Dummy";
            String lastName = User.getInstance(activity).getLastName();
            if (TextUtils.isEmpty(lastName)) lastName = "Dummy";

            fullName = firstName + " " + lastName;
        }

        mPaymentParams.setCardName(fullName);
        mPaymentParams.setNameOnCard(fullName);

        mPaymentParams.setExpiryMonth(card.getExpiryMonth());
        mPaymentParams.setExpiryYear(card.getExpiryYear());
        mPaymentParams.setCvv(card.getCvv());

        // The store-card flag is set to 1 only when the user asked to save the card; otherwise
        // PaymentParams keeps its initial value.
        if (card.isShouldSaveCard()) {
            mPaymentParams.setStoreCard(1);
        }

        return mPaymentParams;
    }

    /**
     * Saved cards pay with the stored card token and the CVV the user just entered instead of a
     * card number.
     */
    private PaymentParams buildSavedCardParams(SavedCard card) {
        PaymentParams mPaymentParams = new PaymentParams();

        mPaymentParams.setCardToken(card.getCardIdentifier());

        mPaymentParams.setCardName(card.getFullName());
        mPaymentParams.setNameOnCard(card.getFullName());

        mPaymentParams.setExpiryMonth(card.getExpiryMonth());
        mPaymentParams.setExpiryYear(card.getExpiryYear());
        mPaymentParams.setCvv(card.getEnteredCvv());

        return mPaymentParams;
    }

    @Override
    public void payWithCard(Activity activity, Invoice order, Card card) {
        PaymentParams mPaymentParams = buildPaymentParams(activity, card);
        startPayment(activity, (Order) order, mPaymentParams, "CC");
    }

    @Override
    public void payWithUpi(Activity activity, Invoice order, String packageName) {

    }

    @Override
    public ArrayList getSavedCards() {
        return banks;
    }

    @Override
    public void payWithSavedCard(Activity activity, Invoice order, SavedCard savedCard) {
        PaymentParams mPaymentParams = buildSavedCardParams(savedCard);
        startPayment(activity, (Order) order, mPaymentParams, "CC");
    }

    @Override
    public void payWithNetBanking(Activity activity, Invoice order, NetBank netBank) {
        PaymentParams mPaymentParams = new PaymentParams();
        // Net banking needs only the bank code here; the order fields are added in startPayment.
        mPaymentParams.setBankCode(netBank.getBankCode());
        startPayment(activity, (Order) order, mPaymentParams, "NB");
    }

    /**
     * EMI sends the full card details plus the bank code of the chosen plan, under the "EMI"
     * option.
     */
    public void startEmiPayment(Activity activity, Invoice order, Card card, String bankCode) {
        PaymentParams mPaymentParams = buildPaymentParams(activity, card);
        mPaymentParams.setBankCode(bankCode);
        startPayment(activity, (Order) order, mPaymentParams, "EMI");
    }

    public void startPayment(Activity activity, Order order, PaymentParams paymentParams, String paymentOption) {
        // A null order returns silently, with no toast and no screen opened.
        if (order == null) {
            return;
        }

        paymentParams.setKey(order.getPayuKey());
        paymentParams.setUserCredentials(order.getUserCredentials());
        paymentParams.setAmount(order.getPayuAmount());
        paymentParams.setTxnId(order.getPayuTxnId());

        paymentParams.setProductInfo(order.getProductInfo());
        paymentParams.setFirstName(order.getFirstName());
        paymentParams.setEmail(order.getEmail());


        paymentParams.setSurl(order.getSUrl());

        paymentParams.setFurl(order.getFUrl());

        // The order's PayU URL travels in the custom note field. PayuPaymentsActivity reads
        // "custom_note" back from the post data and posts to it instead of the default endpoint.
        if (!TextUtils.isEmpty(order.getPayuUrl()))
            paymentParams.setCustomNote(order.getPayuUrl());

        paymentParams.setUdf1(order.getUdf1());
        paymentParams.setUdf2("");
        paymentParams.setUdf3("");
        paymentParams.setUdf4("");
        paymentParams.setUdf5("");
        paymentParams.setHash(order.getPaymentHash());
        paymentParams.setOfferKey(order.getPayuOfferKey());
        try {

            PostData postData = new PaymentPostParams(paymentParams, paymentOption).getPaymentPostParams();

            // a result code of 0 means the post data was built without errors
            if (postData.getCode() == 0) {

                PayuConfig payuConfig = new PayuConfig();
                payuConfig.setData(postData.getResult());

                Intent intent = new Intent(activity, PayuPaymentsActivity.class);
                intent.putExtra("payuConfig", payuConfig);
                activity.startActivityForResult(intent, 100);
            } else {
                Toast.makeText(activity, postData.getResult(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Any exception while building the post data ends in a generic error toast, and no
            // payment screen opens.
            Toast.makeText(activity, activity.getString(R.string.error_payment), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    public void parseBanks(JSONArray jsonArray) {
        // Cleared first so each call replaces the earlier list; an element whose getJSONObject
        // call fails is logged and skipped.
        banks.clear();
        Gson gson = new GsonBuilder().create();
        PayUBank bank = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                bank = gson.fromJson(jsonArray.getJSONObject(i).toString(), PayUBank.class);
                banks.add(bank);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}
