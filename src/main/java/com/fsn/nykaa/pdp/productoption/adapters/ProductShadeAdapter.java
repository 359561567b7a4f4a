/*
 * Renders product shade options as swatches in a RecyclerView, using one of three row layouts.
 * GRID adds the shade name, the v2 list adds a quantity or sold-out label, and the plain list adds
 * neither. Callers supply shades and the selected index through setShades or setSelectedPosition.
 * A ProductSelectionListener must be registered before any tap, because a click stores the tapped
 * position, redraws every row and then reports the Product and position. Each bind picks tick,
 * highlight and sold-out visuals from the selection and stock state. It also shows an
 * added-quantity count read from the stored per-product shade counts.
 */
package com.fsn.nykaa.pdp.productoption.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.listeners.ProductSelectionListener;
import com.fsn.nykaa.plp.configurable.ShadeStorage;
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductShadeAdapter extends RecyclerView.Adapter<ProductShadeAdapter.ShadeViewHolder>
{

    private Context             context;
    private LayoutInflater      inflater;
    /**
     * Raw list of Product objects; each element is cast on read.
     */
    private ArrayList           shades;
    private ProductSelectionListener selectionListener;
    /**
     * Starts at 0, so the first shade is drawn as selected until told otherwise.
     */
    private int                 selectedPosition  = 0;
    private AdapterLayoutType   displayType;
    /**
     * When false, not-in-stock shades get the same tick and highlight visuals as available ones.
     * The v2 quantity label ignores this flag.
     */
    private boolean showStock = true;
    /**
     * Only used when displayType is not GRID, because the grid layout takes precedence in
     * onCreateViewHolder.
     */
    private final boolean v2Layout;

    /**
     * Shows stock state and uses the non-v2 layout.
     */
    public ProductShadeAdapter(final Context context, final AdapterLayoutType displayType)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.displayType = displayType;
        this.shades = new ArrayList();
        this.v2Layout = false;
    }

    /**
     * Lets the caller turn off the out-of-stock visuals while keeping the non-v2 layout.
     */
    public ProductShadeAdapter(final Context context, final AdapterLayoutType displayType, final boolean showStock)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.displayType = displayType;
        this.shades = new ArrayList();
        this.showStock = showStock;
        this.v2Layout = false;
    }

    public ProductShadeAdapter(final Context context, final AdapterLayoutType displayType, final boolean showStock, final boolean v2Layout)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.displayType = displayType;
        this.shades = new ArrayList();
        this.showStock = showStock;
        this.v2Layout = v2Layout;
    }


    /**
     * A null view is skipped, so holders whose layout lacks a given text view can still be bound.
     */
    private void applyTextStyle(final TextView textView, final TextStyle2 style) {
        if (textView == null) {
            return;
        }

        // the style would overwrite the text colour, so it is restored afterwards
        final ColorStateList colorStateList = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this.context, style);
        textView.setTextColor(colorStateList);
    }

    /**
     * Looks up the stored shade list under product.parentId and returns (true, count) for the
     * first entry whose product id matches product.id, ignoring case. Otherwise it returns (false,
     * 0). The search only runs when both the applied-offer map and the count map exist and the
     * count map has an entry for the parent id. For example, parent "P1" mapped to entries a:2 and
     * b:5 gives (true, 5) for product id "B".
     */
    private Pair getShadeAddedInfo(Product product) {

        HashMap<String, TradeSchemeOffer> tsOfferHashMap = User.getAppliedTSOnProduct(context);
        HashMap<String , List<ShadeStorage>> shadeStorage = User.getProductShadeCount(context);
        if (shadeStorage!=null && shadeStorage.get(product.parentId)!=null && tsOfferHashMap!=null){

            List<ShadeStorage> listOfShades = shadeStorage.get(product.parentId);
            if (listOfShades != null){
                for (ShadeStorage shadeStorages:listOfShades) {
                    if (shadeStorages!= null){
                        if (shadeStorages.getProductId().equalsIgnoreCase(product.id)){
                            // Raw Pair; bindShade casts first to boolean and shows second through
                            // toString.
                            return new Pair(true , shadeStorages.getCount());
                        }
                    }
                }
            }
        }
        return new Pair(false, 0);
    }

    public class ShadeViewHolder extends RecyclerView.ViewHolder
    {

        ImageView        tickView;
        AppCompatImageView shadeImage;
        TextView         soldOutText;
        ImageView highlightView;
        TextView countText;

        public ShadeViewHolder(final View itemView)
        {
            super(itemView);

            this.tickView = (ImageView) itemView.findViewById(R.id.img_tick);
            this.shadeImage = (AppCompatImageView) itemView.findViewById(R.id.img_shade);
            this.soldOutText = (TextView) itemView.findViewById(R.id.tv_sold_out);
            this.highlightView = (ImageView) itemView.findViewById(R.id.img_highlight);
            this.countText = (TextView) itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View arg0)
                {
                    // Position is read from the layout at click time, not captured at bind time,
                    // because recycled holders move between positions.
                    ProductShadeAdapter.this.selectedPosition = ShadeViewHolder.this.getLayoutPosition();
                    // Redraws everything so the previously selected swatch loses its highlight.
                    ProductShadeAdapter.this.notifyDataSetChanged();
                    // Throws if setSelectionListener was never called, because the listener is
                    // dereferenced without a check.
                    ProductShadeAdapter.this.selectionListener.onProductSelected((Product) ProductShadeAdapter.this.shades.get(ShadeViewHolder.this.getLayoutPosition()), ShadeViewHolder.this.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Used for every row when displayType is GRID; adds the shade name label.
     */
    public class ShadeGridViewHolder extends ShadeViewHolder
    {

        TextView nameText;

        public ShadeGridViewHolder(final View itemView)
        {
            super(itemView);

            this.nameText = (TextView) itemView.findViewById(R.id.txt_shade_name);
        }
    }

    /**
     * Used only for non-grid adapters built with v2Layout true; adds the quantity label.
     */
    public class ShadeV2ViewHolder extends ShadeViewHolder{
        final TextView quantityText;
        public ShadeV2ViewHolder(final View itemView) {
            super(itemView);
            quantityText = itemView.findViewById(R.id.new_tv_quantity);
        }
    }


    @Override
    public ShadeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        // GRID is checked first, so a grid adapter built with v2Layout true still gets grid
        // holders. The quantity-label code in bindShade then skips them through its instanceof
        // checks.
        if (this.displayType == AdapterLayoutType.GRID)
        {
            final View view = this.inflater.inflate(R.layout.item_list_shade_option_grid, parent, false);
            return new ShadeGridViewHolder(view);
        }
        if (this.v2Layout) {
            final View view = this.inflater.inflate(R.layout.item_list_shade_option_v2, parent, false);
            return new ShadeV2ViewHolder(view);
        }
        final View view = this.inflater.inflate(R.layout.item_list_shade_option, parent, false);
        return new ShadeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShadeViewHolder holder, final int position)
    {
        this.bindShade(holder, position);
    }

    /**
     * The selected index is not bounds-checked; an index past the end simply leaves no swatch
     * drawn as selected.
     */
    public void setShades(final ArrayList mShades, final int mSelectedPosition)
    {
        this.shades = mShades;
        this.selectedPosition = mSelectedPosition;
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
        // A null list (for example, passed to setShades) counts as empty.
        if (this.shades == null)
        {
            return 0;
        }
        return this.shades.size();
    }

    public void setSelectionListener(final ProductSelectionListener mSelectionListener)
    {
        this.selectionListener = mSelectionListener;
    }

    public void bindShade(final ShadeViewHolder holder, final int position)
    {
        // A null entry returns before any view is updated.
        final Product p = (Product) this.shades.get(position);
        if (p == null)
        {
            return;
        }
        // The sold-out label style is reapplied on every bind; applyTextStyle keeps the label's
        // colour.
        applyTextStyle(holder.soldOutText, TextStyle2.BodyXSmall);
        // Out of stock here means not in stock, showStock on and isBackorder not 1. A selected
        // shade with isInStock false and isBackorder 0 gets the out-of-stock highlight and
        // sold-out text but no tick. With isBackorder 1 it counts as available and gets the tick.
        if (position == this.selectedPosition)
        {
            if (!p.isInStock && this.showStock && p.isBackorder != 1)
            {
                holder.tickView.setVisibility(View.GONE);
                holder.highlightView.setVisibility(View.VISIBLE);
                holder.highlightView.setImageResource(R.drawable.shade_selector_oos_selected);
                holder.soldOutText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tickView.setVisibility(View.VISIBLE);
                holder.highlightView.setVisibility(View.VISIBLE);
                holder.tickView.setImageResource(R.drawable.vector_filter_right_tick);
                holder.highlightView.setImageResource(R.drawable.shade_selector_selected);
                holder.soldOutText.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // Each branch sets all three views, because recycled holders may show another item's
            // state.
            if (!p.isInStock && this.showStock && p.isBackorder != 1)
            {
                holder.tickView.setVisibility(View.GONE);
                holder.highlightView.setVisibility(View.VISIBLE);
                holder.highlightView.setImageResource(R.drawable.shade_selector_oos_unselected);
                holder.soldOutText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tickView.setVisibility(View.GONE);
                holder.highlightView.setVisibility(View.GONE);
                holder.soldOutText.setVisibility(View.INVISIBLE);
            }
        }
        // The v2 label is handled only for non-backordered items on a v2 adapter. The helper's
        // low-quantity rule shows the activated quantity-left text. Otherwise, zero stock or not
        // in stock shows deactivated sold-out text, and anything else hides the label.
        if (this.v2Layout && p.isBackorder != 1) {
            if (ProductModelHelper.getInstance(context).showXQuantityCondition(p) && holder instanceof ShadeV2ViewHolder) {
                final ShadeV2ViewHolder shadeV2ViewHolder = (ShadeV2ViewHolder) holder;
                shadeV2ViewHolder.quantityText.setVisibility(View.VISIBLE);
                shadeV2ViewHolder.quantityText.setActivated(true);
                shadeV2ViewHolder.quantityText.setText(String.format(context.getResources().getString(R.string.qty_left), String.valueOf(p.quantity)));
            } else if (!p.isInStock || (p.quantity != null && p.quantity == 0)) {
                if (holder instanceof ShadeV2ViewHolder) {
                    final ShadeV2ViewHolder shadeV2ViewHolder = (ShadeV2ViewHolder) holder;
                    shadeV2ViewHolder.quantityText.setVisibility(View.VISIBLE);
                    shadeV2ViewHolder.quantityText.setActivated(false);
                    shadeV2ViewHolder.quantityText.setText(R.string.sold_out);
                }
            } else {
                if (holder instanceof ShadeV2ViewHolder) {
                    ((ShadeV2ViewHolder) holder).quantityText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Backordered items and non-v2 adapters hide the label on any v2 holder so a recycled
            // row does not keep it.
            if (holder instanceof ShadeV2ViewHolder) {
                ((ShadeV2ViewHolder) holder).quantityText.setVisibility(View.INVISIBLE);
            }
        }
        // The added count is recomputed from the stored maps on every bind.
        Pair shadeInfo = getShadeAddedInfo(p);
            if ((boolean)shadeInfo.first){
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(String.format(context.getString(R.string.shade_qty_added), shadeInfo.second.toString()));
            }
            else {
                holder.countText.setVisibility(View.GONE);
            }
        if (this.displayType == AdapterLayoutType.GRID)
        {
            // This cast holds because every holder is a ShadeGridViewHolder when displayType is
            // GRID, and only the constructors set displayType.
            final ShadeGridViewHolder gridHolder = (ShadeGridViewHolder) holder;
            gridHolder.nameText.setText(p.optionName);

            if (position == this.selectedPosition) {
                // The selected name gets the heavier SubtitleMedium style; applyTextStyle keeps
                // the existing colour.
                applyTextStyle(gridHolder.nameText, TextStyle2.SubtitleMedium);
            } else {
                applyTextStyle(gridHolder.nameText, TextStyle2.BodyMedium);
            }
        }
        // An empty or null URL shows the default shade shape instead of starting an image load.
        if (!TextUtils.isEmpty(p.shadeBackgroundUrl))
        {
            ImageLoader2.getInstance().loadImage(holder.shadeImage, p.shadeBackgroundUrl, R.drawable.default_product_shade_shape, R.drawable.default_product_shade_shape_two);
        }
        else
        {
            holder.shadeImage.setImageResource(R.drawable.default_product_shade_shape);
        }
    }
}
