/*
 * Lists the lines of a payment breakup under one "payment details" title, using
 * HeaderFooterRecyclerAdapter's header, content and footer sections. Type ids encode the section:
 * the header's id is its position, content rows use 101 for dividers and 102 for priced lines, and
 * getSectionTypeFromId maps ids below 1 back to the header. Content rows come from the InvoiceItem
 * list passed to setItems. Priced lines get a colour, a typeface, an optional icon and an optional
 * shipping help tooltip whose text comes from setHelpText. No footers are declared.
 */
package com.fsn.payments.main.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.ColorRes2;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentIntegerIds;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.util.HeaderFooterRecyclerAdapter;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.tiptool.Tooltip;
import com.fsn.payments.main.viewholder.SectionTitleViewHolder;
import com.fsn.payments.model.InvoiceItem;

import java.util.ArrayList;

public class PaymentBreakupAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Both values are above 1, so getSectionTypeFromId classes them as content.
     */
    private final int VIEW_TYPE_DIVIDER = 101;
    private final int VIEW_TYPE_ITEM = 102;

    /**
     * items is null until setItems is called, and getContentCount reports no rows while it is.
     * helpText is read only at bind time and setHelpText does not refresh the list, so call it
     * before setItems for the first bind to use it.
     */
    private ArrayList items;private String helpText;

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getContentCount() {
        // A null list and an empty list both give 0 content rows, leaving only the title header.
        if(items != null && items.size() >0)
            return  items.size();
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public SectionType getSectionTypeFromId(int sectionId) {
        // ids below 1 are headers, 1 is the footer, everything else is content
        if(sectionId < 1) {
            return SectionType.HEADER;
        } else if(sectionId == 1){
            return SectionType.FOOTER;
        } else {
            return SectionType.CONTENT;
        }
    }

    @Override
    public int getTypeIdFor(SectionType section, int position) {
        // The header's position is used as its type id. With a single header this stays below 1,
        // so getSectionTypeFromId returns HEADER for it.
        if(section == SectionType.HEADER) {
            return position;
        } else if(section == SectionType.FOOTER) {
            return 1;
        }
        // section == SectionType.CONTENT
        if (items != null && ((InvoiceItem)items.get(position)).getDividerType() == InvoiceItem.DividerType.Single )
                return VIEW_TYPE_DIVIDER;

        // Items whose divider type is Single become divider rows (101). All other items, and every
        // row when items is null, are priced lines (102).
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return SectionTitleViewHolder.create(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        // No footer holder is built, matching getFooterCount's 0.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int contentType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (contentType) {
            case VIEW_TYPE_DIVIDER:
                viewHolder = new DividerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.item_payment_breakup_divider, parent, false));
                break;
            case VIEW_TYPE_ITEM:
                viewHolder = new BreakupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.item_payment_breakup, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof SectionTitleViewHolder) {
            SectionTitleViewHolder titleViewHolder = (SectionTitleViewHolder) holder;
            titleViewHolder.bindTitle(titleViewHolder.itemView.getResources().getString(PaymentStringIds.payment_title_payment_details));
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Divider rows have nothing to bind, so only type 102 rows are filled in. position is used
        // directly as the index into items.
        int viewType = holder.getItemViewType();
        if (viewType == VIEW_TYPE_ITEM) {
            BreakupViewHolder viewHolder = (BreakupViewHolder) holder;
            InvoiceItem item = (InvoiceItem) items.get(position);
            String title = item.getDescription();

            // Each helper sets its property in every branch, so a recycled row never keeps another
            // line's colour, font or help icon.
            bindValueColor(item, viewHolder);
            bindTypeface(item, viewHolder);
            bindShippingHelp(item, viewHolder);

            // A positive icon id is drawn to the left of the title. Otherwise any drawable left
            // over from a previous line is cleared.
            if(item.getIconId() > 0){
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.getIconId(), 0, 0, 0);
            } else {
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            viewHolder.titleView.setText(title);

            viewHolder.priceView.setText(item.getFormattedValue());
            viewHolder.priceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the title, help icon and price views of a priced line.
     */
    public class BreakupViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView helpIcon;
        private TextView priceView;

        BreakupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.tvPaymentItemTitle);
            helpIcon = itemView.findViewById(ViewIds.ivShippingHelp);
            priceView = itemView.findViewById(ViewIds.tvPaymentItemPrice);
        }
    }

    /**
     * Divider rows only show their inflated layout and have no views to bind.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void bindShippingHelp(InvoiceItem item, BreakupViewHolder viewHolder) {

        // The help icon can show only on a Regular line described as "Shipping Charges" (case
        // ignored), and only when its value is above 0 and help text is set. For example, a
        // shipping line with value 0 hides the icon.
        if(item.getItemType() == InvoiceItem.ItemType.Regular && item.getDescription().equalsIgnoreCase("Shipping Charges"))
        {
            if (item.getValue() > 0 && !TextUtils.isEmpty(helpText))
            {
                viewHolder.helpIcon.setVisibility(View.VISIBLE);
                viewHolder.helpIcon.setOnClickListener(v -> showHelpTooltip(viewHolder, v));
            }
            else
            {
                viewHolder.helpIcon.setVisibility(View.GONE);
            }

        }
        else
        {
            viewHolder.helpIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new tooltip from helpText on each tap, anchored to the help icon with bottom
     * gravity and text size 12.
     */
    private void showHelpTooltip(BreakupViewHolder viewHolder, View v)
    {
        new Tooltip.TooltipBuilder(viewHolder.itemView.getContext())
                .setAnchorView(viewHolder.helpIcon)
                .setText(helpText)
                .setTextSize(12)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setDismissOnClick(true)
                .build()
                .show();
    }

    /**
     * Discount lines are azure, Margin lines use the profit-selling strip colour, and all other
     * lines use the common title colour. Title and price always share one colour.
     */
    private void bindValueColor(InvoiceItem item, BreakupViewHolder viewHolder) {
        if(item.getItemType() == InvoiceItem.ItemType.Discount) {
            viewHolder.priceView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(ColorRes2.paymentColorAzure));
            viewHolder.titleView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(ColorRes2.paymentColorAzure));
        }
        else if(item.getItemType() == InvoiceItem.ItemType.Margin)
        {
            viewHolder.priceView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(ColorRes2.paymentColorProfitSellingStripText));
            viewHolder.titleView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(ColorRes2.paymentColorProfitSellingStripText));
        }
        else {
            viewHolder.priceView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(ColorRes2.paymentColorCommonTitles));
            viewHolder.titleView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(ColorRes2.paymentColorCommonTitles));
        }
    }

    /**
     * Only the Total line uses the semi-bold font, and title and price always share one typeface.
     */
    private void bindTypeface(InvoiceItem item, BreakupViewHolder viewHolder) {
        Typeface typeface;

        if(item.getItemType() == InvoiceItem.ItemType.Total) {
            typeface = PaymentUtils.loadFont(viewHolder.itemView.getContext(), PaymentIntegerIds.semi_bold);
        } else {
            typeface = PaymentUtils.loadFont(viewHolder.itemView.getContext(), PaymentIntegerIds.regular);
        }

        viewHolder.priceView.setTypeface(typeface);
        viewHolder.titleView.setTypeface(typeface);
    }
}
