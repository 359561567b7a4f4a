/*
 * Base binding for the brand recommendation widget item layout. It exposes two ConstraintLayouts,
 * the brand image and the brand name text, plus two bindable variables: a brand and a list
 * position. Subclasses implement the abstract setters, which store into mBrand and mPosition, and
 * the getters read those fields back. The static inflate pair creates an instance from the layout
 * resource.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.common.data.model.BrandsModel;

public abstract class BrandRecommendationItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Protected so that a subclass's setBrand can write it; getBrand returns whatever was last
     * stored, or null before any set.
     */
    @Bindable
    protected BrandsModel.Brand mBrand;
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView brandImage;
    @NonNull
    public final android.widget.TextView brandNameText;

    protected BrandRecommendationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout containerLayout, androidx.appcompat.widget.AppCompatImageView brandImage, android.widget.TextView brandNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.brandImage = brandImage;
        this.brandNameText = brandNameText;
    }

    public abstract void setBrand(@Nullable BrandsModel.Brand brand);

    /**
     * Takes a boxed Integer, so null is an accepted value distinct from position zero.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public BrandsModel.Brand getBrand() {
        return mBrand;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static BrandRecommendationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandRecommendationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it, cast to this base type.
        return (BrandRecommendationItemBinding) ViewDataBinding.inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.layout_brand_recommendation_widget_item, root, attachToRoot, component);
    }
}
