package com.payu.custombrowser.bean;

// Stand-in for the gateway SDK's CustomBrowserConfig (no registry serves the SDK).

/**
 * How the custom browser opens a payment: the merchant key and transaction, the page to post to
 * and the post data.
 */
public class CustomBrowserConfig {

    private final String merchantKey;
    private final String transactionId;
    private boolean autoApprove, autoSelectOTP, disableBackButtonDialog, merchantSMSPermission, viewPortWideEnable;
    private String postURL;
    private String payuPostData;

    public CustomBrowserConfig(String merchantKey, String transactionId) {
        this.merchantKey = merchantKey;
        this.transactionId = transactionId;
    }

    public String getMerchantKey() { return merchantKey; }
    public String getTransactionId() { return transactionId; }
    public void setAutoApprove(boolean autoApprove) { this.autoApprove = autoApprove; }
    public void setAutoSelectOTP(boolean autoSelectOTP) { this.autoSelectOTP = autoSelectOTP; }
    public void setDisableBackButtonDialog(boolean disable) { this.disableBackButtonDialog = disable; }
    public void setMerchantSMSPermission(boolean permission) { this.merchantSMSPermission = permission; }
    public void setViewPortWideEnable(boolean enable) { this.viewPortWideEnable = enable; }
    public void setPostURL(String postURL) { this.postURL = postURL; }
    public String getPostURL() { return postURL; }
    public void setPayuPostData(String payuPostData) { this.payuPostData = payuPostData; }
    public String getPayuPostData() { return payuPostData; }
}
