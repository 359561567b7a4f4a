/*
 * Binds the add-rating screen's views through the AndroidX data binding library and sends taps on
 * two of them to an AddRatingActivity. The public constructor has mapBindings fill a 21-slot array
 * from the root view. The private constructor hands those slots to the superclass, registers the
 * included toolbar binding, creates two ClickCallback listeners and calls invalidateAll. The
 * mDirtyFlags bits record what changed: 0x1 for the toolbar binding, 0x2 for the activity and 0x4
 * for a full refresh. Clicks reach onClicked, which forwards them to whichever activity is set at
 * that moment.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import com.fsn.nykaa.superstore.R;

public class AddRatingBindingImpl extends AddRatingBinding implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the app bar) holds the layout_pdp_toolbar include, and that include's binding
        // lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1
                , new String[]{"layout_pdp_toolbar"}
                , new int[]{5}
                , new int[]{R.layout.layout_pdp_toolbar});
        // Views found by id go to slots 6 to 20. Slots 0 to 4 are the root and the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow_evelation, 6);
        sViewsWithIds.put(R.id.iv_product_image, 7);
        sViewsWithIds.put(R.id.tv_product_name, 8);
        sViewsWithIds.put(R.id.tv_product_package_size_and_shades, 9);
        sViewsWithIds.put(R.id.ratings_button, 10);
        sViewsWithIds.put(R.id.tv_rating_text, 11);
        sViewsWithIds.put(R.id.et_review_title, 12);
        sViewsWithIds.put(R.id.ivErrorName, 13);
        sViewsWithIds.put(R.id.viewUnderLineName, 14);
        sViewsWithIds.put(R.id.tvErrorName, 15);
        sViewsWithIds.put(R.id.view_description, 16);
        sViewsWithIds.put(R.id.tv_dummy_desc, 17);
        sViewsWithIds.put(R.id.et_description, 18);
        sViewsWithIds.put(R.id.iv_error_description, 19);
        sViewsWithIds.put(R.id.tv_error_description, 20);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final android.widget.LinearLayout containerLayout;
    private final android.view.View.OnClickListener doneListener;
    private final android.view.View.OnClickListener cancelListener;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public AddRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AddRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar binding, handled as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[12]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.fsn.nykaa.pdp.widgets.PDPRatingsButton) bindings[10]
                , (android.view.View) bindings[6]
                , (com.fsn.nykaa.databinding.PdpToolbarBinding) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[14]
        );
        this.appBarLayout.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        // Registers the toolbar binding as a child, so its changes come back through
        // onFieldChange.
        setContainedBinding(this.toolbarBinding);
        this.step1.setTag(null);
        this.step2.setTag(null);
        setRootTag(root);
        // onClicked switches on source ids 1 and 2: 1 calls doneOnClick and 2 calls cancelOnClick.
        doneListener = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        cancelListener = new com.fsn.nykaa.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // The include is invalidated as well, so a full refresh also rebinds the toolbar.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts as pending here, because executeBindings also
        // runs it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted and any other id returns false. A value that is not an
        // AddRatingActivity fails the cast.
        if (30 == variableId) {
            setActivity((com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses, but executeBindings never
            // tests 0x2. The listeners read the activity field at click time, so no view needs
            // rewiring.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePdpToolbar((com.fsn.nykaa.databinding.PdpToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePdpToolbar(com.fsn.nykaa.databinding.PdpToolbarBinding PdpToolbar, int fieldId) {
        // Only property id 0 of the toolbar binding sets bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full refresh. After invalidateAll the flags are 4, and
        // 4 & 4 is nonzero. After setActivity alone they are 2, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                this.step1.setOnClickListener(cancelListener);
                this.step2.setOnClickListener(doneListener);
        }
        // Runs the toolbar include's pending bindings after this layout's own.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // The field is copied once, so each branch tests and calls the same reference. With no
        // activity set, taps do nothing.
        com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity activity = this.activity;

        switch(sourceId) {
            case 1:
            {
                if (activity != null) {
                    activity.doneOnClick(callbackArg_0);
                }
                break;
            }
            case 2:
            {
                if (activity != null) {
                    activity.cancelOnClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
