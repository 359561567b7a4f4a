/*
 * Bundles the wallet screen's state: the user record, the current balance, the allowed payment
 * methods, feature flags, message texts, offer images, load limits, a reward multiplier and three
 * titles. It is filled through setters after the empty constructor and passed on as a Parcelable.
 * WalletFlags and WalletMessages are written as nested Parcelables and the offer images as a typed
 * list, so their own parcel code runs inside this one's. writeToParcel and the Parcel constructor
 * must keep the same fourteen-field order.
 */
package com.fsn.nykaa.wallet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.model.objects.MyWalletUserData;
import com.fsn.nykaa.model.objects.OffersImageData;

import java.util.ArrayList;

public class WalletDetailsData implements Parcelable {

    private MyWalletUserData walletUserData;
    /**
     * The balance is the only floating-point amount here and is parcelled with writeDouble. The
     * load limits below are whole-number ints.
     */
    private double walletBalance;
    private ArrayList<String> walletPaymentMethods;
    private WalletFlags walletFlags;
    private WalletMessages walletMessages;
    private ArrayList<OffersImageData> imageDataList;
    /**
     * Nothing checks that minLoadAmt is at most maxLoadAmt. All of the limits stay 0 until they
     * are set.
     */
    private int maxLoadAmt;
    private int minLoadAmt;
    private int maxWalletLimit;
    private int avgLoadAmt;
    private int rewardMultiplier;
    private String walletTitle;
    /**
     * The cash title getter and setter read and write this field, though their names differ from
     * its name.
     */
    private String cashTitle;
    private String rewardTitle;


    public WalletDetailsData(){

    }

    public int getAvgLoadAmt() {
        return avgLoadAmt;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object. It is null
     * until set.
     */
    public ArrayList<OffersImageData> getImageDataList() {
        return imageDataList;
    }

    public int getMaxLoadAmt() {
        return maxLoadAmt;
    }

    public int getMaxWalletLimit() {
        return maxWalletLimit;
    }

    public int getMinLoadAmt() {
        return minLoadAmt;
    }

    public String getNykaaCashTitle() {
        return cashTitle;
    }

    public int getRewardMultiplier() {
        return rewardMultiplier;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public WalletFlags getWalletFlags() {
        return walletFlags;
    }

    public WalletMessages getWalletMessages() {
        return walletMessages;
    }

    public ArrayList<String> getWalletPaymentMethods() {
        return walletPaymentMethods;
    }

    public String getWalletTitle() {
        return walletTitle;
    }

    public MyWalletUserData getWalletUserData() {
        return walletUserData;
    }

    public void setAvgLoadAmt(int avgLoadAmt) {
        this.avgLoadAmt = avgLoadAmt;
    }

    public void setImageDataList(ArrayList<OffersImageData> imageDataList) {
        this.imageDataList = imageDataList;
    }

    public void setMaxLoadAmt(int maxLoadAmt) {
        this.maxLoadAmt = maxLoadAmt;
    }

    public void setMaxWalletLimit(int maxWalletLimit) {
        this.maxWalletLimit = maxWalletLimit;
    }

    public void setMinLoadAmt(int minLoadAmt) {
        this.minLoadAmt = minLoadAmt;
    }

    public void setNykaaCashTitle(String cashTitle) {
        this.cashTitle = cashTitle;
    }

    public void setRewardMultiplier(int rewardMultiplier) {
        this.rewardMultiplier = rewardMultiplier;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setWalletFlags(WalletFlags walletFlags) {
        this.walletFlags = walletFlags;
    }

    public void setWalletMessages(WalletMessages walletMessages) {
        this.walletMessages = walletMessages;
    }

    public void setWalletPaymentMethods(ArrayList<String> walletPaymentMethods) {
        this.walletPaymentMethods = walletPaymentMethods;
    }

    public void setWalletTitle(String walletTitle) {
        this.walletTitle = walletTitle;
    }

    public void setWalletUserData(MyWalletUserData walletUserData) {
        this.walletUserData = walletUserData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's data, which is why the
        // constructor reads it back with the matching class loader. A null object is written as a
        // marker and read back as null.
        dest.writeParcelable(this.walletUserData, flags);
        dest.writeDouble(this.walletBalance);
        // writeStringList and writeTypedList write the length first, and -1 for a null list. So
        // createStringArrayList and createTypedArrayList give back null, not an empty list, when
        // nothing was set.
        dest.writeStringList(this.walletPaymentMethods);
        dest.writeParcelable(this.walletFlags, flags);
        dest.writeParcelable(this.walletMessages, flags);
        dest.writeTypedList(this.imageDataList);
        dest.writeInt(this.maxLoadAmt);
        dest.writeInt(this.minLoadAmt);
        dest.writeInt(this.maxWalletLimit);
        dest.writeInt(this.avgLoadAmt);
        dest.writeInt(this.rewardMultiplier);
        dest.writeString(this.walletTitle);
        dest.writeString(this.cashTitle);
        dest.writeString(this.rewardTitle);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A mismatch shifts every
     * later value; e.g. swapping the maxLoadAmt and minLoadAmt reads here would silently swap the
     * two limits.
     */
    protected WalletDetailsData(Parcel in) {
        this.walletUserData = in.readParcelable(MyWalletUserData.class.getClassLoader());
        this.walletBalance = in.readDouble();
        this.walletPaymentMethods = in.createStringArrayList();
        this.walletFlags = in.readParcelable(WalletFlags.class.getClassLoader());
        this.walletMessages = in.readParcelable(WalletMessages.class.getClassLoader());
        // OffersImageData.CREATOR builds each element, so that class must keep its own write and
        // read order in step.
        this.imageDataList = in.createTypedArrayList(OffersImageData.CREATOR);
        this.maxLoadAmt = in.readInt();
        this.minLoadAmt = in.readInt();
        this.maxWalletLimit = in.readInt();
        this.avgLoadAmt = in.readInt();
        this.rewardMultiplier = in.readInt();
        this.walletTitle = in.readString();
        this.cashTitle = in.readString();
        this.rewardTitle = in.readString();
    }

    public static final Parcelable.Creator<WalletDetailsData> CREATOR = new Parcelable.Creator<WalletDetailsData>() {
        @Override
        public WalletDetailsData createFromParcel(Parcel source) {
            return new WalletDetailsData(source);
        }

        @Override
        public WalletDetailsData[] newArray(int size) {
            return new WalletDetailsData[size];
        }
    };
}
