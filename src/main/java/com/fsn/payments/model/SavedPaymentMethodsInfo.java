/*
 * Holds one saved payment option as a mutable bean that the options screen fills through setters
 * and reads back through getters. No setter checks or converts its input, so the card, UPI and
 * wallet fields sit side by side, and any that are not set stay null, false or 0.
 */
package com.fsn.payments.model;

import android.graphics.drawable.Drawable;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import in.pellalor.pgwrapper.utils.CardTypes;

/**
 * A saved way to pay (card, UPI address or app, wallet) as the options screen shows it.
 */
public class SavedPaymentMethodsInfo {

    /**
     * Kept apart from paymentMethod: the string mode and the enum are set separately, and nothing
     * here keeps them in agreement.
     */
    private String paymentMode;

    private String paymentModeHeading;

    private PaymentMethods paymentMethod;

    private String paymentDesc;

    /**
     * paymentGateWay and bankCode are strings taken as given; nothing here checks them against
     * known values.
     */
    private String paymentGateWay;

    private String bankCode;

    private String token;

    private String name;

    /**
     * Month and year are held as strings exactly as set, with no range or format check, so reading
     * them as numbers is up to the caller.
     */
    private String expiryMonth;

    private String expiryYear;

    /**
     * A string as set; no length or digit check is made here.
     */
    private String binNO;

    /**
     * The card's type as a CardTypes value, null until set.
     */
    private CardTypes cardType;

    private String cvv;

    private String vpaPackageName;

    /**
     * Despite the name, this holds a Drawable rather than a link, so the object carries a loaded
     * image with it.
     */
    private Drawable upiIconUrl;

    /**
     * iconIntentUrl, appTitle and appWarning are plain strings, null until set.
     */
    private String iconIntentUrl;

    private String appTitle;

    private String appWarning;

    /**
     * Both flags default to false, so an option is neither savedVPA nor lastUsedPaymentMethod
     * until one is set.
     */
    private boolean savedVPA;

    private boolean lastUsedPaymentMethod;

    /**
     * A double that is 0 until set, so a zero here cannot be told apart from a balance that was
     * never set.
     */
    private double payTmBal;

    /**
     * Null unless set, as is paymentAlert, so readers must handle options with no offer or no
     * alert.
     */
    private PaymentOffersRule paymentOffersRule;

    private PaymentAlert paymentAlert;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentModeHeading() {
        return paymentModeHeading;
    }

    public void setPaymentModeHeading(String paymentModeHeading) {
        this.paymentModeHeading = paymentModeHeading;
    }

    public PaymentMethods getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethods paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public String getPaymentGateWay() {
        return paymentGateWay;
    }

    public void setPaymentGateWay(String paymentGateWay) {
        this.paymentGateWay = paymentGateWay;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getBinNO() {
        return binNO;
    }

    public void setBinNO(String binNO) {
        this.binNO = binNO;
    }

    public CardTypes getCardType() {
        return cardType;
    }

    public void setCardType(CardTypes cardType) {
        this.cardType = cardType;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getVpaPackageName() {
        return vpaPackageName;
    }

    public void setVpaPackageName(String vpaPackageName) {
        this.vpaPackageName = vpaPackageName;
    }

    public Drawable getUpiIconUrl() {
        return upiIconUrl;
    }

    public void setUpiIconUrl(Drawable upiIconUrl) {
        this.upiIconUrl = upiIconUrl;
    }

    public String getIconIntentUrl() {
        return iconIntentUrl;
    }

    public void setIconIntentUrl(String iconIntentUrl) {
        this.iconIntentUrl = iconIntentUrl;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppWarning() {
        return appWarning;
    }

    public void setAppWarning(String appWarning) {
        this.appWarning = appWarning;
    }

    public boolean isSavedVPA() {
        return savedVPA;
    }

    public void setSavedVPA(boolean savedVPA) {
        this.savedVPA = savedVPA;
    }

    public boolean isLastUsedPaymentMethod() {
        return lastUsedPaymentMethod;
    }

    public void setLastUsedPaymentMethod(boolean lastUsedPaymentMethod) {
        this.lastUsedPaymentMethod = lastUsedPaymentMethod;
    }

    public double getPayTmBal() {
        return payTmBal;
    }

    public void setPayTmBal(double payTmBal) {
        this.payTmBal = payTmBal;
    }

    public PaymentOffersRule getPaymentOffersRule() {
        return paymentOffersRule;
    }

    public void setPaymentOffersRule(PaymentOffersRule paymentOffersRule) {
        this.paymentOffersRule = paymentOffersRule;
    }

    public PaymentAlert getPaymentAlert() {
        return paymentAlert;
    }

    public void setPaymentAlert(PaymentAlert paymentAlert) {
        this.paymentAlert = paymentAlert;
    }
}
