/*
 * Security-code field that only accepts input once setType has supplied a card type, and takes its
 * length limit from that type. CardEditText passes each new text to onTextChangedFiltered, which
 * marks the field valid once the length is reached and cuts off extra digits. afterTextChanged
 * then reports either the entered code or an incomplete field to the delegate. isValid treats an
 * empty field as valid when the type does not require a code.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import in.pellalor.pgwrapper.utils.CardTypes;

public class CardCVVEditText extends CardEditText {
    private CardTypes cardType;
    private int cvvLength;

    public CardCVVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is cleared with the listener detached so this method is not re-entered; isValid
        // below then returns false and the delegate hears onIncomplete.
        if (cardType == null) {
            // No card type known yet, so no cvv is accepted.
            removeTextChangedListener(this);
            setText("");
            addTextChangedListener(this);
        }

        if (!isValid()) {
            delegate.onIncomplete(this);
            return;
        } else {
            delegate.onCvvEntered(getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public boolean isValid() {
        if (cardType == null) {
            return false;
        }
        if (cardType.isCVVRequired || getText().toString().length() > 0) {
            return super.isValid();
        }
        return true;
    }

    @Override
    public void onTextChangedFiltered(CharSequence s, int start, int before, int count) {
        if (cardType != null) {
            // Example with cvvLength 3: "1234" triggers onInputOverflow and is cut to "123" with
            // the cursor at 3, while "12" only marks the field not valid.
            if (s.length() >= cvvLength) {
                setValid(true);
                removeTextChangedListener(this);
                if (s.length() > cvvLength) {
                    delegate.onInputOverflow();
                }
                setText(String.valueOf(s).substring(0, cvvLength));
                setSelection(cvvLength);
                addTextChangedListener(this);
            } else {
                setValid(false);
            }
        }
    }

    public CardTypes getType() {
        return cardType;
    }

    public void setType(CardTypes cardType) {
        this.cardType = cardType;
        this.cvvLength = cardType.cvvLength;

        // Text longer than the new type allows is cleared rather than trimmed, so "1234" under a
        // length of 3 becomes empty and is then marked not valid.
        if (getText().toString().length() > this.cvvLength) {
            removeTextChangedListener(this);
            setText("");
            addTextChangedListener(this);
        }
        if (getText().toString().length() < this.cvvLength) {
            setValid(false);
        } else {
            setValid(true);
        }
    }
}
