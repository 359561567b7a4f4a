package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the best price's offer rows (BestOfferBindingImpl); built on a root alone, it holds no
 * views. The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class BestOfferBinding extends ViewDataBinding {

    /** The offer row's views (item_best_price_scheme_brand_offers); null where a layout lacks them. */
    public final android.widget.ImageView bestOfferIcon;

    public final android.widget.TextView bestOfferMessage;

    public final android.widget.TextView bestProfitMargin;

    public final android.widget.TextView countsToBeAdded;

    private long mDirtyFlags = -1;

    public BestOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private BestOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, null, null, null, null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** For the offer row's binding, which passes its views. */
    protected BestOfferBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView bestOfferIcon, android.widget.TextView bestOfferMessage,
            android.widget.TextView bestProfitMargin, android.widget.TextView countsToBeAdded) {
        super(bindingComponent, root, localFieldCount);
        this.bestOfferIcon = bestOfferIcon;
        this.bestOfferMessage = bestOfferMessage;
        this.bestProfitMargin = bestProfitMargin;
        this.countsToBeAdded = countsToBeAdded;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
