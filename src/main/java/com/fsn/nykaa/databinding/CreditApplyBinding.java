/*
 * Binds the credit application screen layout to typed view references. The static table gives each
 * view with an id a slot, and ViewDataBinding.mapBindings fills a 47-slot array from the inflated
 * root. The private constructor casts those slots into the view arguments of CreditStepBinding and
 * keeps slot 0 as its own root RelativeLayout. No data variables are bound, so the dirty flag only
 * tracks whether a binding pass is pending: construction marks it dirty and requests a rebind, and
 * executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.credit.stepper.HorizontalStepView;
import com.fsn.nykaa.superstore.R;

public class CreditApplyBinding extends CreditStepBinding {

    /**
     * Null because this binding maps no included sub-layout bindings; mapBindings receives it as
     * is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view resource ids to slot indices in the bindings array; slot 0 is kept for the root,
     * so the listed slots start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        INCLUDES = null;
        // Slots 1 to 46 each appear once; with the root in slot 0 that matches the array size of
        // 47 passed to mapBindings, so adding a view here means raising that count too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onBoardingLayout, 1);
        sViewsWithIds.put(R.id.cl_apply_credit, 2);
        sViewsWithIds.put(R.id.guideline8, 3);
        sViewsWithIds.put(R.id.view5, 4);
        sViewsWithIds.put(R.id.imageView6, 5);
        sViewsWithIds.put(R.id.textView7, 6);
        sViewsWithIds.put(R.id.textView11, 7);
        sViewsWithIds.put(R.id.view8, 8);
        sViewsWithIds.put(R.id.imageView10, 9);
        sViewsWithIds.put(R.id.btn_get_credit_now, 10);
        sViewsWithIds.put(R.id.imageView11, 11);
        sViewsWithIds.put(R.id.imageView13, 12);
        sViewsWithIds.put(R.id.constraintLayout2, 13);
        sViewsWithIds.put(R.id.group, 14);
        sViewsWithIds.put(R.id.group2, 15);
        sViewsWithIds.put(R.id.textView4, 16);
        sViewsWithIds.put(R.id.imageView5, 17);
        sViewsWithIds.put(R.id.step1, 18);
        sViewsWithIds.put(R.id.textView13, 19);
        sViewsWithIds.put(R.id.imageView7, 20);
        sViewsWithIds.put(R.id.imageView8, 21);
        sViewsWithIds.put(R.id.step2, 22);
        sViewsWithIds.put(R.id.textView14, 23);
        sViewsWithIds.put(R.id.imageView3, 24);
        sViewsWithIds.put(R.id.imageView2, 25);
        sViewsWithIds.put(R.id.step3, 26);
        sViewsWithIds.put(R.id.textView5, 27);
        sViewsWithIds.put(R.id.view_step_4, 28);
        sViewsWithIds.put(R.id.img_step_4, 29);
        sViewsWithIds.put(R.id.step4, 30);
        sViewsWithIds.put(R.id.txt_step_4, 31);
        sViewsWithIds.put(R.id.textView15, 32);
        sViewsWithIds.put(R.id.textView16, 33);
        sViewsWithIds.put(R.id.stepperLayout, 34);
        sViewsWithIds.put(R.id.view9, 35);
        sViewsWithIds.put(R.id.textView19, 36);
        sViewsWithIds.put(R.id.step_view, 37);
        sViewsWithIds.put(R.id.btn_documents, 38);
        sViewsWithIds.put(R.id.imageView12, 39);
        sViewsWithIds.put(R.id.tv_info_header, 40);
        sViewsWithIds.put(R.id.tv_info_text, 41);
        // This id comes from another package's R class, not the app's own; the view found with it
        // fills slot 42 and is cast to FragmentContainerView below.
        sViewsWithIds.put(com.evleno.ndn_sdk.R.id.container, 42);
        sViewsWithIds.put(R.id.web_view, 43);
        sViewsWithIds.put(R.id.flProgressBar, 44);
        sViewsWithIds.put(R.id.progressBarCredit, 45);
        sViewsWithIds.put(R.id.tv_error, 46);
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings reports work even before the
     * constructor's invalidateAll runs; 1 means a full pass is queued and 0 means bound.
     */
    private long mDirtyFlags = -1;

    /**
     * Entry point for an inflated view: mapBindings walks root and returns an Object[47] with each
     * mapped view in its slot, which the private constructor then unpacks.
     */
    public CreditApplyBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        47,
                        INCLUDES,
                        sViewsWithIds));

    }

    private CreditApplyBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Argument order is fixed by the CreditStepBinding constructor, not by slot number; for
        // example, slot 38 is the first view argument and slot 10, mapped from btn_get_credit_now,
        // the second. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[38]
                , (AppCompatButton) bindings[10]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[13]
                , (FragmentContainerView) bindings[42]
                , (FrameLayout) bindings[44]
                , (Group) bindings[14]
                , (Group) bindings[15]
                , (Guideline) bindings[3]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[39]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[25]
                , (View) bindings[24]
                , (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[5]
                , (View) bindings[20]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[29]
                , (ScrollView) bindings[1]
                , (ProgressBar) bindings[45]
                , (TextView) bindings[18]
                , (TextView) bindings[22]
                , (TextView) bindings[26]
                , (TextView) bindings[30]
                , (HorizontalStepView) bindings[37]
                , (ConstraintLayout) bindings[34]
                , (TextView) bindings[7]
                , (TextView) bindings[19]
                , (TextView) bindings[23]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[36]
                , (TextView) bindings[16]
                , (TextView) bindings[27]
                , (TextView) bindings[6]
                , (TextView) bindings[46]
                , (TextView) bindings[40]
                , (TextView) bindings[41]
                , (TextView) bindings[31]
                , (View) bindings[4]
                , (View) bindings[8]
                , (View) bindings[35]
                , (View) bindings[28]
                , (WebView) bindings[43]
        );
        // Slot 0 always holds the root; its tag is cleared once mapping is done so it does not
        // linger on the view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // setRootTag stores this binding on the root view so it can later be fetched from that
        // view; invalidateAll then queues the first binding pass.
        setRootTag(root);
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
