/*
 * Binds the Ola Postpaid fragment's form views and routes their events to it, on top of the base
 * binding for the shared pay views. The constructor runs the base binding first, then assigns the
 * fragment's fields and attaches an editor-action listener, a text watcher and a click listener.
 * unbind detaches these, nulls the fields and lets the base binding clear its own last.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomEditText;
import com.fsn.nykaa.widget.CustomTextInputLayout;

public class V2OlaPostpaidPaymentFragment_ViewBinding extends V2ProcessPaymentFragment_ViewBinding {
    /**
     * Bound fragment; unbind sets it to null, so a second unbind throws.
     */
    private V2OlaPostpaidPaymentFragment target4;
    private View edMobileNumberView;
    private View tvChangeView;
    private TextWatcher mobileTextWatcher;

    @UiThread
    public V2OlaPostpaidPaymentFragment_ViewBinding(final V2OlaPostpaidPaymentFragment target, View source) {
        super(target, source);
        this.target4 = target;

        target.mTilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'mTilMobileNumber'", CustomTextInputLayout.class);

        // The number field backs one field and two event methods, so it is looked up once and kept
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.edMobileNumber, "field 'mEdMobileNumber', method 'onEditorAction', and method 'onTextChanged'");
        target.mEdMobileNumber = Utils.castView(view, R.id.edMobileNumber, "field 'mEdMobileNumber'", CustomEditText.class);
        this.edMobileNumberView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Passes the fragment's return value through, so the fragment decides whether the
                // action counts as handled.
                return target.onEditorAction(p0, p1, p2);
            }
        });
        // Kept in a field because removing a watcher needs the same instance that was added.
        this.mobileTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only this callback is forwarded, without its arguments; the fragment reads the
                // field text itself.
                target.onTextChanged();
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(this.mobileTextWatcher);

        view = Utils.findRequiredView(source, R.id.tvChange, "field 'mTvChange' and method 'onChangeClicked'");
        target.mTvChange = Utils.castView(view, R.id.tvChange, "field 'mTvChange'", TextView.class);
        this.tvChangeView = view;
        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // double tap does not run onChangeClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onChangeClicked();
            }
        });

        target.mTvWarningEligibility = Utils.findRequiredViewAsType(source, R.id.tvWarningEligibility, "field 'mTvWarningEligibility'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Clears this subclass's views and listeners first and calls the base unbind last, which
     * releases the shared pay views.
     */
    @Override
    public void unbind() {
        V2OlaPostpaidPaymentFragment target = this.target4;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target4 = null;

        target.mTilMobileNumber = null;
        target.mEdMobileNumber = null;
        target.mTvChange = null;
        target.mTvWarningEligibility = null;
        target.mProgressBar = null;

        ((TextView) this.edMobileNumberView).setOnEditorActionListener(null);
        ((TextView) this.edMobileNumberView).removeTextChangedListener(this.mobileTextWatcher);
        this.mobileTextWatcher = null;
        this.edMobileNumberView = null;
        this.tvChangeView.setOnClickListener(null);
        this.tvChangeView = null;

        super.unbind();
    }
}
