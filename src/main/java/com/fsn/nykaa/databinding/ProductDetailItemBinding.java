/*
 * Binds a product item layout made of a rounded image container, a DynamicImageView, price and
 * label TextViews, a CartRangeAddViewV2 and a stock alert block to typed fields in the superclass.
 * mapBindings fills 15 slots in one walk, and the private constructor casts and forwards them,
 * clears the root's tag and registers the binding on the root. One dirty bit marks a pending full
 * rebind, and executeBindings resets it without touching any view.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ProductDetailItemBinding extends ItemPlpBestPriceShadesRevampBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1L, with all bits set; it becomes 0x1 through the constructor's invalidateAll and
     * returns to 0 when executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 14 and slot 0 holds the root, giving the 15 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clProductDetails, 1);
        sViewsWithIds.put(R.id.imgContainer, 2);
        sViewsWithIds.put(R.id.imgShade, 3);
        sViewsWithIds.put(R.id.tvShadeName, 4);
        sViewsWithIds.put(R.id.llMrp, 5);
        sViewsWithIds.put(R.id.tvMrpPc, 6);
        sViewsWithIds.put(R.id.tvOurPricePc, 7);
        sViewsWithIds.put(R.id.tvProfitMarginPc, 8);
        sViewsWithIds.put(R.id.tvSelectQty, 9);
        sViewsWithIds.put(R.id.tvBulkQtyTag, 10);
        sViewsWithIds.put(R.id.tvOfferMarquee, 11);
        sViewsWithIds.put(R.id.clStockAlert, 12);
        sViewsWithIds.put(R.id.ivInfoIcon, 13);
        sViewsWithIds.put(R.id.tvStockAlert, 14);
    }

    public ProductDetailItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProductDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass parameter order, not slot order: the stock alert block at
        // slot 12 is second and its text at slot 14 is last. Slot 9 is cast to CartRangeAddViewV2,
        // so the view with id tvSelectQty has to be that type or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.fsn.nykaa.widget.RoundedCornerLayout) bindings[2]
            , (com.fsn.nykaa.widget.DynamicImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's lookup tag is cleared before setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; hasPendingBindings stays true until
        // it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change callback ever asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags change; no view is updated by this pass.
            mDirtyFlags = 0;
        }
    }
}
