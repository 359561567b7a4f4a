/*
 * Builds Razorpay payment requests for card, saved card, UPI and net banking, and launches
 * RazorPayPaymentActivity with them. Each pay method fills a JSONObject with its method-specific
 * fields and passes it to startPayment. startPayment adds the amount, currency, contact, email and
 * notes from the order and stored user details, then starts the activity for result with request
 * code 200. It starts from the fragment if one was set, otherwise from the activity.
 * applyPaymentInfo supplies the merchant key, the customer id used when saving cards, and the
 * net-bank list. Since one instance is shared through getInstance, this state carries over from
 * one payment to the next.
 */
package com.fsn.payments.payment.razorPay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.RazorPayInfoDTO;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.api.response.order.RazorPayPaymentRequestDTO;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.payment.razorPay.model.RazpayBank;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.Invoice;
import in.pellalor.pgwrapper.model.NetBank;
import in.pellalor.pgwrapper.model.NetBankList;
import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RazorPayGateway implements PaymentCallback {
    /**
     * Set by applyPaymentInfo and passed to the activity, which falls back to defaultMerchantKey
     * when this is empty.
     */
    private String merchantKey;
    /**
     * Set only under the conditions checked in applyPaymentInfo; otherwise it keeps its previous
     * value, which may be null.
     */
    private String customerId;
    /**
     * When this is non-null, the payment activity is started from the fragment, so the fragment
     * receives the result.
     */
    private Fragment fragment;
    private static RazorPayGateway instance;
    /**
     * Raw list of RazpayBank objects that loadNetBanks rebuilds.
     */
    private ArrayList netBanks = new ArrayList<>();
    /**
     * Static copy of the last non-empty key, which RazorPayPaymentActivity reads when its Intent
     * carries no key.
     */
    public static String defaultMerchantKey = "";

    public static RazorPayGateway getInstance() {
        // Creates the shared instance on the first call and returns the same one afterwards.
        if (instance == null) {
            instance = new RazorPayGateway();
        }
        return instance;
    }

    private void startPayment(Activity activity, OrderResponse orderResponse, JSONObject jsonObject){
        Intent intent = new Intent(activity, RazorPayPaymentActivity.class);
        // When the order or its Razorpay request is null, nothing is added and no activity starts.
        if(orderResponse != null && orderResponse.getRazorPayPaymentRequestDTO() != null){

            RazorPayPaymentRequestDTO razorPayPaymentRequestDTO = orderResponse.getRazorPayPaymentRequestDTO();

            String amount = razorPayPaymentRequestDTO.getAmount();
            UserParametersPreferences userParametersPreferences = new UserParametersPreferences(activity);
            String emailId = userParametersPreferences.getEmailId();
            String firstName = userParametersPreferences.getFirstName();
            String lastName = userParametersPreferences.getLastName();

            // Empty name parts are replaced. For example, first name "Ravi" with an empty last
            // name gives the name "Ravi Dummy".
            if (TextUtils.isEmpty(firstName)) {
                firstName = "Dummy";
            }
            if (TextUtils.isEmpty(lastName)) {
                lastName = "Dummy";
            }

            String name = firstName + " " + lastName;
            String orderId = orderResponse.getOrderId();
            String appVersion = new NetworkParametersPreferences(activity).getAppVersionCode();

            try {

                // Bracketed keys such as notes[order_id] are stored as literal flat keys, not
                // nested objects.
                jsonObject.put("amount", amount);
                jsonObject.put("currency", "INR");
                jsonObject.put("notes[name]", name);
                jsonObject.put("notes[order_id]", orderId);
                jsonObject.put("notes[app_version]", appVersion);
                jsonObject.put("email", emailId);
                jsonObject.put("contact", "9999999999");
                // put replaces any customer_id that payWithCard already added with the same value.
                if(!TextUtils.isEmpty(customerId)) {
                    jsonObject.put("customer_id", customerId);
                }
                jsonObject.put("notes[platform]", "AndroidApp");
                // The Razorpay order id is sent only when the order response carries a non-empty
                // one.
                if(!TextUtils.isEmpty(razorPayPaymentRequestDTO.getRazorPayOrderId()))
                    jsonObject.put("order_id", razorPayPaymentRequestDTO.getRazorPayOrderId());
                // RazorPayPaymentActivity.onCreate reads these four extras.
                intent.putExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY", jsonObject.toString());
                intent.putExtra("RAZOR_PAY_MERCHANT_KEY_BUNDLE_KEY", merchantKey);
                intent.putExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY", orderId);
                intent.putExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY", emailId);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 200);
                } else {
                    activity.startActivityForResult(intent, 200);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void payWithCard(Activity activity, Invoice invoice, Card card) {
        // invoice must be an OrderResponse, or the cast throws ClassCastException.
        OrderResponse orderResponse = (OrderResponse) invoice;
        UserParametersPreferences userParametersPreferences = new UserParametersPreferences(activity);

        String firstName = userParametersPreferences.getFirstName();
        String lastName = userParametersPreferences.getLastName();

        if (TextUtils.isEmpty(firstName)) {
            firstName = "Dummy";
        }
        if (TextUtils.isEmpty(lastName)) {
            lastName = "Dummy";
        }
        String name = firstName + " " + lastName;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "card");
            // When the card has no name, the cardholder name falls back to the stored first and
            // last name.
            if (!TextUtils.isEmpty(card.getFullName()))
                jsonObject.put("card[name]", card.getFullName());
            else
                jsonObject.put("card[name]", name);
            jsonObject.put("card[number]", card.getCardNumber());

            // Missing expiry month, expiry year or CVV is replaced by a fixed value, so all three
            // keys are always present.
            if (!TextUtils.isEmpty(card.getExpiryMonth()))
                jsonObject.put("card[expiry_month]", card.getExpiryMonth());
            else
                jsonObject.put("card[expiry_month]", "12");

            // Drops the first two characters, so "2027" becomes "27". A value shorter than three
            // characters, such as "27", is not used, and "21" is sent instead.
            if (!TextUtils.isEmpty(card.getExpiryYear())&&card.getExpiryYear().length()>=3)
                jsonObject.put("card[expiry_year]", card.getExpiryYear().substring(2));
            else
                jsonObject.put("card[expiry_year]", "21");

            if (!TextUtils.isEmpty(card.getCvv()))
                jsonObject.put("card[cvv]", card.getCvv());
            else
                jsonObject.put("card[cvv]", "000");

            // Saving adds save=1 with the customer id. If customerId is null, Android's
            // JSONObject.put removes the key instead.
            if( card.isShouldSaveCard()) {
                jsonObject.put("save", "1");
                jsonObject.put("customer_id", customerId);
            }
            startPayment(activity, orderResponse, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void payWithUpi(Activity activity, Invoice invoice, String upiAddress) {

        JSONObject jsonObject = new JSONObject();

        try {
            // The upiAddress parameter is sent as the UPI app's package name, together with the
            // intent flow marker.
            jsonObject.put("method", "upi");
            jsonObject.put("_[flow]", "intent");
            jsonObject.put("upi_app_package_name", upiAddress);
            OrderResponse orderResponse = (OrderResponse) invoice;
            startPayment(activity, orderResponse, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList getSavedCards() {
        return netBanks;
    }

    @Override
    public void payWithSavedCard(Activity activity, Invoice invoice, SavedCard savedCard) {
        OrderResponse orderResponse = (OrderResponse) invoice;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "card");
            // Only the entered CVV and the card token are sent. The token is left out when the
            // card identifier is empty.
            jsonObject.put("card[cvv]", savedCard.getEnteredCvv());
            if (!TextUtils.isEmpty(savedCard.getCardIdentifier())) {
                jsonObject.put("token", savedCard.getCardIdentifier());
            }
            startPayment(activity, orderResponse, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payWithNetBanking(Activity activity, Invoice invoice, NetBank netBank) {
        OrderResponse orderResponse = (OrderResponse) invoice;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("method", "netbanking");
            // The bank code is the Razorpay code that loadNetBanks copied into each RazpayBank.
            jsonObject.put("bank", netBank.getBankCode());
            startPayment(activity, orderResponse, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void applyPaymentInfo(GetInfoForPaymentCreationResponse paymentCreationResponse, List availablePMS){
        // Does nothing when the response or its Razorpay info is null. The key is stored only when
        // it is non-empty. The customer id is stored only when credit or debit card is among
        // availablePMS and the Android card config string is non-empty.
        if (paymentCreationResponse != null && paymentCreationResponse.getRazorpayInfoDTO() != null) {
            RazorPayInfoDTO razorPayInfoDTO = paymentCreationResponse.getRazorpayInfoDTO();
            if (!TextUtils.isEmpty(razorPayInfoDTO.getRazorpayKey())) {
                merchantKey = razorPayInfoDTO.getRazorpayKey();
                defaultMerchantKey = razorPayInfoDTO.getRazorpayKey();
                if (availablePMS != null && !availablePMS.isEmpty()) {
                    // "cc" and "dc" are parsed into PaymentMethods values so they can be matched
                    // against the entries of availablePMS.
                    if ((availablePMS.contains(PaymentMethods.parsePaymentMethodKey("cc")))
                            || (availablePMS.contains(PaymentMethods.parsePaymentMethodKey("dc")))) {
                        if (paymentCreationResponse.getPgSelectionDTO() != null) {
                            if (paymentCreationResponse.getPgSelectionDTO().getPaymentMethodsForAndroid() != null
                                    && !TextUtils.isEmpty(paymentCreationResponse.getPgSelectionDTO().getPaymentMethodsForAndroid().getCard())) {
                                customerId = razorPayInfoDTO.getRazorpayCustId();
                            }
                        }
                    }
                }
            }
            // Net banks load even when the key was empty. When the list is missing or empty, the
            // previous netBanks stay as they were.
            if (paymentCreationResponse.getNetBankingList() !=null && paymentCreationResponse.getNetBankingList().size() > 0) {
                loadNetBanks(new ArrayList<>(paymentCreationResponse.getNetBankingList()));
            }
        }
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The list is cleared first, so a null or empty argument leaves netBanks empty.
     */
    public void loadNetBanks(List netBanksModelArray) {
        netBanks.clear();
        if (netBanksModelArray != null && netBanksModelArray.size() > 0) {
            for (int i = 0; i < netBanksModelArray.size(); i++) {
                // Each element must be a NetBankList; its Razorpay code, name, priority and status
                // are copied into a new RazpayBank.
                NetBankList netBankList = (NetBankList) netBanksModelArray.get(i);
                RazpayBank netBankModel = new RazpayBank();
                netBankModel.setBankCode(netBankList.getRazorPayCode());
                netBankModel.setBankName(netBankList.getName());
                netBankModel.setPriority(netBankList.getPriority());
                netBankModel.setStatus(netBankList.isStatus());
                netBanks.add(netBankModel);
            }
        }
    }
}
