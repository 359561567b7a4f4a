/*
 * Gives access to the widgets of one product item layout: its root and the image, rating, price,
 * discount, wishlist, stock, quantity, option, offer, add-to-bag and tip sections. Layout getters
 * return whole section containers, while the rest return the text, image, rating and button views
 * inside them.
 */
package com.fsn.nykaa.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fsn.nykaa.widget.NykaaImageView;

public interface ProductItemView {
    View getProductItemLayoutView();

    NykaaImageView getProductImageView();

    ImageView getWishImageView();

    TextView getProductRatingCountTextView();

    RatingBar getRatingBarView();

    TextView getProductNameTextView();

    TextView getPriceTextView();

    TextView getDiscountTextView();

    TextView getAddToWishTextView();

    TextView getOosTextView();

    TextView getQuantityTextView();

    View getDiscountLayoutView();

    /**
     * Tells callers whether the add-to-bag control applies to this item before they use its
     * button.
     */
    boolean isAddToBagEnabled();

    Button getAddToBagButtonView();

    View getOptionDividerView();

    TextView getOptionNameTextView();

    TextView getOfferCountTextView();

    View getAddToBagLayoutView();

    View getOptionLayoutView();

    View getOfferLayoutView();

    View getRatingLayoutView();

    View getAddToWishListButtonView();

    ImageView getProImageView();

    NykaaImageView getTipTileImageView();

    View getTipTileLayoutView();

    ImageView getAddToWishImageView();

    ImageView getOptionTypeImageView();
}
