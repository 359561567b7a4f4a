/*
 * Gives typed access to the views of layout_best_price_shade_dialog: a coordinator root, product
 * detail containers and texts, a tag list, tabs with a ViewPager2, a progress bar, separators and
 * two swipe areas. The static factories either inflate that layout or bind an existing root. Both
 * end in the data binding library, which builds the concrete subclass and passes its views to the
 * protected constructor. Overloads without a component pass DataBindingUtil's default component,
 * null unless one was set.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base for the layout_best_price_shade_dialog binding: the best price screen's product details (image, name,
 * pack size, minimum quantity, profit margin, tags), its shade and offer tabs with their pager, the progress
 * bar and the swipe areas above and below the sheet.
 */
public abstract class BestPriceShadeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProductDetails;

    @NonNull
    public final android.view.View dot;

    @NonNull
    public final com.fsn.nykaa.widget.DynamicImageView imgProduct;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llDetailContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llProductDetails;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * The tag list shows nothing until an adapter is set; this binding sets none.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPdtTags;

    /**
     * Tabs and pager are separate fields and nothing here links them, so the caller must connect
     * them, for example with TabLayoutMediator.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView tvMoq;

    @NonNull
    public final android.widget.TextView tvPackSize;

    @NonNull
    public final android.widget.TextView tvProductName;

    @NonNull
    public final android.widget.TextView tvProfitMargin;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPagerConfigurableV2;

    @NonNull
    public final android.view.View viewSeparator;

    /**
     * The swipe areas are plain Views; this binding attaches no touch handling to them.
     */
    @NonNull
    public final android.view.View swipeAreaBottom;

    @NonNull
    public final android.view.View swipeAreaTop;

    /**
     * Seventeen views arrive by position; four Views, four TextViews and three ConstraintLayouts
     * share types, so swapping two of them compiles yet attaches fields to the wrong views. The
     * order must match the subclass's call.
     */
    protected BestPriceShadeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout clProductDetails
        , android.view.View dot
        , com.fsn.nykaa.widget.DynamicImageView imgProduct
        , androidx.constraintlayout.widget.ConstraintLayout llDetailContainer
        , androidx.constraintlayout.widget.ConstraintLayout llProductDetails
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView rvPdtTags
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvMoq
        , android.widget.TextView tvPackSize
        , android.widget.TextView tvProductName
        , android.widget.TextView tvProfitMargin
        , androidx.viewpager2.widget.ViewPager2 viewPagerConfigurableV2
        , android.view.View viewSeparator
        , android.view.View swipeAreaBottom
        , android.view.View swipeAreaTop) {
        // _localFieldCount sizes the base class's table of observed fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.clProductDetails = clProductDetails;
        this.dot = dot;
        this.imgProduct = imgProduct;
        this.llDetailContainer = llDetailContainer;
        this.llProductDetails = llProductDetails;
        this.progressBar = progressBar;
        this.rvPdtTags = rvPdtTags;
        this.tabLayout = tabLayout;
        this.tvMoq = tvMoq;
        this.tvPackSize = tvPackSize;
        this.tvProductName = tvProductName;
        this.tvProfitMargin = tvProfitMargin;
        this.viewPagerConfigurableV2 = viewPagerConfigurableV2;
        this.viewSeparator = viewSeparator;
        this.swipeAreaBottom = swipeAreaBottom;
        this.swipeAreaTop = swipeAreaTop;
    }

    @NonNull
    public static BestPriceShadeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BestPriceShadeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a non-null root and attachToRoot false the root only supplies layout parameters;
        // with true the inflated view is also added to it.
        return ViewDataBinding.<BestPriceShadeBinding>inflateInternal(inflater, R.layout.layout_best_price_shade_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BestPriceShadeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BestPriceShadeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout_ attributes on the layout's root view are not applied.
        return ViewDataBinding.<BestPriceShadeBinding>inflateInternal(inflater, R.layout.layout_best_price_shade_dialog, null, false, component);
    }

    public static BestPriceShadeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BestPriceShadeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_best_price_shade_dialog; the cast
        // narrows the library's result to this type.
        return (BestPriceShadeBinding) bind(component, view, R.layout.layout_best_price_shade_dialog);
    }
}
