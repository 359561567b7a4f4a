/*
 * Gives typed, final access to twelve views of layout_configurable_ts_v2, from a CoordinatorLayout
 * and a scroll view down to a TabLayout and a ViewPager2. Instances come from inflate, which
 * builds the layout fresh, or bind, which wraps a view tree already inflated from it. Overloads
 * without a component argument pass DataBindingUtil's default component to the overload taking
 * one, and every path names the same layout id.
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
 * Base for the layout_configurable_ts_v2 binding: the configurable product sheet's product details (image, name,
 * profit margin, quantity) above its shade and scheme tabs and their pager.
 */
public abstract class BaseProductDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDetails;

    @NonNull
    public final com.fsn.nykaa.widget.DynamicImageView imgProduct;

    /**
     * linearLayout3 is a LinearLayoutCompat while llProductDetails is a plain LinearLayout; they
     * cannot be swapped in the constructor without a compile error.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayout3;

    @NonNull
    public final android.widget.LinearLayout llProductDetails;

    /**
     * nestedScroll is typed as the app's BottomSheetScrollView, so scrolling behaviour beyond a
     * plain scroll view comes from that class.
     */
    @NonNull
    public final com.fsn.nykaa.plp.customview.BottomSheetScrollView nestedScroll;

    /**
     * Nothing in this class connects tabLayout to viewPagerConfigurableV2; any link between tabs
     * and pages is made by code using this binding.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView tvProductName;

    @NonNull
    public final android.widget.TextView tvProfitMargin;

    @NonNull
    public final android.widget.TextView tvQuantity;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPagerConfigurableV2;

    @NonNull
    public final android.view.View viewSeparator;

    /**
     * Arguments map by position; tvProductName, tvProfitMargin and tvQuantity are all TextViews,
     * so swapping them in the subclass call compiles but misassigns the fields.
     */
    protected BaseProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.constraintlayout.widget.ConstraintLayout clDetails
        , com.fsn.nykaa.widget.DynamicImageView imgProduct
        , androidx.appcompat.widget.LinearLayoutCompat linearLayout3
        , android.widget.LinearLayout llProductDetails
        , com.fsn.nykaa.plp.customview.BottomSheetScrollView nestedScroll
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvProductName
        , android.widget.TextView tvProfitMargin
        , android.widget.TextView tvQuantity
        , androidx.viewpager2.widget.ViewPager2 viewPagerConfigurableV2
        , android.view.View viewSeparator) {
        // The base class receives the root and the observed-field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.clDetails = clDetails;
        this.imgProduct = imgProduct;
        this.linearLayout3 = linearLayout3;
        this.llProductDetails = llProductDetails;
        this.nestedScroll = nestedScroll;
        this.tabLayout = tabLayout;
        this.tvProductName = tvProductName;
        this.tvProfitMargin = tvProfitMargin;
        this.tvQuantity = tvQuantity;
        this.viewPagerConfigurableV2 = viewPagerConfigurableV2;
        this.viewSeparator = viewSeparator;
    }

    @NonNull
    public static BaseProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; root provides layout params and becomes the parent only
        // if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BaseProductDetailsBinding>inflateInternal(inflater, R.layout.layout_configurable_ts_v2, root, attachToRoot, component);
    }

    @NonNull
    public static BaseProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and has no parent layout params
        // until the caller adds it.
        return ViewDataBinding.<BaseProductDetailsBinding>inflateInternal(inflater, R.layout.layout_configurable_ts_v2, null, false, component);
    }

    public static BaseProductDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding returned by the inherited bind; view must come from
        // layout_configurable_ts_v2.
        return (BaseProductDetailsBinding) bind(component, view, R.layout.layout_configurable_ts_v2);
    }
}
