/*
 * Binds the cart screen's layout. A static table of includes and view ids lets mapBindings gather
 * 27 views and nested bindings into one array, which the private constructor casts and hands to
 * the parent class. Five included layouts each have their own binding, and this class forwards
 * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner to all five so the
 * whole tree stays in step. A long bit mask, guarded by this object's lock, records which child
 * changed. setVariable stores nothing.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class CartBinding extends AbstractCartBinding {

    /**
     * Tells mapBindings which layouts are included under which tagged parent view, and which array
     * slot each included binding fills.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Sized for the 27 slots of the bindings array, indices 0 to 26.
        includedLayouts = new IncludedLayouts(27);
        // Includes under the view in slot 0: the toolbar binding lands in slot 5, the bottom bar
        // in slot 8 and the internet error block in slot 9, matching the casts in the private
        // constructor.
        includedLayouts.setIncludes(0, new String[]{"layout_toolbar", "layout_cart_bottom_bar", "layout_internet_error_multiple"},
                new int[]{5, 8, 9},
                new int[]{R.layout.layout_toolbar, R.layout.layout_cart_bottom_bar, R.layout.layout_internet_error_multiple});
        // Includes under slot 1: layout_edd fills slot 6, which the constructor casts to
        // TitleIconBinding and passes on as edd, and the wallet widget fills slot 7.
        includedLayouts.setIncludes(1, new String[]{"layout_edd", "layout_wallet_cart_widget"},
                new int[]{6, 7},
                new int[]{R.layout.layout_edd, R.layout.layout_wallet_cart_widget});
        // Maps plain view ids to slots 3, 4 and 10 to 26; slots 0 to 2 and the include slots 5 to
        // 9 have no entry and are reached through tags and includedLayouts instead.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rewardStripTop, 3);
        viewIdMap.put(R.id.layout_not_serviceable_cart, 4);
        // Keyed by an id from another module's R class; a view with that id fills slot 10, which
        // the constructor casts to FrameLayout.
        viewIdMap.put(com.evleno.ndn_sdk.R.id.container, 10);
        viewIdMap.put(R.id.nsvCartSection, 11);
        viewIdMap.put(R.id.tv_bulk_buy_alert, 12);
        viewIdMap.put(R.id.tvPriorityMsg, 13);
        viewIdMap.put(R.id.fl_fragment_cart_health, 14);
        viewIdMap.put(R.id.fl_fragment_cart_offers, 15);
        viewIdMap.put(R.id.rvProductList, 16);
        viewIdMap.put(R.id.fl_fragment_recommendations, 17);
        viewIdMap.put(R.id.fl_fragment_coupons, 18);
        viewIdMap.put(R.id.fl_fragment_recently_viewed, 19);
        viewIdMap.put(R.id.view_overlay, 20);
        viewIdMap.put(R.id.tvProfitSelling, 21);
        viewIdMap.put(R.id.flProgressBar, 22);
        viewIdMap.put(R.id.progressBarCart, 23);
        viewIdMap.put(R.id.fl_fragment_recommendations_empty_cart, 24);
        viewIdMap.put(R.id.view_block, 25);
        viewIdMap.put(R.id.btn_disha, 26);
    }

    /**
     * The LinearLayout in slot 1, kept here because the parent class does not receive that slot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits 1, 2, 4, 8 and 16 each mark a change in one included binding, and 32 marks a full
     * invalidation; starting at -1 sets every bit, so work is pending until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public CartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 27-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // Clears the mask under the lock before the children run, so a change flagged while they
        // run keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs each child's pending bindings now, in this pass, rather than waiting for the
        // child's own scheduled pass.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(edd);
        ViewDataBinding.executeBindingsOn(walletCartWidget);
        ViewDataBinding.executeBindingsOn(layoutProceedBar);
        ViewDataBinding.executeBindingsOn(internetError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit in this binding's own mask answers true before the children are asked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise each included binding is checked in turn; one pending child is enough to make
        // the whole screen pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (edd.hasPendingBindings()) {
            return true;
        }
        if (walletCartWidget.hasPendingBindings()) {
            return true;
        }
        if (layoutProceedBar.hasPendingBindings()) {
            return true;
        }
        if (internetError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 replaces any single-child bits already set; the children are
            // invalidated below as well.
            dirtyFlags = 32;
        }
        toolbar.invalidateAll();
        edd.invalidateAll();
        walletCartWidget.invalidateAll();
        layoutProceedBar.invalidateAll();
        internetError.invalidateAll();
        // Schedules executeBindings, which clears the mask and runs all five children.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 each name one included binding; any other id changes nothing and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWalletCartWidget((com.fsn.nykaa.databinding.OfferCardBinding) object, fieldId);
            case 1 :
                return onChangeInternetError((com.fsn.nykaa.databinding.InternetErrorBinding) object, fieldId);
            case 2 :
                return onChangeEdd((com.fsn.nykaa.databinding.TitleIconBinding) object, fieldId);
            case 3 :
                return onChangeCartBottomBar((com.fsn.nykaa.databinding.CartBottomBarBinding) object, fieldId);
            case 4 :
                return onChangeToolbar((com.fsn.nykaa.databinding.ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWalletCartWidget(com.fsn.nykaa.databinding.OfferCardBinding WalletCartWidget, int fieldId) {
        // Only fieldId 0 marks the child dirty; for the wallet widget that sets bit 1. Any other
        // field id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInternetError(com.fsn.nykaa.databinding.InternetErrorBinding InternetError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEdd(com.fsn.nykaa.databinding.TitleIconBinding Edd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached through local field 3; sets bit 8 for the bottom bar, which the constructor stores
     * as layoutProceedBar.
     */
    private boolean onChangeCartBottomBar(com.fsn.nykaa.databinding.CartBottomBarBinding CartBottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.fsn.nykaa.databinding.ToolbarLayoutBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to every included binding too, so lifecycle-aware values observed
        // inside them follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        edd.setLifecycleOwner(lifecycleOwner);
        walletCartWidget.setLifecycleOwner(lifecycleOwner);
        layoutProceedBar.setLifecycleOwner(lifecycleOwner);
        internetError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    private CartBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 sizes the parent's table of observed local fields, one per included binding,
        // matching ids 0 to 4 in onFieldChange; each later argument is an array slot cast to the
        // type the parent expects, such as slot 26 to ImageView.
        super(bindingComponent, root, 5
                , (ImageView) bindings[26]
                , (FrameLayout) bindings[10]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[18]
                , (FrameLayout) bindings[19]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[24]
                , (FrameLayout) bindings[22]
                , (com.fsn.nykaa.databinding.CartBottomBarBinding) bindings[8]
                , (com.fsn.nykaa.databinding.TitleIconBinding) bindings[6]
                , (View) bindings[4]
                , (com.fsn.nykaa.databinding.OfferCardBinding) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (NestedScrollView) bindings[11]
                , (ProgressBar) bindings[23]
                , (View) bindings[3]
                , (com.fsn.nykaa.databinding.InternetErrorBinding) bindings[9]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[16]
                , (com.fsn.nykaa.databinding.ToolbarLayoutBinding) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[21]
                , (View) bindings[25]
                , (View) bindings[20]
        );
        // Marks each included binding as nested in this one, so its changes and rebinds are routed
        // through this parent.
        setContainedBinding(this.layoutProceedBar);
        setContainedBinding(this.edd);
        setContainedBinding(this.walletCartWidget);
        // Clears the lookup tag on each tagged view once it has been mapped.
        this.summaryView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(this.internetError);
        this.shippingAddressCard.setTag(null);
        setContainedBinding(this.toolbar);
        // Attaches this binding to root so it can later be found from the view.
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll calls into all five
        // children.
        invalidateAll();
    }

}
