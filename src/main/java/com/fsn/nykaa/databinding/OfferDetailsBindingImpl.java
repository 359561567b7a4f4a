/*
 * Binds a layout rooted in a ConstraintLayout to the view fields of its superclass; the views are
 * constraint groups, image and text views, two RecyclerViews, a separator and a progress bar. The
 * constructor looks up 27 views by id into a 28-slot array, casts each one to its widget type and
 * passes them up in the superclass's constructor order, then schedules a first rebind. The binding
 * has no variables and no observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nykaa.superstore.R;

public class OfferDetailsBindingImpl extends FragmentBestPriceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. The slot decides which
        // superclass argument receives the view, so renumbering an entry also means changing the
        // cast list in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clBestPriceProgress, 1);
        sViewsWithIds.put(R.id.clOfferDetails, 2);
        sViewsWithIds.put(R.id.tvBpLabel, 3);
        sViewsWithIds.put(R.id.ivBpAchieved, 4);
        sViewsWithIds.put(R.id.ivBestTradeScheme, 5);
        sViewsWithIds.put(R.id.tvBestTsMsg, 6);
        sViewsWithIds.put(R.id.tvBestTsProfitMargin, 7);
        sViewsWithIds.put(R.id.tvAddTsCount, 8);
        sViewsWithIds.put(R.id.groupBestTS, 9);
        sViewsWithIds.put(R.id.verticalSeparator, 10);
        sViewsWithIds.put(R.id.groupBestOffer, 11);
        sViewsWithIds.put(R.id.ivBestOffer, 12);
        sViewsWithIds.put(R.id.tvBestOfferMsg, 13);
        sViewsWithIds.put(R.id.tvBestProfitMargin, 14);
        sViewsWithIds.put(R.id.tvRedirectToPLP, 15);
        sViewsWithIds.put(R.id.tvOtherOffer, 16);
        sViewsWithIds.put(R.id.tvSchemeBrandOffer, 17);
        sViewsWithIds.put(R.id.rvOtherTs, 18);
        sViewsWithIds.put(R.id.tvCartOffers, 19);
        sViewsWithIds.put(R.id.rvCartOffers, 20);
        sViewsWithIds.put(R.id.clNoBestOffer, 21);
        sViewsWithIds.put(R.id.ivNoOffers, 22);
        sViewsWithIds.put(R.id.tvNoTsMessage, 23);
        sViewsWithIds.put(R.id.groupOtherTSOffer, 24);
        sViewsWithIds.put(R.id.groupCartOffer, 25);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 26);
        sViewsWithIds.put(R.id.tvBestOfferDetails, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OfferDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root at 0 and the mapped views at 1 to 27. A slot with no matching view
        // keeps its null and reaches the superclass as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private OfferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which matches the empty
        // switch in onFieldChange. The arguments follow the superclass's parameter order rather
        // than slot order, so each cast must match the view's type in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ProgressBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once the root is in the array, and setRootTag then
        // attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. Any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here; resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
