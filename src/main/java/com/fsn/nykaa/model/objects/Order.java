/*
 * Builds a payment order from a server JSON response and exposes the values a checkout flow needs,
 * including per-gateway request data. The JSONObject constructor reads top-level keys, a nested
 * data object and several request DTO objects, storing them through private setters; the public
 * getters then hand them out, with getPaymentStatus and isPaymentFailed interpreting the stored
 * status text. As a Parcelable it carries only the order id, user credentials, payment hash, offer
 * key and grand total, so every other field is null after unparceling. getEntityId serves the
 * Invoice interface with the order id.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nykaa.checkout_v2.models.data.PaymentStatus;

import in.pellalor.pgwrapper.model.Invoice;

import org.json.JSONObject;

public class Order implements Parcelable, Invoice {
    private String orderId;
    private String userCredentials;
    private String paymentHash;
    private String payuKey;
    private String payuOfferKey;
    private String payuAmount;
    private String firstName;
    private String email;
    private String productInfo;
    private String payuTxnId;
    private String payuUrl;
    private String sUrl;
    private String fUrl;
    private String udf1;
    private String paymentMessage;
    private String orderState;
    private String paymentGateway;
    /**
     * Stored as a float even though getGrandTotal returns a double, so a value such as 1299.99
     * comes back widened with float rounding, about 1299.98999, not as the original decimal.
     */
    private float grandTotal;
    private String razorPayOrderId;
    private String razorpayAmount;
    /**
     * Raw status text; getPaymentStatus and isPaymentFailed interpret it, and the JSON constructor
     * may overwrite it up to three times.
     */
    private String paymentStatus;
    private String upiErrorMsg;
    /**
     * Filled from cashfreePaymentRequestDTO through setCashFreePostData and returned by
     * getPCashFreePostData, despite the generic field name.
     */
    private JSONObject postData;
    private JSONObject cashfreeSeamlessPostData;
    private JSONObject olaPostpaidPostData;
    private String cfToken;

    public static final Creator<Order> CREATOR = new Creator<Order>() {

        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Private setters such as this one are called only from the JSONObject constructor, so these
     * fields are fixed once the object is built.
     */
    private void setCFToken(String cfToken) {
        this.cfToken = cfToken;
    }

    private void setCashFreePostData(JSONObject postData) {
        this.postData = postData;
    }

    private void setCashfreeSeamlessPostData(JSONObject cashfreeSeamlessPostData) {
        this.cashfreeSeamlessPostData = cashfreeSeamlessPostData;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setFUrl(String furl) {
        this.fUrl = furl;
    }

    private void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCFToken() {
        return cfToken;
    }

    /**
     * Satisfies Invoice by returning the same order id as getOrderId.
     */
    @Override
    public String getEntityId() {
        return orderId;
    }

    private void setOlaPostpaidPostData(JSONObject olaPostpaidPostData) {
        this.olaPostpaidPostData = olaPostpaidPostData;
    }

    private void setPaymentHash(String hash) {
        this.paymentHash = hash;
    }

    private void setPayuAmount(String amount) {
        this.payuAmount = amount;
    }

    private void setPayuKey(String key) {
        this.payuKey = key;
    }

    private void setPayuOfferKey(String payuOfferKey) {
        this.payuOfferKey = payuOfferKey;
    }

    private void setPayuTxnId(String txnid) {
        this.payuTxnId = txnid;
    }

    private void setPayuUrl(String url) {
        this.payuUrl = url;
    }

    private void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    private void setRazorPayOrderId(String razorpayOrderId) {
        this.razorPayOrderId = razorpayOrderId;
    }

    private void setRazorpayAmount(String razorpayAmount) {
        this.razorpayAmount = razorpayAmount;
    }

    private void setSUrl(String surl) {
        this.sUrl = surl;
    }

    private void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    private void setUserCredentials(String credentials) {
        this.userCredentials = credentials;
    }

    public JSONObject getCashfreeSeamlessPostData() {
        return cashfreeSeamlessPostData;
    }

    public String getEmail() {
        return email;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public JSONObject getOlaPostpaidPostData() {
        return olaPostpaidPostData;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPaymentGateway() {
        return paymentGateway;
    }

    public String getOrderState() {
        return orderState;
    }

    public JSONObject getPCashFreePostData() {
        return postData;
    }

    public String getPaymentHash() {
        return paymentHash;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    /**
     * Upper-cases the stored text before the findByValue lookup, so lower- and mixed-case server
     * values are matched in upper case; returns null when no status was stored or it was empty.
     */
    public PaymentStatus getPaymentStatus() {
        if (!TextUtils.isEmpty(paymentStatus)) {
            PaymentStatus status = PaymentStatus.findByValue(paymentStatus.toUpperCase());
            return status;
        }
        return null;
    }

    public String getPayuAmount() {
        return payuAmount;
    }

    public String getPayuKey() {
        return payuKey;
    }

    public String getPayuOfferKey() {
        return payuOfferKey;
    }

    public String getPayuTxnId() {
        return payuTxnId;
    }

    public String getPayuUrl() {
        return payuUrl;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getRazorPayOrderId() {
        return razorPayOrderId;
    }

    public String getRazorpayAmount() {
        return razorpayAmount;
    }

    public String getSUrl() {
        return sUrl;
    }

    /**
     * Maps the literal text "null", in any case, to a Java null and returns every other value
     * unchanged, including empty strings; most string reads in the JSON constructor pass through
     * it.
     */
    public String getString(String value) {
        if ("null".equalsIgnoreCase(value)) {
            return null;
        } else {
            return value;
        }
    }

    public String getUdf1() {
        return udf1;
    }

    /**
     * Never returns null: a missing or empty message becomes "".
     */
    public String getUpiErrorMsg() {
        return !TextUtils.isEmpty(upiErrorMsg) ? upiErrorMsg : "";
    }

    public String getUserCredentials() {
        return userCredentials;
    }

    /**
     * True only for a status equal to "failed" ignoring case; null, empty or any other status
     * gives false.
     */
    public boolean isPaymentFailed() {
        if (!TextUtils.isEmpty(paymentStatus)) {
            return paymentStatus.equalsIgnoreCase("failed");
        }
        return false;
    }

    public void setGrandTotal(float grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these five values cross a Parcel, in this order, and the private constructor reads
        // them back in the same order; adding a field means changing both methods.
        out.writeString(orderId);
        out.writeString(userCredentials);
        out.writeString(paymentHash);
        out.writeString(payuOfferKey);
        out.writeFloat(grandTotal);
    }

    private Order(Parcel in) {
        orderId = in.readString();
        userCredentials = in.readString();
        paymentHash = in.readString();
        payuOfferKey = in.readString();
        grandTotal = in.readFloat();
    }


    /**
     * Builds an order with only the id set; every other field stays null or 0.
     */
    public Order(String orderId) {
        this.orderId = orderId;
    }

    public Order(JSONObject order) {
        // A null argument leaves every field at its default. Keys are applied in sequence, so when
        // several sources exist the last one present wins: the id comes from data.order_id, then
        // orderId, then orderNo; the total from data.amount, then amount, then totalAmount; the
        // status from data.status, then status, then paymentStatus. For example,
        // {"orderId":"A","orderNo":"B"} yields order id B.
        if (order != null) {
            JSONObject paymentInfo = order.optJSONObject("data");
            if (paymentInfo != null) {
                if (paymentInfo.has("amount")) {
                    // optDouble yields NaN when the key holds something non-numeric, and the float
                    // cast keeps NaN.
                    setGrandTotal((float) paymentInfo.optDouble("amount"));
                }
                if (paymentInfo.has("order_id")) {
                    setOrderId(paymentInfo.optString("order_id"));
                }
                if (paymentInfo.has("status")) {
                    paymentStatus = getString(paymentInfo.optString("status"));
                }
            }

            if (order.has("orderId")) {
                setOrderId(order.optString("orderId"));
            }

            if (order.has("status")) {
                paymentStatus = getString(order.optString("status"));
            }

            if (order.has("amount")) {
                setGrandTotal((float) order.optDouble("amount"));
            }

            if (order.has("totalAmount")) {
                setGrandTotal((float) order.optDouble("totalAmount"));
            }

            if (order.has("orderNo")) {
                setOrderId(order.optString("orderNo"));
            }

            JSONObject payuRequest = order.optJSONObject("payUPaymentRequestDTO");
            if (payuRequest != null) {
                // Each value is read with optString and passed through getString, so a key missing
                // from this object becomes an empty string, while the text "null" becomes null.
                setPaymentHash(getString(payuRequest.optString("paymentHash")));
                setFirstName(getString(payuRequest.optString("firstname")));
                setPayuKey(getString(payuRequest.optString("key")));
                setUserCredentials(getString(payuRequest.optString("user_credentials")));
                setPayuTxnId(getString(payuRequest.optString("txnid")));
                setPayuAmount(getString(payuRequest.optString("amount")));
                setProductInfo(getString(payuRequest.optString("productinfo")));
                setEmail(getString(payuRequest.optString("email")));
                setPayuUrl(getString(payuRequest.optString("paymentUrl")));
                setPayuOfferKey(getString(payuRequest.optString("offer_key")));
                setSUrl(getString(payuRequest.optString("surl")));
                setFUrl(getString(payuRequest.optString("furl")));
                setUdf1(getString(payuRequest.optString("udf1")));
            }
            JSONObject razorPayRequest = order.optJSONObject("razorPayPaymentRequestDTO");
            // These two fields are set only when razorpayOrderId is present; an object without
            // that key is skipped entirely, which leaves the amount unset as well.
            if (razorPayRequest != null && razorPayRequest.has("razorpayOrderId")) {
                setRazorPayOrderId(getString(razorPayRequest.optString("razorpayOrderId")));
                setRazorpayAmount(getString(razorPayRequest.optString("amount")));
            }

            JSONObject upiPaymentRequest = order.optJSONObject("upiPaymentRequestDTO");
            if (upiPaymentRequest != null) {
                // Read through getString, so the text "null" becomes null, which getUpiErrorMsg
                // then reports as "".
                upiErrorMsg = getString(upiPaymentRequest.optString("errorMsg"));
            }

            JSONObject cashfreeRequest = order.optJSONObject("cashfreePaymentRequestDTO");
            if (cashfreeRequest != null) {
                // The nested object is kept whole for callers to use; none of its keys are read
                // here.
                setCashFreePostData(cashfreeRequest);
            }

            JSONObject cashfreeSeamlessRequest = order.optJSONObject("cashfreeSeamlessPaymentRequestDTO");
            if (cashfreeSeamlessRequest != null) {
                setCashfreeSeamlessPostData(cashfreeSeamlessRequest);
            }

            JSONObject pgCFExtraParamsDTO = order.optJSONObject("paymentExtraParamsDTO");
            if (pgCFExtraParamsDTO != null) {
                // Only cfToken is taken from paymentExtraParamsDTO; a missing key gives an empty
                // string.
                setCFToken(pgCFExtraParamsDTO.optString("cfToken"));
            }

            JSONObject olaPostpaidRequest = order.optJSONObject("olaRequestDTO");
            if (olaPostpaidRequest != null) {
                setOlaPostpaidPostData(olaPostpaidRequest);
            }

            // Runs after the top-level status check, so paymentStatus overrides status when both
            // are present.
            if (order.has("paymentStatus")) {
                paymentStatus = getString(order.optString("paymentStatus"));
            }

            // message, orderState and paymentGateway are read only from the top level, never from
            // the data object.
            if (order.has("message")) {
                paymentMessage = getString(order.optString("message"));
            }
            if (order.has("orderState")) {
                setOrderState(getString(order.optString("orderState")));
            }
            if (order.has("paymentGateway")) {
                paymentGateway = getString(order.optString("paymentGateway"));
            }
        }

    }
}
