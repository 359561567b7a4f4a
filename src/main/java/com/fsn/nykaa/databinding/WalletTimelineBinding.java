/*
 * Binds one wallet timeline item. Nine views with ids take slots 1 to 9 of a ten-slot array and go
 * to TimelineItemBinding: a TimelineView, the date, title, rule title, order number, expiry tag
 * and status, the amount and a coin icon. The ConstraintLayout root from slot 0 is kept here. No
 * variables or observed fields exist, so the dirty flag only marks a pending pass; invalidateAll
 * sets it and executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.wallet.presentation.ui.TimelineView;

public class WalletTimelineBinding extends TimelineItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 9 in this order; mapBindings is told 10 so that slot 0 stays free
        // for the root.
        sViewsWithIds.put(R.id.timeline, 1);
        sViewsWithIds.put(R.id.text_timeline_date, 2);
        sViewsWithIds.put(R.id.text_timeline_title, 3);
        sViewsWithIds.put(R.id.text_rule_title, 4);
        sViewsWithIds.put(R.id.text_timeline_order_no, 5);
        sViewsWithIds.put(R.id.text_timeline_expire_tag, 6);
        sViewsWithIds.put(R.id.text_timeline_expire_status, 7);
        sViewsWithIds.put(R.id.text_timeline_amount, 8);
        sViewsWithIds.put(R.id.iv_ss_yellow_coin, 9);
    }

    /**
     * -1 until construction calls invalidateAll, 1 while a pass is queued, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public WalletTimelineBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        10,
                        INCLUDES,
                        sViewsWithIds));

    }

    private WalletTimelineBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The coin icon from slot 9 comes first; most texts are cast to AppCompatTextView but the
        // amount in slot 8 to plain TextView, following the superclass parameter types.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (TimelineView) bindings[1]
        );
        // The root is always slot 0; its tag is cleared before setRootTag stores this binding on
        // it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock so hasPendingBindings on another thread sees it before
        // requestRebind schedules the pass.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings has cleared the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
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
