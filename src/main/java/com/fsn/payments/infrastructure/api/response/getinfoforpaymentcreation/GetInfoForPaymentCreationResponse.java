/*
 * Models the reply returned by getInfoForPaymentCreation, fetchPaymentOptions and both
 * payment/methods calls in PaymentApiService. It uses plain fields with getters and two nested
 * holders for the per-platform gateway choice. Nothing here validates or derives values, and any
 * absent object or list stays null.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import java.util.List;

/**
 * What the server tells about paying: saved cards and UPI addresses, the last payment, banks (and those down), alerts, gateway settings and how long (seconds) it may be cached.
 */
public class GetInfoForPaymentCreationResponse {

    private PaymentExtraParamsMap paymentExtraParamsMap;

    /**
     * paytmUser is the only field with a setter, so callers can change it after parsing; every
     * other field is set only by parsing.
     */
    private boolean paytmUser;

    private List<NetBankDTO> netBankingList;

    /**
     * The cache time is text, so a caller must parse it and handle a missing or non-numeric value.
     */
    private String cacheTimeForDevices;

    private List<SavedCardDTO> savedCardDTOList;

    private List<PaymentAlert> paymentAlert;

    private List<CustomerVpaList> customerVpaList;

    private LastPaymentInfo lastPaymentInfo;

    /**
     * Lists have no initializer, so they are null, not empty, when the reply omits them; check
     * before iterating.
     */
    private List<DownBanks> downBanksList;

    private RazorPayInfoDTO razorpayInfoDTO;

    private PgSelectionDTO pgSelectionDTO;

    private String bankDownMessage;

    private List<String> allBinDownList;

    public PaymentExtraParamsMap getPaymentExtraParamsMap() {
        return paymentExtraParamsMap;
    }

    public boolean isPaytmUser() {
        return paytmUser;
    }

    public void setPaytmUser(boolean paytmUser) {
        this.paytmUser = paytmUser;
    }

    public List<NetBankDTO> getNetBankingList() {
        return netBankingList;
    }

    public String getCacheTimeForDevices() {
        return cacheTimeForDevices;
    }

    public List<SavedCardDTO> getSavedCardDTOList() {
        return savedCardDTOList;
    }

    public List<PaymentAlert> getPaymentAlert() {
        return paymentAlert;
    }

    public List<CustomerVpaList> getCustomerVpaList() {
        return customerVpaList;
    }

    public LastPaymentInfo getLastPaymentInfo() {
        return lastPaymentInfo;
    }

    public List<DownBanks> getDownBanksList() {
        return downBanksList;
    }

    public RazorPayInfoDTO getRazorpayInfoDTO() {
        return razorpayInfoDTO;
    }

    public PgSelectionDTO getPgSelectionDTO() {
        return pgSelectionDTO;
    }

    public String getBankDownMessage() {
        return bankDownMessage;
    }

    public List<String> getAllBinDownList() {
        return allBinDownList;
    }


    /** The gateway chosen per payment mode on this platform. */
    public static class PgSelectionDTO {

        /**
         * Reaching the card gateway takes getPgSelectionDTO(), then getPaymentMethodsForAndroid(),
         * then getCard(), and either of the first two may return null.
         */
        private PaymentMethodsForAndroid paymentMethodsForAndroid;

        public PaymentMethodsForAndroid getPaymentMethodsForAndroid() {
            return paymentMethodsForAndroid;
        }
    }

    /**
     * Only the card mode has a field; any other mode in the reply has nowhere to go.
     */
    public static class PaymentMethodsForAndroid {

        private String card;

        public String getCard() {
            return card;
        }
    }
}
