/*
 * Fills in the hooks of its base cart screen. initViewModels fetches the two view models and wires
 * the proceed button. initObservers then starts three coroutines on the lifecycle scope, and
 * fetchCart and deleteAllItems post CartIntents to the cart view model's event channel. The
 * section redraws read currentCart and toggle views by its discount and reward points, while
 * mCartData keeps the cart that updateCartState last received. The static setters take the
 * activity as their first argument and change its tooltip, line-cut and tender state for code that
 * holds the activity.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.cart2.main.presentation.CartFrictionViewModel;
import com.fsn.nykaa.cart2.main.presentation.CartIntent;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.InvoiceItem;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The cart screen the app starts. Cart loads, quantity changes and clearing go through the cart
 * view model, whose states CartStateCollector mirrors here; wallet, coupon and gift-wrap requests go
 * through CartController and come back in CartActivity.onSuccess / onError.
 */
public class V2CartActivity extends HiltV2CartBaseActivity {

    public static final String TAG = "V2CartActivity";

    /** The cart the screen last received. */
    public Cart mCartData;
    /** Set by the first full cart fetch. */
    public boolean mIsCartLoaded;
    /** The proceed-to-pay button of the bottom bar. */
    public View mProceedButton;

    /**
     * Null until initViewModels runs; while it is null, fetchCart and deleteAllItems return
     * without effect.
     */
    private CartViewModel cartViewModel;
    private CartFrictionViewModel cartFrictionViewModel;
    /**
     * The tooltip given to setSuperCashTooltipOf. It is hidden when replaced by null or when
     * suppression turns on.
     */
    private View superCashTooltip;
    private boolean tooltipSuppressed;
    private boolean uniqueLineCutVisible;
    private boolean supercashTender;

    @Override
    protected void initViewModels() {
        // The provider is scoped to this activity, so both view models outlive configuration
        // changes and are the same instances wherever this activity's provider is asked.
        ViewModelProvider provider = new ViewModelProvider(this);
        cartViewModel = provider.get(CartViewModel.class);
        cartFrictionViewModel = provider.get(CartFrictionViewModel.class);
        mProceedButton = binding.layoutProceedBar.clProceedToPay;
        // A null currentCart proceeds with false; otherwise the flag is whether the cart has any
        // claimed free sample.
        mProceedButton.setOnClickListener(v -> proceedToCheckout(currentCart != null && currentCart.getClaimedFreeSample() > 0));
    }

    @Override
    protected void initCartController() {
        // The controller answers to this screen: CartActivity's onSuccess / onError route its results.
        new CartController(this, this).refreshCart("cart_current_api", Boolean.TRUE, NKUtils.isImpersonatedUser(this));
    }

    @Override
    protected void initObservers() {
        // One collector receives every state the cart view model's flow emits while the collection
        // runs.
        CartStateCollector cartStateCollector = new CartStateCollector(this);
        // Each launch starts at once on the lifecycle scope and is cancelled with it when the
        // activity is destroyed, which ends the collection.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> cartViewModel.getState().collect(cartStateCollector, continuation));
        // Unlike the cart collector, this one is also given the coroutine scope it runs in.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> cartFrictionViewModel.getUiState().collect(new UniqueLineCutCollector(scope, this), continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ConsentCollectionCoroutineKt.collectConsentState(scope, continuation));
    }

    @Override
    protected void fetchCart(boolean silent) {
        if (cartViewModel == null) {
            return;
        }
        // A silent refresh skips the dialog; the request is sent either way.
        if (!silent) {
            showProgressDialog(true);
        }
        // The impersonation flag is read again on every fetch.
        sendCartIntent(new CartIntent.RefreshCartIntent(false, -1, NKUtils.isImpersonatedUser(this)));
    }

    /** Hands an intent to the cart view model's channel from the screen's scope. */
    private void sendCartIntent(CartIntent intent) {
        // Each intent gets its own coroutine because send suspends until the channel takes it. A
        // send still suspended when the scope is cancelled is cancelled with it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> cartViewModel.getEventChannel().send(intent, continuation));
    }

    @Override
    protected void onCouponChanged(String code) {
        Logger.logDebug(TAG, "wallet request failed: " + code);
        updateWalletSection();
    }

    @Override
    protected void deleteAllItems() {
        // Returns without showing a dialog when there is no cart, no item list or no view model.
        if (currentCart == null || currentCart.getItemList() == null || cartViewModel == null) {
            return;
        }
        // Ids follow item order. An empty item list still shows the dialog and sends a
        // ClearCartIntent with no ids.
        ArrayList<String> productIds = new ArrayList<>();
        for (CartItem item : currentCart.getItemList()) {
            productIds.add(item.getProductId());
        }
        showProgressDialog(true);
        sendCartIntent(new CartIntent.ClearCartIntent(productIds, false, NKUtils.isImpersonatedUser(this)));
    }

    @Override
    protected void updateCartState(Cart cart) {
        // mCartData is overwritten even with null, but the tender flag only changes for a non-null
        // cart, so a null cart keeps the previous supercashTender.
        mCartData = cart;
        if (cart != null) {
            updateSupercashTender(this, cart.getSupercashTenderFlag());
        }
    }

    @Override
    protected void updateSavingsSection() {
        if (currentCart == null) {
            return;
        }
        double discount = currentCart.getDiscount();
        // A discount of zero or below hides the savings section.
        if (discount > 0) {
            savingsSection.setVisibility(View.VISIBLE);
            savingsAmount.setText(TextStyleUtils.formatRupees(discount));
        } else {
            savingsSection.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshWalletSection() {
        if (currentCart == null) {
            supercashSection.setVisibility(View.GONE);
            return;
        }
        // The balance text is set even while the section is hidden.
        boolean hasBalance = currentCart.getRewardPointsAvailable() > 0;
        supercashSection.setVisibility(hasBalance ? View.VISIBLE : View.GONE);
        availableSupercashBalance.setText(TextStyleUtils.formatRupees(currentCart.getRewardPointsAvailable()));
    }

    @Override
    protected void updateWalletSection() {
        if (currentCart == null) {
            return;
        }
        // The applied balance, the slash and the savings line share one visibility: they show only
        // when reward points above zero are applied.
        boolean applied = currentCart.getRewardPoints() > 0;
        appliedSupercashBalance.setVisibility(applied ? View.VISIBLE : View.GONE);
        slashText.setVisibility(applied ? View.VISIBLE : View.GONE);
        appliedSupercashBalance.setText(TextStyleUtils.formatRupees(currentCart.getRewardPoints()));
        supercashSavings.setVisibility(applied ? View.VISIBLE : View.GONE);
        supercashSavings.setText(TextStyleUtils.formatRupees(currentCart.getRewardPoints()));
    }

    @Override
    protected void applyWalletRewards(boolean isSuperCashStateNeedToPersist) {
        // A true flag stores the applied state; false leaves any stored value as it was.
        if (isSuperCashStateNeedToPersist) {
            NKUtils.setWalletBalanceApplied(this, Boolean.TRUE);
        }
        // Applies points only while none are on the cart, so a second call does not apply them
        // again; a null cart skips this.
        if (currentCart != null && currentCart.getRewardPoints() <= 0) {
            applyRewardPoints();
        }
    }

    @Override
    protected void removeWalletRewards() {
        // The stored flag is cleared even when no points are applied or there is no cart.
        NKUtils.setWalletBalanceApplied(this, Boolean.FALSE);
        if (currentCart != null && currentCart.getRewardPoints() > 0) {
            // Removal shows the background loading bar. The result of applyReward with 0 and
            // "remove" arrives through the controller callbacks, not here.
            showLoading(false);
            new CartController(this, this).applyReward(0, "remove", Boolean.TRUE);
        }
    }

    @Override
    protected void showCoachMark() {
        // Prefers coachMarkAnchor and falls back to brandGroupView; the scroll target is the
        // anchor's top within its parent.
        View anchor = coachMarkAnchor != null ? coachMarkAnchor : brandGroupView;
        if (anchor != null && cartScrollView != null) {
            cartScrollView.smoothScrollTo(0, anchor.getTop());
        }
    }

    @Override
    protected void proceedToPayment() {
        Intent intent = new Intent(this, V2CheckoutAddressActivity.class);
        // The checkout address screen receives the cart under "cart_data", and its result returns
        // to onActivityResult with request code 1.
        intent.putExtra("cart_data", currentCart);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void refreshCartList() {
        // The adapter is null until the list is set up, in which case nothing is redrawn.
        RecyclerView.Adapter adapter = productList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void updateCartCheckState() {
        // A missing cart disables the button, the same as a cart that does not allow checkout.
        if (currentCart != null && currentCart.isCheckoutEnabled()) {
            new EnableCartButtonLambda(this).invoke();
        } else {
            new DisableCartButtonLambda(this).invoke();
        }
    }

    @Override
    protected void refreshTotals() {
        updateProceedButton();
    }

    @Override
    protected void refreshPaymentSummary() {
        // A null cart is treated like an empty summary and hides the layout.
        ArrayList<InvoiceItem> items = currentCart == null ? null
                : currentCart.getPaymentSummaryItems(null, InvoiceItem.CalledFrom.CART);
        if (items == null || items.isEmpty()) {
            paymentSummaryLayout.setVisibility(View.GONE);
            return;
        }
        summaryAdapter.setItems(items);
        paymentSummaryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refreshBillingSummary() {
        if (currentCart == null) {
            savingsStrip.setVisibility(View.GONE);
            return;
        }
        // The strip and its separator share one visibility, driven by a positive discount.
        boolean hasSavings = currentCart.getDiscount() > 0;
        savingsStrip.setVisibility(hasSavings ? View.VISIBLE : View.GONE);
        savingsSeparator.setVisibility(hasSavings ? View.VISIBLE : View.GONE);
    }

    /** Blocking dialog for a foreground request, the inline bar for a background one. */
    public void showProgressDialog(boolean foreground) {
        showLoading(foreground);
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    /** Keeps the cart a state of the cart view model carried. */
    public void onCartResponse(Cart cart, boolean showLoading) {
        // Only stores the cart and its tender flag; drawing it is left to updateCartView.
        updateCartState(cart);
    }

    /** Redraws the whole screen for a cart. */
    public void updateCartView(Cart cart) {
        onCartUpdated(cart, false);
    }

    /** Re-applies the wallet balance to the changed cart. */
    public void refreshAppliedBalance() {
        applyRewardPoints();
    }

    public static void setSuperCashTooltipOf(V2CartActivity activity, View tooltip) {
        // Clearing with null first hides the current tooltip, so a view dropped from this field
        // does not stay on screen.
        if (activity.superCashTooltip != null && tooltip == null) {
            activity.superCashTooltip.setVisibility(View.GONE);
        }
        activity.superCashTooltip = tooltip;
    }

    public static void setTooltipSuppressedOf(V2CartActivity activity, boolean suppressed) {
        // Turning suppression on hides the current tooltip; turning it off does not show it again.
        activity.tooltipSuppressed = suppressed;
        if (suppressed && activity.superCashTooltip != null) {
            activity.superCashTooltip.setVisibility(View.GONE);
        }
    }

    public static void setUniqueLineCutVisible(V2CartActivity activity, boolean visible) {
        // The flag is stored even when the message view is absent.
        activity.uniqueLineCutVisible = visible;
        if (activity.deltaSpendMessage != null) {
            activity.deltaSpendMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the cart's saving against its total as the one line-cut price of the cart. */
    public static void applyUniqueLineCut(V2CartActivity activity, Cart cart) {
        // For a grand total of 900 and a discount of 100, the line reads formatRupees(1000), the
        // price before the saving. With no positive discount the text is left as it was.
        if (activity.deltaSpendMessage != null && cart != null && cart.getDiscount() > 0) {
            activity.deltaSpendMessage.setText(TextStyleUtils.formatRupees(cart.getGrandTotal() + cart.getDiscount()));
        }
    }

    /** Whether the cart lets the wallet pay the whole order (the supercash tender). */
    public static void updateSupercashTender(V2CartActivity activity, Boolean tender) {
        // A null Boolean counts as false rather than being unboxed.
        activity.supercashTender = tender != null && tender;
        if (activity.rewardStrip != null) {
            boolean hasBalance = activity.currentCart != null && activity.currentCart.getRewardPointsAvailable() > 0;
            // The strip shows for the tender or for any positive available balance: tender false
            // with balance 0 hides it, tender false with balance 50 shows it.
            activity.rewardStrip.setVisibility(activity.supercashTender || hasBalance ? View.VISIBLE : View.GONE);
        }
    }
}
