/*
 * Looks up each required view in the inflated layout, writes it into the fragment's matching
 * field, and wires both buttons' clicks to the fragment's onClick. The two button views are kept
 * so unbind can remove their listeners. unbind can run only once.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2SavedNykaaWalletFragment_ViewBinding implements Unbinder {
    private V2SavedNykaaWalletFragment target;

    private View addPayBtnView;
    private View payButtonView;

    @UiThread
    public V2SavedNykaaWalletFragment_ViewBinding(final V2SavedNykaaWalletFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type.
        target.addMoneyLL = Utils.findRequiredViewAsType(source, R.id.add_money_ll, "field 'addMoneyLL'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.add_pay_btn, "field 'addPayBtn' and method 'onClick'");
        target.addPayBtn = Utils.castView(view, R.id.add_pay_btn, "field 'addPayBtn'", Button.class);
        addPayBtnView = view;
        // A debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorMsgLL = Utils.findRequiredViewAsType(source, R.id.error_msg_ll, "field 'errorMsgLL'", LinearLayout.class);
        target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
        target.offerTagRv = Utils.findRequiredViewAsType(source, R.id.offer_tag_rv, "field 'offerTagRv'", RecyclerView.class);


        view = Utils.findRequiredView(source, R.id.pay_now_btn, "field 'payButton' and method 'onClick'");
        target.payButton = Utils.castView(view, R.id.pay_now_btn, "field 'payButton'", Button.class);
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mWalletDisableMsg = Utils.findRequiredViewAsType(source, R.id.msg_wallet_disable, "field 'mWalletDisableMsg'", TextView.class);

    }

    @Override
    public void unbind() {
        // A second unbind throws because target has already been set to null.
        V2SavedNykaaWalletFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addMoneyLL = null;
        target.addPayBtn = null;
        target.errorMsgLL = null;
        target.errorMsgTv = null;
        target.offerTagRv = null;
        target.payButton = null;
        target.mWalletDisableMsg = null;

        // The listeners are removed so the views stop holding a reference to the fragment.
        addPayBtnView.setOnClickListener(null);
        addPayBtnView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;

    }
}
