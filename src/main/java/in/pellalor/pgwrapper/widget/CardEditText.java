/*
 * Abstract base for the card entry fields: it sets up numeric input, registers the field as its
 * own text, key and click listener, and keeps a valid flag that subclasses set and read through
 * isValid. Text changes pass through onTextChanged, which drops repeats and hands new text to
 * onTextChangedFiltered for subclasses. Deleting in an empty field is reported to the delegate as
 * onFieldCleared, both from hardware key-up events in onKey and from soft keyboard backspaces
 * routed through the wrapped input connection. The current text and focus are saved into a Bundle
 * and put back on restore.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import in.pellalor.pgwrapper.utils.CardTypes;

public abstract class CardEditText extends AppCompatEditText
        implements TextWatcher, View.OnKeyListener, View.OnClickListener {
    /**
     * Callbacks through which the fields report validity, completion, overflow, clearing and type
     * changes to whatever was passed to setDelegate.
     */
    public interface CardEditTextListener {
        void onCardNumberValid(String cardNumber, boolean shiftFocus);

        void onFieldInvalid(EditText field);
        void onInputOverflow();
        void onFieldCleared(CardEditText field);
        void onCardTypeChanged(CardTypes cardType);
        void onCvvEntered(String remainder);
        void onExpiryEntered(String remainder);
        void onIncomplete(EditText field);
        void onNameChanged(String name);
    }

    /**
     * Only notifyIfEmpty and onKey check this for null; the subclasses call it directly from their
     * text callbacks, so it needs to be set before the user can type.
     */
    CardEditTextListener delegate;

    final Context context;
    /**
     * Last text handed to onTextChangedFiltered, used to skip repeated notifications of the same
     * text.
     */
    String lastText = null;
    private boolean valid = false;
    /**
     * Turns single backspace deletions coming from the soft keyboard into DEL key events, so that
     * pressing delete in an already empty field still notifies the delegate.
     */
    private class DeleteKeyInputConnection extends InputConnectionWrapper {

        public DeleteKeyInputConnection(InputConnection target) {
            super(target, false);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a single character deleted before the cursor is turned into key events; any
            // other deletion goes to the wrapped connection unchanged.
            if (beforeLength != 1 || afterLength != 0) {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
            long eventTime = SystemClock.uptimeMillis();
            sendKeyEvent(new KeyEvent(eventTime,
                    eventTime, KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL, 0, 0, -1, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION));
            sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(),
                    eventTime, KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DEL, 0, 0, -1, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION));
            // The deletion is reported as handled here; the text change itself is left to the DEL
            // key events sent above.
            return true;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // On a delete key down, notify the delegate if the field is empty.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                CardEditText.this.notifyIfEmpty();
            }
            return super.sendKeyEvent(event);
        }
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView can be overridden and runs here from the constructor, so a subclass override
        // executes before that subclass's own field initializers.
        initView(attrs);
    }

    private void notifyIfEmpty() {
        String text = getText().toString();
        if (text.length() == 0 && delegate != null) {
            delegate.onFieldCleared(this);
        }
    }

    void initView(AttributeSet attrs) {
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        setInputType(InputType.TYPE_CLASS_NUMBER);

        addTextChangedListener(this);
        setOnKeyListener(this);
        setOnClickListener(this);
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChangedFiltered(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
    }

    public CardEditTextListener getDelegate() {
        return delegate;
    }
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outInfo) {
        outInfo.actionLabel = null;
        outInfo.inputType = InputType.TYPE_NULL;
        outInfo.imeOptions = EditorInfo.IME_ACTION_NONE;
        // Wrapping the connection is what routes single-character soft keyboard backspaces into
        // DEL key events, so notifyIfEmpty runs for them.
        return new DeleteKeyInputConnection(
                super.onCreateInputConnection(outInfo));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-down events are never consumed and go on to normal handling; only key-up events are
        // inspected, and the method always returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode != KeyEvent.KEYCODE_ALT_LEFT &&
                keyCode != KeyEvent.KEYCODE_ALT_RIGHT &&
                keyCode != KeyEvent.KEYCODE_SHIFT_LEFT &&
                keyCode != KeyEvent.KEYCODE_SHIFT_RIGHT) {

            // Modifier keys are ignored; for key code 67 on a field that is already empty, the
            // delegate is told the field was cleared.
            if (keyCode == 67 && getText().toString().length() == 0 && delegate != null) {
                delegate.onFieldCleared(this);
            }
        }
        return false;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restore only understands the Bundle built by onSaveInstanceState, so the keys must
            // match those written there; setText goes through the text watchers, so subclass
            // callbacks run with the restored text.
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            setText(bundle.getString("stateToSave"));
            if (bundle.getBoolean("focus", false)) {
                requestFocus();
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", superState);
        bundle.putBoolean("focus", hasFocus());
        bundle.putString("stateToSave", String.valueOf(getText()));
        return bundle;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only pass on changes whose text differs from the last one seen.
        if (start != 0 || before != 1 || s.length() != 0) {
            String text = String.valueOf(s);
            if (!text.equals(lastText)) {
                lastText = text;
                onTextChangedFiltered(s, start, before, count);
            }
        }
    }

    public void setDelegate(CardEditTextListener delegate) {
        this.delegate = delegate;
    }

    void setValid(boolean valid) {
        this.valid = valid;
    }
}
