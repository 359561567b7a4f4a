/*
 * Declares the shared surface of the widget list item binding. The concrete subclass passes the
 * views and one nested binding to the constructor, which fixes them in final fields, and it
 * implements the five abstract setters, while the getters here return the protected @Bindable
 * fields unchanged. Instances are made by the static inflate methods, which inflate
 * item_list_plp_product_widget through ViewDataBinding.inflateInternal. Some accessor names differ
 * from the fields they read, as the comments on those getters note.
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
 * Base binding of item_list_plp_product_widget: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class ProductItemBindingBase2 extends ViewDataBinding {

    /**
     * View fields are non-null and final, set once at construction and kept for the binding's
     * lifetime.
     */
    @NonNull
    public final android.widget.ImageView wishlistIcon;
    @NonNull
    public final android.widget.ImageView proIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImageView;
    @NonNull
    public final android.widget.TextView labelExclusiveProduct;
    @NonNull
    public final android.widget.TextView labelNewProduct;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    @NonNull
    public final android.widget.LinearLayout llDiscount;
    @NonNull
    public final android.widget.FrameLayout layoutBadges;
    @NonNull
    public final android.widget.LinearLayout llOptionCount;
    @NonNull
    public final android.widget.LinearLayout llProductConfiguration;
    /**
     * Declared as a RelativeLayout, although most ll-prefixed fields here are LinearLayouts.
     */
    @NonNull
    public final android.widget.RelativeLayout llProductItem;
    @NonNull
    public final android.widget.LinearLayout llRating;
    /**
     * A nested binding of an included layout rather than a view; its views and variables are
     * reached through this object.
     */
    @NonNull
    public final LinearContainerBinding3 packSizeContainer;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final com.fsn.nykaa.widget.RoundedCornerLayout rcProductItemContainer;
    @NonNull
    public final android.widget.TextView tvDiscount;
    @NonNull
    public final android.widget.TextView tvLink;
    @NonNull
    public final android.widget.TextView tvNotified;
    @NonNull
    public final android.widget.TextView tvOutofstock;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvQty;
    @NonNull
    public final android.widget.TextView tvRatingValue;
    @Bindable
    protected com.fsn.nykaa.pdp.models.Product mProduct;
    @Bindable
    protected com.fsn.nykaa.nykaabase.product.ProductActions mProductActions;
    @Bindable
    protected com.fsn.nykaa.api.FilterQuery mFilterQuery;
    @Bindable
    protected com.fsn.nykaa.model.objects.User mCurrentUser;
    /**
     * Boxed; unboxing getPosition() while it is null throws a NullPointerException.
     */
    @Bindable
    protected Integer mPosition;

    /**
     * _localFieldCount sizes ViewDataBinding's observer slots. The 23 arguments after it must keep
     * this order, because neighbours share types, such as the ten TextViews and the five
     * LinearLayouts, and a swapped argument would silently bind the wrong view.
     */
    protected ProductItemBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView wishlistIcon, android.widget.ImageView proIcon, androidx.appcompat.widget.AppCompatImageView productImageView, android.widget.TextView labelExclusiveProduct, android.widget.TextView labelNewProduct, android.widget.LinearLayout llPrice, android.widget.LinearLayout llDiscount, android.widget.FrameLayout layoutBadges, android.widget.LinearLayout llOptionCount, android.widget.LinearLayout llProductConfiguration, android.widget.RelativeLayout llProductItem, android.widget.LinearLayout llRating, LinearContainerBinding3 packSizeContainer, android.widget.RatingBar ratingBar, com.fsn.nykaa.widget.RoundedCornerLayout rcProductItemContainer, android.widget.TextView tvDiscount, android.widget.TextView tvLink, android.widget.TextView tvNotified, android.widget.TextView tvOutofstock, android.widget.TextView tvPrice, android.widget.TextView tvProductName, android.widget.TextView tvQty, android.widget.TextView tvRatingValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wishlistIcon = wishlistIcon;
        this.proIcon = proIcon;
        this.productImageView = productImageView;
        this.labelExclusiveProduct = labelExclusiveProduct;
        this.labelNewProduct = labelNewProduct;
        this.llPrice = llPrice;
        this.llDiscount = llDiscount;
        this.layoutBadges = layoutBadges;
        this.llOptionCount = llOptionCount;
        this.llProductConfiguration = llProductConfiguration;
        this.llProductItem = llProductItem;
        this.llRating = llRating;
        this.packSizeContainer = packSizeContainer;
        this.ratingBar = ratingBar;
        this.rcProductItemContainer = rcProductItemContainer;
        this.tvDiscount = tvDiscount;
        this.tvLink = tvLink;
        this.tvNotified = tvNotified;
        this.tvOutofstock = tvOutofstock;
        this.tvPrice = tvPrice;
        this.tvProductName = tvProductName;
        this.tvQty = tvQty;
        this.tvRatingValue = tvRatingValue;
    }

    public abstract void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product mProduct);

    /**
     * Returns the field as last assigned, without copying it or forcing a rebind.
     */
    @Nullable
    public com.fsn.nykaa.pdp.models.Product getProduct() {
        return mProduct;
    }

    public abstract void setProductSelectionState(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions mProductActions);

    /**
     * Returns mProductActions, the ProductActions value, under the selection-state name; the
     * result is null until that field is assigned.
     */
    @Nullable
    public com.fsn.nykaa.nykaabase.product.ProductActions getProductSelectionState() {
        return mProductActions;
    }

    public abstract void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery mFilterQuery);

    @Nullable
    public com.fsn.nykaa.api.FilterQuery getFilterQuery() {
        return mFilterQuery;
    }

    public abstract void setUser(@Nullable com.fsn.nykaa.model.objects.User mCurrentUser);

    /**
     * Returns mCurrentUser; the field name and the accessor name differ, so search for both when
     * tracing the user value.
     */
    @Nullable
    public com.fsn.nykaa.model.objects.User getUser() {
        return mCurrentUser;
    }

    public abstract void setPosition(@Nullable Integer mPosition);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app set one; with
     * attachToRoot true the inflated view is added to root.
     */
    @NonNull
    public static ProductItemBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes item_list_plp_product_widget and the component to inflateInternal, which inflates the
     * layout and returns its binding as this type.
     */
    @NonNull
    public static ProductItemBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ProductItemBindingBase2>inflateInternal(inflater, R.layout.item_list_plp_product_widget, root, attachToRoot, component);
    }
}
