/*
 * Holds one saved or available payment option for the checkout screens: card details, wallet
 * balance, UPI app data, an alert, and display text. Callers fill it through setters after the
 * no-argument constructor, and the object is passed between components as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write the same values in the same order. Booleans
 * travel as single bytes.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import in.pellalor.pgwrapper.utils.CardTypes;

public class SavedPaymentInfo implements Parcelable {
    /**
     * Card and token values are kept as strings, so expiry month and year keep any leading zeros.
     */
    private String paymentDesc, paymentMode, paymentGateWay, customerId, savedPaymentType, paymentModeHeading, token, expiryMonth, expiryYear;
    private String binNO, name, cvv, bankCode;
    /**
     * Card type from the payment gateway library's CardTypes.
     */
    private CardTypes cardType;
    private PaymentAlert paymentAlert;
    /**
     * Wallet balance, 0.0 until setPayTmBal is called.
     */
    private double payTmBal;
    private String vpaPackageName;
    /**
     * Holds a Drawable despite its name; it is set by setUpiIcon and read by getUpiIconDrawable.
     */
    private Drawable upiIconUrl;
    private boolean isSavedVPA;
    private boolean isPayDisabled;
    private String paymentErrorMsg;
    private String iconIntentUrl;
    private String appTitle;
    private String appWarning;


    public SavedPaymentInfo() {
    }

    /**
     * Each read must match the position of the corresponding write in writeToParcel; one extra or
     * missing read shifts every later field.
     */
    protected SavedPaymentInfo(Parcel in) {
        paymentDesc = in.readString();
        paymentMode = in.readString();
        paymentGateWay = in.readString();
        customerId = in.readString();
        savedPaymentType = in.readString();
        paymentModeHeading = in.readString();
        token = in.readString();
        expiryMonth = in.readString();
        expiryYear = in.readString();
        binNO = in.readString();
        name = in.readString();
        cvv = in.readString();
        bankCode = in.readString();
        payTmBal = in.readDouble();
        vpaPackageName = in.readString();
        // Booleans are stored as bytes; writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        isSavedVPA = in.readByte() != 0;
        this.isPayDisabled = in.readByte() != 0;
        this.paymentErrorMsg = in.readString();
        this.iconIntentUrl = in.readString();
        this.appTitle = in.readString();
        this.appWarning = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<SavedPaymentInfo> CREATOR = new Creator<SavedPaymentInfo>() {
        @Override
        public SavedPaymentInfo createFromParcel(Parcel in) {
            return new SavedPaymentInfo(in);
        }

        @Override
        public SavedPaymentInfo[] newArray(int size) {
            return new SavedPaymentInfo[size];
        }
    };

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppWarning() {
        return appWarning;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {

        this.bankCode = bankCode;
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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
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

    public String getIconIntentUrl() {
        return iconIntentUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPayTmBal() {
        return payTmBal;
    }

    public void setPayTmBal(double payTmBal) {
        this.payTmBal = payTmBal;
    }

    public PaymentAlert getPaymentAlert() {
        return paymentAlert;
    }

    public void setPaymentAlert(PaymentAlert paymentAlert) {
        this.paymentAlert = paymentAlert;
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

    public String getSavedPaymentType() {
        return savedPaymentType;
    }

    public void setSavedPaymentType(String savedPaymentType) {
        this.savedPaymentType = savedPaymentType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the Drawable stored by setUpiIcon, or null if none was set.
     */
    public Drawable getUpiIconDrawable() {
        return upiIconUrl;
    }


    public String getVpaPackageName() {
        return vpaPackageName;
    }

    public boolean isSavedVPA() {
        return isSavedVPA;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppWarning(String appWarning) {
        this.appWarning = appWarning;
    }


    public void setIconIntentUrl(String iconIntentUrl) {
        this.iconIntentUrl = iconIntentUrl;
    }

    public void setIsSavedVPA(boolean isSavedVPA) {
        this.isSavedVPA = isSavedVPA;
    }

    public void setUpiIcon(Drawable upiIconUrl) {
        this.upiIconUrl = upiIconUrl;
    }

    public void setVpaPackageName(String vpaPackageName) {
        this.vpaPackageName = vpaPackageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 15 strings and a double, then two flag bytes and four more strings, in the order the
     * Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int dest_flag) {
        dest.writeString(paymentDesc);
        dest.writeString(paymentMode);
        dest.writeString(paymentGateWay);
        dest.writeString(customerId);
        dest.writeString(savedPaymentType);
        dest.writeString(paymentModeHeading);
        dest.writeString(token);
        dest.writeString(expiryMonth);
        dest.writeString(expiryYear);
        dest.writeString(binNO);
        dest.writeString(name);
        dest.writeString(cvv);
        dest.writeString(bankCode);
        dest.writeDouble(payTmBal);
        dest.writeString(vpaPackageName);
        // Written as 1 for true and 0 for false, so the reader's nonzero test recovers the value.
        dest.writeByte((byte) (isSavedVPA ? 1 : 0));
        dest.writeByte((byte) (this.isPayDisabled ? 1 : 0));
        dest.writeString(this.paymentErrorMsg);
        dest.writeString(this.iconIntentUrl);
        dest.writeString(this.appTitle);
        dest.writeString(this.appWarning);
    }
}
