package com.fsn.nykaa.payment.razorPay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.payment.razorPay.model.RazpayBank;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.Invoice;
import in.pellalor.pgwrapper.model.NetBank;
import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class contains all the logic for creating the payload for the payment request.
 * It implements the {@link PaymentCallback} interface in order to handle the various types of payments that
 * RazorPay supports.
 */

public class RazorPayGateway implements PaymentCallback {
    /**
     * One instance per process. merchantKey, customerId and netBanks persist across payments until
     * clearData drops the instance.
     */
    private static RazorPayGateway instance;
    private ArrayList netBanks = new ArrayList();
    private String merchantKey;
    private String customerId;

    /**
     * Returns the instance of the RazorPayGateway
     */

    public static RazorPayGateway getInstance() {
        if(instance ==  null) {
            instance = new RazorPayGateway();
        }
        return instance;
    }


    /**
     * Event triggered when a Card Based payment is initiated.
     *
     * @param activity Activity from which this is called.
     * @param invoice  Order which is getting payed for.
     * @param card     Details of the card payment request.
     */
    @Override
    public void payWithCard(Activity activity, Invoice invoice, Card card) {
        // invoice must be an Order; any other Invoice throws ClassCastException.
        Order order = (Order) invoice;
        String name = "";
        String firstname = "";
        String lastname = "";
        // An empty first or last name is replaced with a placeholder, so name is always "first
        // last".
        if (!TextUtils.isEmpty(firstname = User.getInstance(activity).getFirstName())) {
        } else {
            firstname = "Dummy";
        }
        if (!TextUtils.isEmpty(lastname = User.getInstance(activity).getLastName())) {
        } else {
            lastname = "Dummy";
        }
        name = firstname + " " + lastname;
        try {
            JSONObject payload = new JSONObject();
            // Keys use Razorpay's bracketed form, such as card[number], inside one flat JSON
            // object.
            payload.put("method", "card");
            if (TextUtils.isEmpty(card.getFullName()))
                payload.put("card[name]", name);
            else
                payload.put("card[name]", card.getFullName());
            payload.put("card[number]", card.getCardNumber());
            if (TextUtils.isEmpty(card.getExpiryMonth()))
                payload.put("card[expiry_month]", "12");
            else
                payload.put("card[expiry_month]", card.getExpiryMonth());

            // Only the last two digits of the year are sent, so 2027 becomes "27". A value shorter
            // than three characters is not used, and the fixed default is sent instead.
            if (TextUtils.isEmpty(card.getExpiryYear()) || card.getExpiryYear().length() < 3)
                payload.put("card[expiry_year]", "21");
            else
                payload.put("card[expiry_year]", card.getExpiryYear().substring(2));
            if (TextUtils.isEmpty(card.getCvv()))
                payload.put("card[cvv]", "000");
            else
                payload.put("card[cvv]", card.getCvv());
            // A saved card needs customer_id. That value comes from applyPaymentDetails.
            if (card.isShouldSaveCard()) {
                payload.put("save", "1");
                payload.put("customer_id", customerId);
            }
            startPayment(activity, order, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Event triggered when a Saved Card payment is initiated.
     *
     * @param activity   Activity from which this is called.
     * @param invoice    Order which is getting payed for.
     * @param saved_card Object which contains details regarding the card selected.
     */
    @Override
    public void payWithSavedCard(Activity activity, Invoice invoice, SavedCard saved_card) {
        Order order = (Order) invoice;
        try {
            JSONObject payload = new JSONObject();
            payload.put("method", "card");
            // Sends only the CVV and, when present, the token. Amount and customer fields are
            // added by startPayment.
            payload.put("card[cvv]", saved_card.getEnteredCvv());
            if (!TextUtils.isEmpty(saved_card.getCardIdentifier())) {
                payload.put("token", saved_card.getCardIdentifier());
            }
            startPayment(activity, order, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Event triggered when a UPI intent payment is initiated.
     *
     * @param activity Activity from which this is called.
     * @param invoice  Order which is getting payed for.
     * @param wallet   Package name of the UPI app.
     */
    @Override
    public void payWithUpi(Activity activity, Invoice invoice, String wallet) {

        try {
            JSONObject payload = new JSONObject();
            payload.put("method", "upi");
            // The intent flow together with upi_app_package_name makes the SDK hand off to that
            // UPI app.
            payload.put("_[flow]", "intent");

            payload.put("upi_app_package_name", wallet);
            startPayment(activity, (Order) invoice, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Event triggered when a Net Banking Payment is initiated.
     *
     * @param activity Activity from which this is called.
     * @param invoice  Order which is getting payed for.
     * @param bank     Details of the bank for which the payment was initiated.
     */

    @Override
    public void payWithNetBanking(Activity activity, Invoice invoice, NetBank bank) {
        Order order = (Order) invoice;
        try {
            JSONObject payload = new JSONObject();
            payload.put("method", "netbanking");
            // The bank code comes from the NetBank, for example a RazpayBank built in
            // parseNetBanks.
            payload.put("bank", bank.getBankCode());
            startPayment(activity, order, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the List of the Net banks which are to be shown as part of this payment.
     */

    @Override
    public ArrayList getSavedCards() {
        return netBanks;
    }


    /**
     * Adds the fields shared by all methods to the method's payload and launches
     * RazorPayPaymentActivity. The result reaches the caller's onActivityResult under request code
     * 200.
     */
    private void startPayment(Activity activity, Order order, JSONObject payload) {
        Intent i = new Intent(activity, RazorPayPaymentActivity.class);
        // The amount is passed as the unchanged string from getRazorpayAmount.
        String orderamt = order.getRazorpayAmount();
        String email = User.getInstance(activity.getApplicationContext()).getEmailAddress();
        String name = "";
        String firstname = "";
        String lastname = "";
        if (!TextUtils.isEmpty(firstname = User.getInstance(activity).getFirstName())) {
        } else {
            firstname = "Dummy";
        }
        if (!TextUtils.isEmpty(lastname = User.getInstance(activity).getLastName())) {
        } else {
            lastname = "Dummy";
        }
        name = firstname + " " + lastname;
        String orderid = order.getOrderId();
        String currency = "INR";
        try {
            payload.put("amount", orderamt);
            payload.put("currency", currency);
            payload.put("notes[name]", name);
            payload.put("notes[order_id]", orderid);
            payload.put("notes[app_version]", "3.8.3");
            payload.put("email", email);
            payload.put("contact", "9999999999");
            // An empty customerId leaves customer_id as set by payWithCard, or absent.
            if(!TextUtils.isEmpty(customerId)){
                payload.put("customer_id",customerId);
            }
            payload.put("notes[platform]", "AndroidApp");
            // order_id is sent only when the order already has a Razorpay order id.
            if(!TextUtils.isEmpty(order.getRazorPayOrderId())){
                payload.put("order_id",order.getRazorPayOrderId());
            }

            // These extra keys must match the ones read in RazorPayPaymentActivity.onCreate.
            i.putExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY", payload.toString());
            i.putExtra("RAZOR_PAY_MERCHANT_KEY_BUNDLE_KEY", merchantKey);
            i.putExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY", orderid);
            i.putExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY", email);

            activity.startActivityForResult(i, 200);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null details changes nothing. merchantKey is replaced only by a non-empty key, otherwise the
     * earlier value is kept. customerId is set only when "cc" or "dc" is available and the pg
     * selection has "card". The bank list is rebuilt only from a non-empty array.
     */
    public void applyPaymentDetails(PaymentDetails paymentDetails, ArrayList availPaymentTypes){
        if(paymentDetails!=null){
            if (!TextUtils.isEmpty(paymentDetails.getRazorPayMerchantKey())){
                merchantKey = paymentDetails.getRazorPayMerchantKey();

                if(availPaymentTypes!=null && !availPaymentTypes.isEmpty()&&
                        (availPaymentTypes.contains("cc")||availPaymentTypes.contains("dc"))
                ){
                    if(paymentDetails.getPaymentPgSelection()!=null && paymentDetails.getPaymentPgSelection().containsKey("card")) {
                        customerId = paymentDetails.getRazorPayCustId();
                    }
                }
            }
            if(paymentDetails.getNetBankList()!=null && paymentDetails.getNetBankList().length() > 0){
                parseNetBanks(paymentDetails.getNetBankList());
            }
        }
    }

    /**
     * Replaces the list rather than appending to it. Entries that fail getJSONObject are skipped,
     * so the list can be shorter than the array.
     */
    public void parseNetBanks(JSONArray jArr){
        netBanks.clear();
        Gson gson = new GsonBuilder().create();
        for (int i = 0; i < jArr.length(); i++) {
            try {
                RazpayBank netBank = gson.fromJson(jArr.getJSONObject(i).toString(),RazpayBank.class);
                netBanks.add(netBank);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The next getInstance call creates a gateway with no key, customer or banks.
     */
    public void clearData() {
        this.instance = null;
    }

}
