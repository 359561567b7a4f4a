/*
 * Binds a scrolling add-to-bag layout with no variables: nine views, found by resource id in slots
 * 1 to 9, are passed to AddToBagBinding, and the LinearLayout root in slot 0 is kept in
 * mboundView0. Binding only clears the single dirty bit, so the views keep whatever state the
 * layout or other code gives them.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ScrollingAddToBagBinding extends AddToBagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot in the bindings array; the super call below reads those
        // slots by number, so changing a slot here means changing the matching index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_add_to_bag_scrolling, 1);
        sViewsWithIds.put(R.id.rc_add_to_bag_scrolling, 2);
        sViewsWithIds.put(R.id.ll_wishbag_scrolling, 3);
        sViewsWithIds.put(R.id.ll_scrolling_add_to_wish_with_bag, 4);
        sViewsWithIds.put(R.id.iv_wish_img_1, 5);
        sViewsWithIds.put(R.id.cb_scrolling_add_to_bag_with_wishlist, 6);
        sViewsWithIds.put(R.id.ll_add_to_wishlist_scrolling, 7);
        sViewsWithIds.put(R.id.iv_add_to_wish_scrolling, 8);
        sViewsWithIds.put(R.id.tv_add_to_wish_scrolling, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScrollingAddToBagBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine id-found views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScrollingAddToBagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6, a CustomButton,
        // comes first and slot 9, a TextView, last. Each cast fails with ClassCastException if the
        // layout puts a view of a different class under that id.
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.widget.CustomButton) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.fsn.nykaa.widget.RoundedCornerLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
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
        boolean variableSet = true;
            // Any id is accepted and ignored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
