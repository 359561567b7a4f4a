/*
 * Holds the display and state data for one wallet payment option: coupon code, message and terms,
 * a tag and title, whether the wallet is connected or selected, whether a balance fetch is in
 * progress, the balance, an amount to add and a warning message. It is a plain bean: every getter
 * returns what its setter stored, with no checks or derived values. Callers therefore keep related
 * fields consistent themselves, such as the fetching flag and the balance.
 */
package com.fsn.payments.model;

public class WalletOptions {

    private String mCouponCode;
    private String mCouponMsg;
    private String mCouponTnc;
    private String mwalletTag;
    private String mTitle;
    private boolean isWalletConnected;
    private boolean isSelected;
    private boolean fetchingWalletBalanceFromServer;
    /**
     * Starts at -1 rather than 0, so until setWalletBalance runs, getWalletBalance returns -1,
     * which differs from a real zero balance.
     */
    private double walletBalance = -1;
    private double walletBalanceToAdd = 0;
    private String warningMessage;

    public String getCouponCode() {
        return mCouponCode;
    }

    public String getCouponMsg() {
        return mCouponMsg;
    }

    public String getCouponTnc() {
        return mCouponTnc;
    }

    public boolean isFetchingWalletBalanceFromServer() {
        return fetchingWalletBalanceFromServer;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public boolean isWalletConnected() {
        return isWalletConnected;
    }

    public void setCouponCode(String mCouponCode) {
        this.mCouponCode = mCouponCode;
    }

    public void setCouponMsg(String mCouponMsg) {
        this.mCouponMsg = mCouponMsg;
    }

    public void setCouponTnc(String mCouponTnc) {
        this.mCouponTnc = mCouponTnc;
    }

    public void setFetchingWalletBalanceFromServer(boolean fetchingWalletBalanceFromServer) {
        this.fetchingWalletBalanceFromServer = fetchingWalletBalanceFromServer;
    }

    /**
     * setIsSelected and setSelected both write the same isSelected flag, so either name gives the
     * same result.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public double getWalletBalanceToAdd() {
        return walletBalanceToAdd;
    }

    public void setWalletBalanceToAdd(double walletBalanceToAdd) {
        this.walletBalanceToAdd = walletBalanceToAdd;
    }

    public void setWalletConnected(boolean walletConnected) {
        isWalletConnected = walletConnected;
    }

    public String getWalletTag() {
        return mwalletTag;
    }

    public void setWalletTag(String mwalletTag) {
        this.mwalletTag = mwalletTag;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }
}
