/*
 * Abstract binding base holding one ShimmerFrameLayout, assigned once by the protected
 * constructor; with no inflate method here, a subclass supplies the view.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    protected ShimmerLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                       ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.shimmerLayout = shimmerLayout;
    }

}
