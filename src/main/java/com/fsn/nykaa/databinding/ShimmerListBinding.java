/*
 * Holds references to the parts of a loading placeholder: a ShimmerFrameLayout, an item
 * RecyclerView, a header text, three divider views and three guidelines. A subclass supplies all
 * nine views through the protected constructor, and the final fields keep them for the binding's
 * life.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerListBinding extends ViewDataBinding {

    /**
     * Guidelines, like topGuideline and bottomGuideline, only position other views in a
     * ConstraintLayout and are never drawn.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    /**
     * shimmerLayout is the ShimmerFrameLayout that wraps the placeholder content.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    /**
     * The three dividers are plain View instances, so only base View methods apply without a cast.
     */
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;
    @NonNull
    public final android.view.View thirdDivider;
    @NonNull
    public final android.widget.TextView headerText;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected ShimmerListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.Guideline startGuideline
        , @NonNull androidx.recyclerview.widget.RecyclerView itemList
        , @NonNull androidx.constraintlayout.widget.Guideline topGuideline
        , @NonNull androidx.constraintlayout.widget.Guideline bottomGuideline
        , @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , @NonNull android.view.View firstDivider
        , @NonNull android.view.View secondDivider
        , @NonNull android.view.View thirdDivider
        , @NonNull android.widget.TextView headerText
    ) {
        // The base class takes the component, the root and the observed field count first; the
        // nine references follow in parameter order.
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.itemList = itemList;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.shimmerLayout = shimmerLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.headerText = headerText;
    }
}
