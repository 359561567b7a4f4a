/*
 * Gives callers a layout's views as fields and inflates that layout through the data binding
 * library. Five views come from the constructor, and three more are found by id in the root after
 * the base constructor has run, so both sets refer to the same inflated tree.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class PdpCabBinding extends ViewDataBinding {
    
    public final Button actionButton;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    
    // Views the code reads, looked up by id in the inflated layout.
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvProducts;

    protected PdpCabBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, LinearLayout leftLayout, LinearLayout rightLayout, RecyclerView recyclerView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        // These lookups search the root and its descendants. An id absent from the inflated tree
        // leaves its field null.
        this.contentLayout = root.findViewById(com.fsn.nykaa.superstore.R.id.contentLayout);
        this.tvTitle = root.findViewById(com.fsn.nykaa.superstore.R.id.tvTitle);
        this.rvProducts = root.findViewById(com.fsn.nykaa.superstore.R.id.rvProducts);
    }
    
    public static PdpCabBinding inflate(LayoutInflater inflater) {
        // Uses the library's default binding component and delegates to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PdpCabBinding inflate(LayoutInflater inflater, Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a container itself.
        return ViewDataBinding.<PdpCabBinding>inflateInternal(inflater, R.layout.layout_pdp_cab, null, false, component);
    }
}
