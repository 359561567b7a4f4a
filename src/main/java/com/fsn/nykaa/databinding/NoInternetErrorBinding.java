/*
 * Binds the no-internet error screen and forwards taps on its retry button to the product model.
 * The constructor maps eight views and builds one ClickCallback that routes back into onClicked.
 * invalidateAll then schedules the pass that attaches that callback to the button. The product
 * model is read at click time, so setting it only marks 0x1 and needs no listener change; a tap
 * before any model is set does nothing.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.generated.callback.ClickCallback;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.superstore.R;

public class NoInternetErrorBinding extends ProductDetailWebBinding implements ClickCallback.ClickHandler {


    static final private IncludedLayouts sIncludes = null;
    static final private SparseIntArray sViewsWithIds;
    /**
     * The single retry-button listener, reused across passes.
     */
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new product model and 0x2 a full rebind; only 0x2 leads to any view work.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_label, 2);
        sViewsWithIds.put(R.id.header_text_noproduct, 3);
        sViewsWithIds.put(R.id.header_desc_noproduct, 4);
        sViewsWithIds.put(R.id.divider2, 5);
        sViewsWithIds.put(R.id.webview_internet_error, 6);
        sViewsWithIds.put(R.id.img_internet_error, 7);
    }

    public NoInternetErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private NoInternetErrorBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The button comes from slot 1 and the root layout from slot 0; slots 2 through 7 come
        // from the id table.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (View) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[0]
                , (WebView) bindings[6]
        );
        this.btInternetErrorRetry.setTag(null);
        this.rlInternetErrorParentLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so setProductModel alone attaches nothing: 0x1 & 0x2 = 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btInternetErrorRetry.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 30 is the only one accepted; any other id returns false.
        if (30 == variableId) {
            setProductModel((ProductFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductModel(ProductFragment productModel) {
        this.productModel = productModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 30, then requests a rebind; that pass finds only 0x1 and does no view
        // work.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View view) {
        // localize variables for thread safety
        ProductFragment productModel = this.productModel;
        // With no model the tap is ignored; otherwise onViewReady receives the tapped button.
        if (productModel != null) {
            productModel.onViewReady(view);
        }
    }

}
