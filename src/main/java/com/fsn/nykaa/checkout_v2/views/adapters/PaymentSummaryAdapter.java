/*
 * Renders the rows of a checkout payment summary from a list of InvoiceItem. Rows whose divider
 * type is Single use a divider layout; every other row shows a title and a price. For each item
 * row, colours are set from the item type and the price typography is chosen by whether the row is
 * a total. A help icon appears on qualifying shipping or discount rows. Shipping help shows a
 * tooltip with tipText. Discount help calls the CheckoutTotalListener with the applied discounts
 * and the row value, or falls back to the same tooltip when no listener was given. setTipText and
 * setAppliedDiscounts do not redraw; they take effect on the next bind or click.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.checkout_v2.CheckoutTotalListener;
import com.fsn.nykaa.model.objects.InvoiceItem;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.payments.infrastructure.util.tiptool.Tooltip;

import java.util.ArrayList;

public class PaymentSummaryAdapter extends RecyclerView.Adapter {
    private ArrayList items;
    private final Context context;
    /**
     * getItemViewType returns only these two values, so the switch in onCreateViewHolder covers
     * every row.
     */
    private final int VIEW_TYPE_DIVIDER = 1;
    private final int VIEW_TYPE_ITEM = 2;
    private String tipText;
    /**
     * Only set through the two-argument constructor. When it is null, discount help falls back to
     * the tooltip.
     */
    private CheckoutTotalListener discountCallback;
    private ArrayList appliedDiscounts;

    public PaymentSummaryAdapter(Context context) {
        this.context = context;
    }

    public PaymentSummaryAdapter(Context context, CheckoutTotalListener callback) {
        this.context = context;
        this.discountCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View v = LayoutInflater.from(context).inflate(R.layout.layout_new_cart_payment_row, parent, false);
                viewHolder = new PaymentItemViewHolder(v);
                break;
            case VIEW_TYPE_DIVIDER:
                View vd = LayoutInflater.from(context).inflate(R.layout.plus_divider, parent, false);
                viewHolder = new DividerViewHolder(vd);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (((InvoiceItem) items.get(position)).getDividerType() == InvoiceItem.DividerType.Single) {
            return VIEW_TYPE_DIVIDER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public void setItems(ArrayList items) {
        // The list is replaced and fully redrawn without diffing.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider rows need no binding, because their layout holds no data.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                PaymentItemViewHolder itemHolder = (PaymentItemViewHolder) holder;
                InvoiceItem invoiceItem = (InvoiceItem) items.get(position);
                String title = invoiceItem.getDescription();
                // Colours are applied before the style because applyStyle keeps whatever colour
                // the price already has. Reversing the order would leave the previous row's colour
                // on a recycled holder.
                applyTextColors(invoiceItem, itemHolder);
                applyTextStyle(invoiceItem, itemHolder);

                // An icon id of 0 or less clears the left drawable.
                if (invoiceItem.getIconId() > 0) {
                    itemHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(invoiceItem.getIconId(), 0, 0, 0);
                } else {
                    itemHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                bindHelpIcon(invoiceItem, itemHolder);
                itemHolder.titleText.setText(title);
                itemHolder.priceText.setText(invoiceItem.getFormattedValue());
                // Visibility is reset on every bind because a recycled holder may come from a
                // hidden SuperCash or grand total row.
                itemHolder.priceText.setVisibility(View.VISIBLE);
                itemHolder.titleText.setVisibility(View.VISIBLE);

                // SuperCash and grand total rows are not shown in this list
                if (title.equalsIgnoreCase("SuperCash") || title.equalsIgnoreCase("GRAND TOTAL")) {
                    itemHolder.titleText.setVisibility(View.GONE);
                    itemHolder.priceText.setVisibility(View.GONE);
                    return;
                }
                break;
        }
    }

    private void bindHelpIcon(final InvoiceItem invoiceItem, final PaymentItemViewHolder holder) {
        // Shipping help needs four things: a description that equals the shipping-charges string
        // ignoring case, non-empty tipText, a Regular item type and a value above 0.
        if (invoiceItem.getDescription().equalsIgnoreCase(context.getResources().getString(R.string.shipping_charges)) && !TextUtils.isEmpty(tipText) && invoiceItem.getItemType() == InvoiceItem.ItemType.Regular && invoiceItem.getValue() > 0) {
            holder.helpIcon.setVisibility(View.VISIBLE);
            holder.helpIcon.setOnClickListener(view -> showShippingTip(holder, view));
        } else if (invoiceItem.getDescription().contains(context.getResources().getString(R.string.discount)) && invoiceItem.getItemType() == InvoiceItem.ItemType.Discount && invoiceItem.getValue() > 0) {
            holder.helpIcon.setVisibility(View.VISIBLE);
            holder.helpIcon.setOnClickListener(view -> onDiscountHelpClick(invoiceItem, holder, view));
        } else {
            holder.helpIcon.setVisibility(View.GONE);
        }
    }

    private void showShippingTip(PaymentItemViewHolder holder, View view) {
        new Tooltip.TooltipBuilder(context)
                .setAnchorView(holder.helpIcon)
                .setText(tipText)
                .setTextSize(12)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setDismissOnClick(true)
                .build()
                .show();
    }

    private void onDiscountHelpClick(InvoiceItem invoiceItem, PaymentItemViewHolder holder, View view) {
        if (discountCallback != null) {
            // The host receives the list set through setAppliedDiscounts, which is null if it was
            // never set, together with this row's value.
            discountCallback.onTotalUpdated(appliedDiscounts, invoiceItem.getValue());
        } else {
            // Without a callback, discount rows show the same tipText tooltip as shipping.
            new Tooltip.TooltipBuilder(context)
                    .setAnchorView(holder.helpIcon)
                    .setText(tipText)
                    .setTextSize(12)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(false)
                    .setDismissOnClick(true)
                    .build()
                    .show();
        }
    }

    /**
     * Discount and Margin rows get a green price. All other types keep both texts in the primary
     * colour. Titles always use the primary colour.
     */
    private void applyTextColors(InvoiceItem invoiceItem, PaymentItemViewHolder holder) {
        if (invoiceItem.getItemType() == InvoiceItem.ItemType.Discount) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.positive_green));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_primary));
        } else if (invoiceItem.getItemType() == InvoiceItem.ItemType.Margin) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.positive_green));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_primary));
        } else {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.text_primary));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_primary));
        }
    }

    /**
     * Only the price text is styled. Total rows get SubtitleMedium and every other type gets
     * BodyMedium.
     */
    private void applyTextStyle(InvoiceItem invoiceItem, PaymentItemViewHolder holder) {
        TextView label = holder.priceText;
        TextView value = holder.titleText;

        if (invoiceItem.getItemType() == InvoiceItem.ItemType.Total) {
            applyStyle(holder.priceText, TypographyResolver.TextStyle2.SubtitleMedium);
        } else {
            applyStyle(holder.priceText, TypographyResolver.TextStyle2.BodyMedium);
        }
    }

    // Applies the typography while keeping the view's current text color
    private void applyStyle(TextView view, TypographyResolver.TextStyle2 textStyle) {
        if (view == null) {
            return;
        }

        // The colour is captured before styling and restored afterwards, because the style may
        // carry its own colour.
        ColorStateList currentTextColor = view.getTextColors();
        TextStyler.Companion.applyTextStyle(view, context, textStyle);
        view.setTextColor(currentTextColor);
    }

    public void setAppliedDiscounts(ArrayList appliedDiscounts) {
        this.appliedDiscounts = appliedDiscounts;
    }

    public class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class PaymentItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView helpIcon;
        private final TextView priceText;

        PaymentItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvPaymentItemTitle);
            helpIcon = itemView.findViewById(R.id.ivShippingHelp);
            priceText = itemView.findViewById(R.id.tvPaymentItemPrice);

            // Applies the default body style once at creation. applyTextStyle sets it again on
            // each bind.
            applyStyle(priceText, TypographyResolver.TextStyle2.BodyMedium);
        }
    }
}
