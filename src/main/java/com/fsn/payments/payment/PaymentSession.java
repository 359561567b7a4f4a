/*
 * Process-wide singleton that collects the checkout choices (mode, gateway, payment info, wallet
 * use, offer, gift card, saved-payment flag, customer type) and turns them into a
 * CreateOrderRequest in buildOrderRequest. Setters may run in any order before that call.
 * buildOrderRequest only reads the fields, except that it can overwrite offerKey from the request
 * builder. reset clears the wallet, gift card and offer part, and clearInstance drops the
 * singleton so that the next getInstance returns a session with every field at its default.
 */
package com.fsn.payments.payment;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.GiftCardApplied;
import com.fsn.payments.infrastructure.api.response.EmiTenure;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.model.SavedPaymentMethodsInfo;

import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.NetBank;

public class PaymentSession {
    private static volatile PaymentSession instance;

    /**
     * Creates the session on the first call; because the method is synchronized, concurrent first
     * calls still share one instance.
     */
    public static synchronized PaymentSession getInstance() {
        if (instance == null) {
            synchronized (PaymentSession.class) {
                if (instance == null)
                    instance = new PaymentSession();
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference: code that still holds the old session keeps it and its
     * state.
     */
    public void clearInstance() {
        instance = null;
    }

    private boolean useWallet;
    private boolean savedPayment;
    private boolean giftCardApplied;
    /**
     * card, netBank, appContext, savedPaymentMethodsInfo and emiTenure are not read by
     * buildOrderRequest; they are only kept for the getters.
     */
    private Card card;
    private NetBank netBank;
    private String paymentGateway;
    private String paymentInfo;
    private String mode;
    private String cardHash;
    private String offerKey;
    private String giftCardNumber;
    private String giftCardPin;
    private Context appContext;
    private PaymentOffersRule offersRule;
    private PaymentRequest paymentBuilder;
    private SavedPaymentMethodsInfo savedPaymentMethodsInfo;
    private double walletAmount;
    private double giftCardAmount;
    private int customerType;
    private EmiTenure emiTenure;

    public void setNetBank(NetBank netBank) {
        this.netBank = netBank;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    /**
     * Null or empty is stored unchanged and anything else is lowercased, e.g. "UPI" becomes "upi".
     */
    public void setMode(String mode) {
        this.mode = TextUtils.isEmpty(mode) ? mode : mode.toLowerCase();
    }

    public void setOffersRule(PaymentOffersRule offersRule) {
        this.offersRule = offersRule;
    }

    public void setPaymentBuilder(PaymentRequest paymentBuilder) {
        this.paymentBuilder = paymentBuilder;
    }

    public void setSavedPayment(boolean savedPayment) {
        this.savedPayment = savedPayment;
    }

    public void setSavedPaymentMethodsInfo(SavedPaymentMethodsInfo savedPaymentMethodsInfo) {
        this.savedPaymentMethodsInfo = savedPaymentMethodsInfo;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setUseWallet(boolean useWallet) {
        this.useWallet = useWallet;
    }

    public Card getCard() {
        return this.card;
    }

    /**
     * Common fields come first, then one mode block, then payment-type extras. The mode blocks
     * test distinct values, so at most one runs, but that block may replace the mode set at the
     * start. The context argument is used only to read the stored postpaid mobile number.
     */
    public CreateOrderRequest buildOrderRequest(Context context) {
        CreateOrderRequest request = new CreateOrderRequest();
        request.setMode(mode);
        // A customerType of 0 is treated as unset and omitted; for example, 2 is sent as "2".
        if (customerType != 0 && !TextUtils.isEmpty(String.valueOf(customerType))) {
            request.setCustomerType(String.valueOf(customerType));
        }
        // walletAmount is sent only when useWallet is true, and never for the mode named here,
        // which is one of the two modes rewritten to mode "wallet" below.
        if (useWallet && !"nykaa_wallet".equalsIgnoreCase(mode)) {
            request.setWalletAmount(walletAmount);
        }
        // The stored offerKey is sent only when the wallet is not used, and only when it is
        // non-empty.
        if (!useWallet && !TextUtils.isEmpty(offerKey)) {
            request.setOfferKey(offerKey);
        }
        if (giftCardApplied) {
            request.setGiftCardApplied(new GiftCardApplied(giftCardNumber, giftCardPin, giftCardAmount));
        }
        // Runs regardless of useWallet: an offer key found on the builder replaces both the
        // request's key and the offerKey field. cardHash is sent only here.
        if (PaymentUtils.hasOfferKey(paymentBuilder)) {
            offerKey = PaymentUtils.getOfferKey(paymentBuilder);
            request.setOfferKey(offerKey);
            request.setCardHash(cardHash);
        }
        // For "cc", "dc" and "nb", paymentInfo is sent as payment info and a saved payment also
        // gets its gateway. For "upi" the same string is sent as the customer VPA, and both UPI
        // modes skip the saved gateway.
        if ("cc".equalsIgnoreCase(mode) ||
                "dc".equalsIgnoreCase(mode) ||
                "nb".equalsIgnoreCase(mode)) {
            request.setPaymentInfo(paymentInfo);
            applyGateway(request, false);
        }
        if ("upi".equalsIgnoreCase(mode)) {
            request.setCustomerVpa(paymentInfo);
            applyGateway(request, true);
        }
        if ("upi_intent".equalsIgnoreCase(mode)) {
            request.setPaymentInfo(paymentInfo);
            applyGateway(request, true);
        }
        if ("cod".equalsIgnoreCase(mode)) {
            request.setPaymentGateway("cod");
        }
        // The postpaid mode is rewritten to mode "postpaid" with a fixed gateway only when a
        // mobile number is stored; otherwise it is sent with its original mode and no gateway.
        if ("ola_postpaid".equalsIgnoreCase(mode)) {
            GetInfoPreferences getInfoPreferences = new GetInfoPreferences(context);
            if (!TextUtils.isEmpty(getInfoPreferences.getOlaPostpaidMobileNumber())) {
                request.setMode("postpaid");
                request.setPaymentGateway("ola");
                request.setMobileNo(getInfoPreferences.getOlaPostpaidMobileNumber());
            }
        }
        if ("emi".equalsIgnoreCase(mode) || "prepaid".equalsIgnoreCase(mode)) {
            request.setPaymentGateway(paymentGateway);
        }
        // Both modes are sent as mode "wallet", with the original mode string as the gateway.
        if ("paytm_auto_debit".equalsIgnoreCase(mode) || "nykaa_wallet".equalsIgnoreCase(mode)) {
            request.setMode("wallet");
            request.setPaymentGateway(mode);
        }
        if ("gift".equalsIgnoreCase(mode)) {
            request.setMode("free");
            request.setPaymentGateway("free");
        }
        // The wallet-loading payment type sends the builder's amount as a string, and the
        // gift-card purchase type sets gift card type "1".
        if (paymentBuilder != null) {
            PaymentType type = paymentBuilder.getPaymentType();
            if (PaymentType.LoadNykaaWallet == type) {
                request.setAmount(String.valueOf(paymentBuilder.getAmount()));
            }
            if (PaymentType.PurchaseGiftCard == type) {
                request.setGiftCardType("1");
            }
        }
        if (savedPayment)
            request.setSavedPayment("true");
        return request;
    }

    /**
     * A saved payment gets the stored paymentGateway unless ignoreGateway is set, and a non-empty
     * builder session token then overrides it. For example, saved with gateway "g" and token "t"
     * sends "t", and with no token sends "g"; UPI with no token gets no gateway here.
     */
    private void applyGateway(CreateOrderRequest request, boolean ignoreGateway) {
        if (savedPayment && !ignoreGateway)
            request.setPaymentGateway(paymentGateway);
        if (paymentBuilder != null && !TextUtils.isEmpty(paymentBuilder.getSessionToken())) {
            request.setPaymentGateway(paymentBuilder.getSessionToken());
        }
    }

    public int getCustomerType() {
        return customerType;
    }

    public EmiTenure getEmiTenure() {
        return emiTenure;
    }

    public NetBank getNetBank() {
        return netBank;
    }

    public Context getContext() {
        return appContext;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public String getMode() {
        return mode;
    }

    public PaymentOffersRule getOffersRule() {
        return offersRule;
    }

    public PaymentRequest getPaymentBuilder() {
        return paymentBuilder;
    }

    public SavedPaymentMethodsInfo getSavedPaymentMethodsInfo() {
        return savedPaymentMethodsInfo;
    }

    public boolean isSavedPayment() {
        return savedPayment;
    }

    public boolean isUseWallet() {
        return useWallet;
    }

    // resets wallet, gift card and offer state
    public void reset() {
        // Mode, gateway, payment info, card, gift card number, pin and amount, the saved flag and
        // the builder all stay as they were.
        setUseWallet(false);
        setWalletAmount(0);
        setGiftCardApplied(false);
        setOfferKey("");
        setCardHash("");
        setOffersRule(null);
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setCardHash(String cardHash) {
        this.cardHash = cardHash;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setEmiTenure(EmiTenure emiTenure) {
        this.emiTenure = emiTenure;
    }

    public void setGiftCardAmount(double giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public void setGiftCardApplied(boolean giftCardsState) {
        this.giftCardApplied = giftCardsState;
    }

    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    public void setGiftCardPin(String giftCardPin) {
        this.giftCardPin = giftCardPin;
    }
}
