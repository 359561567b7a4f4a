/*
 * Connects the @BindView fields declared in SubscriptionDetailsActivity to the views of a layout,
 * and clears them in unbind. The constructor takes the base type, so it fills these fields on any
 * subclass instance passed in, such as SubscriptionProductDetails. Each lookup is required: a
 * missing ID or a view of another type raises an error whose message names the field. No click
 * handlers are wired, so no view is kept besides the fields.
 */
package com.fsn.nykaa.activities.Subscription;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.AddressView;
import com.fsn.nykaa.widget.PricingDetailsView;
import com.fsn.nykaa.widget.SubscriptionDetailsBox;

public class SubscriptionDetailsActivity_ViewBinding implements Unbinder {
    private SubscriptionDetailsActivity target;

    @UiThread
    public SubscriptionDetailsActivity_ViewBinding(SubscriptionDetailsActivity target, View source) {
        // Kept so unbind can reach the same instance whose fields were filled here.
        this.target = target;

        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.layoutSubscriptionDetails = Utils.findRequiredViewAsType(source, R.id.layout_subscription_details, "field 'layoutSubscriptionDetails'", SubscriptionDetailsBox.class);
        target.txtShippingAddressLabel = Utils.findRequiredViewAsType(source, R.id.txt_shipping_address_label, "field 'txtShippingAddressLabel'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", AddressView.class);
        target.txtNoOfProducts = Utils.findRequiredViewAsType(source, R.id.txt_no_of_products, "field 'txtNoOfProducts'", TextView.class);
        target.rSubscribeProductList = Utils.findRequiredViewAsType(source, R.id.r_subscribe_product_list, "field 'rSubscribeProductList'", RecyclerView.class);
        target.txtPricingLabel = Utils.findRequiredViewAsType(source, R.id.txt_pricing_label, "field 'txtPricingLabel'", TextView.class);
        target.pricingDetailsView = Utils.findRequiredViewAsType(source, R.id.pricing_details_view, "field 'pricingDetailsView'", PricingDetailsView.class);
        target.txtShippingChargesInfo = Utils.findRequiredViewAsType(source, R.id.txt_shipping_charges_info, "field 'txtShippingChargesInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        SubscriptionDetailsActivity target = this.target;
        // unbind may run only once; SubscriptionDetailsActivity calls it from onDestroy, and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.parentView = null;
        target.toolbar = null;
        target.txtToolbarTitle = null;
        target.layoutSubscriptionDetails = null;
        target.txtShippingAddressLabel = null;
        target.addressView = null;
        target.txtNoOfProducts = null;
        target.rSubscribeProductList = null;
        target.txtPricingLabel = null;
        target.pricingDetailsView = null;
        target.txtShippingChargesInfo = null;
    }
}
