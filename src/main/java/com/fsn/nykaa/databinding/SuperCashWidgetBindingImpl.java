/*
 * Maps the supercash wallet widget's twenty-seven slots, including two included error layouts,
 * onto FragmentWalletInfoBinding. The constructor places every view, links both includes to this
 * binding and runs invalidateAll. After that, invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding and then on both includes, which keeps the three in
 * step.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltySuperCashWidgetView;
import com.fsn.nykaa.superstore.R;

/**
 * Binds no expressions of its own; it forwards invalidation, lifecycle and binding to two included
 * ListContentBinding layouts. Dirty bits: 0x1 means the primary include changed, 0x2 the
 * secondary include, and 0x4 a full rebind.
 */
public class SuperCashWidgetBindingImpl extends FragmentWalletInfoBinding {
    /**
     * Twenty-seven slots, indexes 0 to 26. Both includes use layout_nykaad_common_error: one sits
     * under slot 0, the root, with its binding in slot 3, and the other sits under slot 1 with its
     * binding in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, new String[]{"layout_nykaad_common_error"}, new int[]{3}, new int[]{R.layout.layout_nykaad_common_error});
        sIncludes.setIncludes(1, new String[]{"layout_nykaad_common_error"}, new int[]{2}, new int[]{R.layout.layout_nykaad_common_error});
        // IDs place the untagged views in slots 4 to 26; slots 0 and 1 come from binding tags, and
        // slots 2 and 3 come from the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success_layout, 4);
        sViewsWithIds.put(R.id.cv_supercash_widget_background, 5);
        sViewsWithIds.put(R.id.iv_supercash_inr, 6);
        sViewsWithIds.put(R.id.tv_supercash_inr_text, 7);
        sViewsWithIds.put(R.id.tv_supercash_header, 8);
        sViewsWithIds.put(R.id.ss_amount, 9);
        sViewsWithIds.put(R.id.tv_total_balance, 10);
        sViewsWithIds.put(R.id.iv_ss_large, 11);
        sViewsWithIds.put(R.id.iv_wallet_ss_logo, 12);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.barrier, 13);
        sViewsWithIds.put(R.id.cl_loyalty_supercash_widget, 14);
        sViewsWithIds.put(R.id.tv_loyalty_supercash_widget_title, 15);
        sViewsWithIds.put(R.id.tv_view_all, 16);
        sViewsWithIds.put(R.id.view_loyalty_supercash_widget, 17);
        sViewsWithIds.put(R.id.tv_transaction_history, 18);
        sViewsWithIds.put(R.id.group_no_transaction, 19);
        sViewsWithIds.put(R.id.iv_no_transaction, 20);
        sViewsWithIds.put(R.id.tv_no_transaction, 21);
        sViewsWithIds.put(R.id.rv_transactions, 22);
        sViewsWithIds.put(R.id.group_view_more, 23);
        sViewsWithIds.put(R.id.iv_blur_bg, 24);
        sViewsWithIds.put(R.id.tv_view_more, 25);
        sViewsWithIds.put(R.id.pb_incenter, 26);
    }

    public SuperCashWidgetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private SuperCashWidgetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        super(bindingComponent,
                root,
                2,
                (View) objects[13],
                (ConstraintLayout) objects[14],
                (ConstraintLayout) objects[1],
                (CardView) objects[5],
                (ListContentBinding) objects[3],
                (ListContentBinding) objects[2],
                (Group) objects[19],
                (Group) objects[23],
                (ImageView) objects[24],
                (ImageView) objects[20],
                (ImageView) objects[11],
                (ImageView) objects[6],
                (ImageView) objects[12],
                (ProgressBar) objects[26],
                (RecyclerView) objects[22],
                (TextView) objects[9],
                (ConstraintLayout) objects[4],
                (TextView) objects[15],
                (TextView) objects[21],
                (TextView) objects[8],
                (TextView) objects[7],
                (TextView) objects[10],
                (TextView) objects[18],
                (TextView) objects[16],
                (TextView) objects[25],
                (LoyaltySuperCashWidgetView) objects[17]);

        contentLayout.setTag(null);
        // Each call makes this the include's containing binding, so a rebind that either include
        // requests is handed up here.
        setContainedBinding(layoutError);
        setContainedBinding(layoutTransactionsError);

        rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's binding tag after mapBindings has used it.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        layoutTransactionsError.invalidateAll();
        // Both includes are invalidated too, so a full rebind refreshes their views. requestRebind
        // comes last, after all three are marked.
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in either include makes the whole widget report pending, even when this
        // binding's own flags are zero.
        if (layoutTransactionsError.hasPendingBindings()) {

            return true;
        }
        if (layoutError.hasPendingBindings()) {

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables; any id is accepted, ignored and reported as set.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed down so that both includes observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTransactionsError.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the primary handler and 1 to the secondary one; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onPrimaryIncludeChanged((ListContentBinding) object, fieldId);
            case 1:
                return onSecondaryIncludeChanged((ListContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onPrimaryIncludeChanged(ListContentBinding object, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole include changed; it records bit 0x1 and returns true so a
            // rebind follows.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondaryIncludeChanged(ListContentBinding object, int fieldId) {
        switch (fieldId) {
            // Works like the primary handler, but records bit 0x2.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are not tested, so 0x1, 0x2 and 0x4 all lead to the same pass over both
        // includes. Clearing first means a change made during that pass sets a fresh bit.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(layoutTransactionsError);
        ViewDataBinding.executeBindingsOn(layoutError);
    }
}
