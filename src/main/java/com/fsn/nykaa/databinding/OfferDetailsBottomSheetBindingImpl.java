/*
 * Supplies the concrete OfferDetailsBottomSheetBinding for the bottom sheet layout. The public
 * constructor has mapBindings walk the root into a 21-slot array, using the id map to place each
 * view. The private constructor casts slots 1 to 20 in parameter order and hands them to the
 * parent, then clears the root's tag, registers this binding on the root and queues a rebind. No
 * data is bound, so executeBindings only clears mDirtyFlags, and hasPendingBindings reports
 * whether that has happened since the last invalidateAll.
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
 * Binding of layout_loyalty_bottom_sheet made by the mapper for the layout tag layout/layout_loyalty_bottom_sheet_0; it finds the views of OfferDetailsBottomSheetBinding.
 */
public class OfferDetailsBottomSheetBindingImpl extends OfferDetailsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices run from 1 to 20 in the parent's parameter order, leaving 0 for the root. For
        // example, R.id.progressBar maps to 11, and bindings[11] is cast to ProgressBar.
        sViewsWithIds.put(R.id.clTermsConditions, 1);
        sViewsWithIds.put(R.id.clViewAll, 2);
        sViewsWithIds.put(R.id.clViewLess, 3);
        sViewsWithIds.put(R.id.groupDottedLine, 4);
        sViewsWithIds.put(R.id.groupNextOfferMessage, 5);
        sViewsWithIds.put(R.id.ivBrandLogo, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
        sViewsWithIds.put(R.id.ivCoinIcon, 8);
        sViewsWithIds.put(R.id.ivLockIcon, 9);
        sViewsWithIds.put(R.id.llProgressContainer, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.rvSubBrandsImages, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.tvFirst, 14);
        sViewsWithIds.put(R.id.tvSecond, 15);
        sViewsWithIds.put(R.id.tvShopFrom, 16);
        sViewsWithIds.put(R.id.tvThird, 17);
        sViewsWithIds.put(R.id.tvTitle, 18);
        sViewsWithIds.put(R.id.tvViewProducts, 19);
        sViewsWithIds.put(R.id.webView, 20);
    }

    public OfferDetailsBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 21 is the largest index, 20, plus one, so adding a view means growing this
        // number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private OfferDetailsBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view that carries that id. A mismatch throws
        // ClassCastException while the sheet is being built.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.webkit.WebView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        // With the root's tag cleared and this binding stored on the root, later lookups from the
        // root view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This field is non-zero from construction onward until the first executeBindings runs.
     */
    private long mDirtyFlags = -1;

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
            // The flag is read under the lock so that a concurrent invalidateAll or
            // executeBindings cannot leave a half-seen value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The sheet declares no variables, so any id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The views are left as they are; only the pending mark is cleared.
            mDirtyFlags = 0;
        }
    }
}
