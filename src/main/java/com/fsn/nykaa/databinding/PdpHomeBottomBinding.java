/*
 * Exposes the FrameLayout of R.layout.layout_pdp_home_bottom and inflates that layout without a
 * parent. Both inflate overloads pass a null container and attachToParent false to
 * ViewDataBinding.inflateInternal, so the caller must add the returned root view to a hierarchy
 * itself.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class PdpHomeBottomBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    protected PdpHomeBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout main
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The main frame is stored as frameContainer.
        this.frameContainer = main;
    }


    @NonNull
    public static PdpHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpHomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        return (PdpHomeBottomBinding) ViewDataBinding.<PdpHomeBottomBinding>inflateInternal(inflater, R.layout.layout_pdp_home_bottom, null, false, dataBindingComponent);
    }
}
