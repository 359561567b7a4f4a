/*
 * Binds an offer popup layout whose five views are found once by mapBindings and handed to the
 * LottieRecyclerBinding parent. The root ConstraintLayout is in slot 0, and slots 1 to 4 hold an
 * animation loader, a RecyclerView, a TextView and a LinearLayout. The binding declares no
 * variables and observes nothing, so a rebind only clears the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nykaa.superstore.R;

public class OfferPopupBinding extends LottieRecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts as -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
     * the single bit 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the constructor casts slots 1 to 4
        // by these positions, so moving a slot here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_anim_popup, 1);
        sViewsWithIds.put(R.id.rv_offer_nudges, 2);
        sViewsWithIds.put(R.id.txt_offer_page, 3);
        sViewsWithIds.put(R.id.ll_offer_pager, 4);
    }

    public OfferPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OfferPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NykaaLottieAnimationLoader) bindings[1], (LinearLayout) bindings[4], (RecyclerView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, since the layout has nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag is what makes hasPendingBindings
            // report false afterwards.
            this.mDirtyFlags = 0;
        }
    }
}
