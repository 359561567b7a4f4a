/*
 * Concrete EditTextBinding for a layout whose root LinearLayout wraps one EditText. Construction
 * maps the tree into two slots, root at 0 and the search field at 1, passes the field to the
 * parent and keeps the root privately. With no variables, invalidateAll sets the single dirty bit
 * and executeBindings only clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class SearchFieldBinding extends EditTextBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.search_field, 1);
    }
    /**
     * The root is held here rather than in the parent binding, which receives only the EditText.
     */
    private final LinearLayout mboundView0;

    public SearchFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private long mDirtyFlags = -1L;
    private SearchFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
        );
        // Slot 0 holds the root view; its tag, used while mapping, is cleared, and setRootTag then
        // stores this binding on the root so DataBindingUtil.getBinding can find it.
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
