/*
 * Describes one payment attempt: amounts, order and customer details, which payment options are
 * on, and a callback object. PaymentRequestBuilder gathers values with setters, build copies every
 * builder field into a new PaymentRequest, and the host passes it to PaymentSdk.setPaymentRequest,
 * after which startPayment reads getPaymentType to choose the screen. Amount, shipping charge,
 * coupon code, discount amount and service tax can still be changed on the built request; the
 * other fields keep their built values. List and object fields are shared by reference with the
 * builder.
 */
package com.fsn.payments.builder;

import com.fsn.payments.callbacks.PaymentCallbacks;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.model.BankOfferDto;
import com.fsn.payments.model.RemoteConfigParameters;

import java.util.List;

public class PaymentRequest {
    /**
     * attemptLimit has no range check; like every int field here it is 0 if never set.
     */
    private int attemptLimit;
    /**
     * Holds the same list object the builder was given, so later changes to the caller's list show
     * through getCartItems.
     */
    private List cartItems;
    private String couponCode;
    private String customerEmail;
    private BankOfferDto bankOffer;
    private PaymentCallbacks callback;
    private String cancelUrl;
    private String upiId;
    private String brandingText;
    private boolean cardEnabled;
    /**
     * Money values other than amount are float, which keeps about seven significant digits:
     * 123456.78f is stored as 123456.78125.
     */
    private float cashbackAmount;
    private boolean codEnabled;
    private String codMessage;
    private boolean guestCheckout;
    private float serviceTax;
    private float netAmount;
    private String orderId;
    private boolean otpRequired;
    private PaymentType paymentType;
    private float shippingCharge;
    private int themeId;
    private int retryCount;
    /**
     * The only double amount, set through setAmount on either the builder or the request.
     */
    private double amount;
    private float payableAmount;
    private boolean prefilled;
    private List paymentOptions;
    private float convenienceFee;
    private String merchantName;
    private float discountAmount;
    private float taxAmount;
    private float gstAmount;
    private String sessionToken;
    private float discountPercent;
    private boolean saveCardEnabled;
    private boolean upiEnabled;
    private boolean walletEnabled;
    private float walletBalance;
    private RemoteConfigParameters remoteConfig;
    private String returnUrl;

    public float getCashbackAmount() {
        return this.cashbackAmount;
    }

    public boolean isWalletEnabled() {
        return this.walletEnabled;
    }

    public boolean isOtpRequired() {
        return this.otpRequired;
    }

    public boolean isSaveCardEnabled() {
        return this.saveCardEnabled;
    }

    public boolean isUpiEnabled() {
        return this.upiEnabled;
    }

    public boolean isGuestCheckout() {
        return this.guestCheckout;
    }

    public boolean isCodEnabled() {
        return this.codEnabled;
    }

    public String getCodMessage() {
        return this.codMessage;
    }

    public boolean isPrefilled() {
        return this.prefilled;
    }

    public boolean isCardEnabled() {
        return this.cardEnabled;
    }

    /**
     * No check ties the new amount to payableAmount or the other totals: setAmount(500.0) leaves
     * payableAmount at whatever build gave it.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setShippingCharge(float shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    /**
     * Accepts null, which getCouponCode then returns.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Changes only this request; a reused builder keeps its own discount, so the next build gets
     * the builder's value, not this one.
     */
    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setServiceTax(float serviceTax) {
        this.serviceTax = serviceTax;
    }

    public double getAmount() {
        return this.amount;
    }

    public float getPayableAmount() {
        return this.payableAmount;
    }

    public float getShippingCharge() {
        return this.shippingCharge;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    /**
     * Null unless setBankOffer was called; the same BankOfferDto object the builder held, not a
     * copy.
     */
    public BankOfferDto getBankOffer() {
        return this.bankOffer;
    }

    /**
     * Null if setCall was never used on the builder.
     */
    public PaymentCallbacks getCallback() {
        return this.callback;
    }

    public float getTaxAmount() {
        return this.taxAmount;
    }

    public float getConvenienceFee() {
        return this.convenienceFee;
    }

    public float getServiceTax() {
        return this.serviceTax;
    }

    /**
     * The raw field is returned as List<PaymentMethods> without a check, so a list holding other
     * types fails with ClassCastException only when an element is read as PaymentMethods.
     */
    public List<PaymentMethods> getCartItems() {
        return this.cartItems;
    }

    public float getWalletBalance() {
        return this.walletBalance;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getCustomerEmail() {
        return this.customerEmail;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public float getGstAmount() {
        return this.gstAmount;
    }

    public float getDiscountAmount() {
        return this.discountAmount;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getUpiId() {
        return this.upiId;
    }

    public String getCancelUrl() {
        return this.cancelUrl;
    }

    public float getDiscountPercent() {
        return this.discountPercent;
    }

    /**
     * Null when setPaymentType was never called; startPayment then compares null with
     * LoadNykaaWallet, gets false and opens the all-methods screen.
     */
    public PaymentType getPaymentType() {
        return this.paymentType;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    /**
     * 0 when never set; stored without any check.
     */
    public int getThemeId() {
        return this.themeId;
    }

    public int getAttemptLimit() {
        return this.attemptLimit;
    }

    /**
     * Null unless setRemoteConfig was called; returns the builder's object, not a copy.
     */
    public RemoteConfigParameters getRemoteConfig() {
        return this.remoteConfig;
    }

    public String getBrandingText() {
        return this.brandingText;
    }

    /**
     * Copies field by field, so primitive values are snapshots while cartItems, paymentOptions,
     * bankOffer, remoteConfig and callback are the builder's references.
     */
    private PaymentRequest(PaymentRequestBuilder paymentRequestBuilder) {
        this.paymentType = paymentRequestBuilder.paymentType;
        this.cartItems = paymentRequestBuilder.cartItems;
        this.amount = paymentRequestBuilder.amount;
        this.saveCardEnabled = paymentRequestBuilder.saveCardEnabled;
        this.guestCheckout = paymentRequestBuilder.guestCheckout;
        this.otpRequired = paymentRequestBuilder.otpRequired;
        this.merchantName = paymentRequestBuilder.merchantName;
        this.returnUrl = paymentRequestBuilder.returnUrl;
        this.orderId = paymentRequestBuilder.orderId;
        this.cancelUrl = paymentRequestBuilder.cancelUrl;
        this.sessionToken = paymentRequestBuilder.sessionToken;
        this.paymentOptions = paymentRequestBuilder.paymentOptions;
        this.remoteConfig = paymentRequestBuilder.remoteConfig;
        this.callback = paymentRequestBuilder.callback;
        this.customerEmail = paymentRequestBuilder.customerEmail;
        this.walletBalance = paymentRequestBuilder.walletBalance;
        this.cashbackAmount = paymentRequestBuilder.cashbackAmount;
        this.payableAmount = paymentRequestBuilder.payableAmount;
        this.shippingCharge = paymentRequestBuilder.shippingCharge;
        this.taxAmount = paymentRequestBuilder.taxAmount;
        this.couponCode = paymentRequestBuilder.couponCode;
        this.retryCount = paymentRequestBuilder.retryCount;
        this.upiId = paymentRequestBuilder.upiId;
        this.gstAmount = paymentRequestBuilder.gstAmount;
        this.convenienceFee = paymentRequestBuilder.convenienceFee;
        this.attemptLimit = paymentRequestBuilder.attemptLimit;
        this.discountPercent = paymentRequestBuilder.discountPercent;
        this.themeId = paymentRequestBuilder.themeId;
        this.brandingText = paymentRequestBuilder.brandingText;
        this.codEnabled = paymentRequestBuilder.codEnabled;
        this.codMessage = paymentRequestBuilder.codMessage;
        this.walletEnabled = paymentRequestBuilder.walletEnabled;
        this.bankOffer = paymentRequestBuilder.bankOffer;
        this.upiEnabled = paymentRequestBuilder.upiEnabled;
        this.cardEnabled = paymentRequestBuilder.cardEnabled;
        this.netAmount = paymentRequestBuilder.netAmount;
        this.discountAmount = paymentRequestBuilder.discountAmount;
        this.serviceTax = paymentRequestBuilder.serviceTax;
        this.prefilled = paymentRequestBuilder.prefilled;
    }

    /**
     * Each setter stores its argument unchecked and most return this for chaining; fields never
     * set keep the Java defaults of 0, false or null.
     */
    public static class PaymentRequestBuilder {
        private BankOfferDto bankOffer;
        private PaymentCallbacks callback;
        private String cancelUrl;
        private String upiId;
        private float cashbackAmount;
        private List cartItems;
        private String couponCode;
        private String brandingText;
        private boolean saveCardEnabled;
        private float serviceTax;
        private float netAmount;
        private String orderId;
        private boolean otpRequired;
        private PaymentType paymentType;
        private float shippingCharge;
        private int themeId;
        private int retryCount;
        private double amount;
        private float discountPercent;
        private float gstAmount;
        private float convenienceFee;
        private int attemptLimit;
        private String merchantName;
        private float discountAmount;
        private float taxAmount;
        private boolean prefilled;
        private boolean walletEnabled;
        private boolean codEnabled;
        private String codMessage;
        private boolean upiEnabled;
        private boolean cardEnabled;
        private boolean guestCheckout;
        private List paymentOptions;
        private String sessionToken;
        private RemoteConfigParameters remoteConfig;
        private String returnUrl;
        private String customerEmail;
        private float walletBalance;
        private float payableAmount;

        /**
         * Repeated calls give separate requests with the builder's current values, all sharing its
         * list and object references.
         */
        public PaymentRequest build() {
            PaymentRequest paymentRequest = new PaymentRequest(this);
            onBuild(paymentRequest);
            return paymentRequest;
        }

        /**
         * Has an empty body, so build returns the request just as the constructor filled it.
         */
        private void onBuild(PaymentRequest paymentRequest) {
        }

        public PaymentRequestBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public PaymentRequestBuilder setOtpRequired(boolean otpRequired) {
            this.otpRequired = otpRequired;
            return this;
        }

        public PaymentRequestBuilder setAttemptLimit(int attemptLimit) {
            this.attemptLimit = attemptLimit;
            return this;
        }

        public PaymentRequestBuilder setConvenienceFee(float convenienceFee) {
            this.convenienceFee = convenienceFee;
            return this;
        }

        /**
         * Stored as plain text and returned by getSessionToken; nothing here validates it.
         */
        public PaymentRequestBuilder setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public PaymentRequestBuilder setUpiId(String upiId) {
            this.upiId = upiId;
            return this;
        }

        /**
         * Returns void, so it cannot sit inside a setter chain; call it as its own statement on
         * the builder before build.
         */
        public void setDiscountAmount(float discountAmount) {
            this.discountAmount = discountAmount;
        }

        /**
         * Keeps the reference, so later changes to the BankOfferDto are visible from any request
         * built from this builder.
         */
        public PaymentRequestBuilder setBankOffer(BankOfferDto bankOfferDto) {
            this.bankOffer = bankOfferDto;
            return this;
        }

        public PaymentRequestBuilder setDiscountPercent(float discountPercent) {
            this.discountPercent = discountPercent;
            return this;
        }

        public PaymentRequestBuilder setPrefilled(boolean prefilled) {
            this.prefilled = prefilled;
            return this;
        }

        /**
         * Keeps the list reference, not a copy.
         */
        public PaymentRequestBuilder setCartItems(List cartItems) {
            this.cartItems = cartItems;
            return this;
        }

        public PaymentRequestBuilder setTaxAmount(float taxAmount) {
            this.taxAmount = taxAmount;
            return this;
        }

        public PaymentRequestBuilder setRemoteConfig(RemoteConfigParameters remoteConfigParameters) {
            this.remoteConfig = remoteConfigParameters;
            return this;
        }

        /**
         * Stores the callback that getCallback returns.
         */
        public PaymentRequestBuilder setCall(PaymentCallbacks paymentCallbacks) {
            this.callback = paymentCallbacks;
            return this;
        }

        public PaymentRequestBuilder setSaveCardEnabled(boolean saveCardEnabled) {
            this.saveCardEnabled = saveCardEnabled;
            return this;
        }

        public PaymentRequestBuilder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        /**
         * Stored as given, with no relation enforced to amount, discounts or fees.
         */
        public PaymentRequestBuilder setPayableAmount(float payableAmount) {
            this.payableAmount = payableAmount;
            return this;
        }

        public PaymentRequestBuilder setCashbackAmount(float cashbackAmount) {
            this.cashbackAmount = cashbackAmount;
            return this;
        }

        public PaymentRequestBuilder setPaymentType(PaymentType paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public PaymentRequestBuilder setCancelUrl(String cancelUrl) {
            this.cancelUrl = cancelUrl;
            return this;
        }

        /**
         * Returns void like setDiscountAmount, so it also ends a setter chain.
         */
        public void setCardEnabled(boolean cardEnabled) {
            this.cardEnabled = cardEnabled;
        }

        public PaymentRequestBuilder setGuestCheckout(boolean guestCheckout) {
            this.guestCheckout = guestCheckout;
            return this;
        }

        /**
         * codEnabled and codMessage are independent: codMessage can be set while codEnabled stays
         * false.
         */
        public PaymentRequestBuilder setCodEnabled(boolean codEnabled) {
            this.codEnabled = codEnabled;
            return this;
        }

        public PaymentRequestBuilder setCodMessage(String codMessage) {
            this.codMessage = codMessage;
            return this;
        }

        public PaymentRequestBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public PaymentRequestBuilder setWalletEnabled(boolean walletEnabled) {
            this.walletEnabled = walletEnabled;
            return this;
        }

        public PaymentRequestBuilder setThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        /**
         * Not compared with attemptLimit anywhere here; either can be set alone.
         */
        public PaymentRequestBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public PaymentRequestBuilder setCustomerEmail(String customerEmail) {
            this.customerEmail = customerEmail;
            return this;
        }

        public PaymentRequestBuilder setGstAmount(float gstAmount) {
            this.gstAmount = gstAmount;
            return this;
        }

        public PaymentRequestBuilder setBrandingText(String brandingText) {
            this.brandingText = brandingText;
            return this;
        }

        /**
         * A float, separate from the string walletBalance in UiConfig that saveUiConfig stores;
         * nothing in this code keeps the two equal.
         */
        public PaymentRequestBuilder setWalletBalance(float walletBalance) {
            this.walletBalance = walletBalance;
            return this;
        }

        public PaymentRequestBuilder setCouponCode(String couponCode) {
            this.couponCode = couponCode;
            return this;
        }

        /**
         * The built request also has setShippingCharge, so this value can still change after
         * build.
         */
        public PaymentRequestBuilder setShippingCharge(float shippingCharge) {
            this.shippingCharge = shippingCharge;
            return this;
        }
    }
}
