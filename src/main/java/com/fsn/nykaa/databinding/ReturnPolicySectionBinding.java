/*
 * Binds a section layout of nested LinearLayouts and one TextView, none of them driven by data
 * expressions. The constructor maps views by id into an array, hands five of them to the parent
 * type and keeps the root LinearLayout itself. executeBindings only clears the dirty mark that
 * invalidateAll sets.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ReturnPolicySectionBinding extends LayoutPdpAuthenticityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids fill slots 1 to 5, and slot 0 is the root, which is why mapBindings is asked for 6
        // entries.
        sViewsWithIds.put(R.id.ll_auth_return_section, 1);
        sViewsWithIds.put(R.id.ll_auth, 2);
        sViewsWithIds.put(R.id.ll_return_policy, 3);
        sViewsWithIds.put(R.id.tv_return_policy, 4);
        sViewsWithIds.put(R.id.ll_buy_now, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ReturnPolicySectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReturnPolicySectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in slot order 2, 1, 5, 3, 4, not ascending. Changing the id
        // table or this list without the other stores views under the wrong fields or fails a
        // cast.
        super(
                bindingComponent
                , root
                , 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then marks the root with
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit, and executeBindings resets it to 0.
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
        // Nothing is stored, and every variable id is reported as accepted.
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
