/*
 * Declares the product grid card binding: eighteen final view references supplied by a subclass
 * constructor, and six bindable inputs that a concrete subclass must accept through the abstract
 * setters. The static inflate methods inflate item_plp_grid_v2 through the data binding library,
 * which builds the generated subclass registered for that layout. The getters only return the
 * protected fields, and nothing in this class writes those fields, so what a getter returns
 * depends on the subclass setter having stored the value.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of item_plp_grid_v2: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class ProductCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView wishlistIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView shareIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    /**
     * optionBarrier, priceBarrier and ratingBarrier are ConstraintLayout barriers, helpers for
     * positioning rather than content views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier optionBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier priceBarrier;
    @NonNull
    public final android.widget.RatingBar mboundView11;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier ratingBarrier;
    @NonNull
    public final android.widget.TextView mboundView14;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @Bindable
    protected com.fsn.nykaa.pdp.models.Product mProduct;
    @Bindable
    protected com.fsn.nykaa.nykaabase.product.ProductActions mProductState;
    @Bindable
    protected com.fsn.nykaa.model.objects.User mUser;
    @Bindable
    protected com.fsn.nykaa.api.FilterQuery mFilterQuery;
    /**
     * The position is a boxed Integer, so an unset position reads as null rather than 0. Unboxing
     * getPosition() before any setter has stored a value throws NullPointerException.
     */
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected com.fsn.nykaa.firebase.remoteconfig.model.StoreModel mStoreModel;

    /**
     * The argument order is the contract with the subclass. Neighbours of the same type, such as
     * the two Buttons or the six TextViews at the end, still compile if swapped, so a mix-up only
     * shows at run time as the wrong view being changed.
     */
    protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button primaryButton, android.widget.Button secondaryButton, androidx.appcompat.widget.AppCompatImageView thumbnailImage, androidx.constraintlayout.widget.ConstraintLayout mboundView0, androidx.appcompat.widget.AppCompatImageView wishlistIcon, androidx.appcompat.widget.AppCompatImageView shareIcon, androidx.appcompat.widget.AppCompatImageView badgeIcon, androidx.constraintlayout.widget.ConstraintLayout mboundView9, androidx.constraintlayout.widget.Barrier optionBarrier, androidx.constraintlayout.widget.Barrier priceBarrier, android.widget.RatingBar mboundView11, androidx.constraintlayout.widget.Barrier ratingBarrier, android.widget.TextView mboundView14, android.widget.TextView mboundView2, android.widget.TextView mboundView4, android.widget.TextView mboundView6, android.widget.TextView mboundView7, android.widget.TextView mboundView8) {
        // The local field count sizes the library's table of observed fields for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thumbnailImage = thumbnailImage;
        this.mboundView0 = mboundView0;
        this.wishlistIcon = wishlistIcon;
        this.shareIcon = shareIcon;
        this.badgeIcon = badgeIcon;
        this.mboundView9 = mboundView9;
        this.optionBarrier = optionBarrier;
        this.priceBarrier = priceBarrier;
        this.mboundView11 = mboundView11;
        this.ratingBarrier = ratingBarrier;
        this.mboundView14 = mboundView14;
        this.mboundView2 = mboundView2;
        this.mboundView4 = mboundView4;
        this.mboundView6 = mboundView6;
        this.mboundView7 = mboundView7;
        this.mboundView8 = mboundView8;
    }

    /**
     * Abstract, so each concrete layout binding decides how a new Product marks its views for
     * rebinding.
     */
    public abstract void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product mProduct);

    @Nullable
    public com.fsn.nykaa.pdp.models.Product getProduct() {
        return mProduct;
    }

    /**
     * The setter and getter are named for ProductActions, while the field is mProductState. All
     * three refer to the same input.
     */
    public abstract void setProductActions(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions mProductState);

    @Nullable
    public com.fsn.nykaa.nykaabase.product.ProductActions getProductActions() {
        return mProductState;
    }

    public abstract void setUser(@Nullable com.fsn.nykaa.model.objects.User mUser);

    @Nullable
    public com.fsn.nykaa.model.objects.User getUser() {
        return mUser;
    }

    public abstract void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery mFilterQuery);

    @Nullable
    public com.fsn.nykaa.api.FilterQuery getFilterQuery() {
        return mFilterQuery;
    }

    public abstract void setPosition(@Nullable java.lang.Integer mPosition);

    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public abstract void setStoreModel(@Nullable com.fsn.nykaa.firebase.remoteconfig.model.StoreModel mStoreModel);

    @Nullable
    public com.fsn.nykaa.firebase.remoteconfig.model.StoreModel getStoreModel() {
        return mStoreModel;
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which stays null unless one was
        // installed through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id picks which generated binding class the library builds. With attachToRoot
        // true, the inflated view is also added to root.
        return ViewDataBinding.<ProductCardBinding>inflateInternal(inflater, R.layout.item_plp_grid_v2, root, attachToRoot, component);
    }
}
