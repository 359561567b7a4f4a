/*
 * Concrete binding for an email app chooser layout whose root is a LinearLayout holding a title,
 * three app options, a cancel option and four dividers. It declares no variables, so its only work
 * is to map ten view slots and pass nine of them to EmailAppsDialogBinding. executeBindings merely
 * resets the dirty flags that invalidateAll set.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EmailShareOptionsBinding extends EmailAppsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Odd slots 1, 3, 5, 7 and 9 hold text views, and even slots 2, 4, 6 and 8 hold the
        // dividers between them.
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_title, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.div1, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_gmail, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.div2, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_yahoo, 5);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.div3, 6);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_outlook, 7);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.div4, 8);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_cancel, 9);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EmailShareOptionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 for the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EmailShareOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four dividers (slots 2, 4, 6, 8) are passed first, then the text views in the order
        // 9, 3, 7, 1, 5, matching the base constructor's parameters.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
