/*
 * Lists size options as text chips in a RecyclerView, with a v2 layout that adds a quantity label
 * when v2Layout is set. setSizes supplies the Product list and selected index. A tap records the
 * tapped position, redraws every chip and then reports it to the PositionChangeListener, which
 * must be set by then. Each bind chooses chip background, text colour and font from the selection
 * and stock state. Out of stock means not in stock and not backordered, with no flag to turn stock
 * visuals off. For v2 chips it also shows a quantity-left or sold-out label.
 */
package com.fsn.nykaa.pdp.productoption.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.listeners.PositionChangeListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class SizeOptionAdapter extends RecyclerView.Adapter<SizeOptionAdapter.SizeViewHolder>
{

    private Context               context;
    private LayoutInflater        inflater;
    /**
     * Raw list of Product objects; it starts empty and must never be null, because getItemCount
     * calls size() on it directly.
     */
    private ArrayList             sizes;
    private PositionChangeListener selectionListener;
    /**
     * Starts at 0, so the first chip is drawn as selected until told otherwise.
     */
    private int                   selectedPosition  = 0;
    private AdapterLayoutType displayType;
    private final boolean v2Layout;

    /**
     * displayType is stored but plays no part in layout choice; only v2Layout decides which row
     * layout is inflated.
     */
    public SizeOptionAdapter(final Context context, final AdapterLayoutType displayType, final boolean v2Layout)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.sizes = new ArrayList();
        this.displayType = displayType;
        this.v2Layout = v2Layout;
    }

    public class SizeViewHolder extends RecyclerView.ViewHolder
    {

        TextView sizeText;
        TextView soldOutText;

        public SizeViewHolder(final View itemView)
        {
            super(itemView);
            this.sizeText = (TextView) itemView.findViewById(R.id.txt_size);
            this.soldOutText = itemView.findViewById(R.id.tv_sold_out);
            itemView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View arg0)
                {
                    // Position is read from the layout at click time because recycled holders
                    // change position.
                    SizeOptionAdapter.this.selectedPosition = SizeViewHolder.this.getLayoutPosition();
                    // Full redraw so the previously selected chip returns to its unselected look.
                    SizeOptionAdapter.this.notifyDataSetChanged();
                    // Throws if setSelectionListener was never called, because the listener is
                    // used without a check.
                    SizeOptionAdapter.this.selectionListener.onPositionChanged(SizeViewHolder.this.getLayoutPosition(), (Product) SizeOptionAdapter.this.sizes.get(SizeViewHolder.this.getLayoutPosition()));
                }
            });
        }
    }

    public class SizeV2ViewHolder extends SizeViewHolder{
        final TextView quantityText;
        public SizeV2ViewHolder(final View itemView) {
            super(itemView);
            quantityText = itemView.findViewById(R.id.new_tv_quantity);
        }
    }

    @Override
    public SizeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        // v2Layout alone chooses between the two row layouts.
        if (v2Layout) {
            final View view = this.inflater.inflate(R.layout.item_list_size_option_v2, parent, false);
            return new SizeV2ViewHolder(view);
        }

        final View view = this.inflater.inflate(R.layout.item_list_size_option, parent, false);
        return new SizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SizeViewHolder holder, final int position)
    {
        this.bindSize(holder, position);
    }

    public void setSizes(final ArrayList mSizes, final int mSelectedPosition)
    {
        // Both fields are set before the single notify, so their order does not matter.
        this.selectedPosition = mSelectedPosition;
        this.sizes = mSizes;
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(final int mSelectedPosition)
    {
        this.selectedPosition = mSelectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return this.sizes.size();
    }

    public void bindSize(final SizeViewHolder holder, final int position)
    {
        // Entries are not null-checked; the cast and the optionName read assume a Product at every
        // index.
        final Product p = (Product) this.sizes.get(position);
        holder.sizeText.setText(p.optionName);
        // The sold-out label font is reapplied on every bind.
        TextStyleUtils.applyFont(this.context, holder.soldOutText, R.font.inter_medium);

        // Four cases follow. A selected out-of-stock chip gets the out-of-stock selected
        // background, white medium text and the sold-out label. A selected available chip gets the
        // selected background with the label hidden. Unselected chips use steel regular text with
        // either the out-of-stock or the default background.
        if (this.selectedPosition == position)
        {
            if (!p.isInStock && p.isBackorder != 1)
            {
                holder.sizeText.setBackgroundResource(R.drawable.size_selector_oos_selected);
                holder.sizeText.setTextColor(ContextCompat.getColor(this.context, R.color.white));

                // Every branch sets background, colour, font and label visibility, because a
                // recycled holder may carry another chip's state.
                TextStyleUtils.applyFont(this.context, holder.sizeText, R.font.inter_medium);
                holder.soldOutText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.sizeText.setBackgroundResource(R.drawable.size_selector_selected);
                holder.sizeText.setTextColor(ContextCompat.getColor(this.context, R.color.white));

                TextStyleUtils.applyFont(this.context, holder.sizeText, R.font.inter_medium);
                holder.soldOutText.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // isBackorder equal to 1 makes a not-in-stock size count as available.
            if (!p.isInStock && p.isBackorder != 1)
            {
                holder.sizeText.setBackgroundResource(R.drawable.size_selector_oos_unselected);
                holder.sizeText.setTextColor(ContextCompat.getColor(this.context, R.color.steel));

                TextStyleUtils.applyFont(this.context, holder.sizeText,  R.font.inter_regular);
                holder.soldOutText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.sizeText.setBackgroundResource(R.drawable.size_selector_default);
                holder.sizeText.setTextColor(ContextCompat.getColor(this.context, R.color.steel));

                TextStyleUtils.applyFont(this.context, holder.sizeText,  R.font.inter_regular);
                holder.soldOutText.setVisibility(View.INVISIBLE);
            }
        }
        // Backordered items and non-v2 adapters skip the label logic and only hide the label.
        // Otherwise the helper's low-quantity rule wins and shows the activated quantity-left
        // text.
        if (v2Layout && p.isBackorder != 1) {
            if (ProductModelHelper.getInstance(context).showXQuantityCondition(p) && holder instanceof SizeV2ViewHolder) {
                final SizeV2ViewHolder shadeV2ViewHolder = (SizeV2ViewHolder) holder;
                shadeV2ViewHolder.quantityText.setVisibility(View.VISIBLE);
                shadeV2ViewHolder.quantityText.setActivated(true);
                shadeV2ViewHolder.quantityText.setText(String.format(context.getResources().getString(R.string.qty_left), String.valueOf(p.quantity)));
            } else if (!p.isInStock || (p.quantity != null && p.quantity == 0)) {
                if (holder instanceof SizeV2ViewHolder) {
                    final SizeV2ViewHolder shadeV2ViewHolder = (SizeV2ViewHolder) holder;
                    shadeV2ViewHolder.quantityText.setVisibility(View.VISIBLE);
                    shadeV2ViewHolder.quantityText.setActivated(false);
                    shadeV2ViewHolder.quantityText.setText(R.string.sold_out);
                }
            } else {
                if (holder instanceof SizeV2ViewHolder) {
                    ((SizeV2ViewHolder) holder).quantityText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Hides the label on v2 holders so a recycled row does not keep one from a previous
            // item.
            if (holder instanceof SizeV2ViewHolder) {
                ((SizeV2ViewHolder) holder).quantityText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Must be called before the first tap, because the click handler uses the listener without a
     * null check.
     */
    public void setSelectionListener(final PositionChangeListener mSelectionListener)
    {
        this.selectionListener = mSelectionListener;
    }
}
