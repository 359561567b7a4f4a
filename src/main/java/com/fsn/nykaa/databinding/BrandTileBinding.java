/*
 * Ties the brand tile layout to its view fields. One walk of the root view fills eight slots: slot
 * 0 is the root LinearLayout and slots 1 to 7 are the views listed in sViewsWithIds, and the
 * private constructor passes them typed to the superclass. There are no variables and no observed
 * fields, so the single dirty bit only tracks whether a rebind is scheduled, and executeBindings
 * just clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class BrandTileBinding extends ItemBrandTileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1L has every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because the root takes index 0; the highest slot, 7, is why the
        // array size is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_brand_tile, 1);
        sViewsWithIds.put(R.id.cl_brand_tile_image, 2);
        sViewsWithIds.put(R.id.iv_brand_image, 3);
        sViewsWithIds.put(R.id.tv_brand_name, 4);
        sViewsWithIds.put(R.id.cl_profit_margin, 5);
        sViewsWithIds.put(R.id.tv_up_to_margin, 6);
        sViewsWithIds.put(R.id.tv_profit_margin, 7);
    }

    public BrandTileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[8] indexed by these slots, e.g. the view with id
        // iv_brand_image lands at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BrandTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable local fields. Views are passed in superclass parameter order, not
        // slot order: slot 5 comes third, and slot 7 comes before slot 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed by mapBindings to locate it, so it is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so any id is accepted, nothing is stored and true is
        // returned.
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
            // There are no expressions to evaluate, so a rebind only resets the flags, and
            // hasPendingBindings then turns false.
            mDirtyFlags = 0;
        }
    }
}
