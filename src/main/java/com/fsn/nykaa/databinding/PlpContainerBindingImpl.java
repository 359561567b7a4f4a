/*
 * Maps the offer landing layout into three slots: the root, the fragment frame and the included
 * toolbar binding. These go to RelativeFrameLayoutBinding. The included binding is wired into
 * every lifecycle step. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on it, so the toolbar rebinds whenever this binding does. Two dirty bits are kept:
 * 0x2 from invalidateAll and 0x1 from a change reported on local field 0.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for activity_offer_landing: the root relative layout (slot 0), the fragment frame (slot 1)
 * and the included layout_plp_toolbar (slot 2) that RelativeFrameLayoutBinding names. The layout
 * binds no variables, so a rebind only runs the included toolbar's bindings.
 */
public class PlpContainerBindingImpl extends RelativeFrameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // setIncludes(0, ...) says the view in slot 0, the root, holds one include tagged
        // layout_plp_toolbar, whose binding fills slot 2 of the three.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[]{"layout_plp_toolbar"}
                , new int[]{2}
                , new int[]{R.layout.layout_plp_toolbar});
        sViewsWithIds = new SparseIntArray();
        // fl_container is captured by id into slot 1.
        sViewsWithIds.put(R.id.fl_container, 1);
    }

    private long mDirtyFlags = -1;

    public PlpContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlpContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the included toolbar the single observed field, which is
        // the field 0 that onFieldChange checks.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (ToolbarTextBinding) bindings[2]);
        this.relativeContainer.setTag(null);
        // Links the toolbar binding to this one, so its rebinds run through this binding's pass.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Passed on so that the included toolbar also rebinds on the next pass.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the toolbar alone still makes this return
        // true.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar observes the same lifecycle owner as this binding.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 with fieldId 0 sets bit 0x1 and returns true; any other pair leaves the
        // flags alone and returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding sets no view values itself, so its pass consists of clearing its flags and
        // running the toolbar's pending bindings.
        executeBindingsOn(includedBinding);
    }
}
