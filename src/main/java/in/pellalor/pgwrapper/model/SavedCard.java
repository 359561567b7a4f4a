/*
 * Base class for a card already stored with a gateway. Subclasses supply its identity, masked
 * number, expiry and payment mode. The base class itself keeps only the CVV the user types when
 * paying with the card.
 */
package in.pellalor.pgwrapper.model;

import in.pellalor.pgwrapper.utils.CardTypes;

import java.io.Serializable;

public abstract class SavedCard implements Serializable {

    /**
     * Package-private, so classes in this package can read it directly as well as through the
     * getter.
     */
    String enteredCvv;

    public String getEnteredCvv() {
        return enteredCvv;
    }

    public void setEnteredCvv(String enteredCvv) {
        this.enteredCvv = enteredCvv;
    }

    public abstract String getBankName();

    public abstract String getCardIdentifier();

    public abstract CardTypes getCardType();

    public abstract String getFullName();

    public abstract String getCardMaskedNumber();

    public abstract String getExpiryMonth();

    public abstract String getExpiryYear();

    public abstract boolean isExpired();

    public abstract String getDisplayCardNumber();

    public abstract String getPaymentMode();

    /**
     * Returns null unless a subclass overrides it, so callers must handle a missing gateway.
     */
    public String getPaymentGateway() {
        return null;
    }

    public abstract String getBinNumber();

}
