/*
 * Binds a list layout to LoadingListBinding; the layout has a ConstraintLayout root, a recycler
 * view, an offer background view, an offer message and a progress bar, and no variables or
 * expressions. mapBindings fills five slots from viewIds. The private constructor passes slots 1
 * to 4 to the superclass and keeps slot 0 as the root. The dirty flag only toggles between 0x1
 * after invalidateAll and 0 after executeBindings.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ShadesDetailsBinding extends LoadingListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.fsn.nykaa.superstore.R.id.rvShadesDetails, 1);
        viewIds.put(com.fsn.nykaa.superstore.R.id.viewOfferBg, 2);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tvOfferMsg, 3);
        // The progress bar id comes from a library's R class rather than the app's; the mapping
        // only needs it to match the id on the view in the layout.
        viewIds.put(com.razorpay.R.id.progressBar, 4);
    }

    public ShadesDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ShadesDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ProgressBar from slot 4 is the first superclass argument, because the order follows
        // the superclass parameters.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[2]
        );
        // Slot 0 is the root, kept here because it is not passed to the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Stays true from invalidateAll until the posted executeBindings clears the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
