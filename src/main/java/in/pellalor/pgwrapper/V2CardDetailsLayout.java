/*
 * Compound card-entry form with number, expiry, CVV and name fields. It inflates its layout,
 * registers itself as delegate and focus listener of each field, then applies styling from XML
 * attributes. Field callbacks update the icons, hints, backgrounds and focus, and then
 * notifyValidity tells the ValidityListener whether every field passes isValid. Any click or text
 * change in any of the four fields sends the card number's current text to the listener's
 * formatCardNumber. getCardDetails builds a Card only when all fields are valid and returns null
 * otherwise. Both listeners are optional and are null-checked before use.
 */
package in.pellalor.pgwrapper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.utils.CardTypes;
import in.pellalor.pgwrapper.widget.CardCVVEditText;
import in.pellalor.pgwrapper.widget.CardEditText;
import in.pellalor.pgwrapper.widget.CardExpiryEditText;
import in.pellalor.pgwrapper.widget.CardNameEditText;
import in.pellalor.pgwrapper.widget.CardNumberEditText;
import in.pellalor.pgwrapper.widget.CustomTextInputLayout;

public class V2CardDetailsLayout extends LinearLayout implements CardEditText.CardEditTextListener, View.OnFocusChangeListener {

    /**
     * Starts as INVALID and is replaced in onCardTypeChanged; it drives the CVV and expiry field
     * types and the AMEX check in onInputOverflow.
     */
    CardTypes cardType;

    CardNumberEditText cardNumberInput;
    CardCVVEditText cvvInput;
    CardExpiryEditText expiryInput;
    CardNameEditText nameInput;

    ImageView cvvHintIcon;
    ImageView cardIcon;

    CheckBox saveCardCheckBox;

    TextView errorText;

    TextView nameHintText;
    TextView cvvHintText;

    View cvvHintLayout;

    CustomTextInputLayout cardNumberLayout;
    TextInputLayout expiryLayout;
    TextInputLayout cvvLayout;

    /**
     * Drawable resource ids read in readStyleArray, each defaulting to the border drawable when
     * the attribute is absent.
     */
    int validBackground;
    int invalidBackground;
    int editTextBackground;

    ValidityListener validityListener;

    private CardValidationListener cardValidationListener;

    public V2CardDetailsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflation and view lookup happen here, so the child fields exist as soon as construction
        // finishes.
        this.initViews(attributeSet);
    }

    /**
     * Does nothing when no ValidityListener is set; otherwise exactly one of isValid or onInvalid
     * is called for each notification.
     */
    private void notifyValidity() {
        if (this.validityListener != null) {
            if (this.allFieldsValid()) {
                this.validityListener.isValid();
            } else {
                this.validityListener.onInvalid();
            }

        }
    }

    private void initViews(AttributeSet attributeSet) {
        // Must come before every findViewById below, since the child views only exist after this
        // inflation.
        inflate(this.getContext(), LayoutIds.v2_card_detail_form, this);
        this.cardType = CardTypes.INVALID;
        this.cardNumberInput = this.findViewById(ViewIds.card_number);
        this.cardNumberLayout = this.findViewById(ViewIds.card_number_layout);
        // With this as delegate, the field's events arrive in this class's CardEditTextListener
        // methods such as onCardTypeChanged and onCardNumberValid.
        this.cardNumberInput.setDelegate(this);
        this.expiryLayout = this.findViewById(ViewIds.expiry_date_layout);
        this.cvvInput = this.findViewById(ViewIds.card_cvv);
        this.cvvInput.setDelegate(this);
        this.cvvLayout = this.findViewById(ViewIds.cvv_til);
        this.expiryInput = this.findViewById(ViewIds.card_expiry);
        this.expiryInput.setDelegate(this);
        this.nameInput = this.findViewById(ViewIds.card_holder_name);
        this.nameInput.setDelegate(this);
        this.cvvHintIcon = this.findViewById(ViewIds.cvv_hint);
        this.cardIcon = this.findViewById(ViewIds.card_icon);
        this.saveCardCheckBox = this.findViewById(ViewIds.store_card_checkbox);
        this.errorText = this.findViewById(ViewIds.error_one_text);
        this.nameHintText = this.findViewById(ViewIds.name_hint_text);
        this.cvvHintLayout = this.findViewById(ViewIds.cvv_hint_layout);
        this.cvvHintText = this.findViewById(ViewIds.cvv_hint_text);
        // Tapping the CVV hint area reports onIncomplete to the listener instead of showing
        // anything itself.
        this.cvvHintLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.onIncomplete();
                }

            }
        });
        this.cardNumberInput.setOnFocusChangeListener(this);
        this.cardNumberInput.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }
        });
        // Runs on every edit and passes the whole current number text; the String returned by
        // formatCardNumber is ignored.
        this.cardNumberInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // This click handler and the text watchers below for expiry, CVV and name all forward the
        // card number text, not their own field's text.
        this.expiryInput.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }
        });
        this.expiryInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        this.cvvInput.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }
        });
        this.cvvInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        this.nameInput.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }
        });
        this.nameInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (V2CardDetailsLayout.this.validityListener != null) {
                    V2CardDetailsLayout.this.validityListener.formatCardNumber(String.valueOf(V2CardDetailsLayout.this.cardNumberInput.getText()));
                }

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // With the card number field set earlier, all four fields share this focus listener, so
        // any focus change re-runs updateFieldErrors.
        this.expiryInput.setOnFocusChangeListener(this);
        this.cvvInput.setOnFocusChangeListener(this);
        this.nameInput.setOnFocusChangeListener(this);
        // Must run after the lookups above, because readStyleArray writes backgrounds, colors,
        // hints and visibility onto these views.
        this.readAttributes(attributeSet);
        this.cvvInput.setInputType(18);
        // Displays each typed CVV character as a masking dot.
        this.cvvInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Checks name, number, CVV and expiry in that order and returns false at the first field whose
     * isValid fails; for example, if only the CVV is invalid, the loop stops there.
     */
    private boolean allFieldsValid() {
        CardNameEditText nameFI = this.nameInput;
        CardNumberEditText cardNoFI = this.cardNumberInput;
        CardCVVEditText cvvFI = this.cvvInput;
        CardExpiryEditText dateFI = this.expiryInput;
        CardEditText[] inputFields = new CardEditText[]{nameFI, cardNoFI, cvvFI, dateFI, dateFI};
        int i = 0;

        int length;
        for(length = inputFields.length; i < length; ++i) {
            CardEditText inputField = inputFields[i];
            if (!inputField.isValid()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only card number problems are reported to the CardValidationListener; the field gets the
     * neutral background rather than the invalid one.
     */
    @Override
    public void onIncomplete(EditText editText) {
        if (this.cardValidationListener != null && editText instanceof CardNumberEditText) {
            this.cardValidationListener.onCardNumberError();
        }

        this.notifyValidity();
        editText.setBackgroundResource(this.editTextBackground);
    }

    @Override
    public void onExpiryEntered(String expiry) {
        // After notifying, focus moves on to the CVV field.
        this.notifyValidity();
        this.cvvInput.requestFocus();
    }

    @Override
    public void onInputOverflow() {
        // Overflow is reported as incomplete for every card type except AMEX.
        if (this.validityListener != null && this.cardType != CardTypes.AMEX) {
            this.validityListener.onIncomplete();
        }

    }

    @Override
    public void onCvvEntered(String cvv) {
        this.notifyValidity();
    }

    @Override
    public void onNameChanged(String name) {
        this.notifyValidity();
    }

    // Moves focus back to the preceding field when a field has been cleared.
    @Override
    public void onFieldCleared(CardEditText field) {
        field.setBackgroundResource(this.editTextBackground);
        Object nextView = null;
        if (field == this.expiryInput) {
            nextView = this.cardNumberInput;
        } else if (field == this.cvvInput) {
            nextView = this.expiryInput;
        } else if (field == this.nameInput) {
            nextView = this.cvvInput;
        }

        // 0 is View.VISIBLE, so a hidden predecessor is skipped and focus stays put.
        if (nextView != null && ((CardEditText)nextView).getVisibility() == 0) {
            ((CardEditText)nextView).requestFocus();
            // Puts the cursor after the existing text so further deletion continues from the end.
            if (((CardEditText)nextView).getText() != null && ((CardEditText)nextView).getText().length() > 0) {
                ((CardEditText)nextView).setSelection(((CardEditText)nextView).getText().length());
            }
        }

        this.notifyValidity();
    }

    @Override
    public void onFieldInvalid(EditText editText) {
        if (this.cardValidationListener != null && editText instanceof CardNumberEditText) {
            this.cardValidationListener.onCardNumberError();
        }

        this.notifyValidity();
        if (editText instanceof CardNumberEditText) {
            this.showInvalidCardNumber();
        }

        editText.setBackgroundResource(this.invalidBackground);
    }

    /**
     * The CheckBox can go in this array because CheckBox extends TextView.
     */
    public TextView[] getAllTextViews() {
        return new TextView[]{this.cvvInput, this.expiryInput, this.nameInput, this.cardNumberInput, this.errorText, this.saveCardCheckBox, this.nameHintText, this.cvvHintText};
    }

    /**
     * Returns null unless every field passes isValid. The number goes through
     * CardTypes.cleanNumber, while CVV, expiry and name are taken as typed.
     */
    public Card getCardDetails() {
        Card card = null;
        if (this.allFieldsValid()) {
            card = new Card();
            card.setCardNumber(CardTypes.cleanNumber(this.cardNumberInput.getText().toString()));
            card.setCvv(this.cvvInput.getText().toString());
            card.setExpiryDate(this.expiryInput.getText().toString());
            card.setFullName(this.nameInput.getText().toString());
            card.setShouldSaveCard(this.saveCardCheckBox.isChecked());
        }

        return card;
    }

    public CustomTextInputLayout getCardNumberLayout() {
        return this.cardNumberLayout;
    }

    public CardTypes getCardType() {
        return this.cardType;
    }

    @Override
    public void onCardNumberValid(String s, boolean isValid) {
        if (this.cardValidationListener != null) {
            this.cardValidationListener.onCardNumberEntered(this.cardNumberInput.getText().toString());
        }

        this.notifyValidity();
        if (isValid) {
            this.expiryInput.requestFocus();
        }

    }

    @Override
    public void onCardTypeChanged(CardTypes cardType) {
        if (cardType != CardTypes.INVALID) {
            this.cardIcon.setImageResource(cardType.frontResource);
            this.cardIcon.setVisibility(View.VISIBLE);
            // Only runs when the layout has exactly two children; the second child is hidden here
            // and shown again by showInvalidCardNumber.
            if (this.cardNumberLayout.getChildCount() == 2) {
                this.cardNumberLayout.getChildAt(1).setVisibility(View.GONE);
            }

            this.cardNumberLayout.setError((CharSequence) null);
        } else {
            this.showInvalidCardNumber();
            this.cardIcon.setVisibility(View.GONE);
        }

        this.cardType = cardType;
        this.cvvInput.setType(cardType);
        this.expiryInput.setType(cardType);
        this.cvvHintIcon.setImageResource(cardType.backResource);
        // The extra error text is shown only for SBIMAESTRO and MAESTRO and hidden for every other
        // type, including INVALID.
        if (cardType != CardTypes.SBIMAESTRO && cardType != CardTypes.MAESTRO) {
            this.errorText.setVisibility(View.GONE);
        } else {
            this.errorText.setVisibility(View.VISIBLE);
        }

        this.setExpiryHint(cardType.isExpiryDateRequired);
        this.setCvvHint(cardType.isCVVRequired);
        this.notifyValidity();
    }

    protected void readStyleArray(TypedArray typedArray) {
        // The fields only get editTextBackground here; validBackground and invalidBackground are
        // just stored for later.
        this.editTextBackground = typedArray.getResourceId(StyleableIds.CardDetails_editTextBackgroundColor, DrawableIds.border);
        this.validBackground = typedArray.getResourceId(StyleableIds.CardDetails_editTextValidBackgroundColor, DrawableIds.border);
        this.invalidBackground = typedArray.getResourceId(StyleableIds.CardDetails_editTextInvalidBackgroundColor, DrawableIds.border);
        if (this.editTextBackground != -1) {
            this.cardNumberInput.setBackgroundResource(this.editTextBackground);
            this.nameInput.setBackgroundResource(this.editTextBackground);
            this.cvvInput.setBackgroundResource(this.editTextBackground);
            this.expiryInput.setBackgroundResource(this.editTextBackground);
        }

        // -1 is the not-set default, and in that case the field colors from the layout stay
        // unchanged.
        int hintColor = typedArray.getColor(StyleableIds.CardDetails_textHintColor, -1);
        if (hintColor != -1) {
            this.cardNumberInput.setHintTextColor(hintColor);
            this.nameInput.setHintTextColor(hintColor);
            this.cvvInput.setHintTextColor(hintColor);
            this.expiryInput.setHintTextColor(hintColor);
            this.nameHintText.setTextColor(hintColor);
        }

        int regularColor = typedArray.getColor(StyleableIds.CardDetails_textRegularColor, -1);
        if (regularColor != -1) {
            this.cardNumberInput.setTextColor(regularColor);
            this.nameInput.setTextColor(regularColor);
            this.cvvInput.setTextColor(regularColor);
            this.expiryInput.setTextColor(regularColor);
            this.saveCardCheckBox.setTextColor(regularColor);
        }

        int errorColor = typedArray.getColor(StyleableIds.CardDetails_textErrorColor, -1);
        if (errorColor != -1) {
            this.errorText.setTextColor(errorColor);
        }

        // The name field is shown unless the attribute turns it off.
        if (typedArray.getBoolean(StyleableIds.CardDetails_shouldShowNameField, true)) {
            this.nameInput.setVisibility(View.VISIBLE);
        } else {
            this.nameInput.setVisibility(View.GONE);
        }

        // The same flag chooses the compulsory or the optional hint and is passed to the field's
        // own validation.
        boolean shouldValidateName = typedArray.getBoolean(StyleableIds.CardDetails_shouldValidateNameField, true);
        if (shouldValidateName) {
            this.nameInput.setHint(StringIds.card_holder_name_compulsary_hint);
        } else {
            this.nameInput.setHint(StringIds.card_holder_name_hint);
        }

        this.nameInput.setValidateName(shouldValidateName);
        // The save option is visible and checked when neither attribute is given.
        this.setSaveCardOption(typedArray.getBoolean(StyleableIds.CardDetails_saveCardOptionVisible, true), typedArray.getBoolean(StyleableIds.CardDetails_saveCardOptionEnabled, true));
        // The CVV explanation area is hidden unless the attribute asks for it.
        if (typedArray.getBoolean(StyleableIds.CardDetails_shouldShowWhatIsCVV, false)) {
            this.cvvHintLayout.setVisibility(View.VISIBLE);
        } else {
            this.cvvHintLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The checked state is applied even when the box is hidden, so a hidden box can still make
     * getCardDetails request saving.
     */
    public void setSaveCardOption(boolean isVisible, boolean isCheckedByDefault) {
        if (isVisible) {
            this.saveCardCheckBox.setVisibility(View.VISIBLE);
            this.saveCardCheckBox.setChecked(isCheckedByDefault);
        } else {
            this.saveCardCheckBox.setVisibility(View.GONE);
            this.saveCardCheckBox.setChecked(isCheckedByDefault);
        }

    }

    // Marks invalid fields; empty fields are marked only when markEmpty is set,
    // and count as invalid unless allowEmpty is set.
    public void updateFieldErrors(boolean markEmpty, boolean allowEmpty) {
        CardNameEditText nameFI = this.nameInput;
        CardNumberEditText cardFI = this.cardNumberInput;
        CardCVVEditText cvvFI = this.cvvInput;
        CardExpiryEditText expiryFI = this.expiryInput;
        CardExpiryEditText dateFI = this.expiryInput;
        CardEditText[] inputFields = new CardEditText[]{nameFI, cardFI, cvvFI, expiryFI, dateFI};
        int i = 0;

        for(int length = inputFields.length; i < length; ++i) {
            CardEditText fi = inputFields[i];
            // Trace for (false, false) as called from onFocusChange: an empty field is not marked,
            // because markEmpty is false and its length is 0, while a non-empty invalid field is
            // marked. With (true, false), empty fields are marked too. Backgrounds are only set to
            // invalid here and are never reset.
            if ((!fi.isValid() || !allowEmpty && fi.getText().length() <= 0) && (markEmpty || fi.getText().length() > 0)) {
                fi.setBackgroundResource(this.invalidBackground);
                if (fi instanceof CardNumberEditText) {
                    this.showInvalidCardNumber();
                }
            }
        }

    }

    protected void readAttributes(AttributeSet attributeSet) {
        TypedArray attributes = this.getContext().obtainStyledAttributes(attributeSet, StyleableIds.CardDetails);
        this.readStyleArray(attributes);
        // The TypedArray is recycled once all reads are done, as the Android API requires.
        attributes.recycle();
    }

    @Override
    public void onFocusChange(View v, boolean b) {
        this.updateFieldErrors(false, false);
    }

    public void showInvalidCardNumber() {
        if (this.cardNumberLayout.getChildCount() == 2) {
            this.cardNumberLayout.getChildAt(1).setVisibility(View.VISIBLE);
        }

        // The message text is fixed in code. Clearing the color filter removes any tint on the
        // number field's background.
        this.cardNumberLayout.setError("Please enter a valid Card Number");
        Drawable background = this.cardNumberInput.getBackground();
        if (background != null) {
            background.clearColorFilter();
        }

    }

    public void setCardValidationListener(CardValidationListener validationListener) {
        this.cardValidationListener = validationListener;
    }

    /**
     * The asterisk marks the field as required for the current card type.
     */
    public void setCvvHint(boolean required) {
        if (required) {
            this.cvvLayout.setHint("CVV*");
        } else {
            this.cvvLayout.setHint("CVV");
        }

    }

    public void setExpiryHint(boolean required) {
        if (required) {
            this.expiryLayout.setHint("Expiry (MM/YY)*");
        } else {
            this.expiryLayout.setHint("Expiry (MM/YY)");
        }

    }

    public void setValidityListener(ValidityListener listener) {
        this.validityListener = listener;
    }

    /**
     * Optional hooks for card number events; they are only called when a listener has been set.
     */
    public interface CardValidationListener {
        void onCardNumberEntered(String cardNumber);

        void onCardNumberError();
    }

    /**
     * Receives the overall form state from notifyValidity, incomplete reports, and the card number
     * text on every field edit or click.
     */
    public interface ValidityListener {
        String formatCardNumber(String cardNumber);

        void isValid();

        void onInvalid();

        void onIncomplete();
    }
}
