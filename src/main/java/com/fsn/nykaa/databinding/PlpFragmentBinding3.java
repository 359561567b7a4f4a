/*
 * Concrete binding extending NykaaPlpActivityBinding that hosts an included toolbar layout
 * alongside a fragment container and a button. It declares no variables. Its work is keeping the
 * included binding in step by forwarding invalidation, pending checks, the lifecycle owner and
 * execution to includedLayout. Changes arriving through onFieldChange as local field 0 with field
 * id 0 mark bit 0x1 dirty.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class PlpFragmentBinding3 extends NykaaPlpActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. Slot 0's root includes layout_plp_toolbar into slot 1, and the id table puts
        // the fragment host in slot 2 and the button in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_plp_toolbar"},
            new int[] {1},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_plp_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.nav_host_plp_fragment, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.btn_disha, 3);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlpFragmentBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlpFragmentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0, which onFieldChange treats as the
        // toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.fsn.nykaa.databinding.ToolbarTextBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links includedLayout to this binding so that a rebind it requests is routed through this
        // one.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; bit 0x1 is left to onChangeTbMain.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it is invalidated too, or its views
        // would keep stale values.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only handled id; any other returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTbMain((com.fsn.nykaa.databinding.ToolbarTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbMain(com.fsn.nykaa.databinding.ToolbarTextBinding TbMain, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; other field ids are reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's own pending pass after this binding's flags are cleared.
        executeBindingsOn(includedLayout);
    }
}
