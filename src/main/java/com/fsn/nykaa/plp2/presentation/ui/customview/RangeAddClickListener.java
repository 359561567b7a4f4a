/*
 * Turns a click on a view into a call to CartRangeAddViewV2.dispatchDropDownClick. All the
 * product, availability, cart, position, wishlist and tracking arguments are captured when the
 * listener is built, so the click handler holds no logic of its own and only forwards them.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview;

import android.view.View;

import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.cart2.main.presentation.CartActionListener;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.databinding.SelectQtyBindingBase;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener;

public final class RangeAddClickListener implements View.OnClickListener {
    public final Product product;
    public final boolean isAvailable;
    public final CartRangeAddViewV2 rangeAddView;
    public final SelectQtyBindingBase binding;
    public final CartViewModel cartState;
    public final int position;
    public final CartActionListener cartListener;
    public final boolean isFromWishlist;
    public final ConfirmDialogListener plpActions;
    public final PushClevertapEventViewModel eventTracker;

    /**
     * Every argument is stored as it stands at construction, including position and isAvailable,
     * so a new listener is needed whenever any of these values changes.
     */
    public RangeAddClickListener(Product product, boolean isAvailable, CartRangeAddViewV2 rangeAddView, SelectQtyBindingBase binding,
                          CartViewModel cartState, int position, CartActionListener cartListener,
                          boolean isFromWishlist, ConfirmDialogListener plpActions, PushClevertapEventViewModel eventTracker) {
        this.product = product;
        this.isAvailable = isAvailable;
        this.rangeAddView = rangeAddView;
        this.binding = binding;
        this.cartState = cartState;
        this.position = position;
        this.cartListener = cartListener;
        this.isFromWishlist = isFromWishlist;
        this.plpActions = plpActions;
        this.eventTracker = eventTracker;
    }

    @Override
    public final void onClick(View view) {
        // Passes the stored values in constructor order, then the clicked view; the static
        // dispatcher does the real work, so changes to click behaviour belong there.
        CartRangeAddViewV2.dispatchDropDownClick(product, isAvailable, rangeAddView, binding, cartState, position, cartListener, isFromWishlist, plpActions, eventTracker, view);
    }
}
