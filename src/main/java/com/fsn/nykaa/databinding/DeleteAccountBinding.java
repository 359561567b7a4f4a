/*
 * Concrete binding for the delete-account reason layout, filling the view fields of
 * AbstractDeleteReasonBinding. mapBindings walks the root once and puts each listed view into its
 * slot of a seven-entry array, with the root ConstraintLayout in slot 0. The private constructor
 * then casts the slots into the parent's fields. There are no variables, so one dirty bit records
 * a pending bind pass and executeBindings just clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class DeleteAccountBinding extends AbstractDeleteReasonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idIndexMap;

    static {
        includedLayouts = null;
        idIndexMap = new SparseIntArray();
        // Indices 1 to 6 must match the casts in the private constructor. Changing one without the
        // other puts the wrong view in a field or throws ClassCastException.
        idIndexMap.put(R.id.iv_cross, 1);
        idIndexMap.put(R.id.tv_title, 2);
        idIndexMap.put(R.id.tv_subtitle, 3);
        idIndexMap.put(R.id.rv_reason_delete, 4);
        idIndexMap.put(R.id.btn_delete_account, 5);
        idIndexMap.put(R.id.btn_no, 6);
    }

    /**
     * The root is kept privately so that its binding tag can be cleared; no caller outside reaches
     * it.
     */
    private final ConstraintLayout rootLayout;

    public DeleteAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, idIndexMap));
    }

    private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings relied on; setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no variables exist; any nonzero value makes
            // hasPendingBindings true.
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
        // No variables are declared, so any id is accepted and the value is not kept.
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
     * All bits start set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
