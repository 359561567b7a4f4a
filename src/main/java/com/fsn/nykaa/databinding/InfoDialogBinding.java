/*
 * Concrete binding for an info dialog layout. It fills ButtonCardBinding's button, image and three
 * text views from a six-slot array built by mapBindings, with the root RelativeLayout in slot 0.
 * No variables exist: setVariable accepts any id without storing it, onFieldChange ignores
 * changes, and executeBindings only clears the single dirty bit set by invalidateAll.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class InfoDialogBinding extends ButtonCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idIndexMap;

    static {
        includedLayouts = null;
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.img, 1);
        // This id comes from the butterknife library's R class rather than the app's, so the title
        // view in the layout must carry that id for slot 2 to be filled.
        idIndexMap.put(butterknife.R.id.title, 2);
        idIndexMap.put(R.id.desc, 3);
        idIndexMap.put(R.id.myaccount, 4);
        idIndexMap.put(R.id.btn_ok_got_it, 5);
    }

    private final RelativeLayout rootLayout;

    public InfoDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, idIndexMap));
    }

    private InfoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // The root is kept privately only so that its binding tag can be cleared; setRootTag then
        // attaches this binding to the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; a nonzero value means a bind pass is pending.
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
     * All bits start set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
