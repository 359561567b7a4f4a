/*
 * Holds one payment rule's discount figures as a plain mutable bean that crosses Android
 * components as a Parcelable. writeToParcel and the parcel constructor form a pair: the
 * constructor reads the nine fields back in the order they were written (label, the three amounts,
 * method, rule key, flag, then the banner and tag lists). A field added or moved on one side must
 * be mirrored on the other, or every later value is read from the wrong position.
 */
package com.fsn.nykaa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.checkout_v2.models.data.OfferBanner;

import java.util.List;

/**
 * One payment rule's extra discount: the method it applies to, the order amount before and after
 * the discount, its label, and the banners and tags that advertise it.
 */
public class PaymentExtraDiscObj implements Parcelable {
    private String discountLabel;
    /**
     * The three amounts are independent doubles that default to 0.0 on a new instance; nothing
     * here keeps finalOrderAmount equal to orderAmountBeforeDisc minus discAmount, so whoever
     * fills them has to keep them consistent.
     */
    private double orderAmountBeforeDisc;
    private double discAmount;
    private double finalOrderAmount;
    private String paymentMethod;
    private String ruleKey;
    private boolean isToShowCommonLabel;
    private List<OfferBanner> offerBannerList;
    private List<OfferBanner> offerTagList;

    public PaymentExtraDiscObj() {
    }

    protected PaymentExtraDiscObj(Parcel in) {
        discountLabel = in.readString();
        orderAmountBeforeDisc = in.readDouble();
        discAmount = in.readDouble();
        finalOrderAmount = in.readDouble();
        paymentMethod = in.readString();
        ruleKey = in.readString();
        // The boolean travels as a byte: 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isToShowCommonLabel = in.readByte() != 0;
        // Both lists are rebuilt with OfferBanner.CREATOR; a list written as null reads back as
        // null rather than empty, so callers of the list getters need to allow for null.
        offerBannerList = in.createTypedArrayList(OfferBanner.CREATOR);
        offerTagList = in.createTypedArrayList(OfferBanner.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discountLabel);
        dest.writeDouble(orderAmountBeforeDisc);
        dest.writeDouble(discAmount);
        dest.writeDouble(finalOrderAmount);
        dest.writeString(paymentMethod);
        dest.writeString(ruleKey);
        // Mirrors the read of the flag in the parcel constructor; its place between ruleKey and
        // the two lists has to stay fixed.
        dest.writeByte((byte) (isToShowCommonLabel ? 1 : 0));
        dest.writeTypedList(offerBannerList);
        dest.writeTypedList(offerTagList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentExtraDiscObj> CREATOR = new Creator<PaymentExtraDiscObj>() {
        @Override
        public PaymentExtraDiscObj createFromParcel(Parcel in) {
            return new PaymentExtraDiscObj(in);
        }

        @Override
        public PaymentExtraDiscObj[] newArray(int size) {
            return new PaymentExtraDiscObj[size];
        }
    };

    public String getDiscountLabel() {
        return discountLabel;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public double getOrderAmountBeforeDisc() {
        return orderAmountBeforeDisc;
    }

    public void setOrderAmountBeforeDisc(double orderAmountBeforeDisc) {
        this.orderAmountBeforeDisc = orderAmountBeforeDisc;
    }

    public double getDiscAmount() {
        return discAmount;
    }

    public void setDiscAmount(double discAmount) {
        this.discAmount = discAmount;
    }

    public double getFinalOrderAmount() {
        return finalOrderAmount;
    }

    public void setFinalOrderAmount(double finalOrderAmount) {
        this.finalOrderAmount = finalOrderAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    public boolean getIsToShowCommonLabel() {
        return isToShowCommonLabel;
    }

    public void setIsToShowCommonLabel(boolean isToShowCommonLabel) {
        this.isToShowCommonLabel = isToShowCommonLabel;
    }

    public List<OfferBanner> getOfferBannerList() {
        return offerBannerList;
    }

    public void setOfferBannerList(List<OfferBanner> offerBannerList) {
        this.offerBannerList = offerBannerList;
    }

    public List<OfferBanner> getOfferTagList() {
        return offerTagList;
    }

    public void setOfferTagList(List<OfferBanner> offerTagList) {
        this.offerTagList = offerTagList;
    }
}
