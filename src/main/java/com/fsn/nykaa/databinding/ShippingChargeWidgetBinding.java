/*
 * Binds a widget layout of two label texts in a LinearLayout, a RecyclerView and a ProgressBar
 * under a RelativeLayout. mapBindings gathers six slots, and the private constructor hands all of
 * them to the parent class. A single dirty bit tracks whether a binding pass is due; nothing is
 * observed or bound from variables.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class ShippingChargeWidgetBinding extends RecyclerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.llWidgetLabels, 1);
        // Slot 5 is keyed by a progress bar id from another library's R class, so the layout's
        // progress bar must carry that id to be mapped.
        viewIdMap.put(com.razorpay.R.id.progressBar, 5);
        viewIdMap.put(R.id.tv_shipping_chrg_label_1, 2);
        viewIdMap.put(R.id.tv_shipping_chrg_label_2, 3);
        viewIdMap.put(R.id.rvWidget, 4);
    }

    /**
     * -1 sets every bit, so work is pending until executeBindings stores 0.
     */
    private long dirtyFlags = -1L;

    public ShippingChargeWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slots 0 to 5; slot 0 has no id entry and is found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    private ShippingChargeWidgetBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the tagged RelativeLayout, is held by the parent as emptyStateLayout, and its
        // tag is cleared below.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.emptyStateLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first binding pass.
        invalidateAll();
    }

}
