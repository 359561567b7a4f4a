/*
 * Binds a progress layout to the fields of CartHealthProgressBinding. The layout has a pointer
 * bubble with percentage text and an arrow, red, green and yellow background layouts, a
 * ProgressBar, and start, end and average labels. The constructor collects sixteen tagged views
 * plus the root into a slot-indexed array and hands them up in the parent's parameter order. It
 * then marks the binding dirty. There are no variables or observed fields, so executeBindings only
 * clears the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ProgressBarBinding extends CartHealthProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.ll_progress_pointer, 1);
        viewIdMap.put(R.id.rl_progress_bubble, 2);
        viewIdMap.put(R.id.ivBubble, 3);
        viewIdMap.put(R.id.tv_progress_percentage, 4);
        viewIdMap.put(R.id.ivArrow, 5);
        viewIdMap.put(R.id.cl_progress_bar, 6);
        viewIdMap.put(R.id.ll_bg_red_layout, 7);
        viewIdMap.put(R.id.ll_bg_green_layout, 8);
        viewIdMap.put(R.id.ll_yellow_parent_layout, 9);
        viewIdMap.put(R.id.ll_bg_yellow_layout, 10);
        viewIdMap.put(com.razorpay.R.id.progressBar, 11);
        viewIdMap.put(R.id.tv_progress_start, 12);
        viewIdMap.put(R.id.tv_progress_end, 13);
        viewIdMap.put(R.id.ll_progress_text, 14);
        viewIdMap.put(R.id.tv_progress_average_start, 15);
        viewIdMap.put(R.id.tv_progress_average_end, 16);
    }

    public ProgressBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private ProgressBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: slot 6 (cl_progress_bar)
        // comes first and slot 0 second. The six LinearLayouts and five TextViews share types, so
        // a misplaced index still compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the root layout's tag once mapBindings has read it; setRootTag then links this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because no variable or observed field needs a bit of its
                // own.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, since no variable or expression feeds
            // any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
