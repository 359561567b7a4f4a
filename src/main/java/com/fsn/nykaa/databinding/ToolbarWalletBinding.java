/*
 * Binds a wallet screen whose two toolbar buttons are included layouts, each with its own child
 * binding, alongside a toolbar, a title and a fragment container found by id. The parent has no
 * variables; it tracks changes in the two child bindings as observed fields 0 and 1, and it passes
 * every invalidate, pending check, lifecycle owner and binding pass on to both children. Bit 0x1
 * marks a change in the first child, 0x2 in the second and 0x4 a full invalidate.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ToolbarWalletBinding extends WalletActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, matching mapBindings below; slot 1 contains an include of
        // action_bar_button_layout_golden_text bound into slot 3, and slot 2 an include of
        // action_bar_button_layout bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_button_layout_golden_text"},
            new int[] {3},
            new int[] {R.layout.action_bar_button_layout_golden_text});
        sIncludes.setIncludes(2, 
            new String[] {"action_bar_button_layout"},
            new int[] {4},
            new int[] {R.layout.action_bar_button_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are found by resource id.
        sViewsWithIds.put(R.id.toolbar_wallet, 5);
        sViewsWithIds.put(R.id.tv_toolbar_title, 6);
        sViewsWithIds.put(R.id.nav_host_fragment, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolbarWalletBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarWalletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: the ImageTextRowBinding in slot 4 is field 0
        // and the BaseContentBinding in slot 3 is field 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.fsn.nykaa.databinding.ImageTextRowBinding) bindings[4]
            , (com.fsn.nykaa.databinding.BaseContentBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Registers each child binding as contained in this one, so a rebind requested by a child
        // is handled through this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        this.clActionBarFaqButton.setTag(null);
        this.clActionBarWalletButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind refreshes the included toolbar buttons as
        // well.
        footer.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending for the whole screen.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable  androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets lifecycle-aware expressions in the included layouts follow
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstModelChanged((com.fsn.nykaa.databinding.ImageTextRowBinding) object, fieldId);
            case 1 :
                return onSecondModelChanged((com.fsn.nykaa.databinding.BaseContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstModelChanged(com.fsn.nykaa.databinding.ImageTextRowBinding FirstModel, int fieldId) {
        // fieldId 0 means any property of the child changed; it sets bit 0x1 and returns true so
        // the change leads to a rebind, while other ids return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondModelChanged(com.fsn.nykaa.databinding.BaseContentBinding SecondModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared, but no view of this layout depends on them; the children's
            // own passes do the work.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of each child now, footer first, so both included layouts are
        // current when this pass ends.
        executeBindingsOn(footer);
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
