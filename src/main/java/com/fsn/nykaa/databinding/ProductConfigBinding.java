/*
 * Binds a Product's name, pack size, rating and button text to a product row, and hosts an
 * included divider binding. setProduct sets bit 0x2 and requests a rebind. executeBindings then
 * recomputes every text and visibility when bit 0x2 or the full-rebind bit 0x4 is set, and it
 * always runs the included binding's pending work last. A change reported by the included binding
 * sets bit 0x1, which leads only to that nested pass.
 */
package com.fsn.nykaa.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.checkout_v2.views.fragments.cartwidgets.CartWidgetTextHelper;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.superstore.R;

public class ProductConfigBinding extends ProductConfigBindingBase  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // There are 13 slots. The view in slot 3 (optionsLayout) includes layout_vertical_divider,
        // whose binding fills slot 6 and becomes includedBinding.
        INCLUDES = new IncludedLayouts(13);
        INCLUDES.setIncludes(3, 
            new String[] {"layout_vertical_divider"},
            new int[] {6},
            new int[] {R.layout.layout_vertical_divider});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.iv_product_image, 7);
        VIEW_ID_MAP.put(R.id.ll_product_config, 8);
        VIEW_ID_MAP.put(R.id.txt_option_name, 9);
        VIEW_ID_MAP.put(R.id.ll_product_price, 10);
        VIEW_ID_MAP.put(R.id.tv_price_reg, 11);
        VIEW_ID_MAP.put(R.id.tv_discount, 12);
    }
    /**
     * Bits: 0x1 means the included binding changed, 0x2 the product changed, and 0x4 a full rebind
     * was requested.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductConfigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
    }
    private ProductConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, for the included binding that
        // setContainedBinding registers below.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fsn.nykaa.databinding.LinearContainerBinding3) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
        );
        this.containerLayout.setTag(null);
        this.optionsLayout.setTag(null);
        // Registering the included binding routes its changes through onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.includedBinding);
        this.buttonText.setTag(null);
        this.nameText.setTag(null);
        this.packSizeText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeIncludedBinding(LinearContainerBinding3 includedBinding, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true tells the base class that a rebind is
        // needed; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The reset cascades so that the included divider also rebinds fully, not just this row.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts in both places: this row's own bits or anything still queued in the
        // included binding.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 39, the product, is accepted; any other id returns false.
            if (39 == variableId) {
                setProduct((com.fsn.nykaa.pdp.models.Product) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setProduct(@Nullable Product product) {
        this.mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is forwarded so the included binding observes with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, and it is always the included binding.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludedBinding((LinearContainerBinding3) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fsn.nykaa.pdp.models.Product product = mProduct;

        // A null product leaves these defaults: no pack size, so the pack size text is INVISIBLE,
        // and rating 0, which gives "0.0/5" hidden.
        boolean productIsInStock = false;
        java.lang.String productPackSize = null;
        java.lang.String productConfigurableType = null;
        java.lang.String productName = null;
        double productRating = 0;
        java.lang.String productType = null;
        java.lang.String productButtonText = null;
        java.lang.String productRatingDoubleValue = null;
        boolean isSizeNotEmptyProductPackSize = false;
        java.lang.String productRatingDoubleValue5 = null;
        int isSizeNotEmptyProductPackSizeViewVISIBLEViewINVISIBLE = 0;
        boolean productRatingDoubleValueInt0Boolean = false;
        boolean isEmptyProductPackSize = false;
        int productRatingDoubleValueInt0ViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                if (product != null) {
                    productIsInStock = product.isInStock;
                    productPackSize = product.packSize;
                    productConfigurableType = product.configurableType;
                    productName = product.name;
                    productRating = product.rating;
                    productType = product.type;
                    productButtonText = product.buttonText;
                }

                isEmptyProductPackSize = TextUtils.isEmpty(productPackSize);
                // Example: a rating of 4.5 gives "4.5/5" shown VISIBLE; a rating of 0 gives
                // "0.0/5" set but INVISIBLE, so it still takes up space.
                productRatingDoubleValueInt0Boolean = productRating > 0.0;
                productRatingDoubleValue = java.lang.String.valueOf( productRating );
            if((dirtyFlags & 0x6L) != 0) {
                if(productRatingDoubleValueInt0Boolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // A pack size that is null or "" makes packSizeText INVISIBLE rather than GONE.
            isSizeNotEmptyProductPackSize = !isEmptyProductPackSize;
            productRatingDoubleValueInt0ViewVISIBLEViewINVISIBLE = ((productRatingDoubleValueInt0Boolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            if((dirtyFlags & 0x6L) != 0) {
                if(isSizeNotEmptyProductPackSize) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            isSizeNotEmptyProductPackSizeViewVISIBLEViewINVISIBLE = ((isSizeNotEmptyProductPackSize) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // shown as "<rating>/5"
            productRatingDoubleValue5 = (productRatingDoubleValue + "/") + "5";
        }
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.buttonText, productButtonText);
                // This runs after the text is set, so whatever applyButtonState changes on
                // buttonText is applied last.
                CartWidgetTextHelper.applyButtonState(this.buttonText, productIsInStock, productType, productConfigurableType);
                TextViewBindingAdapter.setText(this.nameText, productName);
                TextViewBindingAdapter.setText(this.packSizeText, productPackSize);
                this.packSizeText.setVisibility(isSizeNotEmptyProductPackSizeViewVISIBLEViewINVISIBLE);
                TextViewBindingAdapter.setText(this.ratingText, productRatingDoubleValue5);
                this.ratingText.setVisibility(productRatingDoubleValueInt0ViewVISIBLEViewINVISIBLE);
        }
        // This runs on every pass, including one triggered only by bit 0x1 from the included
        // binding.
        executeBindingsOn(includedBinding);
    }
}
