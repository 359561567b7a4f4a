/*
 * Concrete PdpDeliveryOptionBinding for a layout whose root LinearLayout contains an inner linear
 * layout, a TabLayout, a divider view and a FrameLayout. Construction maps the tree into five
 * slots, root at 0 and the four id-registered views at 1 to 4, and passes those four to the parent
 * in its own argument order while keeping the root privately. The layout has no variables, so all
 * binding work is setting and clearing one dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

public class StoreTabsBinding extends PdpDeliveryOptionBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.deliveryOptionLayout, 1);
        viewIds.put(R.id.store_pin_tab, 2);
        viewIds.put(R.id.divider_search_faq, 3);
        viewIds.put(R.id.frameLayout, 4);
    }
    private final LinearLayout mboundView0;

    public StoreTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private long mDirtyFlags = -1L;
    private StoreTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from the slot order: inner layout (1), divider (3), frame
        // (4), then tabs (2). Each cast must stay paired with its index.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (View) bindings[3]
                , (FrameLayout) bindings[4]
                , (TabLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
