/*
 * Wraps an included subscription-section layout inside a FrameLayout container, under a
 * LinearLayout root. Its state has two bits: 0x1 records that the included binding reported a
 * change, and 0x2 is the general invalidate bit. Each lifecycle call also reaches the child
 * binding, so callers can treat the pair as one binding. invalidateAll invalidates the child,
 * hasPendingBindings asks it, setLifecycleOwner forwards to it and executeBindings flushes it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SubscriptionContainerBinding extends com.fsn.nykaa.databinding.SubscriptionSectionBinding {

    /**
     * The include table is sized 3 to match the bindings array, since mapBindings is also given 3
     * slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in slot 1 contains the layout_pdp_subscription_section include,
        // whose binding mapBindings places in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_pdp_subscription_section"},
            new int[] {2},
            new int[] { com.fsn.nykaa.superstore.R.layout.layout_pdp_subscription_section});
        // No id-to-slot table is used; the root, the container and the include binding fill all
        // three slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SubscriptionContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One tree walk fills slot 0 (the root), slot 1 (the FrameLayout) and slot 2 (the included
        // binding).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubscriptionContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which
        // onFieldChange below handles.
        super(bindingComponent, root, 1
            , (com.fsn.nykaa.databinding.BaseSubscribeBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Links the child binding to this one, so the child's changes arrive at onFieldChange with
        // local id 0.
        setContainedBinding(this.subscriptionBlock);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2). Flag 0 (0x1) stays clear until the child reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh cover the included layout.
        subscriptionBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (subscriptionBlock.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child binding uses the same lifecycle owner as this one.
        subscriptionBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the subscription block, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscriptionBlock((com.fsn.nykaa.databinding.BaseSubscribeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscriptionBlock(com.fsn.nykaa.databinding.BaseSubscribeBinding SubscriptionBlock, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true to request a rebind. Other field ids
        // from the child are ignored here.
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
            // The flags are cleared under the lock before the child runs, so a change reported
            // during that run marks this binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, as part of this pass, instead of waiting for the
        // child's own scheduling.
        executeBindingsOn(subscriptionBlock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscriptionBlock
        flag 1 (0x2L): null
    flag mapping end*/
}
