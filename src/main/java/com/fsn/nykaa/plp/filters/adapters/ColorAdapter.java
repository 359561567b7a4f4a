/*
 * Adapts the checkable filter list to color filters. It reuses the base row layout and selection,
 * search and click handling, and adds a swatch area to each row. A multi-color item shows an
 * image. Any other item tints two round swatches from its first two color codes, and hides them if
 * a code cannot be used. The items must be FilterColor objects, because each bind casts to that
 * type.
 */
package com.fsn.nykaa.plp.filters.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fsn.nykaa.plp.filters.model.FilterColor;
import com.fsn.nykaa.plp.filters.utils.FilterListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class ColorAdapter extends FiltersBaseAdapter {

    /**
     * Its binding also fills this class's own layoutFilterColor field, which hides the base field
     * of the same name.
     */
    static class ColorViewHolder extends FilterViewHolder {
        @BindView(R.id.layout_filter_color)
        ViewGroup layoutFilterColor;

        @BindView(R.id.filter_color_one)
        View filterColorOne;

        @BindView(R.id.filter_color_two)
        View filterColorTwo;

        @BindView(R.id.img_multi_color)
        ImageView imgMultiColor;


        ColorViewHolder(View itemView, Context context) {
            super(itemView, context);
            // The base constructor hides the color layout; this runs after it and shows the same
            // view again, so color rows always have a visible swatch area.
            layoutFilterColor.setVisibility(View.VISIBLE);
        }
    }

    public ColorAdapter(Context context, ArrayList items, FilterListener listener) {
        super(context, items, listener);
    }

    @Override
    public void bindFilterItem(final FilterViewHolder holder, int position) {
        // The base bind runs first and sets the label, the checkmark and the click handling; this
        // method adds only the swatches.
        super.bindFilterItem(holder, position);
        final FilterColor filterColor = (FilterColor) items.get(position);
        // For a multi-color item the image is shown and the two swatches are left as they were.
        if (filterColor.isMultiColor()) {
            ((ColorViewHolder) holder).imgMultiColor.setVisibility(View.VISIBLE);
        } else {
            ((ColorViewHolder) holder).imgMultiColor.setVisibility(View.GONE);
            // Each swatch background must be a GradientDrawable. An unparseable color string or a
            // null code list hides both swatches, even if the first was already tinted.
            try {
                ((ColorViewHolder) holder).filterColorOne.setVisibility(View.VISIBLE);
                ((ColorViewHolder) holder).filterColorTwo.setVisibility(View.VISIBLE);
                ((GradientDrawable) ((ColorViewHolder) holder).filterColorOne.getBackground()).setColor(Color.parseColor(filterColor.getColorCode().get(0)));
                ((GradientDrawable) ((ColorViewHolder) holder).filterColorTwo.getBackground()).setColor(Color.parseColor(filterColor.getColorCode().get(1)));
            } catch (IllegalArgumentException | NullPointerException e) {
                ((ColorViewHolder) holder).filterColorOne.setVisibility(View.GONE);
                ((ColorViewHolder) holder).filterColorTwo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as the base adapter; only the holder type differs.
        View view = inflater.inflate(R.layout.listitem_checkable_filters, parent, false);
        return new ColorViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // Casts and delegates, so the color-aware bindFilterItem above handles every row.
        bindFilterItem((FilterViewHolder) rawHolder, position);
    }
}
