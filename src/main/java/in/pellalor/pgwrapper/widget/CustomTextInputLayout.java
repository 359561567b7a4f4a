/*
 * TextInputLayout that keeps the edit text's background colour filter unchanged across drawable
 * state changes and error updates, and places the error text at the end of a full-width container.
 * Each of the two colour overrides reads the current filter, lets the superclass run, and then
 * puts the saved filter back.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

import in.pellalor.pgwrapper.ViewIds;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is applied when there is no edit text or no background; a null filter is applied as
     * is, which clears any filter the superclass set.
     */
    private void applyBackgroundColorFilter(ColorFilter fallbackColorFilter) {
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(fallbackColorFilter);
        }
    }

    @Nullable
    private ColorFilter getBackgroundDefaultColorFilter() {
        return getEditText() != null && getEditText().getBackground() != null ? DrawableCompat.getColorFilter(getEditText().getBackground()) : null;
    }

    @Override
    protected void drawableStateChanged() {
        // The filter must be read before super runs, since the superclass may replace it while
        // updating state.
        ColorFilter fallbackColorFilter = getBackgroundDefaultColorFilter();
        super.drawableStateChanged();
        applyBackgroundColorFilter(fallbackColorFilter);
    }

    @Override
    public void setError(@Nullable CharSequence errorText) {
        ColorFilter fallbackColorFilter = getBackgroundDefaultColorFilter();
        super.setError(errorText);
        applyBackgroundColorFilter(fallbackColorFilter);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // Nothing is adjusted when errors are being disabled.
        super.setErrorEnabled(enabled);
        if (!enabled)
            return;
        try {
            // Align the error text to the end and let its container span the full width.
            TextView errorTextView = (TextView) findViewById(ViewIds.textinput_error);
            if (errorTextView != null) {
                errorTextView.setGravity(Gravity.END);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                ((FrameLayout) errorTextView.getParent()).setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
