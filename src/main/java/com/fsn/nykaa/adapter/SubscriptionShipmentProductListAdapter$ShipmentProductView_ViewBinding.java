/*
 * Wires the shipment row's views into its ShipmentProductView holder. The constructor first lets
 * the parent binding fill the shared fields. It then looks up the delete icon, info text and price
 * view by id and attaches a click handler that calls onDeleteShipment. unbind reverses this,
 * clearing fields and the click listener before handing off to the parent, and works only once per
 * binding.
 */
package com.fsn.nykaa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.PriceDiscountView;

public class SubscriptionShipmentProductListAdapter$ShipmentProductView_ViewBinding extends SubscriptionProductListAdapter$SubscriptionProductViewHolder_ViewBinding {
    private SubscriptionShipmentProductListAdapter.ShipmentProductView target;

    private View imgDeleteView;

    @UiThread
    public SubscriptionShipmentProductListAdapter$ShipmentProductView_ViewBinding(final SubscriptionShipmentProductListAdapter.ShipmentProductView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the row; the description names both
        // the field and the click method so that error points at the right member.
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onDeleteShipment'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        // Kept so unbind can still detach the click listener after the target reference is
        // dropped.
        imgDeleteView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap sends one delete
        // request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteShipment();
            }
        });
        target.txtSubscriptionInfoShipment = Utils.findRequiredViewAsType(source, R.id.txt_subscription_info_shipment, "field 'txtSubscriptionInfoShipment'", TextView.class);
        target.priceDiscountView = Utils.findRequiredViewAsType(source, R.id.layout_price_discount_view, "field 'priceDiscountView'", PriceDiscountView.class);
    }

    @Override
    public void unbind() {
        SubscriptionShipmentProductListAdapter.ShipmentProductView target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDelete = null;
        target.txtSubscriptionInfoShipment = null;
        target.priceDiscountView = null;

        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;

        // The parent cleanup runs last, after this class has released its own fields.
        super.unbind();
    }
}
