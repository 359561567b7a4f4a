package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding for layout_cart_bottom_bar: the proceed bar under the cart, its button and the
 * button's label.
 */
public abstract class CartBottomBarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout proceedBarContainer;

    @NonNull
    public final LinearLayout proceedButton;

    @NonNull
    public final TextView proceedButtonText;

    protected CartBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout proceedBarContainer, LinearLayout proceedButton, TextView proceedButtonText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.proceedBarContainer = proceedBarContainer;
        this.proceedButton = proceedButton;
        this.proceedButtonText = proceedButtonText;
    }

    @NonNull
    public static CartBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CartBottomBarBinding>inflateInternal(inflater, R.layout.layout_cart_bottom_bar, root, attachToRoot, component);
    }

    public static CartBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CartBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartBottomBarBinding) bind(component, view, R.layout.layout_cart_bottom_bar);
    }
}
