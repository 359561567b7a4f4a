/*
 * Binds a layout of a TabLayout and a ViewPager inside a root LinearLayout, none of which carry
 * bound data. Slots 1 and 2 come from the id table and go to the superclass. Slot 0, the root, is
 * kept here only so its tag can be cleared. Each pass just zeroes the dirty flag, and setVariable
 * reports every id as set without storing anything.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

public class ProductInfoTabsBinding extends TabsPagerBinding {


    static final private IncludedLayouts sIncludes = null;
    static final private SparseIntArray sViewsWithIds;
    /**
     * The root layout from slot 0; nothing reads it after its tag is cleared.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.p_info_tabs, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    public ProductInfoTabsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the tabs and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private ProductInfoTabsBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // A local field count of 0 means there is no observable to register.
        super(bindingComponent, root, 0
                , (TabLayout) bindings[1]
                , (ViewPager) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; executeBindings clears it with no views to update.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
