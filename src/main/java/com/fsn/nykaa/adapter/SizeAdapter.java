/*
 * Lists a product's size options as text chips and tracks one selected index. setSizes installs
 * the list and the selection, and bindSize styles each chip as selected or not. A tap moves the
 * selection, redraws every row and then passes the position and option to the SizeSelectListener.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

import java.util.ArrayList;

public class SizeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<Product.ProductOption> sizes;
    private Context context;
    private SizeSelectListener sizeListener;
    /**
     * Defaults to the first size until setSizes or a tap changes it.
     */
    private int selectedIndex = 0;
    /**
     * Resolved once in the constructor and used as the fill colour of the selected chip.
     */
    private int selectedColor;
    private AdapterLayoutType layoutMode;

    public SizeAdapter(Context context, AdapterLayoutType layoutMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        sizes = new ArrayList<>();
        this.layoutMode = layoutMode;

        selectedColor = ContextCompat.getColor(context, R.color.mango);
    }

    public void bindSize(SizeViewHolder holder, int position) {
        Product.ProductOption productOption = sizes.get(position);
        holder.sizeLabel.setText(productOption.getOptionName());

        if (selectedIndex == position) {
            // The selected chip gets the selected background, white text and SubtitleMedium; the
            // others get the default background, steel text and BodyMedium. Background, colour and
            // style are set in both branches, so a recycled view never keeps its previous state.
            holder.sizeLabel.setBackgroundResource(R.drawable.draw_size_selected);
            holder.sizeLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
            TextStyler.applyTextStyle(holder.sizeLabel, context, TypographyResolver.TextStyle2.SubtitleMedium);

            // The cast requires draw_size_selected to be a shape drawable; its fill is then
            // replaced with selectedColor.
            GradientDrawable shape = (GradientDrawable) holder.sizeLabel.getBackground();
            shape.setColor(selectedColor);

        } else {
            holder.sizeLabel.setBackgroundResource(R.drawable.draw_size_default);
            holder.sizeLabel.setTextColor(ContextCompat.getColor(context, R.color.steel));
            TextStyler.applyTextStyle(holder.sizeLabel, context, TypographyResolver.TextStyle2.BodyMedium);
        }
    }


    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SizeViewHolder vh;
        // Both branches inflate the same layout and holder, so the layout mode does not change how
        // a size row looks.
        if (layoutMode == AdapterLayoutType.HORIZONTAL) {
            View v = inflater.inflate(R.layout.list_item_size, parent, false);
            vh = new SizeViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.list_item_size, parent, false);
            vh = new SizeViewHolder(v);
        }
        return vh;
    }

    public void setSizeListener(SizeSelectListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * The list is kept as given and must not be null, because getItemCount reads its size without
     * a check.
     */
    public void setSizes(ArrayList sizes, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.sizes = sizes;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSize((SizeViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }


    public interface SizeSelectListener {
        public void onSizeSelected(int position, Product.ProductOption productOption);
    }

    public class SizeViewHolder extends RecyclerView.ViewHolder {
        TextView sizeLabel;

        public SizeViewHolder(View v) {
            super(v);
            sizeLabel = (TextView) v.findViewById(R.id.txt_size);
            // sizeListener must be set before any tap; it is called without a null check, after
            // the list has been redrawn.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = getLayoutPosition();
                    notifyDataSetChanged();
                    sizeListener.onSizeSelected(getLayoutPosition(), sizes.get(getLayoutPosition()));
                }
            });
        }
    }
}
