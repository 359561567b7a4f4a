// Stand-in for the gateway SDK's payment parameters (no registry serves the SDK): the fields a payment post is built from.
package com.payu.paymentparamhelper;

/**
 * Holds the values a payment post is built from, each read back through its getter. This stub has
 * no constructor that takes values and gives setters to only some fields, unlike the SDK class,
 * which has setters for its fields. So phone, address, shipping, vpa, sdkInfo, siParams,
 * additionalInfo and the other fields without a setter always read null, and saveSodexoCard,
 * sdkRetryCount and storeCardTokenType always read 0.
 */
public class PaymentParams {

    private CardTokenInfo additionalInfo;
    private String address1;
    private String address2;
    private String amount;
    private String bankCode;
    private String beneficiaryAccountNumber;
    private String cardBin;
    private String cardName;
    private String cardNumber;
    private String cardToken;
    private String cartDetails;
    private String city;
    private String codUrl;
    private String country;
    private String customNote;
    private String cvv;
    private String deviceDetails;
    private String dropCategory;
    private String email;
    private String enforcePayMethod;
    private String expiryMonth;
    private String expiryYear;
    private String firstName;
    private String furl;
    private String hash;
    private String ifscCode;
    private String key;
    private String lastName;
    private String loadAmount;
    private String lookupId;
    private String nameOnCard;
    private String noteCategory;
    private String offerKey;
    private String outletId;
    private String panNumber;
    private String phone;
    private String productInfo;
    private int saveSodexoCard;
    private SdkInfo sdkInfo;
    private String sdkPlatformData;
    private int sdkRetryCount;
    private String shippingAddress1;
    private String shippingAddress2;
    private String shippingCity;
    private String shippingCountry;
    private String shippingFirstName;
    private String shippingLastName;
    private String shippingPhone;
    private String shippingState;
    private String shippingZipCode;
    private com.payu.paymentparamhelper.siparams.SIParams siParams;
    private String sourceId;
    private String splitRequest;
    private String state;
    private int storeCard;
    private int storeCardTokenType;
    private String subventionAmount;
    private String surl;
    private String threeDSVersion;
    private String twidCustomerHash;
    private String txnId;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String upiAppName;
    private String userAgent;
    private String userCredentials;
    private String userToken;
    private String vpa;
    private String walletUrn;
    private String zipCode;

    public CardTokenInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public String getCardBin() {
        return cardBin;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCartDetails() {
        return cartDetails;
    }

    public String getCity() {
        return city;
    }

    public String getCodUrl() {
        return codUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomNote() {
        return customNote;
    }

    public String getCvv() {
        return cvv;
    }

    public String getDeviceDetails() {
        return deviceDetails;
    }

    public String getDropCategory() {
        return dropCategory;
    }

    public String getEmail() {
        return email;
    }

    public String getEnforcePayMethod() {
        return enforcePayMethod;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFurl() {
        return furl;
    }

    public String getHash() {
        return hash;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getKey() {
        return key;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoadAmount() {
        return loadAmount;
    }

    public String getLookupId() {
        return lookupId;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getNoteCategory() {
        return noteCategory;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public String getOutletId() {
        return outletId;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public int getSaveSodexoCard() {
        return saveSodexoCard;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public String getSdkPlatformData() {
        return sdkPlatformData;
    }

    public int getSdkRetryCount() {
        return sdkRetryCount;
    }

    public String getShippingAddress1() {
        return shippingAddress1;
    }

    public String getShippingAddress2() {
        return shippingAddress2;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public String getShippingCountry() {
        return shippingCountry;
    }

    public String getShippingFirstName() {
        return shippingFirstName;
    }

    public String getShippingLastName() {
        return shippingLastName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public String getShippingState() {
        return shippingState;
    }

    public String getShippingZipCode() {
        return shippingZipCode;
    }

    public com.payu.paymentparamhelper.siparams.SIParams getSiParams() {
        return siParams;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSplitRequest() {
        return splitRequest;
    }

    public String getState() {
        return state;
    }

    public int getStoreCard() {
        return storeCard;
    }

    public int getStoreCardTokenType() {
        return storeCardTokenType;
    }

    public String getSubventionAmount() {
        return subventionAmount;
    }

    public String getSurl() {
        return surl;
    }

    public String getThreeDSVersion() {
        return threeDSVersion;
    }

    public String getTwidCustomerHash() {
        return twidCustomerHash;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public String getUdf5() {
        return udf5;
    }

    public String getUpiAppName() {
        return upiAppName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserCredentials() {
        return userCredentials;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVpa() {
        return vpa;
    }

    public String getWalletUrn() {
        return walletUrn;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Setters start here and cover only the key, transaction, amount, product, customer, return
     * URL, hash, credential, user-defined, offer, note, bank and card fields plus storeCard; any
     * of these never set reads null, or 0 for storeCard.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setUserCredentials(String userCredentials) {
        this.userCredentials = userCredentials;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public void setCustomNote(String customNote) {
        this.customNote = customNote;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setStoreCard(int storeCard) {
        this.storeCard = storeCard;
    }
}
