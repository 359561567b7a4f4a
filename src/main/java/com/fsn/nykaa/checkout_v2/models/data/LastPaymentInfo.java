/*
 * Holds the last payment's six strings as a mutable bean, built either through the no-arg
 * constructor and setters or from a parcel. The parcel form writes cardType, issuerBank,
 * paymentGateway, paymentInfo, paymentMode and packageName in that order and the parcel
 * constructor reads them back in the same order. Every field may stay null; null strings pass
 * through the parcel unchanged.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer's last payment ("last_payment_info" of the payment details): its mode, gateway,
 * details (card, bank code or VPA), issuer bank, card type and the UPI app package.
 */
public class LastPaymentInfo implements Parcelable {
    private String cardType;
    private String issuerBank;
    private String paymentGateway;
    private String paymentInfo;
    private String paymentMode;
    /**
     * packageName is kept separate from paymentInfo, so a UPI app can be identified apart from the
     * payment details.
     */
    private String packageName;

    public LastPaymentInfo() {
    }

    /**
     * The read order must match writeToParcel exactly; a new field added at different positions in
     * the two methods would move every later value into the wrong field.
     */
    protected LastPaymentInfo(Parcel in) {
        cardType = in.readString();
        issuerBank = in.readString();
        paymentGateway = in.readString();
        paymentInfo = in.readString();
        paymentMode = in.readString();
        packageName = in.readString();
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIssuerBank() {
        return issuerBank;
    }

    public void setIssuerBank(String issuerBank) {
        this.issuerBank = issuerBank;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as the parcel constructor.
        dest.writeString(cardType);
        dest.writeString(issuerBank);
        dest.writeString(paymentGateway);
        dest.writeString(paymentInfo);
        dest.writeString(paymentMode);
        dest.writeString(packageName);
    }

    public static final Creator<LastPaymentInfo> CREATOR = new Creator<LastPaymentInfo>() {
        @Override
        public LastPaymentInfo createFromParcel(Parcel in) {
            return new LastPaymentInfo(in);
        }

        @Override
        public LastPaymentInfo[] newArray(int size) {
            return new LastPaymentInfo[size];
        }
    };
}
