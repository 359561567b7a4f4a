/*
 * Holds typed references to one action button, three linear layouts and a close image from one
 * inflated layout, so callers reach these views without looking them up by id.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract with a protected constructor, so only a subclass can create it, and that subclass must
 * hand over every view already located.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {

    @NonNull
    public final com.fsn.nykaa.widget.CustomButton actionButton;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final android.widget.LinearLayout thirdLayout;
    @NonNull
    public final android.widget.ImageView closeImage;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected ActionButtonsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.fsn.nykaa.widget.CustomButton actionButton
        , @NonNull android.widget.LinearLayout firstLayout
        , @NonNull android.widget.LinearLayout secondLayout
        , @NonNull android.widget.LinearLayout thirdLayout
        , @NonNull android.widget.ImageView closeImage
    ) {
        // The base class takes the binding component, the root view and localFieldCount, the
        // number of observed slots it tracks, before the final view fields are assigned; after
        // construction these references never change.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.closeImage = closeImage;
    }
}
