/*
 * Connects the contact-us sheet's layout to its fields and click handlers through ButterKnife's
 * helpers, and undoes that in unbind. The constructor looks up each required view in the inflated
 * source and assigns it to the fragment's package-private fields. It gives the email and call rows
 * debounced listeners that call handleEmailClick and handleContactUsClick. The two clickable rows
 * are also kept here so unbind can remove their listeners.
 */
package com.fsn.nykaa.help_center.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fsn.nykaa.superstore.R;

public class HelpCenterContactUsDialogFragment_ViewBinding implements Unbinder {
    private HelpCenterContactUsDialogFragment target;

    private View emailUsView;
    private View callUsView;

    @UiThread
    public HelpCenterContactUsDialogFragment_ViewBinding(final HelpCenterContactUsDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the string names the
        // field and method for that error message.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_email_us, "field 'mLlEmailUs' and method 'handleEmailClick'");
        target.mLlEmailUs = (LinearLayout) butterknife.internal.Utils.castView(view, R.id.ll_email_us, "field 'mLlEmailUs'", LinearLayout.class);
        emailUsView = view;
        // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
        // quick double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p) {
                target.handleEmailClick();
            }
        });
        target.mTvEmail = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_email_nykaa, "field 'mTvEmail'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_call_us, "field 'mLlCallUs' and method 'handleContactUsClick'");
        target.mLlCallUs = (LinearLayout) butterknife.internal.Utils.castView(view, R.id.ll_call_us, "field 'mLlCallUs'", LinearLayout.class);
        callUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p) {
                target.handleContactUsClick();
            }
        });
        target.mTvContactNo = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'mTvContactNo'", TextView.class);
    }

    @Override
    public void unbind() {
        final HelpCenterContactUsDialogFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLlEmailUs = null;
        target.mTvEmail = null;
        target.mLlCallUs = null;
        target.mTvContactNo = null;
        // The anonymous listeners capture the fragment, so removing them drops the rows'
        // references to it.
        this.emailUsView.setOnClickListener(null);
        this.emailUsView = null;
        this.callUsView.setOnClickListener(null);
        this.callUsView = null;
    }
}
