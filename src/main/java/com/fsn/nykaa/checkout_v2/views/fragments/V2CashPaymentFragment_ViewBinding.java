/*
 * ButterKnife binding for V2CashPaymentFragment. After the parent bindings, it finds
 * cod_message_tv in the source view as a required TextView; unbind clears that field before the
 * parent's fields.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2CashPaymentFragment_ViewBinding extends V2ProcessPaymentFragment_ViewBinding {
    private V2CashPaymentFragment target;

    @UiThread
    public V2CashPaymentFragment_ViewBinding(V2CashPaymentFragment target, View source) {
        super(target, source);
        this.target = target;
        target.codMessageTv = Utils.findRequiredViewAsType(source, R.id.cod_message_tv, "field 'codMessageTv'", TextView.class);
    }

    @Override
    public void unbind() {
        V2CashPaymentFragment target = this.target;
        if (target == null) {
            // A second unbind on the same binding reaches this branch, because target was cleared
            // the first time.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.codMessageTv = null;
            super.unbind();
        }
    }
}
