/*
 * Mutable holder for one wallet row: every field starts as null, false or 0.0 and changes only
 * through its plain setter, so callers must keep the connected, fetching, balance and selected
 * states consistent with one another.
 */
package com.fsn.nykaa.checkout_v2.models.data;

/**
 * One mobile wallet offered on the payment page: its tag and title, the coupon attached to it, and
 * the linked account's state (connected, balance, balance being fetched) and selection.
 */
public class V2WalletOptions {
    private String walletTag;
    private String title;
    private String couponCode;
    private String couponMsg;
    private String couponTnc;
    private boolean selected;
    private boolean walletConnected;
    /**
     * The caller raises and lowers this flag around a balance request; nothing in this class
     * resets it.
     */
    private boolean fetchingWalletBalanceFromServer;
    /**
     * Reads 0.0 until setWalletBalance is called, which is the same value a genuinely empty
     * balance gives.
     */
    private double walletBalance;

    public String getWalletTag() {
        return walletTag;
    }

    public void setWalletTag(String walletTag) {
        this.walletTag = walletTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public void setCouponTnc(String couponTnc) {
        this.couponTnc = couponTnc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Alias of setSelected; both write the one selected flag that isSelected reads.
     */
    public void setIsSelected(boolean selected) {
        setSelected(selected);
    }

    public boolean isWalletConnected() {
        return walletConnected;
    }

    public void setWalletConnected(boolean walletConnected) {
        this.walletConnected = walletConnected;
    }

    public boolean isFetchingWalletBalanceFromServer() {
        return fetchingWalletBalanceFromServer;
    }

    public void setFetchingWalletBalanceFromServer(boolean fetching) {
        this.fetchingWalletBalanceFromServer = fetching;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }
}
