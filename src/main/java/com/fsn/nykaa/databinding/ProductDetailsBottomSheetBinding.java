/*
 * Exposes a bottom sheet layout's handle view, content frame and title text as final fields, and
 * inflates that layout through the data binding library.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class ProductDetailsBottomSheetBinding extends ViewDataBinding {
    
    public final View handleView;
    public final FrameLayout contentFrame;
    public final TextView titleText;
    
    protected ProductDetailsBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, View handleView, FrameLayout contentFrame, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.handleView = handleView;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
    }
    
    public static ProductDetailsBottomSheetBinding inflate(LayoutInflater inflater) {
        // Delegates with the library's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ProductDetailsBottomSheetBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() in a
        // container itself.
        return ViewDataBinding.<ProductDetailsBottomSheetBinding>inflateInternal(inflater, R.layout.product_details_bottom_sheet, null, false, component);
    }
}
