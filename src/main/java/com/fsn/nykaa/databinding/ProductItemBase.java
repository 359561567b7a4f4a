/*
 * Declares the shared surface of a wishlist item binding. The concrete subclass hands every view
 * to the constructor once, which stores each in a final field, and it implements the seven
 * abstract setters, while the getters here read the protected @Bindable fields directly. Callers
 * obtain instances through the static inflate methods, which inflate wishlist_list_item via
 * ViewDataBinding.inflateInternal. Until a subclass assigns them, the object-typed variables read
 * null and mHidden reads false.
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
 * Base binding of wishlist_list_item: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class ProductItemBase extends ViewDataBinding {

    /**
     * View fields are non-null and final, each assigned exactly once in the constructor, so
     * holders may cache them but can never swap them.
     */
    @NonNull
    public final android.widget.Button addButton;
    @NonNull
    public final android.widget.ImageView packIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout packSizeLayout;
    @NonNull
    public final android.widget.ImageView productThumbnail;
    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group ratingGroup;
    /**
     * Guidelines are invisible anchors that constrained views are positioned against; they carry
     * no content.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout groupContainer;
    @NonNull
    public final android.widget.TextView discountTextView;
    @NonNull
    public final android.widget.TextView priceTextView;
    @NonNull
    public final android.widget.TextView productName;
    @NonNull
    public final android.widget.TextView txtPackSize;
    @NonNull
    public final android.widget.TextView txtRating;
    @NonNull
    public final android.widget.TextView txtRatingCount;
    @Bindable
    protected com.fsn.nykaa.pdp.models.Product mProduct;
    @Bindable
    protected com.fsn.nykaa.nykaabase.product.ProductActions mProductListener;
    @Bindable
    protected com.fsn.nykaa.model.objects.User mUser;
    @Bindable
    protected com.fsn.nykaa.api.FilterQuery mFilterQuery;
    /**
     * Primitive, so it starts as false and getHidden can never return null.
     */
    @Bindable
    protected boolean mHidden;
    /**
     * Boxed and null until assigned; a caller that unboxes getPosition() before then gets a
     * NullPointerException.
     */
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected com.fsn.nykaa.firebase.remoteconfig.model.StoreModel mStoreModel;

    /**
     * _localFieldCount is passed to ViewDataBinding to size its slots for observed objects. The
     * view arguments must arrive in exactly this order, since same-typed neighbours such as
     * guidelineLeft and guidelineRight would otherwise be bound to each other's fields without any
     * error.
     */
    protected ProductItemBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button addButton, android.widget.ImageView packIcon, androidx.constraintlayout.widget.ConstraintLayout packSizeLayout, android.widget.ImageView productThumbnail, androidx.constraintlayout.widget.Group ratingGroup, androidx.constraintlayout.widget.Guideline guidelineLeft, androidx.constraintlayout.widget.Guideline guidelineRight, androidx.appcompat.widget.AppCompatImageView productImage, androidx.constraintlayout.widget.ConstraintLayout groupContainer, android.widget.TextView discountTextView, android.widget.TextView priceTextView, android.widget.TextView productName, android.widget.TextView txtPackSize, android.widget.TextView txtRating, android.widget.TextView txtRatingCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.packIcon = packIcon;
        this.packSizeLayout = packSizeLayout;
        this.productThumbnail = productThumbnail;
        this.ratingGroup = ratingGroup;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.productImage = productImage;
        this.groupContainer = groupContainer;
        this.discountTextView = discountTextView;
        this.priceTextView = priceTextView;
        this.productName = productName;
        this.txtPackSize = txtPackSize;
        this.txtRating = txtRating;
        this.txtRatingCount = txtRatingCount;
    }

    public abstract void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product mProduct);

    /**
     * Getters return the field as last assigned, with no copy and no rebind; the result is null
     * before any assignment.
     */
    @Nullable
    public com.fsn.nykaa.pdp.models.Product getProduct() {
        return mProduct;
    }

    public abstract void setProductListener(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions mProductListener);

    @Nullable
    public com.fsn.nykaa.nykaabase.product.ProductActions getProductListener() {
        return mProductListener;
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

    public abstract void setHidden(@Nullable boolean mHidden);

    @Nullable
    public boolean getHidden() {
        return mHidden;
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

    /**
     * Uses DataBindingUtil's process-wide default component, which is null unless the app set one;
     * with attachToRoot true the inflated view is added to root.
     */
    @NonNull
    public static ProductItemBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates wishlist_list_item and returns the binding that inflateInternal creates for it; the
     * given component is passed through, so any binding adapters it supplies apply to this
     * inflation only.
     */
    @NonNull
    public static ProductItemBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ProductItemBase>inflateInternal(inflater, R.layout.wishlist_list_item, root, attachToRoot, component);
    }
}
