/*
 * Binds a ConstraintLayout root (layoutThird) holding two nested ConstraintLayouts, a brand image,
 * a RecyclerView and two count TextViews, each located by view id and handed to the superclass
 * constructor. Nothing is computed from data: the dirty flag only records that one pass is
 * pending, set by invalidateAll from the constructor and cleared by executeBindings, and
 * setVariable accepts every id without storing it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class MultiBrandBinding extends LoyaltyBrandImagesItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_for_multi_brand_selected, 1);
        sViewsWithIds.put(R.id.iv_brand_image, 2);
        sViewsWithIds.put(R.id.cl_multi_brand_images, 3);
        sViewsWithIds.put(R.id.rv_multi_brand_images, 4);
        sViewsWithIds.put(R.id.tv_brands_count, 5);
        // Ids take slots 1 to 6 and mapBindings puts the root in slot 0, so the array has seven
        // entries, matching the 7 passed in the constructor.
        sViewsWithIds.put(R.id.tv_brands_count_2, 6);
    }
    private long mDirtyFlags = -1L;

    public MultiBrandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MultiBrandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, so they must stay aligned with the id table above; a
        // mismatch would throw ClassCastException or hand the wrong view to the superclass.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Drops the tag the root carried after inflation before setRootTag attaches this binding
        // to it.
        this.layoutThird.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
