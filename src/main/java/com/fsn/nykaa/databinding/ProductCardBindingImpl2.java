/*
 * Binds a product card: it loads the product's grid image and turns taps on the info layout into a
 * quantity update on a ProductActions handler. Each of the three variables (product, productState
 * and quantity) sets its own dirty bit and schedules a rebind. executeBindings reloads the image
 * when the product bit 0x1 or the full-pass bit 0x8 is set, and attaches a single ClickCallback
 * only on a full pass. The click handler reads the current product, quantity and handler, so
 * values set after the last pass still apply.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ProductCardBindingImpl2 extends ProductCardBinding10 implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the rounded container in slot 3 is found by id. Slots 0 to 2 are found by binding
        // tag.
        sViewsWithIds.put(R.id.layout_container, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ProductCardBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductCardBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Slot 2 becomes productImage, slot 3 the rounded layout, and slot 1
        // infoLayout, which receives the click listener.
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.widget.NykaaImageView) bindings[2]
            , (com.fsn.nykaa.widget.RoundedCornerLayout) bindings[3]
            , (com.fsn.nykaa.widget.DynamicConstraintLayout) bindings[1]
            );
        this.productImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoLayout.setTag(null);
        setRootTag(root);
        // The 1 returns as sourceId, which the handler does not check because this is the only
        // callback.
        mCallback1 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 drives both the image load (through mask 0x9) and the listener attach, so a
                // full invalidate redoes both.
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
        // Ids 39, 38 and 37 select product, productState and quantity. Any other id returns false.
        if (39 == variableId) {
            setProduct((com.fsn.nykaa.pdp.models.Product) variable);
        }
        else if (38 == variableId) {
            setProductState((com.fsn.nykaa.nykaabase.product.ProductActions) variable);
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
    /**
     * Sets bit 0x2, which executeBindings never tests, so a new handler takes effect only through
     * the click path.
     */
    public void setProductState(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions ProductState) {
        this.mProductState = ProductState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setQuantity(@Nullable Integer Quantity) {
        // The quantity is kept in mPosition, which the click path reads back as the quantity. Bit
        // 0x4 drives no view update.
        this.mPosition = Quantity;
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
        // Read once, so the image binding uses a single product for this pass.
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        // 0x9 is 0x1 | 0x8. After setProduct the flags are 0x1, and 0x1 & 0x9 = 0x1, so the image
        // reloads. After only setQuantity they are 0x4, and 0x4 & 0x9 = 0, so the image is
        // skipped.
        if ((dirtyFlags & 0x9L) != 0) {

            // product may be null here and is passed on as is.
            com.fsn.nykaa.plp.adapter.ProductListAdapter.bindGridImage(this.productImage, product);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener needs no refresh on later passes because it reads the variables when
            // tapped.
            this.infoLayout.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        Integer quantity = mPosition;
        com.fsn.nykaa.nykaabase.product.ProductActions productState = mProductState;


        // Without a handler the tap is dropped. product and quantity may still be null and are
        // passed unchanged.
        if (productState != null) {




            productState.updateQuantity(product, quantity);
        }
    }
}
