/*
 * Declares the views of a bottom sheet as typed fields: containers, groups, images, a progress
 * bar, a list, a scroll view, text views and a web view. A concrete subclass finds each view by id
 * and calls the protected constructor with them in a fixed order. Callers get an instance through
 * the inflate overloads, which all end in inflateInternal with the layout id, or through bind for
 * a view that is already inflated. The default component from DataBindingUtil is used unless one
 * is passed in.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_loyalty_bottom_sheet: its views by id, named after their ids.
 */
public abstract class OfferDetailsBottomSheetBinding extends ViewDataBinding {

    /**
     * Every field below is final and set once in the constructor. Each holds whatever view the
     * subclass passed for that position.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTermsConditions;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clViewAll;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clViewLess;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupDottedLine;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupNextOfferMessage;

    @NonNull
    public final android.widget.ImageView ivBrandLogo;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivCoinIcon;

    @NonNull
    public final android.widget.ImageView ivLockIcon;

    @NonNull
    public final android.widget.LinearLayout llProgressContainer;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSubBrandsImages;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvFirst;

    @NonNull
    public final android.widget.TextView tvSecond;

    @NonNull
    public final android.widget.TextView tvShopFrom;

    @NonNull
    public final android.widget.TextView tvThird;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvViewProducts;

    @NonNull
    public final android.webkit.WebView webView;

    /**
     * The 20 view parameters follow the same order as the Impl's bindings indices 1 to 20. For
     * example, clTermsConditions is bindings[1] and webView is bindings[20].
     */
    protected OfferDetailsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clTermsConditions
            , androidx.constraintlayout.widget.ConstraintLayout clViewAll
            , androidx.constraintlayout.widget.ConstraintLayout clViewLess
            , androidx.constraintlayout.widget.Group groupDottedLine
            , androidx.constraintlayout.widget.Group groupNextOfferMessage
            , android.widget.ImageView ivBrandLogo
            , android.widget.ImageView ivClose
            , android.widget.ImageView ivCoinIcon
            , android.widget.ImageView ivLockIcon
            , android.widget.LinearLayout llProgressContainer
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView rvSubBrandsImages
            , androidx.core.widget.NestedScrollView scrollView
            , android.widget.TextView tvFirst
            , android.widget.TextView tvSecond
            , android.widget.TextView tvShopFrom
            , android.widget.TextView tvThird
            , android.widget.TextView tvTitle
            , android.widget.TextView tvViewProducts
            , android.webkit.WebView webView) {
        // The parent stores the component, the root and the count of observable fields before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clTermsConditions = clTermsConditions;
        this.clViewAll = clViewAll;
        this.clViewLess = clViewLess;
        this.groupDottedLine = groupDottedLine;
        this.groupNextOfferMessage = groupNextOfferMessage;
        this.ivBrandLogo = ivBrandLogo;
        this.ivClose = ivClose;
        this.ivCoinIcon = ivCoinIcon;
        this.ivLockIcon = ivLockIcon;
        this.llProgressContainer = llProgressContainer;
        this.progressBar = progressBar;
        this.rvSubBrandsImages = rvSubBrandsImages;
        this.scrollView = scrollView;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvShopFrom = tvShopFrom;
        this.tvThird = tvThird;
        this.tvTitle = tvTitle;
        this.tvViewProducts = tvViewProducts;
        this.webView = webView;
    }

    @NonNull
    public static OfferDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component, so callers that do not care about components
        // get the app-wide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfferDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id decides which concrete binding the mapper returns. Its cast to this
        // abstract type is what the generic call performs.
        return ViewDataBinding.<OfferDetailsBottomSheetBinding>inflateInternal(inflater, R.layout.layout_loyalty_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static OfferDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null root with attachToRoot false yields a detached sheet whose layout
        // parameters are not taken from any parent.
        return inflate(inflater, null, false);
    }

    public static OfferDetailsBottomSheetBinding bind(@NonNull View view) {
        // This binds an already inflated view tree instead of inflating one. The view is expected
        // to come from this same layout, since the result is cast to this type.
        return (OfferDetailsBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_loyalty_bottom_sheet);
    }
}
