/*
 * Abstract binding for the layout_pdp_home layout, exposing a single FrameLayout and static
 * methods that inflate it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PdpHomeBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rootFrame;

    protected PdpHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout rootFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
    }

    @NonNull
    public static PdpHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so the caller places the
        // returned root; the component argument may be null.
        return (PdpHomeBinding) ViewDataBinding.inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.layout_pdp_home, null, false, component);
    }

}
