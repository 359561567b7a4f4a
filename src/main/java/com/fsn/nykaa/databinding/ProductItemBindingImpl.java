/*
 * Binds a product item: the grid image follows the product, and a tap on the clickable area calls
 * updateQuantity on the ProductActions listener. Setters store a variable, set a dirty bit under
 * the instance lock and request a rebind. executeBindings takes and clears the flags, reloads the
 * image when bit 0x1 or 0x8 is set, and attaches one ClickCallback only when 0x8 is set. The tap
 * path reads product, quantity and listener afresh, so it does not depend on a pass having run.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ProductItemBindingImpl extends ProductItemBinding6 implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3, the rounded container, is found by id. The root, clickable area and image in
        // slots 0 to 2 are found by binding tag.
        sViewsWithIds.put(R.id.layout_container, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits are set until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. Slot 2 maps to productImage, slot 3 to imageContainer and slot 1 to
        // clickableArea, which is what the tap listener goes on.
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.widget.NykaaImageView) bindings[2]
            , (com.fsn.nykaa.widget.RoundedCornerLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.productImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.clickableArea.setTag(null);
        setRootTag(root);
        // Only one callback exists, so its id 1 needs no dispatch in the handler.
        mCallback1 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit, which both the image mask 0x9 and the listener check
                // include.
                mDirtyFlags = 0x8L;
        }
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
        boolean variableSet = true;
        // 39, 38 and 37 are the ids of product, productListener and quantity. Any other id returns
        // false.
        if (39 == variableId) {
            setProduct((com.fsn.nykaa.pdp.models.Product) variable);
        }
        else if (38 == variableId) {
            setProductListener((com.fsn.nykaa.nykaabase.product.ProductActions) variable);
        }
        else if (37 == variableId) {
            setQuantity((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setProductListener(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions ProductListener) {
        // Bit 0x2 is not tested in executeBindings. A new listener is picked up at the next tap,
        // because the click handler reads the field.
        this.mProductListener = ProductListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setQuantity(@Nullable Integer Quantity) {
        // Bit 0x4 drives no view. The quantity is used only when a tap is handled.
        this.mQuantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The product is read once, so both the check and the image call use the same value.
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        // For example, flags 0x3 from setProduct plus setProductListener give 0x3 & 0x9 = 0x1, so
        // the image reloads. Flags 0x6 give 0x6 & 0x9 = 0, so it does not.
        if ((dirtyFlags & 0x9L) != 0) {

            com.fsn.nykaa.plp.adapter.ProductListAdapter.bindGridImage(this.productImage, product);
        }
        // The listener is attached once per full pass. Plain variable changes never reach this
        // branch.
        if ((dirtyFlags & 0x8L) != 0) {

            this.clickableArea.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        Integer quantity = mQuantity;
        com.fsn.nykaa.nykaabase.product.ProductActions productListener = mProductListener;


        // A tap with no listener set is ignored. A null product or quantity is passed through
        // unchanged.
        if (productListener != null) {




            productListener.updateQuantity(product, quantity);
        }
    }
}
