/*
 * Wires an eleven-view layout with a LinearLayout root into FbtLayoutBinding, and has no variables
 * or expressions of its own. mapBindings fills a twelve-slot array using the ids in viewIds. The
 * private constructor passes every slot, including the root at index 0, to the superclass in the
 * order its parameters expect, which is not slot order. The dirty flag then only moves between 0x1
 * after invalidateAll and 0 after executeBindings, so hasPendingBindings is true only between a
 * rebind request and the next execution.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class FbtBinding extends FbtLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    /**
     * Starts at all bits set; the constructor's invalidateAll call replaces that with 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 11 in this order, after the root at 0.
        viewIds.put(com.fsn.nykaa.superstore.R.id.section_fbt, 1);
        viewIds.put(com.fsn.nykaa.superstore.R.id.fbt_list, 2);
        viewIds.put(com.fsn.nykaa.superstore.R.id.txt_add_on_fallback_text, 3);
        viewIds.put(com.fsn.nykaa.superstore.R.id.layoutAddonsPriceView, 4);
        viewIds.put(com.fsn.nykaa.superstore.R.id.txt_item_label, 5);
        viewIds.put(com.fsn.nykaa.superstore.R.id.txt_item_price, 6);
        viewIds.put(com.fsn.nykaa.superstore.R.id.txt_plus_label, 7);
        viewIds.put(com.fsn.nykaa.superstore.R.id.layout_add_ons_price, 8);
        viewIds.put(com.fsn.nykaa.superstore.R.id.txt_add_ons_label, 9);
        viewIds.put(com.fsn.nykaa.superstore.R.id.txt_add_ons_price, 10);
        viewIds.put(com.fsn.nykaa.superstore.R.id.btn_add_items, 11);
    }

    public FbtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and ids 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private FbtBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btn_add_items from slot
        // 11 comes first, and the root from slot 0 is fifth.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (RecyclerView) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // The root is reached through the inherited rootLayout field rather than a field of this
        // class; its tag is cleared before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
