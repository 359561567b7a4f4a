/*
 * Card number field that detects the card type from the digits, reformats the text through that
 * type and reports validity to the delegate. Under six characters no type is kept. From six on,
 * validateNumber looks up the type, rewrites the text with the cursor moved past any inserted
 * spaces, and checks length and number through CardTypes. A valid number also tells the delegate
 * whether focus may move on.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import in.pellalor.pgwrapper.utils.CardTypes;

/**
 * Credit card number entry view.
 */

public class CardNumberEditText extends CardEditText {
    private CardTypes cardType;

    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void restoreText(String text, int start) {
        removeTextChangedListener(this);
        setText(text);
        // The cursor is moved only when the requested position fits in the new text.
        if (start <= text.length()) {
            setSelection(start);
        }
        addTextChangedListener(this);
    }

    private String formatNumber(String cardNumber) {
        String formatted = cardType.formatCardNumber(cardNumber);
        int start = getSelectionEnd();
        if (cardNumber.equalsIgnoreCase(formatted)) {
            restoreText(formatted, start);
        } else if (start >= cardNumber.length() || start >= formatted.length()) {
            restoreText(formatted, formatted.length());
        } else {
            String partBefore = cardNumber.substring(0, start);
            String partAfter = formatted.substring(0, start);
            int before = 0;
            int after = 0;
            for (int i = 0; i < partBefore.length(); i++) {
                if (partBefore.charAt(i) == ' ') {
                    before += 1;
                }
            }
            for (int i = 0; i < partAfter.length(); i++) {
                if (partAfter.charAt(i) == ' ') {
                    after += 1;
                }
            }
            restoreText(formatted, (start + (after - before)));
        }
        return formatted;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.length() >= 6) {
            validateNumber(text);
            return;
        }
        // The type is reset only once when the text drops below six characters, so the INVALID and
        // incomplete callbacks are not repeated on each further deletion.
        if (this.cardType != null) {
            this.cardType = null;
            setValid(false);
            this.delegate.onCardTypeChanged(CardTypes.INVALID);
            this.delegate.onIncomplete(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void validateNumber(String text) {
        String rawNumber = CardTypes.cleanNumber(text);
        CardTypes currentCardType = CardTypes.findCardType(rawNumber);
        if (this.cardType != currentCardType) {
            this.delegate.onCardTypeChanged(currentCardType);
            this.cardType = currentCardType;
        }
        if (currentCardType == CardTypes.INVALID) {
            setValid(false);
            this.delegate.onFieldInvalid(this);
            return;
        }
        String formatted = formatNumber(text);
        // Digits are taken again from the formatted text, which is what the field now shows.
        rawNumber = CardTypes.cleanNumber(formatted);
        if (currentCardType.isValidLength(rawNumber)) {
            if (currentCardType.validateCardNumber(rawNumber)) {
                setValid(true);
                this.delegate.onCardNumberValid(rawNumber, isNumberSectionComplete(formatted, rawNumber));
                return;
            }
            setValid(false);
            this.delegate.onFieldInvalid(this);
            return;
        }
        setValid(false);
        this.delegate.onIncomplete(this);
    }

    private boolean isNumberSectionComplete(String formatted, String rawNumber) {
        // Focus may shift only when the number cannot grow further, because its type has a fixed
        // length or the maximum is reached, and the cursor sits at the end.
        return (cardType.isFixedLength() || rawNumber.length() == this.cardType.maximumLength) && getSelectionEnd() >= formatted.length();
    }

    public CardTypes getType() {
        return cardType;
    }

}
