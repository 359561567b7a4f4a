/*
 * Expiry date field that reformats its text whenever it grows and reports completion or errors to
 * the delegate. beforeTextChanged keeps the previous text so that afterTextChanged can tell growth
 * from deletion. Growth goes through formatExpiry, which rewrites the field via
 * ExpiryDateFormatter with the watcher detached.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import in.pellalor.pgwrapper.utils.CardTypes;
import in.pellalor.pgwrapper.utils.ExpiryDateFormatter;

public class CardExpiryEditText extends CardEditText {
    private CardTypes cardType;
    private String previousText;

    public CardExpiryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.length() > this.previousText.length()) {
            formatExpiry(text);
            return;
        }
        // After this reset, isValid can be true only when a type is set that does not require an
        // expiry date and the field is empty; in that case onExpiryEntered receives an empty
        // string.
        setValid(false);
        if (isValid()) {
            delegate.onExpiryEntered(getText().toString());
        } else {
            delegate.onIncomplete(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousText = s.toString();
    }

    @Override
    public boolean isValid() {
        if (cardType == null) {
            return false;
        }
        if (cardType.isExpiryDateRequired || getText().toString().length() > 0) {
            return super.isValid();
        }
        return true;
    }

    public void formatExpiry(String text) {
        removeTextChangedListener(this);
        String formatted = ExpiryDateFormatter.formatExpiryInput(text);
        setText(formatted);
        setSelection(formatted.length());
        addTextChangedListener(this);
        if (formatted.length() == 5) {
            setValid(true);
            String trailingData = null;
            // When the raw text begins with the formatted value, the rest is passed on, so
            // "12/345" formatted as "12/34" sends "5"; otherwise null is sent.
            if (text.startsWith(formatted)) {
                trailingData = text.replace(formatted, "");
            }
            delegate.onExpiryEntered(trailingData);
        } else if (formatted.length() < text.length()) {
            setValid(false);
            delegate.onFieldInvalid(this);
        }
    }

    public CardTypes getType() {
        return cardType;
    }

    public void setType(CardTypes cardType) {
        this.cardType = cardType;
    }
}
