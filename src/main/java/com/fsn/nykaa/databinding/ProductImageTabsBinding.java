/*
 * Binds the product image tabs layout. Seven views with ids get slots 1 to 7 of an eight-slot
 * array and are passed to BaseProductImageTabsBinding as an image view, a TabLayout, three
 * TextViews, a plain View and a ViewPager2. Slot 0 is kept here as the root ConstraintLayout. The
 * binding observes nothing, so its dirty flag only marks a pending pass from construction until
 * executeBindings runs.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ProductImageTabsBinding extends BaseProductImageTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Entries are not listed in slot order (tabLayout2 takes slot 4 but is put before slots 2
        // and 3); only the slot value matters, and each of slots 1 to 7 must appear once for the
        // count of 8 to hold.
        sViewsWithIds.put(R.id.ivProductImage, 1);
        sViewsWithIds.put(R.id.tabLayout2, 4);
        sViewsWithIds.put(R.id.tvProductTitle, 2);
        sViewsWithIds.put(R.id.tvItemSize, 3);
        sViewsWithIds.put(R.id.view6, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.tv_got_it, 7);
    }

    private long mDirtyFlags = -1;

    public ProductImageTabsBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8,
                        INCLUDES,
                        sViewsWithIds));

    }

    private ProductImageTabsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each cast must agree with the view type in the layout; for example, slot 1
        // (ivProductImage) is cast to DynamicHeightImageView, and a mismatch would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (com.fsn.nykaa.widget.DynamicHeightImageView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[5]
                , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
        // The root always sits in slot 0; its tag is cleared before setRootTag attaches this
        // binding to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the dirty flag is set, so the scheduled pass sees pending work.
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
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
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
