/*
 * Concrete binding for the filter chip layout, with no variables and no bound expressions. The
 * constructor collects views into four slots with mapBindings, marks the binding dirty and
 * requests a rebind. executeBindings only clears the dirty flag, so the flag does nothing more
 * than record whether a rebind pass is pending. Every read and write of mDirtyFlags happens while
 * synchronized on the instance.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evleno.ndn_sdk.R;

public class NdnListFilterItemBindingImpl extends NdnListFilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found through these ids. Slot 0 is not in this map, and its value is
        // cast to ConstraintLayout and passed as filterChipConstraintLayout. The 4 in the
        // constructor call is the total slot count.
        sViewsWithIds.put(R.id.filter_chip_card_layout, 1);
        sViewsWithIds.put(R.id.filter_chip_layout, 2);
        sViewsWithIds.put(R.id.filter_chip_text, 3);
    }

    public NdnListFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NdnListFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // Clearing the tag on the ConstraintLayout happens after mapBindings has already resolved
        // all slots. setRootTag then marks root as belonging to this binding.
        this.filterChipConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag value used. Any non-zero value makes hasPendingBindings
                // return true until executeBindings sets the flag back to 0.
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
        // No variable is stored, and the result is true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass, because no expression in this layout writes
        // to a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones starting value is replaced by 0x1L in the constructor through invalidateAll.
     * Field initializers run after super() returns and before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
