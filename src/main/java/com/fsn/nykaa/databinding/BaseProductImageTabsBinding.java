/*
 * Gives typed access to the views of layout_cart_nlp_bottomsheet: an image, a tab row, a pager,
 * three texts and a plain view. Each static factory either inflates that layout or binds an
 * existing root. Both routes end in the data binding library, which builds the concrete subclass
 * and hands its views to the protected constructor. Overloads without a component pass
 * DataBindingUtil's default component, which is null unless one was set.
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
 * Binding for layout_cart_nlp_bottomsheet: its views by id, named after their ids.
 */
public abstract class BaseProductImageTabsBinding extends ViewDataBinding {

    @NonNull
    public final com.fsn.nykaa.widget.DynamicHeightImageView ivProductImage;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout2;

    @NonNull
    public final android.widget.TextView tvGotIt;

    @NonNull
    public final android.widget.TextView tvItemSize;

    @NonNull
    public final android.widget.TextView tvProductTitle;

    @NonNull
    public final android.view.View view6;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Views arrive by position, and three of them share the TextView type, so swapping two of
     * those arguments would compile yet attach each field to the wrong view.
     */
    protected BaseProductImageTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fsn.nykaa.widget.DynamicHeightImageView ivProductImage
        , com.google.android.material.tabs.TabLayout tabLayout2
        , android.widget.TextView tvGotIt
        , android.widget.TextView tvItemSize
        , android.widget.TextView tvProductTitle
        , android.view.View view6
        , androidx.viewpager2.widget.ViewPager2 viewPager) {
        // _localFieldCount sizes the base class's table of observed fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProductImage = ivProductImage;
        this.tabLayout2 = tabLayout2;
        this.tvGotIt = tvGotIt;
        this.tvItemSize = tvItemSize;
        this.tvProductTitle = tvProductTitle;
        this.view6 = view6;
        this.viewPager = viewPager;
    }

    @NonNull
    public static BaseProductImageTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseProductImageTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only lends layout parameters and
        // the view is not added to it; with true it is also added.
        return ViewDataBinding.<BaseProductImageTabsBinding>inflateInternal(inflater, R.layout.layout_cart_nlp_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static BaseProductImageTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseProductImageTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so layout_ attributes on the layout's root view are not
        // applied.
        return ViewDataBinding.<BaseProductImageTabsBinding>inflateInternal(inflater, R.layout.layout_cart_nlp_bottomsheet, null, false, component);
    }

    public static BaseProductImageTabsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseProductImageTabsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_cart_nlp_bottomsheet; the library builds
        // that layout's binding and the cast narrows it to this type.
        return (BaseProductImageTabsBinding) bind(component, view, R.layout.layout_cart_nlp_bottomsheet);
    }
}
