/*
 * Holds the data-binding object for the document upload row, handing its three labels to the base
 * class so callers reach them as fields; nothing is observed or bound by expression.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for upload_item, the business proof step's document row: its upload, remove and
 * preview labels (labelOne, labelTwo, labelThree). The layout binds no variables, so a rebind
 * only clears the dirty flag.
 */
public class KycUploadBinding extends ShippingBillingAddressFormBinding2 {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are the upload, remove and preview labels, found by id; slot 0 is the
        // tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_upload_document, 1);
        sViewsWithIds.put(R.id.tv_remove_document, 2);
        sViewsWithIds.put(R.id.tv_preview_document, 3);
    }

    private long mDirtyFlags = -1;

    public KycUploadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private KycUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The labels are passed in slot order 1, 2, 3, so the base
        // receives upload, remove, then preview.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass; the single bit set there is the only one this class uses.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
