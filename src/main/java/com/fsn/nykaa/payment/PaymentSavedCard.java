/*
 * Represents one saved payment card as a SavedCard subclass, filled either from a checkout
 * SavedPaymentInfo or from a JSON array of saved cards. parseSavedCards reads each JSON object
 * into the private fields. It normalizes the card type string through toCardType, pads short card
 * numbers to a masked form and derives the BIN when the JSON lacks one. The getters then expose
 * those fields to code that works with SavedCard.
 */
package com.fsn.nykaa.payment;

import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;

import in.pellalor.pgwrapper.model.SavedCard;
import in.pellalor.pgwrapper.utils.CardTypes;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSavedCard extends SavedCard {
    private String cardHolderName;
    private String expiryMonth;
    private String expiryYear;
    private CardTypes cardType;
    private String maskedNumber;
    private String token;
    private String binNumber;
    private String paymentGateway;
    private String bankName;
    private String paymentMode;
    private boolean expired;

    public PaymentSavedCard() {

    }

    /**
     * Maps differently named source fields: paymentDesc becomes the masked number and
     * paymentModeHeading the bank name. The CVV is stored through the base class, and expired is
     * left false.
     */
    public PaymentSavedCard(SavedPaymentInfo savedPaymentInfo) {
        this.token = savedPaymentInfo.getToken();
        this.maskedNumber = savedPaymentInfo.getPaymentDesc();
        this.expiryYear = savedPaymentInfo.getExpiryYear();
        this.expiryMonth = savedPaymentInfo.getExpiryMonth();
        this.cardHolderName = savedPaymentInfo.getName();
        this.binNumber = savedPaymentInfo.getBinNO();
        this.cardType = savedPaymentInfo.getCardType();
        this.paymentGateway = savedPaymentInfo.getPaymentGateWay();
        this.bankName = savedPaymentInfo.getPaymentModeHeading();
        this.paymentMode = savedPaymentInfo.getPaymentMode();
        setEnteredCvv(savedPaymentInfo.getCvv());
    }

    @Override
    public String getBankName() {
        return this.bankName;
    }

    @Override
    public String getBinNumber() {
        return this.binNumber;
    }

    @Override
    public String getCardIdentifier() {
        return this.token;
    }

    @Override
    public String getCardMaskedNumber() {
        return this.maskedNumber;
    }

    @Override
    public CardTypes getCardType() {
        return this.cardType;
    }

    @Override
    public String getDisplayCardNumber() {
        return null;
    }

    @Override
    public String getExpiryMonth() {
        return this.expiryMonth;
    }

    @Override
    public String getExpiryYear() {
        return this.expiryYear;
    }

    @Override
    public String getFullName() {
        return this.cardHolderName;
    }

    @Override
    public String getPaymentGateway() {
        return this.paymentGateway;
    }

    @Override
    public String getPaymentMode() {
        return this.paymentMode;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    /**
     * Matches case-insensitively by upper-casing with Locale.ROOT, so visa, Visa and several
     * network spellings map to one constant. Anything unmatched, including an empty string,
     * returns INVALID. The argument must not be null, since toUpperCase would throw.
     */
    public static CardTypes toCardType(String jsonCardType) {
        switch (jsonCardType.toUpperCase(Locale.ROOT)) {
            case "VISA":
                return CardTypes.VISA;
            case "MAES":
            case "MAESTRO":
                return CardTypes.MAESTRO;
            case "MAST":
            case "MASTERCARD":
                return CardTypes.MASTERCARD;
            case "DINERSCLUB":
            case "DINR":
            case "DINERS CLUB":
                return CardTypes.DINERS;
            case "AMEX":
            case "AMERICANEXPRESS":
            case "AMERICAN EXPRESS":
                return CardTypes.AMEX;
            case "ENROUTE":
                return CardTypes.ENROUTE;
            case "JCB":
                return CardTypes.JCB;
            case "LASER":
                return CardTypes.LASER;
            case "SBIMAESTRO":
                return CardTypes.SBIMAESTRO;
            case "DISCOVER":
                return CardTypes.DISCOVER;
            case "RUPAY":
                return CardTypes.RUPAY;
            default:
                // Unknown card type
                return CardTypes.INVALID;

        }
    }

    /**
     * Returns an empty list for a null or empty array, and null if any element is not a JSON
     * object, dropping the cards parsed before it. Missing string keys become empty strings via
     * optString, and expired stays false for every card.
     */
    public static ArrayList<SavedCard> parseSavedCards(JSONArray savedCardsArray) {
        try {
            ArrayList<SavedCard> savedCards = new ArrayList<>();
            if (savedCardsArray != null && savedCardsArray.length() > 0) {
                for (int i = 0; i < savedCardsArray.length(); i++) {
                    JSONObject savedCard = savedCardsArray.getJSONObject(i);
                    PaymentSavedCard card = new PaymentSavedCard();
                    card.token = savedCard.optString("token");
                    card.cardHolderName = savedCard.optString("name");
                    card.expiryMonth = savedCard.optString("expiryMonth");
                    card.expiryYear = savedCard.optString("expiryYear");
                    card.paymentMode = savedCard.optString("mode", "");
                    card.bankName = savedCard.optString("issuer", "");
                    // A value longer than four characters is taken as already masked. Otherwise
                    // twelve X characters are prefixed, so 1234 becomes XXXXXXXXXXXX1234, a
                    // sixteen-character number.
                    if (savedCard.optString("last4").length() > 4) {
                        card.maskedNumber = savedCard.optString("last4");
                    } else {
                        card.maskedNumber = "XXXXXXXXXXXX" + savedCard.optString("last4");
                    }

                    card.cardType = toCardType(savedCard.optString("type"));
                    card.paymentGateway = savedCard.optString("paymentGateway");
                    // An explicit cardBin wins; otherwise the BIN is the prefix before the first
                    // X, so masked 512345XXXXXX6789 gives 512345. With neither cardBin nor any X,
                    // binNumber stays null.
                    if(savedCard.has("cardBin")){
                        card.binNumber = savedCard.optString("cardBin");
                    } else if(card.maskedNumber.contains("X")){
                        card.binNumber = card.maskedNumber.substring(0,card.maskedNumber.indexOf("X"));
                    }

                    savedCards.add(card);
                }
            }
            return savedCards;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when parsing throws, so callers must treat a null result differently from
        // an empty list.
        return null;
    }
}
