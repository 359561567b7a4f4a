/*
 * Binds the offers tile layout, which has no data variables. A static table maps six view ids to
 * slots 1 to 6 of the array that mapBindings fills, and slot 0 holds the root. The private
 * constructor casts each slot into its public field. The inflate and bind helpers go through the
 * data binding library, which calls the public constructor; that constructor then clears the
 * root's layout tag, stores the binding on the root and marks it dirty. Rebinding only resets
 * mDirtyFlags, because there is nothing to copy into the views.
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
 * Binding for layout_cart_revamp_offers_tile: its views by id, named after their ids.
 */
public class OfferProgressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for includes.
        sIncludes = null;
        // Each value is a slot index in the bindings array. Slot 0 is left for the root, so the
        // array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clOffers, 1);
        sViewsWithIds.put(R.id.ivOfferIcon, 2);
        sViewsWithIds.put(R.id.progressBarOffer, 3);
        sViewsWithIds.put(R.id.tvDeltaMessage, 4);
        sViewsWithIds.put(R.id.tvOfferText, 5);
        sViewsWithIds.put(R.id.tvOfferTitle, 6);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOffers;

    @NonNull
    public final android.widget.ImageView ivOfferIcon;

    @NonNull
    public final android.widget.ProgressBar progressBarOffer;

    @NonNull
    public final android.widget.TextView tvDeltaMessage;

    @NonNull
    public final android.widget.TextView tvOfferText;

    @NonNull
    public final android.widget.TextView tvOfferTitle;

    public OfferProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings is the array length: the root plus the six ids in the table.
        // An id added to the table needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OfferProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the layout observes nothing.
        super(bindingComponent, root, 0);
        this.clOffers = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.ivOfferIcon = (android.widget.ImageView) bindings[2];
        this.progressBarOffer = (android.widget.ProgressBar) bindings[3];
        this.tvDeltaMessage = (android.widget.TextView) bindings[4];
        this.tvOfferText = (android.widget.TextView) bindings[5];
        this.tvOfferTitle = (android.widget.TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view after its layout tag has been cleared, so a later
        // lookup on the same view can return it.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, replacing the -1 the field starts with.
        invalidateAll();
    }

    @NonNull
    public static OfferProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library's default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfferProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates layout_cart_revamp_offers_tile, adds it to root when
        // attachToRoot is true, and returns the binding the library creates for it.
        return ViewDataBinding.<OfferProgressBinding>inflateInternal(inflater, R.layout.layout_cart_revamp_offers_tile, root, attachToRoot, component);
    }

    @NonNull
    public static OfferProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    public static OfferProgressBinding bind(@NonNull View view) {
        // Looks up the binding for an already inflated view of this layout through the default
        // component, and casts the result to this class.
        return (OfferProgressBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_cart_revamp_offers_tile);
    }

    /**
     * Bit 0x1 means a rebind is pending, and 0 means the views are up to date.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flag rather than ORing it in, since 0x1 is the only bit this binding
            // uses.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes the same lock as invalidateAll and hasPendingBindings, so reads and writes of
            // the flag do not interleave.
            mDirtyFlags = 0;
        }
    }
}
