/*
 * Binds the edit text widget layout. mapBindings finds the root and the text field, and the
 * constructor stores that field under two names, editText and nykaaDTextEt, both pointing to the
 * same EditText. No variables exist, so setVariable refuses all ids and a rebind only clears the
 * dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_nykaa_d_edittext_widget: the layout's root, tagged layout/layout_nykaa_d_edittext_widget_0, and its text
 * field. The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class TextInputBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The text field is slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.edit_text, 1);
    }

    @NonNull
    public final EditText editText;

    /** The text field under the name the business profile screen reads it by. */
    @NonNull
    public final EditText nykaaDTextEt;

    private long mDirtyFlags = -1;

    public TextInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and edit_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If this cast fails, the view with id edit_text in the layout is not an EditText.
        this.editText = (EditText) bindings[1];
        // Both fields hold the same instance, so text, listeners or focus set through either name
        // affect the one view.
        this.nykaaDTextEt = this.editText;
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
