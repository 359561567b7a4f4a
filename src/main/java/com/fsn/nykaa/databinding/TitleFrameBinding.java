/*
 * Binds a layout with no variables: mapBindings fills a four-slot array with the root LinearLayout
 * and three id-listed views, and the constructor passes the three to
 * ProductDetailsBottomSheetBinding while keeping the root. dirtyFlags, kept under the instance
 * lock, marks pending work; invalidateAll sets it and executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class TitleFrameBinding extends ProductDetailsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // views for optimization
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 1);
        // The title id is taken from the butterknife library's R class; mapBindings matches it
        // against the id set on the view.
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
    }
 
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public TitleFrameBinding(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // 4 slots: the root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private TitleFrameBinding(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root, Object[] bindings) {
        // Superclass order, not slot order: the divider from slot 1, the FrameLayout from slot 3,
        // then the title TextView from slot 2.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it is mapped, then setRootTag records this binding on the
        // root.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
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
            dirtyFlags = 0L;
        }
    }
}
