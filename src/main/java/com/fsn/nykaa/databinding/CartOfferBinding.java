/*
 * Concrete binding for a cart offer item layout that fills the view fields of
 * CartOfferWidgetItemBinding and binds no variables. The static table maps each view id to a slot
 * in the array that mapBindings fills from the root. The private constructor casts those slots
 * into the parent's fields in the order the parent expects. One dirty bit records whether a bind
 * pass is pending, and executeBindings only clears it, because there are no expressions to
 * evaluate.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class CartOfferBinding extends CartOfferWidgetItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idIndexMap;

    static {
        includedLayouts = null;
        // Index 0 is not in the table; that slot holds the layout's root, which is found by its
        // binding tag rather than by an id.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.cl_cart_offer_img, 1);
        idIndexMap.put(R.id.iv_cart_offer_img, 2);
        idIndexMap.put(R.id.cl_offer_name_and_ladder_amount, 3);
        idIndexMap.put(R.id.tv_offer_name, 4);
        idIndexMap.put(R.id.tv_cart_offer_ladder_amount, 5);
        idIndexMap.put(R.id.cl_add_button, 6);
        idIndexMap.put(R.id.tv_add, 7);
        idIndexMap.put(R.id.iv_right_arrow, 8);
        idIndexMap.put(R.id.cl_offer_description_and_see_details, 9);
        idIndexMap.put(R.id.tv_offer_delta_msg, 10);
        idIndexMap.put(R.id.tv_see_details, 11);
    }

    public CartOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the size of the slot array: the root at index 0 plus the eleven mapped ids at
        // 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, idIndexMap));
    }

    private CartOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
        );
        // Clears the binding tag that mapBindings used to find the root; setRootTag then links the
        // root view to this binding.
        this.clRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first frame runs a bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used because there are no variables, so any nonzero value means a bind
            // is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout declares no variables, so every id is reported as accepted and the value is
        // not stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true until a bind pass zeroes it;
     * the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
