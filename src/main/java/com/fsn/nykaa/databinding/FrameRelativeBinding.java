/*
 * Holds references to a FrameLayout and a RelativeLayout from one inflated layout. A subclass
 * supplies both views through the protected constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameRelativeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.RelativeLayout relativeContainer;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected FrameRelativeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.FrameLayout frameContainer
        , @NonNull android.widget.RelativeLayout relativeContainer
    ) {
        // The root view and the observed field count go to the base class first; the two final
        // view fields are set afterwards and keep those views for the binding's life.
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.relativeContainer = relativeContainer;
    }
}
