/*
 * Holds remote config values as a mutable bean: setters store values as given and getters return
 * them, with booleans false and strings null until set. messageCommunication is kept as raw text
 * and parsed only on request.
 */
package com.fsn.payments.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of the app's remote config that the payment screens read.
 */
public class RemoteConfigParameters {

    private boolean showProfit;

    private boolean purchaseMultipleGiftCard;

    private boolean txtUpiStep2Enabled;

    /**
     * Stored apart from its enabled flag; setting one does not change the other.
     */
    private String txtUpiStep2;

    private String messageCommunication;

    private String cardFormAB;

    public boolean isShowProfit() {
        return showProfit;
    }

    public void setShowProfit(boolean showProfit) {
        this.showProfit = showProfit;
    }

    public boolean isPurchaseMultipleGiftCard() {
        return purchaseMultipleGiftCard;
    }

    public void setPurchaseMultipleGiftCard(boolean purchaseMultipleGiftCard) {
        this.purchaseMultipleGiftCard = purchaseMultipleGiftCard;
    }

    public boolean isTxtUpiStep2Enabled() {
        return txtUpiStep2Enabled;
    }

    public void setTxtUpiStep2Enabled(boolean txtUpiStep2Enabled) {
        this.txtUpiStep2Enabled = txtUpiStep2Enabled;
    }

    public String getTxtUpiStep2() {
        return txtUpiStep2;
    }

    public void setTxtUpiStep2(String txtUpiStep2) {
        this.txtUpiStep2 = txtUpiStep2;
    }

    public String getMessageCommunication() {
        return messageCommunication;
    }

    public void setMessageCommunication(String messageCommunication) {
        this.messageCommunication = messageCommunication;
    }

    public String getCardFormAB() {
        return cardFormAB;
    }

    public void setCardFormAB(String cardFormAB) {
        this.cardFormAB = cardFormAB;
    }

    /** The message communication as JSON, or null when there is none or it is not JSON. */
    public JSONObject getMessageCommunicationJson() {
        // Parses on every call and returns a new object each time, so edits to a returned
        // JSONObject are not kept. Text that is a JSON array, such as [1,2], or plain words throws
        // JSONException and gives null.
        try {
            return messageCommunication == null ? null : new JSONObject(messageCommunication);
        } catch (JSONException e) {
            return null;
        }
    }
}
