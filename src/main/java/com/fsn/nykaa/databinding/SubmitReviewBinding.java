/*
 * Binds a layout of 28 views, one of which holds an included toolbar layout with its own
 * PdpToolbarBinding, and forwards two clicks to a SubmitReviewActivity. setActivity only stores
 * the activity and sets dirty bit 2. The click callbacks read that field at click time, so the
 * binding pass attaches them only on a full invalidation (bit 4). The included binding is observed
 * as local field 0 and kept in step, because invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each also reach pdpToolbar.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.generated.callback.ClickCallback;
import com.fsn.nykaa.pdp.rateandreview.views.SubmitReviewActivity;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public class SubmitReviewBinding extends AbstractSubmitReviewBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * These are ClickCallback listeners created with source ids 1 and 2; a click calls onClicked
     * with that id.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    private long dirtyFlags = -1;

    static {
        // Sets up 28 slots; the view in slot 1 holds the included toolbar layout, whose binding is
        // placed in slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(28);
        INCLUDES.setIncludes(1,
                new String[]{
                        "layout_pdp_toolbar"
                },
                new int[]{4},
                new int[]{R.layout.layout_pdp_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // These ids fill slots 5 to 27; slots 0 to 3 are not id-mapped, and slot 4 is the include.
        VIEWS_WITH_IDS.put(R.id.shadow_evelation, 5);
        VIEWS_WITH_IDS.put(R.id.cl_parent_view, 6);
        VIEWS_WITH_IDS.put(R.id.cl_product_view, 7);
        VIEWS_WITH_IDS.put(R.id.iv_product, 8);
        VIEWS_WITH_IDS.put(R.id.tv_product_name, 9);
        VIEWS_WITH_IDS.put(R.id.iv_option_type, 10);
        VIEWS_WITH_IDS.put(R.id.tv_option_name, 11);
        VIEWS_WITH_IDS.put(R.id.rating_bar_5, 12);
        VIEWS_WITH_IDS.put(R.id.tv_review_text, 13);
        VIEWS_WITH_IDS.put(R.id.tv_reward_text, 14);
        VIEWS_WITH_IDS.put(R.id.frameLayout2, 15);
        VIEWS_WITH_IDS.put(R.id.textInputLayout2, 16);
        VIEWS_WITH_IDS.put(R.id.et_review_title, 17);
        VIEWS_WITH_IDS.put(R.id.ivErrorName, 18);
        VIEWS_WITH_IDS.put(R.id.viewUnderLineName, 19);
        VIEWS_WITH_IDS.put(R.id.tvErrorName, 20);
        VIEWS_WITH_IDS.put(R.id.cl_desc_layout, 21);
        VIEWS_WITH_IDS.put(R.id.view_description, 22);
        VIEWS_WITH_IDS.put(R.id.tv_dummy_desc, 23);
        VIEWS_WITH_IDS.put(R.id.textInputLayout, 24);
        VIEWS_WITH_IDS.put(R.id.et_description, 25);
        VIEWS_WITH_IDS.put(R.id.iv_error_description, 26);
        VIEWS_WITH_IDS.put(R.id.tv_error_description, 27);
    }

    public SubmitReviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDES, VIEWS_WITH_IDS));
    }

    private SubmitReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, id 0, which onFieldChange maps to
        // the included toolbar binding. The arguments follow the superclass parameter order, not
        // slot order.
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[1], (TextView) bindings[2],
                (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[7], (EditText) bindings[25],
                (EditText) bindings[17], (ConstraintLayout) bindings[15],
                (ImageView) bindings[26], (ImageView) bindings[18],
                (ImageView) bindings[10], (AppCompatImageView) bindings[8],
                (RatingBar) bindings[12], (RelativeLayout) bindings[0],
                (View) bindings[5], (TextInputLayout) bindings[24],
                (TextInputLayout) bindings[16], (PdpToolbarBinding) bindings[4],
                (TextView) bindings[3], (TextView) bindings[23],
                (TextView) bindings[27], (TextView) bindings[20],
                (TextView) bindings[11], (TextView) bindings[9],
                (TextView) bindings[13], (TextView) bindings[14],
                (View) bindings[22], (View) bindings[19]);
        this.appBar.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so a rebind the toolbar
        // requests is scheduled through this one.
        setContainedBinding(this.pdpToolbar);
        this.shippingAddressCard.setTag(null);
        setRootTag(root);
        // The listeners are assigned before invalidateAll so the first pass has them to attach.
        this.clickListener1 = new ClickCallback(this, 1);
        this.clickListener2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flags or the toolbar binding has any.
        return pdpToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidation bit that executeBindings checks before attaching the
            // click listeners.
            this.dirtyFlags = 4L;
        }
        // The toolbar is invalidated too, so its views are rewritten in the same pass through
        // executeBindingsOn.
        pdpToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFormStateChanged((PdpToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFormStateChanged(PdpToolbarBinding pdpToolbar, int fieldId) {
        // Only fieldId 0 marks bit 1 and reports a change, and any other id is ignored; bit 1
        // makes hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle.
        pdpToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 30, whose value must be a SubmitReviewActivity or the cast throws
        // ClassCastException.
        if (30 == variableId) {
            setActivity((SubmitReviewActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(SubmitReviewActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 2 alone changes no view; it only makes hasPendingBindings report true until the
            // pass clears it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Attaching the listeners only on bit 4 is enough, because they read this.activity when
        // clicked, so a later setActivity needs no rebind to take effect.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(clickListener1);
            this.shippingAddressCard.setOnClickListener(clickListener2);
        }
        // Runs the toolbar binding's pending pass, if any, after this one's.
        executeBindingsOn(pdpToolbar);
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source 1 is submitButton's listener, which calls submitOnClick.
            case 1: {
                boolean activityJavaLangObjectNull;
                SubmitReviewActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                // A click before setActivity, or after it is set to null, does nothing.
                if (activityJavaLangObjectNull) {
                    activity.submitOnClick(callbackArg_0);
                }
                break;
            }
            // Source 2 is shippingAddressCard's listener, which calls cancelOnClick; a null
            // activity is skipped the same way.
            case 2: {
                boolean activityJavaLangObjectNull;
                SubmitReviewActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.cancelOnClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
