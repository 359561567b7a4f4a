/*
 * Binds a list screen made of a RecyclerView and two ProgressBars under a RelativeLayout root.
 * mapBindings fills four slots, and the private constructor passes slots 1 to 3 to the parent
 * class and keeps the root itself. A single dirty bit marks a pending binding pass.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class TransactionsBinding extends FragmentWalletTransactionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The second progress bar's id comes from another library's R class; the two bars map to
        // slots 2 and 3, while the list takes slot 1.
        viewIdMap.put(R.id.pb_incenter, 2);
        viewIdMap.put(com.razorpay.R.id.progressBar, 3);
        viewIdMap.put(R.id.rv_transactions, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so work is pending until executeBindings stores 0.
     */
    private long dirtyFlags = -1L;

    public TransactionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root in slot 0 plus the three id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    private TransactionsBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: slot 2, then slot 3, then the RecyclerView in slot
        // 1.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first binding pass.
        invalidateAll();
    }

}
