/*
 * Adapts stored saved-card data to the SavedCard base type; the getters here simply return private
 * fields. Data comes in two ways. The constructor copies a SavedPaymentMethodsInfo field by field
 * and hands its CVV to the base through setEnteredCvv. toSavedCards builds items from a list of
 * SavedCardDTO through the empty constructor and writes the private fields directly; it normalises
 * the masked number, maps the type string with parseCardType and derives the BIN when none is
 * given.
 */
package com.fsn.payments.payment;

import android.text.TextUtils;

import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.SavedCardDTO;
import com.fsn.payments.model.SavedPaymentMethodsInfo;

import in.pellalor.pgwrapper.model.SavedCard;
import in.pellalor.pgwrapper.utils.CardTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SavedCardItem extends SavedCard {

    private boolean expired;

    private CardTypes cardType;
    private String bankName;
    private String paymentMode;
    private String cardIdentifier, fullName, maskedNumber, expiryMonth, expiryYear, binNumber, paymentGateway;

    /**
     * Used by toSavedCards, which sets the fields itself; an item built here and left alone
     * returns null from every string getter.
     */
    public SavedCardItem(){

    }


    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public String getDisplayCardNumber() {
        return null;
    }

    @Override
    public String getBinNumber() {
        return binNumber;
    }

    @Override
    public String getCardIdentifier() {
        return cardIdentifier;
    }

    @Override
    public String getCardMaskedNumber() {
        return maskedNumber;
    }

    @Override
    public CardTypes getCardType() {
        return cardType;
    }

    @Override
    public String getExpiryMonth() {
        return expiryMonth;
    }

    @Override
    public String getExpiryYear() {
        return expiryYear;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getPaymentGateway() {
        return paymentGateway;
    }

    @Override
    public String getPaymentMode() {
        return paymentMode;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    /**
     * The bank name comes from the payment mode heading and the card identifier from the token, so
     * those getters reflect these source fields.
     */
    public SavedCardItem(SavedPaymentMethodsInfo savedCard) {
        cardIdentifier = savedCard.getToken();
        maskedNumber = savedCard.getPaymentDesc();
        expiryYear = savedCard.getExpiryYear();
        expiryMonth = savedCard.getExpiryMonth();
        fullName = savedCard.getName();
        binNumber = savedCard.getBinNO();
        cardType = savedCard.getCardType();
        paymentGateway = savedCard.getPaymentGateWay();
        bankName = savedCard.getPaymentModeHeading();
        paymentMode = savedCard.getPaymentMode();
        setEnteredCvv(savedCard.getCvv());
    }

    /**
     * Maps a card type name to CardTypes by exact match after uppercasing, so "mast" and
     * "MasterCard" both give MASTERCARD, while any unlisted spelling, such as "Visa Card", gives
     * INVALID.
     */
    public static CardTypes parseCardType(String type) {
        CardTypes cardType = CardTypes.INVALID;
        // toUpperCase uses Locale.ROOT, so case folding is the same on every device locale.
        switch (type.toUpperCase(Locale.ROOT)) {
            case "VISA":
                cardType = CardTypes.VISA;
                break;
            case "MASTERCARD":
            case "MAST":
                cardType = CardTypes.MASTERCARD;
                break;
            case "AMERICANEXPRESS":
            case "AMEX":
            case "AMERICAN EXPRESS":
                cardType = CardTypes.AMEX;
                break;
            case "LASER":
                cardType = CardTypes.LASER;
                break;
            case "DINERSCLUB":
            case "DINR":
            case "DINERS CLUB":
                cardType = CardTypes.DINERS;
                break;
            case "MAESTRO":
            case "MAES":
                cardType = CardTypes.MAESTRO;
                break;
            case "JCB":
                cardType = CardTypes.JCB;
                break;
            case "RUPAY":
                cardType = CardTypes.RUPAY;
                break;
            case "SBIMAESTRO":
                cardType = CardTypes.SBIMAESTRO;
                break;
            case "DISCOVER":
                cardType = CardTypes.DISCOVER;
                break;
            case "ENROUTE":
                cardType = CardTypes.ENROUTE;
                break;
        }
        return cardType;
    }

    /**
     * A null or empty list gives an empty list, never null; each DTO becomes one item, in the same
     * order.
     */
    public static List toSavedCards(List<SavedCardDTO> savedCardsList) {
        List<SavedCardItem> items = new ArrayList<>();
        if (savedCardsList != null && savedCardsList.size() > 0) {
            for (SavedCardDTO savedCard : savedCardsList) {
                SavedCardItem item = new SavedCardItem();
                item.cardIdentifier = savedCard.getToken();
                item.fullName = savedCard.getName();
                item.expiryMonth = savedCard.getExpiryMonth();
                item.expiryYear = savedCard.getExpiryYear();
                item.paymentMode = savedCard.getMode();
                item.bankName = savedCard.getIssuer();
                // a bare last-four value is padded to a masked card number
                if (savedCard.getLast4().length() > 4)
                    item.maskedNumber = savedCard.getLast4();
                else
                    item.maskedNumber = "XXXXXXXXXXXX" + savedCard.getLast4();
                item.cardType = parseCardType(savedCard.getType());
                item.paymentGateway = savedCard.getPaymentGateway();
                // A last-four value longer than four characters is taken as already masked, while
                // four or fewer gets twelve X in front, so "1234" becomes "XXXXXXXXXXXX1234". The
                // BIN comes from getCardBin when present; otherwise it is the text before the
                // first X. For example, "411111XXXXXX1234" gives "411111", a padded last-four
                // gives "", and a masked number with no X leaves it null.
                if (!TextUtils.isEmpty(savedCard.getCardBin())) {
                    item.binNumber = savedCard.getCardBin();
                } else {
                    if (item.maskedNumber.contains("X")) {
                        int delimeter = item.maskedNumber.indexOf("X");
                        item.binNumber = item.maskedNumber.substring(0, delimeter);
                    }
                }
                items.add(item);
            }
        }
        return items;
    }
}
