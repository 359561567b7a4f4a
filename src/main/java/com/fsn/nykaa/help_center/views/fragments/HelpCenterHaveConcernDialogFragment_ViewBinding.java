/*
 * Wires the have-concern sheet's layout to its seven view fields and three click handlers through
 * ButterKnife's helpers, and clears them in unbind. The constructor fetches each required view
 * from the inflated source and casts it to the field's type. It gives the chat, submit-ticket and
 * contact-us rows debounced listeners that call the matching handle method on the fragment. Those
 * three rows are also stored here so unbind can detach their listeners.
 */
package com.fsn.nykaa.help_center.views.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fsn.nykaa.superstore.R;

public class HelpCenterHaveConcernDialogFragment_ViewBinding implements Unbinder {
    private HelpCenterHaveConcernDialogFragment target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View chatNowView;
    private View submitTicketView;
    private View contactUsView;

    @UiThread
    public HelpCenterHaveConcernDialogFragment_ViewBinding(final HelpCenterHaveConcernDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that message.
        target.mTvHaveConcern = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_have_concern, "field 'mTvHaveConcern'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_chat_now, "field 'mRlChatNow' and method 'handleChatNowClick'");
        // castView checks that the looked-up view is a RelativeLayout and fails with a message
        // naming the field otherwise.
        target.mRlChatNow = (RelativeLayout) butterknife.internal.Utils.castView(view, R.id.rl_chat_now, "field 'mRlChatNow'", RelativeLayout.class);
        chatNowView = view;
        // Debounced, so a quick double tap on chat starts ChatScreenActivity once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p) {
                target.handleChatNowClick();
            }
        });
        target.mTvChatNow = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_chat_now, "field 'mTvChatNow'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_submit_ticket, "field 'mRlSubmitTicket' and method 'handleSubmitTicketClick'");
        target.mRlSubmitTicket = (RelativeLayout) butterknife.internal.Utils.castView(view, R.id.rl_submit_ticket, "field 'mRlSubmitTicket'", RelativeLayout.class);
        submitTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p) {
                target.handleSubmitTicketClick();
            }
        });
        target.mTvSubmitTicket = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_submit_ticket, "field 'mTvSubmitTicket'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_contact_us, "field 'mRlContactUs' and method 'handleContactUsClick'");
        target.mRlContactUs = (RelativeLayout) butterknife.internal.Utils.castView(view, R.id.rl_contact_us, "field 'mRlContactUs'", RelativeLayout.class);
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p) {
                target.handleContactUsClick();
            }
        });
        target.mTvContactUs = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'mTvContactUs'", TextView.class);
    }

    @Override
    public void unbind() {
        final HelpCenterHaveConcernDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;
        target.mTvHaveConcern = null;
        target.mRlChatNow = null;
        target.mTvChatNow = null;
        target.mRlSubmitTicket = null;
        target.mTvSubmitTicket = null;
        target.mRlContactUs = null;
        target.mTvContactUs = null;
        // The anonymous listeners capture the fragment, so detaching them stops the rows from
        // keeping it reachable.
        this.chatNowView.setOnClickListener(null);
        this.chatNowView = null;
        this.submitTicketView.setOnClickListener(null);
        this.submitTicketView = null;
        this.contactUsView.setOnClickListener(null);
        this.contactUsView = null;
    }
}
