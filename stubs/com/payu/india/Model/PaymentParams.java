package com.payu.india.Model;

// Stand-in for the gateway SDK's PaymentParams (no registry serves the SDK).

/**
 * The fields of one payment that the post is built from.
 */
public class PaymentParams {

    private String key, txnId, amount, productInfo, firstName, email, surl, furl, hash, userCredentials;
    private String udf1, udf2, udf3, udf4, udf5, offerKey, customNote, bankCode;
    private String cardNumber, cardName, nameOnCard, expiryMonth, expiryYear, cvv, cardToken;
    private int storeCard;

    public void setKey(String key) { this.key = key; }
    public String getKey() { return key; }
    public void setTxnId(String txnId) { this.txnId = txnId; }
    public String getTxnId() { return txnId; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getAmount() { return amount; }
    public void setProductInfo(String productInfo) { this.productInfo = productInfo; }
    public String getProductInfo() { return productInfo; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getFirstName() { return firstName; }
    public void setEmail(String email) { this.email = email; }
    public String getEmail() { return email; }
    public void setSurl(String surl) { this.surl = surl; }
    public String getSurl() { return surl; }
    public void setFurl(String furl) { this.furl = furl; }
    public String getFurl() { return furl; }
    public void setHash(String hash) { this.hash = hash; }
    public String getHash() { return hash; }
    public void setUserCredentials(String userCredentials) { this.userCredentials = userCredentials; }
    public String getUserCredentials() { return userCredentials; }
    public void setUdf1(String udf1) { this.udf1 = udf1; }
    public String getUdf1() { return udf1; }
    public void setUdf2(String udf2) { this.udf2 = udf2; }
    public String getUdf2() { return udf2; }
    public void setUdf3(String udf3) { this.udf3 = udf3; }
    public String getUdf3() { return udf3; }
    public void setUdf4(String udf4) { this.udf4 = udf4; }
    public String getUdf4() { return udf4; }
    public void setUdf5(String udf5) { this.udf5 = udf5; }
    public String getUdf5() { return udf5; }
    public void setOfferKey(String offerKey) { this.offerKey = offerKey; }
    public String getOfferKey() { return offerKey; }
    /** The page the payment is posted to, carried in the post as custom_note. */
    public void setCustomNote(String customNote) { this.customNote = customNote; }
    public String getCustomNote() { return customNote; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getBankCode() { return bankCode; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getCardNumber() { return cardNumber; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    public String getCardName() { return cardName; }
    public void setNameOnCard(String nameOnCard) { this.nameOnCard = nameOnCard; }
    public String getNameOnCard() { return nameOnCard; }
    public void setExpiryMonth(String expiryMonth) { this.expiryMonth = expiryMonth; }
    public String getExpiryMonth() { return expiryMonth; }
    public void setExpiryYear(String expiryYear) { this.expiryYear = expiryYear; }
    public String getExpiryYear() { return expiryYear; }
    public void setCvv(String cvv) { this.cvv = cvv; }
    public String getCvv() { return cvv; }
    public void setCardToken(String cardToken) { this.cardToken = cardToken; }
    public String getCardToken() { return cardToken; }
    public void setStoreCard(int storeCard) { this.storeCard = storeCard; }
    public int getStoreCard() { return storeCard; }
}
