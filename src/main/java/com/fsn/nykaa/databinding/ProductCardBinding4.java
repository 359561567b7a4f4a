/*
 * Abstract binding base for a card layout: eighteen public final views, including three
 * ConstraintLayout Barriers and a RatingBar, are assigned once by the protected constructor, and
 * six protected fields hold the card's data variables. No method here reads or writes those
 * variables; they are neither final nor set in the constructor, so they stay null until a subclass
 * or a class in this package assigns them.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;

public abstract class ProductCardBinding4 extends ViewDataBinding {

    /**
     * Null until assigned; the constructor sets none of the six variable fields.
     */
    protected Product product;

    protected FilterQuery filterQuery;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final AppCompatImageView wishlistIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final ConstraintLayout priceLayout;

    /**
     * Barriers are ConstraintLayout helpers placed at the outer edge of the views they reference;
     * they draw nothing themselves.
     */
    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final Barrier ratingBarrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView reviewCountText;

    @NonNull
    public final TextView stockText;

    protected ProductActions productState;

    /**
     * A boxed Integer, so it can be null as well as any int value; unboxing a null value throws
     * NullPointerException.
     */
    protected Integer position;

    /**
     * user and storeModel follow the same rule: protected, mutable and left unset by the
     * constructor.
     */
    protected User user;

    protected StoreModel storeModel;

    /**
     * Views must be passed in this exact order of eighteen, matching field order; swapping two of
     * the same type, such as the three Barriers, still compiles but stores each view in the
     * other's field.
     */
    protected ProductCardBinding4(Object bindingComponent, View root, int localFieldCount,
                                     Button primaryButton,
                                     Button secondaryButton,
                                     AppCompatImageView thumbnailImage,
                                     ConstraintLayout cardLayout,
                                     AppCompatImageView wishlistIcon,
                                     AppCompatImageView shareIcon,
                                     AppCompatImageView badgeIcon,
                                     ConstraintLayout priceLayout,
                                     Barrier topBarrier,
                                     Barrier bottomBarrier,
                                     RatingBar ratingBar,
                                     Barrier ratingBarrier,
                                     TextView titleText,
                                     TextView brandText,
                                     TextView priceText,
                                     TextView discountText,
                                     TextView reviewCountText,
                                     TextView stockText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thumbnailImage = thumbnailImage;
        this.cardLayout = cardLayout;
        this.wishlistIcon = wishlistIcon;
        this.shareIcon = shareIcon;
        this.badgeIcon = badgeIcon;
        this.priceLayout = priceLayout;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.ratingBar = ratingBar;
        this.ratingBarrier = ratingBarrier;
        this.titleText = titleText;
        this.brandText = brandText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.reviewCountText = reviewCountText;
        this.stockText = stockText;
    }

}
