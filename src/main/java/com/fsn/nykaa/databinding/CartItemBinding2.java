/*
 * Maps the 29 slots of layout_new_cart_item_v2 into CartItemBindingBase. Slot 0 is the root, slot
 * 10 is the binding of the included layout_cart_revamp_offers_tile, and the other slots are views
 * looked up by id. The constructor registers that included binding as a child. After handling this
 * binding's own dirty flag, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to layoutOffers. No variables or observable fields are bound,
 * so this binding's own rebind only clears its flag, and the child does the rest.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding of layout_new_cart_item_v2 made by the mapper for the layout tag layout/layout_new_cart_item_v2_0; it finds the views of CartItemBindingBase.
 */
public class CartItemBinding2 extends CartItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the same 29 slots as mapBindings. setIncludes(0, ...) says
        // the include sits directly inside the view at slot 0 and that its binding goes in slot
        // 10. That is why 10 is missing from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0,
            new String[] {"layout_cart_revamp_offers_tile"},
            new int[] {10},
            new int[] {R.layout.layout_cart_revamp_offers_tile});
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots, and each must equal the index cast for the same field in
        // the constructor; for example, R.id.tvProductName maps to 25, which is cast into
        // tvProductName.
        sViewsWithIds.put(R.id.cartRangeUpdateView, 1);
        sViewsWithIds.put(R.id.clHeader, 2);
        sViewsWithIds.put(R.id.clItemContainer, 3);
        sViewsWithIds.put(R.id.clNextMsgNewDesign, 4);
        sViewsWithIds.put(R.id.clOffersTileContainer, 5);
        sViewsWithIds.put(R.id.clStockAlert, 6);
        sViewsWithIds.put(R.id.ivIconTrash, 7);
        sViewsWithIds.put(R.id.ivInfo, 8);
        sViewsWithIds.put(R.id.ivProduct, 9);
        sViewsWithIds.put(R.id.mrpPerPiece, 11);
        sViewsWithIds.put(R.id.tvAddMoreButton, 12);
        sViewsWithIds.put(R.id.tvBrandName, 13);
        sViewsWithIds.put(R.id.tvDiscount, 14);
        sViewsWithIds.put(R.id.tvEffectivePrice, 15);
        sViewsWithIds.put(R.id.tvMoreNextMsgNewDesign, 16);
        sViewsWithIds.put(R.id.tvMrp, 17);
        sViewsWithIds.put(R.id.tvNetLandingPrice, 18);
        sViewsWithIds.put(R.id.tvNextMsg, 19);
        sViewsWithIds.put(R.id.tvNextMsgPrice, 20);
        sViewsWithIds.put(R.id.tvOosAndProductNotService, 21);
        sViewsWithIds.put(R.id.tvPackSize, 22);
        sViewsWithIds.put(R.id.tvProductCount, 23);
        sViewsWithIds.put(R.id.tvProductLeft, 24);
        sViewsWithIds.put(R.id.tvProductName, 25);
        sViewsWithIds.put(R.id.tvProfit, 26);
        sViewsWithIds.put(R.id.tvStockAlert, 27);
        sViewsWithIds.put(R.id.tvTotalPrice, 28);
    }

    public CartItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 slots are the root, 27 views mapped by id and one included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private CartItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.fsn.nykaa.databinding.OfferProgressBinding) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        ((View) bindings[0]).setTag(null);
        // Makes layoutOffers route its rebind requests through this binding, so both update in one
        // pass.
        setContainedBinding(this.layoutOffers);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Although declared after the constructor, this field is initialized before the constructor
     * body runs, so invalidateAll there overwrites this -1 with 0x1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Cascades so that the included offers tile is also marked dirty; without this call only
        // the outer flag would be set.
        layoutOffers.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released, so this binding's monitor is not held
        // while layoutOffers takes its own.
        if (layoutOffers.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding shares this owner; otherwise it would keep
        // whatever owner it had.
        layoutOffers.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's own flag has
        // been cleared.
        ViewDataBinding.executeBindingsOn(layoutOffers);
    }
}
