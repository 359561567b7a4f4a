/*
 * Concrete binding for a multistore brand layout whose one variable, the activity, receives its
 * clicks. Construction maps six view slots, builds two ClickCallback listeners with source ids 1
 * and 2, and requests a full bind. executeBindings attaches the listeners only when bit 1 is
 * dirty, and only invalidateAll sets that bit. Each click then reaches onClicked, which reads the
 * current activity and calls continueOnClick or cancelOnClick. A later setActivity sets just bit
 * 0, and the listeners need no rewiring because they read mActivity at click time.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.generated.callback.ClickCallback;
import com.fsn.nykaa.multistore.MultistoreBrandActivity;
import com.fsn.nykaa.superstore.R;

public class MultistoreBrandBinding2 extends MultistoreBrandBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idIndexMap;

    static {
        includedLayouts = null;
        idIndexMap = new SparseIntArray();
        // Slots 0 to 2 are not in the table; the constructor clears the binding tags of the views
        // it takes from them.
        idIndexMap.put(R.id.iv_big_store, 3);
        idIndexMap.put(R.id.tv_explore_store, 4);
        idIndexMap.put(R.id.tv_stay, 5);
    }

    private final LinearLayout containerLayout;
    private final RelativeLayout stayLayout;
    private final View.OnClickListener continueListener;
    private final View.OnClickListener cancelListener;

    public MultistoreBrandBinding2(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Six slots: the root, the two tagged views and the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, idIndexMap));
    }

    private MultistoreBrandBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.brandImage.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.stayLayout = (RelativeLayout) bindings[1];
        this.stayLayout.setTag(null);
        setRootTag(root);
        // Source id 1 leads to continueOnClick and 2 to cancelOnClick in onClicked. Both listeners
        // are built once and reused by every bind pass.
        this.continueListener = new ClickCallback(this, 1);
        this.cancelListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the general bit that makes executeBindings set the click listeners; bit 0
            // is kept for the activity.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id this binding uses for the activity, and setActivity passes the
        // same number to notifyPropertyChanged. Any other id returns false.
        if (30 == variableId) {
            setActivity((MultistoreBrandActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MultistoreBrandActivity Activity) {
        // The activity is stored before the dirty bit is set, so onClicked sees the new activity
        // even before a rebind runs.
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of property 30 about the change; requestRebind then schedules a bind
        // pass.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means flags set while this pass runs are kept for
            // the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after only setActivity the flags are 0x1, so this block is skipped. After
        // invalidateAll they are 0x2 and both listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {
            // The brand image is wired to the cancel callback and the stay layout to the continue
            // callback.
            this.brandImage.setOnClickListener(this.cancelListener);
            this.stayLayout.setOnClickListener(this.continueListener);
        }
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MultistoreBrandActivity activity = this.mActivity;
                // A click that arrives before any activity is set does nothing.
                if (activity != null) {
                    activity.continueOnClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MultistoreBrandActivity activity = this.mActivity;
                if (activity != null) {
                    activity.cancelOnClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
