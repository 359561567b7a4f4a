/*
 * Concrete FooterViewBinding for a layout of a linear container holding a progress bar, a text
 * view and an image view. Construction maps the tree into four slots, the container root at 0 and
 * the id-registered views at 1 to 3, and hands them to the parent in its own order. With no
 * variables and no observed fields, invalidateAll only sets one dirty flag, which executeBindings
 * clears.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.razorpay.R;

public class ProgressFooterBinding extends FooterViewBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.progressBar, 1);
        viewIds.put(com.fsn.nykaa.superstore.R.id.footerText, 2);
        viewIds.put(com.fsn.nykaa.superstore.R.id.img_footer, 3);
    }

    public ProgressFooterBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the slot count: the root plus the three views registered by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private long mDirtyFlags = -1L;
    private ProgressFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Text (slot 2) and image (slot 3) come before root (0) and progress bar (1) in the
        // parent's argument order; llFooterContainer below is the root from slot 0.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (ProgressBar) bindings[1]
        );
        this.llFooterContainer.setTag(null);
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
