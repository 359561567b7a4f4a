/*
 * Binds a layout holding a document count text and a RecyclerView, and stores the KycViewModel
 * passed through setVariable. The view model is kept only for getViewModel: setting it marks no
 * dirty bit, and executeBindings reads nothing from it, so it never changes the views by itself.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class BusinessProofBinding extends BaseBusinessProofBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_document_numbers, 1);
        sViewsWithIds.put(R.id.rvBusinessProof, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BusinessProofBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, tv_document_numbers at 1 and rvBusinessProof at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BusinessProofBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the invalidate-all bit, because 0x1 is numbered for viewModel.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 48 is the generated id of the viewModel variable; a value of another type than
        // KycViewModel throws ClassCastException. Other ids return false, so the caller knows the
        // variable was not taken.
        if (48 == variableId) {
            setViewModel((com.fsn.nykaa.registration.vm.KycViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The layout's viewModel variable, held here: the base class is built before the view model's
     * package.
     */
    @Nullable
    protected com.fsn.nykaa.registration.vm.KycViewModel viewModel;

    @Nullable
    public com.fsn.nykaa.registration.vm.KycViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stores the reference; no notifyPropertyChanged or rebind request follows.
     */
    public void setViewModel(@Nullable com.fsn.nykaa.registration.vm.KycViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
