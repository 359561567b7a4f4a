/*
 * Wraps one inflated product-card layout and holds direct references to its child views, so
 * callers can set text, images, ratings and wishlist state without repeated lookups. Every
 * instance is created through bind: inflate builds the view tree from the layout resource and
 * passes its root to bind, or a caller passes an already inflated root to bind directly. bind
 * looks up each required child by id in a fixed order and either returns a fully populated
 * instance or throws. All fields are final and set once in the private constructor, and it only
 * ever receives non-null views.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnRecommendationProductWidgetNykaaBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to CardView, so a layout with any
     * other root type fails with ClassCastException in bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView addToBag;

    @NonNull
    public final LinearLayout addToBagLayout;

    @NonNull
    public final LinearLayout addToBagParent;

    @NonNull
    public final TextView discountPer;

    /**
     * The generic lookup in bind infers the declared type of each field, so a view that has the
     * right id but another class fails with ClassCastException at that assignment.
     */
    @NonNull
    public final NdnDynamicHeightImageView imageView;

    @NonNull
    public final ImageView imgAddToWishlist;

    @NonNull
    public final ImageView imgPro;

    @NonNull
    public final ImageView imgWishlist;

    @NonNull
    public final LinearLayout llBtnAddToWishlist;

    @NonNull
    public final FrameLayout llOffer;

    @NonNull
    public final LinearLayout llProductConfiguration;

    @NonNull
    public final LinearLayout llRating;

    @NonNull
    public final LinearLayout optionShapeSizeLl;

    @NonNull
    public final LinearLayout priceDivider;

    @NonNull
    public final LinearLayout productDiscountLayout;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView productQuantity;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView ratingCount;

    @NonNull
    public final RelativeLayout rlWishlist;

    @NonNull
    public final ImageView shadeOptionImg;

    @NonNull
    public final TextView tagText;

    /**
     * A second CardView nested inside the CardView root; getRoot returns the outer card, not this
     * one.
     */
    @NonNull
    public final CardView tagTextCard;

    @NonNull
    public final LinearLayout textBelowImgGridItem;

    @NonNull
    public final TextView tvAddToWishlist;

    @NonNull
    public final TextView tvOffer;

    @NonNull
    public final TextView tvOptionName;

    @NonNull
    public final TextView tvOutOfStock;

    private NdnRecommendationProductWidgetNykaaBinding(@NonNull CardView rootView, @NonNull TextView addToBag,
            @NonNull LinearLayout addToBagLayout, @NonNull LinearLayout addToBagParent,
            @NonNull TextView discountPer, @NonNull NdnDynamicHeightImageView imageView,
            @NonNull ImageView imgAddToWishlist, @NonNull ImageView imgPro, @NonNull ImageView imgWishlist,
            @NonNull LinearLayout llBtnAddToWishlist, @NonNull FrameLayout llOffer,
            @NonNull LinearLayout llProductConfiguration, @NonNull LinearLayout llRating,
            @NonNull LinearLayout optionShapeSizeLl, @NonNull LinearLayout priceDivider,
            @NonNull LinearLayout productDiscountLayout, @NonNull TextView productName,
            @NonNull TextView productPrice, @NonNull TextView productQuantity, @NonNull RatingBar ratingBar,
            @NonNull TextView ratingCount, @NonNull RelativeLayout rlWishlist, @NonNull ImageView shadeOptionImg,
            @NonNull TextView tagText, @NonNull CardView tagTextCard, @NonNull LinearLayout textBelowImgGridItem,
            @NonNull TextView tvAddToWishlist, @NonNull TextView tvOffer, @NonNull TextView tvOptionName,
            @NonNull TextView tvOutOfStock) {
        this.rootView = rootView;
        this.addToBag = addToBag;
        this.addToBagLayout = addToBagLayout;
        this.addToBagParent = addToBagParent;
        this.discountPer = discountPer;
        this.imageView = imageView;
        this.imgAddToWishlist = imgAddToWishlist;
        this.imgPro = imgPro;
        this.imgWishlist = imgWishlist;
        this.llBtnAddToWishlist = llBtnAddToWishlist;
        this.llOffer = llOffer;
        this.llProductConfiguration = llProductConfiguration;
        this.llRating = llRating;
        this.optionShapeSizeLl = optionShapeSizeLl;
        this.priceDivider = priceDivider;
        this.productDiscountLayout = productDiscountLayout;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productQuantity = productQuantity;
        this.ratingBar = ratingBar;
        this.ratingCount = ratingCount;
        this.rlWishlist = rlWishlist;
        this.shadeOptionImg = shadeOptionImg;
        this.tagText = tagText;
        this.tagTextCard = tagTextCard;
        this.textBelowImgGridItem = textBelowImgGridItem;
        this.tvAddToWishlist = tvAddToWishlist;
        this.tvOffer = tvOffer;
        this.tvOptionName = tvOptionName;
        this.tvOutOfStock = tvOutOfStock;
    }

    /**
     * Returns the same view that inflate produced; when inflate was called without attaching, the
     * caller must add this view to a container.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
     * layout params and nothing is attached.
     */
    @NonNull
    public static NdnRecommendationProductWidgetNykaaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater lets it build layout params for the root that suit that
     * parent type, while attach stays false so the inflater returns the new card instead of the
     * parent. attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static NdnRecommendationProductWidgetNykaaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ndn_recommendation_product_widget_nykaa, parent, false);
        // Attaching by hand after inflation keeps root pointing at the new card. For example, with
        // a parent given and attachToParent true, the card is added as the parent's last child and
        // is then bound.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if bind throws, the card has already been added to parent.
        return bind(root);
    }

    /**
     * Checks each required id in turn and stops at the first one that is missing; on success every
     * child reference is non-null.
     */
    @NonNull
    public static NdnRecommendationProductWidgetNykaaBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each missing view breaks out of this labeled block to the shared error path below it;
        // full success returns from inside the block and never reaches that path.
        missingId: {
            // Each step stores the id before searching, and the order of the steps decides which
            // id is reported when several are missing. For example, if both discount_per and
            // rating_bar are absent, the error names discount_per because it is checked first.
            id = R.id.add_to_bag;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no descendant has the id.
            TextView addToBag = ViewBindings.findChildViewById(rootView, id);
            if (addToBag == null) {
                break missingId;
            }

            id = R.id.add_to_bag_layout;
            LinearLayout addToBagLayout = ViewBindings.findChildViewById(rootView, id);
            if (addToBagLayout == null) {
                break missingId;
            }

            id = R.id.add_to_bag_parent;
            LinearLayout addToBagParent = ViewBindings.findChildViewById(rootView, id);
            if (addToBagParent == null) {
                break missingId;
            }

            id = R.id.discount_per;
            TextView discountPer = ViewBindings.findChildViewById(rootView, id);
            if (discountPer == null) {
                break missingId;
            }

            id = R.id.imageView;
            NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.img_add_to_wishlist;
            ImageView imgAddToWishlist = ViewBindings.findChildViewById(rootView, id);
            if (imgAddToWishlist == null) {
                break missingId;
            }

            id = R.id.img_pro;
            ImageView imgPro = ViewBindings.findChildViewById(rootView, id);
            if (imgPro == null) {
                break missingId;
            }

            id = R.id.img_wishlist;
            ImageView imgWishlist = ViewBindings.findChildViewById(rootView, id);
            if (imgWishlist == null) {
                break missingId;
            }

            id = R.id.ll_btn_add_to_wishlist;
            LinearLayout llBtnAddToWishlist = ViewBindings.findChildViewById(rootView, id);
            if (llBtnAddToWishlist == null) {
                break missingId;
            }

            id = R.id.ll_offer;
            FrameLayout llOffer = ViewBindings.findChildViewById(rootView, id);
            if (llOffer == null) {
                break missingId;
            }

            id = R.id.ll_product_configuration;
            LinearLayout llProductConfiguration = ViewBindings.findChildViewById(rootView, id);
            if (llProductConfiguration == null) {
                break missingId;
            }

            id = R.id.ll_rating;
            LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
            if (llRating == null) {
                break missingId;
            }

            id = R.id.option_shape_size_ll;
            LinearLayout optionShapeSizeLl = ViewBindings.findChildViewById(rootView, id);
            if (optionShapeSizeLl == null) {
                break missingId;
            }

            id = R.id.price_divider;
            LinearLayout priceDivider = ViewBindings.findChildViewById(rootView, id);
            if (priceDivider == null) {
                break missingId;
            }

            id = R.id.product_discount_layout;
            LinearLayout productDiscountLayout = ViewBindings.findChildViewById(rootView, id);
            if (productDiscountLayout == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_price;
            TextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_quantity;
            TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
            if (productQuantity == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rating_count;
            TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
            if (ratingCount == null) {
                break missingId;
            }

            id = R.id.rl_wishlist;
            RelativeLayout rlWishlist = ViewBindings.findChildViewById(rootView, id);
            if (rlWishlist == null) {
                break missingId;
            }

            id = R.id.shade_option_img;
            ImageView shadeOptionImg = ViewBindings.findChildViewById(rootView, id);
            if (shadeOptionImg == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.tagTextCard;
            CardView tagTextCard = ViewBindings.findChildViewById(rootView, id);
            if (tagTextCard == null) {
                break missingId;
            }

            id = R.id.text_below_img_grid_item;
            LinearLayout textBelowImgGridItem = ViewBindings.findChildViewById(rootView, id);
            if (textBelowImgGridItem == null) {
                break missingId;
            }

            id = R.id.tv_add_to_wishlist;
            TextView tvAddToWishlist = ViewBindings.findChildViewById(rootView, id);
            if (tvAddToWishlist == null) {
                break missingId;
            }

            id = R.id.tv_offer;
            TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
            if (tvOffer == null) {
                break missingId;
            }

            id = R.id.tv_option_name;
            TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionName == null) {
                break missingId;
            }

            id = R.id.tv_out_of_stock;
            TextView tvOutOfStock = ViewBindings.findChildViewById(rootView, id);
            if (tvOutOfStock == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CardView; none of the lookups above checked
            // the root's type, so a different root fails here with ClassCastException.
            return new NdnRecommendationProductWidgetNykaaBinding((CardView) rootView, addToBag, addToBagLayout,
                    addToBagParent, discountPer, imageView, imgAddToWishlist, imgPro, imgWishlist, llBtnAddToWishlist, llOffer, llProductConfiguration, llRating, optionShapeSizeLl, priceDivider, productDiscountLayout, productName, productPrice, productQuantity, ratingBar, ratingCount, rlWishlist, shadeOptionImg, tagText, tagTextCard, textBelowImgGridItem, tvAddToWishlist, tvOffer, tvOptionName, tvOutOfStock);
        }
        // Turns the numeric id left by the failed step into its full resource name
        // (package:type/entry), so the message names the view; the Resources object comes from the
        // root view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException instead of a null return, so
        // callers get either a complete binding or an exception, never a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
