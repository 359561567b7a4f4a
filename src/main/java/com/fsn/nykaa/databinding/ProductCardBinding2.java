/*
 * Describes a product card layout as typed fields: twenty-nine views, one nested binding, and six
 * bindable inputs, namely a product, a handler, a query, a position, a user and a store model. The
 * constructor only stores the views and the nested binding in the order given. The bindable inputs
 * are protected and start out null, so any code that reads them must handle an unset value.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class ProductCardBinding2 extends ViewDataBinding {
    
    @Bindable
    protected Product mProduct;
    @Bindable
    protected ProductActions mProductItemHandler;
    @Bindable
    protected FilterQuery mQuery;
    @Bindable
    protected Integer mPosition;
    /**
     * Boxed Integer, so an unset position is null rather than 0, and unboxing it without a check
     * would throw NullPointerException.
     */
    @Bindable
    protected User mUser;
    @Bindable
    protected StoreModel mStoreModel;
    public final Button addButton;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final AppCompatImageView leftBadgeIcon;
    public final AppCompatImageView rightBadgeIcon;
    public final ImageView wishlistIcon;
    public final TextView nameText;
    public final TextView brandText;
    public final LinearLayout infoLayout;
    public final LinearLayout priceLayout;
    public final LinearLayout offerLayout;
    public final LinearLayout tagLayout;
    public final FrameLayout imageFrame;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    public final RelativeLayout ratingLayout;
    public final LinearLayout badgeLayout;
    /**
     * Not a view but another binding object, so its views are reached through its own fields
     * rather than cast from here.
     */
    public final LinearContainerBinding3 shadeView;
    /**
     * The RatingBar and ratingText are separate views, so setting one leaves the other unchanged.
     */
    public final RatingBar ratingBar;
    public final RoundedCornerLayout cornerLayout;
    public final RelativeLayout discountLayout;
    public final TextView discountText;
    public final TextView mrpText;
    public final TextView sellingPriceText;
    public final TextView reviewCountText;
    public final TextView ratingText;
    public final TextView labelOneText;
    public final TextView labelTwoText;
    public final TextView labelThreeText;
    public final TextView labelFourText;
    
    /**
     * Thirty positional arguments follow localFieldCount, and many share a type such as TextView
     * or LinearLayout. A swapped pair compiles but binds the wrong view, so the argument order
     * must match the field names one for one.
     */
    protected ProductCardBinding2(Object bindingComponent, View root, int localFieldCount, Button addButton, ImageView primaryImage, ImageView secondaryImage, AppCompatImageView leftBadgeIcon, AppCompatImageView rightBadgeIcon, ImageView wishlistIcon, TextView nameText, TextView brandText, LinearLayout infoLayout, LinearLayout priceLayout, LinearLayout offerLayout, LinearLayout tagLayout, FrameLayout imageFrame, LinearLayout footerLayout, LinearLayout actionLayout, RelativeLayout ratingLayout, LinearLayout badgeLayout, LinearContainerBinding3 shadeView, RatingBar ratingBar, RoundedCornerLayout cornerLayout, RelativeLayout discountLayout, TextView discountText, TextView mrpText, TextView sellingPriceText, TextView reviewCountText, TextView ratingText, TextView labelOneText, TextView labelTwoText, TextView labelThreeText, TextView labelFourText) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.leftBadgeIcon = leftBadgeIcon;
        this.rightBadgeIcon = rightBadgeIcon;
        this.wishlistIcon = wishlistIcon;
        this.nameText = nameText;
        this.brandText = brandText;
        this.infoLayout = infoLayout;
        this.priceLayout = priceLayout;
        this.offerLayout = offerLayout;
        this.tagLayout = tagLayout;
        this.imageFrame = imageFrame;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.ratingLayout = ratingLayout;
        this.badgeLayout = badgeLayout;
        this.shadeView = shadeView;
        this.ratingBar = ratingBar;
        this.cornerLayout = cornerLayout;
        this.discountLayout = discountLayout;
        this.discountText = discountText;
        this.mrpText = mrpText;
        this.sellingPriceText = sellingPriceText;
        this.reviewCountText = reviewCountText;
        this.ratingText = ratingText;
        this.labelOneText = labelOneText;
        this.labelTwoText = labelTwoText;
        this.labelThreeText = labelThreeText;
        this.labelFourText = labelFourText;
    }
}
