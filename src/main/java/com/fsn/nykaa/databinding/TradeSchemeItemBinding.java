/*
 * Binds a layout with no variables: mapBindings collects the root ConstraintLayout and four
 * id-listed views into a five-slot array, and the constructor passes the four to
 * CartTsBottomSheetBinding while keeping the root. dirtyFlags, guarded by the instance lock, says
 * whether a pass is pending; invalidateAll sets it and executeBindings clears it.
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

public class TradeSchemeItemBinding extends CartTsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // views for optimization
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_offer, 1);
        sViewsWithIds.put(R.id.tv_trade_scheme, 2);
        sViewsWithIds.put(R.id.iv_offer_applied, 3);
        sViewsWithIds.put(R.id.tv_add_more_button, 4);
    }

    /**
     * The slot 0 root, which CartTsBottomSheetBinding has no field for.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1L sets every bit, so a new binding reports pending work.
     */
    private long dirtyFlags = -1L;

    public TradeSchemeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private TradeSchemeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // offerIcon comes from slot 1 (iv_offer) and offerAppliedIcon from slot 3
        // (iv_offer_applied).
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3],
              (TextView) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Only clears the flag; there are no expressions to evaluate.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
