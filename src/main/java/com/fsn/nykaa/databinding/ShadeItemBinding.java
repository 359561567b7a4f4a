/*
 * Holds the views of a shade item card and binds no variables. The card has an image container and
 * shade image, product details and price containers, a shade name, prices, a quantity selector and
 * an offer marquee. mapBindings fills ten slots: the root ConstraintLayout at 0, kept in
 * layoutRoot, and slots 1 to 9 from the ids in the static block. The dirty flag only records
 * whether a full invalidation is pending, and executeBindings just clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddView;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public class ShadeItemBinding extends ProductCardBinding8 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot the constructor reads it from. Slot 0, the root, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llProductDetails, 1);
        sViewsWithIds.put(R.id.imgContainer, 2);
        sViewsWithIds.put(R.id.imgShade, 3);
        sViewsWithIds.put(R.id.priceContainer , 4);
        sViewsWithIds.put(R.id.tvShadeName , 5);
        sViewsWithIds.put(R.id.tvDiscountedPrice , 6);
        sViewsWithIds.put(R.id.tvPrice , 7);
        sViewsWithIds.put(R.id.tvSelectQty , 8);
        sViewsWithIds.put(R.id.tvOfferMarquee , 9);
    }

    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 1.
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * @param bindingComponent - {@link DataBindingComponent}
     * @param root - root
     */
    public ShadeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this flag can make work pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Accepts any variable id and reports true without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private ShadeItemBinding(@NonNull DataBindingComponent bindingComponent,
                                                 @NonNull View root,
                                                 @NonNull Object[] bindings) {
        // Arguments follow the superclass constructor: image container (2), shade image (3),
        // details (1), price container (4), discounted price (6), offer marquee (9), price (7),
        // quantity selector (8), shade name (5).
        super(bindingComponent, root, 0
                , (RoundedCornerLayout) bindings[2]
                , (DynamicImageView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[6]
                , (AppCompatTextView) bindings[9]
                , (TextView) bindings[7]
                , (CartRangeAddView) bindings[8]
                , (TextView) bindings[5]
        );

        // The root is not a superclass parameter, so it is kept here. Its tag is cleared before
        // setRootTag tags it with this binding.
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
