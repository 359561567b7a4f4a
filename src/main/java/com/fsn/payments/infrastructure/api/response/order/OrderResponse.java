/*
 * Holds a created order and the request data for whichever gateway the server picked. Typed
 * holders cover UPI, two gateways, the credit flow and extra params, while three other request
 * bodies stay raw JsonElement trees. It implements Invoice through getEntityId, and Parcelable by
 * turning itself into JSON with Gson and back, so anything crossing a Parcel keeps only the fields
 * Gson writes. The error has a setter and is transient, so it is not part of that JSON form.
 */
package com.fsn.payments.infrastructure.api.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.fsn.networking.callback.model.Error;
import com.fsn.nykaa.checkout_v2.models.data.PaymentStatus;
import com.google.gson.JsonElement;
import in.pellalor.pgwrapper.model.Invoice;

/**
 * A created order and its payment: the order id, status, gateway and each gateway's request data, or the request's error.
 */
public class OrderResponse implements Invoice, Parcelable {

    private String orderId;

    private String orderNo;

    private PaymentStatus paymentStatus;

    private boolean paymentFailed;

    private String paymentGateway;

    private UpiPaymentRequestDTO upiPaymentRequestDTO;

    private PayUPaymentRequestDTO payUPaymentRequestDTO;

    private RazorPayPaymentRequestDTO razorPayPaymentRequestDTO;

    private PaymentExtraParamsDTO paymentExtraParamsDTO;

    private CreditOrderInitiationResponseDTO creditOrderInitiationResponseDTO;

    /**
     * These three stay as untouched JSON trees, so no class here fixes their shape, and Gson
     * copies them through the Parcel as they are.
     */
    private JsonElement olaRequestDTO;

    private JsonElement cashFreePaymentRequestDTO;

    private JsonElement cashFreeSeamLessPaymentRequestDTO;

    private double totalAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public boolean isPaymentFailed() {
        return paymentFailed;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public UpiPaymentRequestDTO getUpiPaymentRequestDTO() {
        return upiPaymentRequestDTO;
    }

    public PayUPaymentRequestDTO getPayUPaymentRequestDTO() {
        return payUPaymentRequestDTO;
    }

    public RazorPayPaymentRequestDTO getRazorPayPaymentRequestDTO() {
        return razorPayPaymentRequestDTO;
    }

    public PaymentExtraParamsDTO getPaymentExtraParamsDTO() {
        return paymentExtraParamsDTO;
    }

    public CreditOrderInitiationResponseDTO getCreditOrderInitiationResponseDTO() {
        return creditOrderInitiationResponseDTO;
    }

    public JsonElement getOlaRequestDTO() {
        return olaRequestDTO;
    }

    public JsonElement getCashFreePaymentRequestDTO() {
        return cashFreePaymentRequestDTO;
    }

    public JsonElement getCashFreeSeamLessPaymentRequestDTO() {
        return cashFreeSeamLessPaymentRequestDTO;
    }

    /**
     * Transient, so Gson leaves it out in writeToParcel: an OrderResponse rebuilt from a Parcel
     * has a null error, and setError must be called again on that copy.
     */
    private transient Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public String getEntityId() {
        // The entity id is orderId, not orderNo, though both are kept.
        return orderId;
    }

    public static class UpiPaymentRequestDTO {

        private String upiErrorMessage;

        public String getUpiErrorMessage() {
            return upiErrorMessage;
        }
    }

    public static class PaymentExtraParamsDTO {

        private String intentUrlLink;
        private String cashFreeToken;

        public String getIntentUrlLink() {
            return intentUrlLink;
        }

        public String getCashFreeToken() {
            return cashFreeToken;
        }
    }

    public static class CreditOrderInitiationResponseDTO {

        private String paymentUrl;

        public String getPaymentUrl() {
            return paymentUrl;
        }
    }

    /** Parcelled as its JSON, the form the server sends it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string holding the whole object as JSON; createFromParcel reads exactly one
        // string back, so the two must change together. A new Gson is built on each call, with its
        // default field-name keys and its skipping of transient fields.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries only a string and no file descriptors.
        return 0;
    }

    public static final Creator<OrderResponse> CREATOR = new Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), OrderResponse.class);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };
}
