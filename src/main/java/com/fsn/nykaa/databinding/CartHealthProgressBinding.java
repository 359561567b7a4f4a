/*
 * Holds seventeen views of fragment_cart_health_progress as final fields: a ProgressBar, text
 * views for the start, end and current progress and for the good-range bounds, two image views,
 * and the container layouts around them. Both inflate paths go through inflateInternal with that
 * layout id and return the concrete subclass made for it. Both bind paths wrap a view already
 * inflated from the layout. Without a component argument, each overload uses
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_cart_health_progress: its views by id, named after their ids.
 */
public abstract class CartHealthProgressBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProgressBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrow;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBubble;

    @NonNull
    public final android.widget.LinearLayout llBgGreenLayout;

    @NonNull
    public final android.widget.LinearLayout llBgRedLayout;

    @NonNull
    public final android.widget.LinearLayout viewGoodRange;

    @NonNull
    public final android.widget.LinearLayout llProgressPointer;

    @NonNull
    public final android.widget.LinearLayout llProgressText;

    @NonNull
    public final android.widget.LinearLayout llHealthBar;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.RelativeLayout rlProgressBubble;

    @NonNull
    public final android.widget.TextView tvGoodRangeMax;

    @NonNull
    public final android.widget.TextView tvGoodRangeMin;

    @NonNull
    public final android.widget.TextView tvProgressEnd;

    @NonNull
    public final android.widget.TextView tvProgress;

    @NonNull
    public final android.widget.TextView tvProgressStart;

    /**
     * Seventeen views arrive by position after _localFieldCount, and a subclass must pass them in
     * this order. Swapping same-typed neighbours, such as two of the six LinearLayouts or two of
     * the five TextViews, would still compile; it would only point the fields at the wrong views.
     */
    protected CartHealthProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clProgressBar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView ivArrow
        , androidx.appcompat.widget.AppCompatImageView ivBubble
        , android.widget.LinearLayout llBgGreenLayout
        , android.widget.LinearLayout llBgRedLayout
        , android.widget.LinearLayout viewGoodRange
        , android.widget.LinearLayout llProgressPointer
        , android.widget.LinearLayout llProgressText
        , android.widget.LinearLayout llHealthBar
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout rlProgressBubble
        , android.widget.TextView tvGoodRangeMax
        , android.widget.TextView tvGoodRangeMin
        , android.widget.TextView tvProgressEnd
        , android.widget.TextView tvProgress
        , android.widget.TextView tvProgressStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clProgressBar = clProgressBar;
        this.rootLayout = rootLayout;
        this.ivArrow = ivArrow;
        this.ivBubble = ivBubble;
        this.llBgGreenLayout = llBgGreenLayout;
        this.llBgRedLayout = llBgRedLayout;
        this.viewGoodRange = viewGoodRange;
        this.llProgressPointer = llProgressPointer;
        this.llProgressText = llProgressText;
        this.llHealthBar = llHealthBar;
        this.progressBar = progressBar;
        this.rlProgressBubble = rlProgressBubble;
        this.tvGoodRangeMax = tvGoodRangeMax;
        this.tvGoodRangeMin = tvGoodRangeMin;
        this.tvProgressEnd = tvProgressEnd;
        this.tvProgress = tvProgress;
        this.tvProgressStart = tvProgressStart;
    }

    @NonNull
    public static CartHealthProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If root is null, attachToRoot has no effect and the new tree is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartHealthProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The static type is this abstract base, but the object returned is the concrete binding
        // produced for fragment_cart_health_progress.
        return ViewDataBinding.<CartHealthProgressBinding>inflateInternal(inflater, R.layout.fragment_cart_health_progress, root, attachToRoot, component);
    }

    @NonNull
    public static CartHealthProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartHealthProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the tree is built detached, and the caller
        // adds getRoot() wherever it is needed.
        return ViewDataBinding.<CartHealthProgressBinding>inflateInternal(inflater, R.layout.fragment_cart_health_progress, null, false, component);
    }

    public static CartHealthProgressBinding bind(@NonNull View view) {
        // Binding a view that is already bound returns its existing binding, so this can be called
        // repeatedly on the same view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CartHealthProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the view is the root of this layout.
        return (CartHealthProgressBinding) bind(component, view, R.layout.fragment_cart_health_progress);
    }
}
