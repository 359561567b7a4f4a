/*
 * Renders top-product search suggestions, each row an image plus the suggestion query text.
 * setSuggestions swaps in both the list and the click listener, then refreshes every row. It
 * replaces null or empty input with an empty list, so getItemCount never reads null. A tap on a
 * row passes that suggestion's type, id, query, image and deeplink, with its position, to
 * ItemActionListener.onItemDetails.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.search.AutoSuggestionsNew;
import com.fsn.nykaa.listeners.ItemActionListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.widget.NykaaImageView;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;

import java.util.ArrayList;

public class AutoSuggestionTopProductsAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList suggestions;
    private LayoutInflater inflater;
    private ItemActionListener itemClickListener;

    /**
     * Constructor for AutoSuggestionTopProductsAdapter
     *
     * @param context the context
     */
    public AutoSuggestionTopProductsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.suggestions = new ArrayList();
    }

    public void bindProduct(AutoSuggestionTopProductsViewHolder holder, int position) {
        // With an empty list getItemCount is 0, so this guard only matters if bind is reached some
        // other way.
        if (suggestions != null && suggestions.size() > 0) {

            // The image load is wrapped so that an OutOfMemoryError during loading only prints a
            // stack trace, and the product name below is still set.
            try {
                holder.imageViewProduct.setHeightRatio(1.0);
                ImageLoader2.getInstance().loadImage(holder.imageViewProduct,
                        ((AutoSuggestionsNew) suggestions.get(position)).getSuggestionImage(), 0, 0, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            }
            holder.textViewProductName.setText(((AutoSuggestionsNew) suggestions.get(position)).getSuggestionQuery());
        }
    }

    @Override
    public AutoSuggestionTopProductsViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View view = this.inflater.inflate(R.layout.list_item_top_products_suggestion, parent, false);
        AutoSuggestionTopProductsViewHolder viewholder = new AutoSuggestionTopProductsViewHolder(view);
        return viewholder;
    }

    /**
     * Sets the suggestions and the item click listener.
     *
     * @param suggestions        the suggestions to show
     * @param itemActionListener {@link ItemActionListener}
     */
    public void setSuggestions(ArrayList suggestions, ItemActionListener itemActionListener) {
        // A non-empty list is kept by reference; null or empty input becomes a fresh empty list.
        if (suggestions != null && suggestions.size() > 0) {
            this.suggestions = suggestions;
        } else {
            this.suggestions = new ArrayList();
        }
        // The listener is replaced even when null, which makes row taps do nothing.
        this.itemClickListener = itemActionListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindProduct((AutoSuggestionTopProductsViewHolder) viewHolder, position);
    }

    public class AutoSuggestionTopProductsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_product)
        protected NykaaImageView imageViewProduct;

        @BindView(R.id.txt_product_name)
        protected TextView textViewProductName;


        /**
         * AutoSuggestionTopProductsViewHolder
         *
         * @param itemView the item view
         */
        public AutoSuggestionTopProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Saves the text colors before styling and restores them afterwards, so the style does
            // not override the layout's colors.
            ColorStateList colorStateList = textViewProductName.getTextColors();
            TextStyler.Companion.applyTextStyle(textViewProductName, context, TextStyle2.BodyMedium);
            textViewProductName.setTextColor(colorStateList);
                    
            // The whole row view is the click target, not just the image or the text.
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // These checks let taps arrive safely before setSuggestions has supplied a listener.
            if (itemClickListener != null && suggestions != null && suggestions.size() > 0) {
                // Every field is read from the suggestion at the tapped layout position, in the
                // order type, id, query, image, deeplink.
                itemClickListener.onItemDetails(getLayoutPosition(), ((AutoSuggestionsNew) suggestions.get(getLayoutPosition())).getSuggestionType(), ((AutoSuggestionsNew) suggestions.get(getLayoutPosition())).getSuggestionId(), ((AutoSuggestionsNew) suggestions.get(getLayoutPosition())).getSuggestionQuery(), ((AutoSuggestionsNew) suggestions.get(getLayoutPosition())).getSuggestionImage(), ((AutoSuggestionsNew) suggestions.get(getLayoutPosition())).getDeeplinkUrl());
            }

        }

    }
}
