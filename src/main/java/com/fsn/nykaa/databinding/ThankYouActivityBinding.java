/*
 * Binds a layout to a ThankYouActivity. Besides mapping eight views by id and handing them to the
 * parent, it attaches one click listener that forwards clicks to the activity's doneOnClick.
 * invalidateAll sets dirty bit 0x2, which makes executeBindings attach the listener. setActivity
 * sets bit 0x1 and only stores the activity, which is read when a click arrives.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ThankYouActivityBinding extends ThankYouActivityBaseBinding implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids fill slots 2 to 9 because slot 1 holds the view with the click binding, which
        // mapBindings finds by its binding tag. Slot 0 is the root, giving 10 entries in all.
        sViewsWithIds.put(R.id.iv_confirm, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_greeting_msg, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_please_note, 6);
        sViewsWithIds.put(R.id.tv_note, 7);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.guideline2, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
    }

    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ThankYouActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ThankYouActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order: slot 1 first, then 8, 9, 2,
        // 5, 4, 7, 6 and 3.
        super(
                bindingComponent
                , root
                , 0
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.confirmIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        // mCallback1 is assigned above this call so the listener exists before the rebind that
        // attaches it.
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
        // 30 is the only variable id handled. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (30 == variableId) {
            setActivity((com.fsn.nykaa.pdp.rateandreview.views.ThankYouActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.fsn.nykaa.pdp.rateandreview.views.ThankYouActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Flags 0x0 become 0x1 here. executeBindings tests only 0x2, so this rebind attaches
            // nothing, and the click path reads the new value through mActivity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fsn.nykaa.pdp.rateandreview.views.ThankYouActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // A null activity makes the click a no-op. The local copy means the null check and the
        // call see the same value even if setActivity runs in between.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.doneOnClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made during binding marks
            // the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmIcon.setOnClickListener(mCallback1);
        }
    }

}
