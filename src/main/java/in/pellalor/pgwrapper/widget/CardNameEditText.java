/*
 * Cardholder name field that switches the base class's numeric setup to capitalised person-name
 * text and reports each change to the delegate. A non-empty name is always valid. An empty one is
 * valid only when name validation is turned off through setValidateName.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

public class CardNameEditText extends CardEditText {
    private boolean validateName = true;

    public CardNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.length() == 0) {
            setValid(!validateName);
            delegate.onIncomplete(this);
        } else {
            setValid(true);
            delegate.onNameChanged(text);
        }
    }

    @Override
    void initView(AttributeSet attrs) {
        super.initView(attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // An empty source is a deletion and is let through; otherwise the whole
                        // inserted chunk is accepted only if every character is a letter or space,
                        // so pasting "AB1" inserts nothing.
                        if(source.equals("")){ // for backspace
                            return source;
                        }
                        if(source.toString().matches("[a-zA-Z ]+")){
                            return source;
                        }
                        return "";
                    }
                }
        });

        setValid(!validateName);
    }

    public void setValidateName(boolean validateName) {
        this.validateName = validateName;
        setValid(!validateName);
    }
}
