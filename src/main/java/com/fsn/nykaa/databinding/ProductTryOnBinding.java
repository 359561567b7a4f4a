/*
 * Wraps a try-on screen layout whose views are found once by mapBindings into 19 slots and handed
 * to the TryItOnLayoutBinding parent. Four included bindings come with it: an internet error view,
 * a vertical divider, an add-to-bag row and an add-to-wish row. The binding declares no variables
 * of its own, so a rebind clears its flags and then executes each included binding. Invalidation,
 * pending checks and the lifecycle owner are passed on to the same four.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class ProductTryOnBinding extends TryItOnLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ContainerLinearBinding mboundView3;
    @NonNull
    private final CardView mboundView32;
    /**
     * Bits 1, 2 and 4 record changes reported by the add-to-wish, button-row and internet-error
     * bindings, and bit 8 is set by invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 1 includes the internet error layout (its binding in slot 7) and slot 2 the divider
        // (slot 4). Slot 3 includes both the add-to-bag and add-to-wish layouts (slots 5 and 6).
        // Ids listed below map views to slots 8 to 18.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_internet_error_multiple"}, new int[]{7}, new int[]{R.layout.layout_internet_error_multiple});
        sIncludes.setIncludes(2, new String[]{"nykaa_layout_vertical_divider"}, new int[]{4}, new int[]{R.layout.nykaa_layout_vertical_divider});
        sIncludes.setIncludes(3, new String[]{"add_to_bag_layout", "layout_add_to_wish"}, new int[]{5, 6}, new int[]{R.layout.add_to_bag_layout, R.layout.layout_add_to_wish});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_product_layout, 8);
        sViewsWithIds.put(R.id.fl_tryiton_layout, 9);
        sViewsWithIds.put(R.id.rl_webview, 10);
        sViewsWithIds.put(R.id.wv_tryiton, 11);
        sViewsWithIds.put(R.id.pb_webview_tryiton, 12);
        sViewsWithIds.put(R.id.rv_option_picker, 13);
        sViewsWithIds.put(R.id.bottom_layout, 14);
        sViewsWithIds.put(R.id.tv_shadename, 15);
        sViewsWithIds.put(R.id.price_layout, 16);
        sViewsWithIds.put(R.id.product_price_text, 17);
        sViewsWithIds.put(R.id.tv_discount, 18);
    }

    public ProductTryOnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ProductTryOnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the count of observed local fields, matching the three cases handled
        // in onFieldChange.
        super(bindingComponent, root, 3, (CardView) bindings[14], (FrameLayout) bindings[9], (InternetErrorBinding) bindings[7], (CustomButtonRowBinding) bindings[5], (AddToWishBinding) bindings[6], (LinearLayout) bindings[2], (ProgressBar) bindings[12], (RelativeLayout) bindings[16], (FrameLayout) bindings[0], (TextView) bindings[17], (RelativeLayout) bindings[1], (RelativeLayout) bindings[8], (RelativeLayout) bindings[10], (RecyclerView) bindings[13], (TextView) bindings[18], (TextView) bindings[15], (WebView) bindings[11]);
        setContainedBinding(this.includedHeader);
        setContainedBinding(this.includedContent);
        setContainedBinding(this.includedFooter);
        this.linearContainer.setTag(null);
        // Slot 4 holds the divider binding, kept here as mboundView3, while slot 3 holds the
        // CardView kept as mboundView32.
        this.mboundView3 = (ContainerLinearBinding) bindings[4];
        setContainedBinding(this.mboundView3);
        this.mboundView32 = (CardView) bindings[3];
        this.mboundView32.setTag(null);
        this.frameOverlay.setTag(null);
        this.relativeLayoutOne.setTag(null);
        setRootTag(root);
        // Must come after the included bindings are assigned, because invalidateAll calls into
        // each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.mboundView3.invalidateAll();
        this.includedContent.invalidateAll();
        this.includedFooter.invalidateAll();
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts as pending for this one.
        if (this.mboundView3.hasPendingBindings() || this.includedContent.hasPendingBindings() || this.includedFooter.hasPendingBindings() || this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed local field maps to one dirty bit, and only field id 0 of that binding
        // counts; other local or field ids return false and are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeMboundView31((AddToWishBinding) object, fieldId);
            case 1:
                return onChangeMboundView32((CustomButtonRowBinding) object, fieldId);
            case 2:
                return onChangeMboundView3((InternetErrorBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMboundView31(AddToWishBinding addToWishBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMboundView32(CustomButtonRowBinding customButtonRowBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMboundView3(InternetErrorBinding internetErrorBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bits recorded by onFieldChange are dropped here without being tested, since every
        // pass does the same work: executing the four included bindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView3);
        executeBindingsOn(this.includedContent);
        executeBindingsOn(this.includedFooter);
        executeBindingsOn(this.includedHeader);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Included bindings observe the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.includedContent.setLifecycleOwner(lifecycleOwner);
        this.includedFooter.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }
}
