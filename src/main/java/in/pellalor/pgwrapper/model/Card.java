/*
 * Holds one payment card as the user entered it. Setting the number also re-detects the brand
 * through CardTypes.findCardType, and the expiry is kept as one "MM/YY" string that the month and
 * year getters split when asked.
 */
package in.pellalor.pgwrapper.model;

import in.pellalor.pgwrapper.utils.CardTypes;

import java.io.Serializable;

public class Card implements Serializable {

    private boolean shouldSaveCard;
    private String fullName;
    private String cardNumber;
    /**
     * Overwritten by every setCardNumber call, so an explicit setCardType must come after the
     * number is set or it is lost.
     */
    private CardTypes cardType;
    private String expiryDate;
    private String cvv;


    public String getCardNumber() {
        return cardNumber;
    }

    public CardTypes getCardType() {
        return cardType;
    }

    public String getCvv() {
        return cvv;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Returns the text before "/" only when the split gives exactly two parts: "08/27" gives "08",
     * while null or "0827" gives "".
     */
    public String getExpiryMonth() {
        if (expiryDate != null) {
            String[] dates = expiryDate.split("/");
            if (dates.length == 2) {
                return dates[0];
            }
        }
        return "";
    }

    /**
     * Prefixes "20" to the two-digit year, so "08/27" gives "2027"; it follows the same two-part
     * rule as getExpiryMonth and otherwise returns "".
     */
    public String getExpiryYear() {
        if (expiryDate != null) {
            String[] dates = expiryDate.split("/");
            if (dates.length == 2) {
                return "20" + dates[1];
            }
        }
        return "";
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isShouldSaveCard() {
        return shouldSaveCard;
    }

    /**
     * A null number makes findCardType return INVALID.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        this.cardType = CardTypes.findCardType(cardNumber);
    }

    public void setCardType(CardTypes cardType) {
        this.cardType = cardType;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setShouldSaveCard(boolean shouldSaveCard) {
        this.shouldSaveCard = shouldSaveCard;
    }

    @Override
    public String toString() {
        // Joins the three values with "|"; a field that was never set appears as the text "null".
        return cardNumber + "|" + expiryDate + "|" + cvv;
    }
}
