/*
 * Caches the views a horizontal-list item may show, each found by id once at creation, so binding
 * code reads fields instead of searching the view tree on every bind. The same holder class is
 * used with several item layouts, and findViewById returns null for any id the inflated layout
 * lacks, so any field here may be null. Only the video widget is configured in the constructor,
 * with the lifecycle owner and the click and visit listeners; every other view is left untouched
 * for binding code.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

/**
 * An item of a horizontal list widget: an image (or three for a collection banner, or a video)
 * with its texts, or a product card with price, rating and wishlist; views missing from the inflated item layout are null.
 */
public class SlidingWidgetViewHolderDefault extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView slidingWidgetImage;
    /**
     * The three collection-banner images are separate lookups; any layout without these ids leaves
     * all three null while the single image above may still be set.
     */
    public final NdnDynamicHeightImageView collectionBannerFirstImg;
    public final NdnDynamicHeightImageView collectionBannerSecondImg;
    public final NdnDynamicHeightImageView collectionBannerThirdImg;
    public final NdnWidgetTextLayout textLayout;
    public final View textContainer;
    public final CardView imageCardView;
    public final CardView tagTextCard;
    public final TextView tag_text;
    /**
     * Add-to-bag is reached through three independent ids: add_to_bag_parent here, add_to_bag for
     * the text below, and add_to_bag_layout at the end; any of them may be null on its own.
     */
    public final View addToBagView;
    public final TextView add_to_bag;
    public final NdnVideoWidget videoWidget;
    /**
     * These wishlist views (rl_wishlist, img_wishlist) are separate from the add-to-wishlist
     * button views near the end, which use ll_btn_add_to_wishlist, img_add_to_wishlist and
     * tv_add_to_wishlist.
     */
    public final View wishListLayout;
    public final ImageView wishListImage;
    public final ImageView shadeOptionImg;
    /**
     * The rating row, its count text and the RatingBar come from ll_rating, rating_count and
     * rating_bar, each looked up separately.
     */
    public final View ratingLayout;
    public final TextView ratingCount;
    public final RatingBar ratingBar;
    public final TextView productQuantity;
    public final TextView productPrice;
    public final TextView productName;
    public final View productDiscountLayout;
    public final View priceDivider;
    public final TextView outOfStockText;
    public final View optionShapeSizeLayout;
    public final TextView optionNameText;
    public final View optionDivider;
    public final TextView discountPer;
    public final TextView addToWishListText;
    public final ImageView addToWishListImage;
    public final View addToWishListBtnLayout;
    public final View addToBagLayout;

    public SlidingWidgetViewHolderDefault(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener,
                                          NdnRecyclerVisitListener visitListener) {
        // super stores itemView on the holder; the lookups below then search that view's tree.
        super(itemView);
        // Several field names differ from their layout ids (imageView, rl_wishlist, ll_rating,
        // tv_out_of_stock), so when editing a layout match the id, not the field name.
        slidingWidgetImage = itemView.findViewById(R.id.imageView);
        collectionBannerFirstImg = itemView.findViewById(R.id.collectionBannerFirstImg);
        collectionBannerSecondImg = itemView.findViewById(R.id.collectionBannerSecondImg);
        collectionBannerThirdImg = itemView.findViewById(R.id.collectionBannerThirdImg);
        textLayout = itemView.findViewById(R.id.textLayout);
        textContainer = itemView.findViewById(R.id.textContainer);
        imageCardView = itemView.findViewById(R.id.image_card_view);
        tagTextCard = itemView.findViewById(R.id.tagTextCard);
        tag_text = itemView.findViewById(R.id.tag_text);
        addToBagView = itemView.findViewById(R.id.add_to_bag_parent);
        add_to_bag = itemView.findViewById(R.id.add_to_bag);
        videoWidget = itemView.findViewById(R.id.videoWidget);
        wishListLayout = itemView.findViewById(R.id.rl_wishlist);
        wishListImage = itemView.findViewById(R.id.img_wishlist);
        shadeOptionImg = itemView.findViewById(R.id.shade_option_img);
        ratingLayout = itemView.findViewById(R.id.ll_rating);
        ratingCount = itemView.findViewById(R.id.rating_count);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        productQuantity = itemView.findViewById(R.id.product_quantity);
        productPrice = itemView.findViewById(R.id.product_price);
        productName = itemView.findViewById(R.id.product_name);
        productDiscountLayout = itemView.findViewById(R.id.product_discount_layout);
        priceDivider = itemView.findViewById(R.id.price_divider);
        outOfStockText = itemView.findViewById(R.id.tv_out_of_stock);
        optionShapeSizeLayout = itemView.findViewById(R.id.option_shape_size_ll);
        optionNameText = itemView.findViewById(R.id.tv_option_name);
        optionDivider = itemView.findViewById(R.id.option_divider);
        discountPer = itemView.findViewById(R.id.discount_per);
        addToWishListText = itemView.findViewById(R.id.tv_add_to_wishlist);
        addToWishListImage = itemView.findViewById(R.id.img_add_to_wishlist);
        addToWishListBtnLayout = itemView.findViewById(R.id.ll_btn_add_to_wishlist);
        addToBagLayout = itemView.findViewById(R.id.add_to_bag_layout);
        // Only the video widget gets the lifecycle and listeners; a layout without
        // R.id.videoWidget makes it null and skips this block.
        if (videoWidget != null) {
            videoWidget.setLifeCycle(lifecycle);
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setVisitorListener(visitListener);
        }
    }
}
