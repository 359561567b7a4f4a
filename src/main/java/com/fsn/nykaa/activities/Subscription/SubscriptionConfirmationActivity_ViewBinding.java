/*
 * Connects SubscriptionConfirmationActivity's @BindView fields and its schedule-button click to a
 * layout's views, and clears them in unbind. Each lookup is required. When an ID is missing under
 * source, or its view has another type, the lookup fails with an error naming the field.
 */
package com.fsn.nykaa.activities.Subscription;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.AddressView;
import com.fsn.nykaa.widget.SubscriptionProductView;

public class SubscriptionConfirmationActivity_ViewBinding implements Unbinder {
    private SubscriptionConfirmationActivity target;

    private View scheduleButtonView;

    @UiThread
    public SubscriptionConfirmationActivity_ViewBinding(final SubscriptionConfirmationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.subscriptionProduct = Utils.findRequiredViewAsType(source, R.id.layout_subscription_product, "field 'subscriptionProduct'", SubscriptionProductView.class);
        View view;
        // The schedule button backs both a field and a click handler. It is looked up once as a
        // plain View, cast to Button for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_view_subscription_schedule, "field 'btnViewSubscriptionSchedule' and method 'viewSubscriptionSchedule'");
        target.btnViewSubscriptionSchedule = Utils.castView(view, R.id.btn_view_subscription_schedule, "field 'btnViewSubscriptionSchedule'", Button.class);
        // Kept only so unbind can remove the listener from this view.
        scheduleButtonView = view;
        // Clicks that come too close together are dropped by DebouncingOnClickListener, so a
        // double tap opens the schedule once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewSubscriptionSchedule();
            }
        });
        target.txtConfirmed = Utils.findRequiredViewAsType(source, R.id.txt_confirmed, "field 'txtConfirmed'", TextView.class);
        target.txtOrderCreated = Utils.findRequiredViewAsType(source, R.id.txt_order_created, "field 'txtOrderCreated'", TextView.class);
        target.txtShippingAddrLabel = Utils.findRequiredViewAsType(source, R.id.txt_shipping_address_label, "field 'txtShippingAddrLabel'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", AddressView.class);
    }

    @Override
    public void unbind() {
        SubscriptionConfirmationActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.txtToolbarTitle = null;
        target.subscriptionProduct = null;
        target.btnViewSubscriptionSchedule = null;
        target.txtConfirmed = null;
        target.txtOrderCreated = null;
        target.txtShippingAddrLabel = null;
        target.addressView = null;
        scheduleButtonView.setOnClickListener(null);
        scheduleButtonView = null;
    }
}
