/*
 * Data binding for a layout with two clickable views, whose clicks go to the
 * AddRatingReviewActivity set through setActivity. The constructor maps three slots and clears
 * their tags. It then creates one ClickCallback per view, with source ids 1 and 2, and calls
 * invalidateAll, whose single dirty bit makes executeBindings attach both listeners on the next
 * rebind. onClicked picks the activity method by source id. Nothing is bound as a variable or
 * observed, so setVariable and onFieldChange always return false.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_ratings_reviews: the layout's root, tagged layout/layout_ratings_reviews_0,
 * and the two views whose clicks go to the screen: the continue button (binding_1) to
 * continueOnClick and the view-all-shades link (binding_2) to viewAllShades.
 */
public class ProductShadesBinding extends AbstractProductShadesBinding implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Only bit 0x2 has meaning here; invalidateAll sets it and executeBindings clears every bit.
     */
    private long mDirtyFlags = -1;

    public ProductShadesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProductShadesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        mCallback2 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores the activity that is read at click time and marks nothing dirty, so changing it needs
     * no rebind.
     */
    @Override
    public void setActivity(@Nullable com.fsn.nykaa.pdp.rateandreview.views.AddRatingReviewActivity activity) {
        this.mActivity = activity;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are set once per invalidation and read mActivity on every click, so later
        // setActivity calls take effect without a rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // The field is read into a local once; while no activity is set, clicks are ignored.
        com.fsn.nykaa.pdp.rateandreview.views.AddRatingReviewActivity activity = mActivity;
        if (activity == null) {
            return;
        }
        // Source id 1 is the callback built for bound view 1; any other id goes to viewAllShades.
        if (sourceId == 1) {
            activity.continueOnClick(callbackArg_0);
        } else {
            activity.viewAllShades(callbackArg_0);
        }
    }
}
