/*
 * Builds the suggestion row binding from an inflated root. mapBindings collects the root and the
 * three id-tagged views, and the private constructor hands those views to SuggestionItemBinding.
 * It then attaches the binding to the root and schedules the first rebind, which, with no
 * variables, only clears the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_suggestion_row: the layout's root, tagged layout/layout_suggestion_row_0, and the
 * views SuggestionItemBinding names. The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class SuggestionItemBindingImpl extends SuggestionItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the base constructor's parameter order: icon, suggestion image,
        // text.
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.suggestion_image, 2);
        sViewsWithIds.put(R.id.ellipsize_text, 3);
    }

    private long mDirtyFlags = -1;

    public SuggestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SuggestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts of bindings 1 to 3 assume the layout's views have these types; a mismatch
        // throws during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            // Returns true from construction until the first executeBindings, since invalidateAll
            // leaves bit 0 set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
