/*
 * Concrete binding for the recent history item layout, built on AvatarTitleBinding. The
 * constructor maps the root ConstraintLayout, a CircularImageView and a TextView into three slots,
 * passes the latter two to the base class and keeps the root. As there are no variables, one dirty
 * flag tracks whether a rebind is pending, and executeBindings only clears it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class RecentHistoryItemBindingImpl extends AvatarTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHistoryImage, 1);
        // ivHistoryImage takes slot 1 and tvRecentHistory slot 2, so slot 0 stays for the root.
        sViewsWithIds.put(R.id.tvRecentHistory, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public RecentHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 3 slots, matching the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecentHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to CircularImageView and slot 2 to TextView; a layout holding other view
        // types there would make these casts throw.
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.widget.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared after mapping, and setRootTag then links this binding to the
        // root. invalidateAll is called last, once every field is set.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set and discards the value, since nothing here is bound to
        // variables.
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
