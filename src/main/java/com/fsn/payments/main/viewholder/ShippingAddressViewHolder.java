package com.fsn.payments.main.viewholder;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;

/**
 * Shows the shipping address and an optional delivery-estimate block. Each bind reads both values
 * from UserParametersPreferences. The address is always shown. The estimate's content, header and
 * divider are shown or hidden together, depending on whether the stored message has text.
 */
public class ShippingAddressViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatTextView addressView;
    private final AppCompatTextView eddContentView;
    private final AppCompatTextView eddHeaderView;
    /**
     * Only bind changes the visibility of the divider, which goes with the estimate block.
     */
    private final View dividerView;

    public ShippingAddressViewHolder(View itemView) {
        super(itemView);
        addressView = itemView.findViewById(ViewIds.textViewAddress);
        eddContentView = itemView.findViewById(ViewIds.edd_content);
        eddHeaderView = itemView.findViewById(ViewIds.edd_header);
        dividerView = itemView.findViewById(ViewIds.divider2);
    }

    public static ShippingAddressViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_shipping_address_card, parent, false);
        return new ShippingAddressViewHolder(itemView);
    }

    public void bind() {
        // A new preferences object is made on each bind, so the stored values are read again every
        // time.
        UserParametersPreferences userParametersPreferences = new UserParametersPreferences(itemView.getContext());
        // The address is set visible on every bind, whatever state a recycled row was left in.
        addressView.setVisibility(View.VISIBLE);
        // Html.fromHtml reads the stored address as HTML, so its markup shows as formatting, not
        // as literal text.
        addressView.setText(Html.fromHtml(userParametersPreferences.getAddress()));

        String eddMessageStr = userParametersPreferences.getEddMessage();
        // A null or empty message hides the content, header and divider. The visible branch shows
        // the divider again along with the content and header.
        if (eddMessageStr != null && !eddMessageStr.isEmpty()) {
            eddContentView.setVisibility(View.VISIBLE);
            eddHeaderView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // The text is set only in this branch. When the block is hidden, an old message stays
            // in the view but is not shown.
            eddContentView.setText(eddMessageStr);
        } else {
            eddContentView.setVisibility(View.GONE);
            eddHeaderView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);// hide divider if eddMessage is empty
        }
    }
}
