/*
 * Holds typed references to the four views of R.layout.cart_range_add_view_v2: a decrement button,
 * an increment button, the root constraint layout and a Lottie loader view. Callers reach these
 * views through the fields instead of looking them up by id. Instances come only from the static
 * inflate methods, which hand the layout id to inflateInternal and get back the concrete binding
 * for that layout.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nykaa.superstore.R;

public abstract class CartRangeAddViewBinding extends ViewDataBinding {
    @NonNull
    public final Button decrementButton;
    @NonNull
    public final Button incrementButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NykaaLottieAnimationLoader loaderView;

    /**
     * The views arrive already found in the inflated tree. The constructor only stores them, and
     * the base class keeps the root and the local field count.
     */
    protected CartRangeAddViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button decrementButton, Button incrementButton, ConstraintLayout rootLayout,
        NykaaLottieAnimationLoader loaderView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.rootLayout = rootLayout;
        this.loaderView = loaderView;
    }
    @NonNull
    public static CartRangeAddViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component applies to every binding that is inflated without an explicit
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CartRangeAddViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is also added to root. In both cases the call
        // returns this binding, not the parent.
        return ViewDataBinding.<CartRangeAddViewBinding>inflateInternal(inflater, R.layout.cart_range_add_view_v2, root, attachToRoot, component);
    }
}
