/*
 * Base binding for a product card layout. It stores final references to the card's image, text,
 * rating, price and action views, plus a nested binding for a rating block. It also declares
 * protected fields for a Product, a ProductActions handler, a FilterQuery, a list position and a
 * User. A subclass passes every view to the single protected constructor, while the variable
 * fields are left to subclasses, since this class neither sets nor reads them and offers no
 * accessors for them.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class ProductCardBinding5 extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;
    public final ImageView wishlistIcon;
    public final AppCompatImageView shareIcon;
    public final ImageView productImage;
    public final TextView brandText;
    public final TextView nameText;
    public final LinearLayout priceContainer;
    public final LinearLayout ratingContainer;
    public final LinearLayout offerContainer;
    public final LinearLayout actionContainer;
    public final FrameLayout badgeFrame;
    public final LinearLayout footerContainer;
    public final LinearLayout detailsContainer;
    public final RelativeLayout imageContainer;
    public final LinearLayout cartContainer;
    /**
     * This is a nested binding, not a view: the rating block is an included layout with its own
     * binding object.
     */
    public final LinearContainerBinding3 ratingBlock;
    public final RatingBar ratingBar;
    public final RoundedCornerLayout cornerLayout;
    public final RelativeLayout labelContainer;
    /**
     * These fields are protected, so only code in this package or a subclass can reach them; they
     * stay null until something assigns them.
     */
    protected Product mProduct;
    protected ProductActions mProductPresenter;
    protected FilterQuery mFilterQuery;
    /**
     * Position is a boxed Integer, so an unset position is null rather than zero.
     */
    protected Integer mPosition;
    public final TextView priceText;
    public final TextView mrpText;
    public final TextView discountText;
    public final TextView sizeText;
    public final TextView stockText;
    public final TextView shadeText;
    public final TextView reviewCountText;
    public final TextView deliveryText;
    public final TextView taxText;
    /**
     * User is declared apart from the other variables but follows the same rule: this class has no
     * setter or getter for it, so it stays null unless a subclass or code in this package assigns
     * it.
     */
    protected User mUser;

    /**
     * The arguments must come in exactly this order. Many neighbours share a type, such as the
     * eleven TextViews, seven LinearLayouts and four ImageViews, so swapping two of them still
     * compiles but wires the wrong view into the field.
     */
    protected ProductCardBinding5(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView thumbnailImage, ImageView badgeImage, ImageView wishlistIcon, AppCompatImageView shareIcon, ImageView productImage, TextView brandText, TextView nameText, LinearLayout priceContainer, LinearLayout ratingContainer, LinearLayout offerContainer, LinearLayout actionContainer, FrameLayout badgeFrame, LinearLayout footerContainer, LinearLayout detailsContainer, RelativeLayout imageContainer, LinearLayout cartContainer, LinearContainerBinding3 ratingBlock, RatingBar ratingBar, RoundedCornerLayout cornerLayout, RelativeLayout labelContainer, TextView priceText, TextView mrpText, TextView discountText, TextView sizeText, TextView stockText, TextView shadeText, TextView reviewCountText, TextView deliveryText, TextView taxText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.wishlistIcon = wishlistIcon;
        this.shareIcon = shareIcon;
        this.productImage = productImage;
        this.brandText = brandText;
        this.nameText = nameText;
        this.priceContainer = priceContainer;
        this.ratingContainer = ratingContainer;
        this.offerContainer = offerContainer;
        this.actionContainer = actionContainer;
        this.badgeFrame = badgeFrame;
        this.footerContainer = footerContainer;
        this.detailsContainer = detailsContainer;
        this.imageContainer = imageContainer;
        this.cartContainer = cartContainer;
        this.ratingBlock = ratingBlock;
        this.ratingBar = ratingBar;
        this.cornerLayout = cornerLayout;
        this.labelContainer = labelContainer;
        this.priceText = priceText;
        this.mrpText = mrpText;
        this.discountText = discountText;
        this.sizeText = sizeText;
        this.stockText = stockText;
        this.shadeText = shadeText;
        this.reviewCountText = reviewCountText;
        this.deliveryText = deliveryText;
        this.taxText = taxText;
    }
}
