/*
 * Binds a layout to a WelcomeLoginActivity. It maps four views by id, hands them to the parent
 * along with the root and a tagged TextView, and attaches a click listener on that TextView that
 * calls the activity's openLogin. invalidateAll sets dirty bit 0x2, which attaches the listener.
 * bindActivity sets bit 0x1 and only stores the activity, which is read when a click arrives.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class WelcomeLoginBinding2 extends WelcomeLoginBinding implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 2 to 5. Slot 1 is the title found by its binding tag and slot 0 is the
        // root, so mapBindings is asked for 6 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivNykaaLogo, 2);
        sViewsWithIds.put(R.id.ndn_fragment_container, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 5);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WelcomeLoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WelcomeLoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: slots 1, 4, 2, 3 and 5, then the root at slot
        // 0.
        super(
                bindingComponent
                , root
                , 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (androidx.fragment.app.FragmentContainerView) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Both tags are cleared once mapping is done, and setRootTag then marks the root with this
        // binding.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the only variable id handled; other ids return false.
        if (22 == variableId) {
            bindActivity((com.fsn.nykaa.authentication.activities.WelcomeLoginActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindActivity(@Nullable com.fsn.nykaa.authentication.activities.WelcomeLoginActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Flags 0x0 become 0x1 here. executeBindings then attaches nothing because it tests
            // only 0x2, and the listener reads this.activity when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fsn.nykaa.authentication.activities.WelcomeLoginActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // With no activity bound, a click does nothing. Copying the field first means the check
        // and the call see the same value.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.openLogin();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a flag set during binding from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll, including the call in the constructor, sets 0x2. The listener is
        // therefore attached on the first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(mCallback1);
        }
    }

}
