/*
 * Binds the base payment fragment's pay button, offer-tag list and message view, and routes pay
 * clicks to proceedClicked. unbind nulls those fields and removes the click listener; calling it
 * twice throws.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2ProcessPaymentFragment_ViewBinding implements Unbinder {
    private V2ProcessPaymentFragment target;
    private View payButtonView;

    @UiThread
    public V2ProcessPaymentFragment_ViewBinding(final V2ProcessPaymentFragment target, View source) {
        this.target = target;

        // The pay button backs a field and a click method, so it is looked up once and kept for
        // unbind; a missing required view throws.
        View view = Utils.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'proceedClicked'");
        target.payButton = Utils.castView(view, R.id.pay_button, "field 'payButton'", Button.class);
        this.payButtonView = view;

        // The debouncing listener ignores a click that follows another too closely, so one double
        // tap cannot proceed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.proceedClicked(p0);
            }
        });

        target.offerTagRv = Utils.findRequiredViewAsType(source, R.id.offer_tag_rv, "field 'offerTagRv'", RecyclerView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        V2ProcessPaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payButton = null;
        target.offerTagRv = null;
        target.tvMessage = null;

        this.payButtonView.setOnClickListener(null);
        this.payButtonView = null;
    }
}
