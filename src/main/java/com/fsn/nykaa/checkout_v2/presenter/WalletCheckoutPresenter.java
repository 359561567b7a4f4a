/*
 * Decides whether a checkout can be paid from the wallet and, if the balance falls short, how much
 * must be loaded; it then opens the wallet checkout screen. loadWalletDetails fetches wallet data,
 * and its success goes through handleWalletDetails into evaluateWalletState. That method compares
 * the balance against grandTotal and the load and wallet limits, and drives the view's toggle,
 * messages and amount. checkPaymentDetails uses cached payment details or fetches them, and either
 * outcome of that fetch leads to startWalletCheckout. evaluateWalletState and
 * showMaxLoadLimitError write loadAmount, errorMessage and hasPaymentError, and
 * startWalletCheckout reads them, so evaluation must come before checkout.
 */
package com.fsn.nykaa.checkout_v2.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.PaymentController;
import com.fsn.nykaa.checkout_v2.utils.events.AmountEvent;
import com.fsn.nykaa.checkout_v2.utils.events.WalletDetailsEvent;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutEventListener;
import com.fsn.nykaa.checkout_v2.views.activities.V2WalletCheckoutActivity;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.wallet.model.WalletApiClient;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WalletCheckoutPresenter implements ApiResponseListener {
    private final boolean fromCheckout;
    public Context context;
    private CheckoutEventListener view;
    private CartPaymentModel cartPayment;
    /**
     * Stays 0 until wallet details arrive through handleWalletDetails.
     */
    private double walletBalance;
    /**
     * One instance is reused on every checkout launch. Values set by an earlier call, such as the
     * COD fields, stay on it when a later call skips those setters.
     */
    private CartPaymentModel paymentModel = new CartPaymentModel();
    private WalletDetailsData walletDetails;
    private double grandTotal;
    private double loadAmount;
    /**
     * Reset at the start of every evaluateWalletState and set only when a limit is exceeded and
     * wallet COD can be offered. startWalletCheckout reads it to reduce the method list to wallet
     * cash.
     */
    private boolean hasPaymentError;
    private PaymentDetails paymentDetails;
    private PaymentExtraDiscObj extraDiscount;
    private String errorMessage;

    public WalletCheckoutPresenter(Context context, CheckoutEventListener view, CartPaymentModel cartPaymentModel,
                                   boolean fromCheckout) {
        this.context = context;
        this.view = view;
        // A null model gives a total of 0, which a balance of 0 or more covers in
        // evaluateWalletState unless setGrandTotal replaces it.
        grandTotal = cartPaymentModel != null ? cartPaymentModel.getGrandTotal() : 0;
        this.fromCheckout = fromCheckout;
        cartPayment = cartPaymentModel;
    }

    /**
     * errorMessage must already hold the message text before this runs; both callers in
     * evaluateWalletState set it first. When wallet COD is possible, the placeholders are filled
     * in: a limit of 10000 and a loadAmount of 10500.0 give "10000" and "10500". Otherwise a
     * formatted warning is shown and the toggle is set to true.
     */
    private void showMaxLoadLimitError(int limit) {
        /* offer wallet COD when the wallet and the cart both allow cash */
        if (canUseWalletCod() && cartPayment != null && cartPayment.isCodAvailable()) {
            view.onToggleChanged(false);
            hasPaymentError = true;
            view.onAmountChanged(loadAmount);
            errorMessage = errorMessage.replace("$max_cash_bal", limit + "");
            errorMessage = errorMessage.replace("$eligible_cash_add",
                    (int) loadAmount + "");
        } else {
            String warningMessage = context.getString(R.string.wallet_max_load_limit_exceeded,
                    limit, loadAmount);
            view.onMessageShown(warningMessage);
            view.onDismiss();
            view.onToggleChanged(true);
        }
    }

    /* wallet COD is possible if the wallet has COD enabled and the cart accepts cash */
    private boolean canUseWalletCod() {
        // Needs walletDetails to be loaded, so this is false until wallet details arrive.
        return cartPayment != null && walletDetails != null
                && walletDetails.getWalletFlags() != null && walletDetails.getWalletFlags().isCODEnabled()
                && cartPayment.getAvailablePaymentMethods().contains("cash");
    }

    private void startWalletCheckout() {
        // context must be an Activity, since the launch casts it and starts the screen for a
        // result with request code 155.
        Intent intent = new Intent(context, V2WalletCheckoutActivity.class);
        // The new screen is given the amount to load, not the cart total, as its grand total.
        paymentModel.setGrandTotal(loadAmount);
        intent.putExtra("payment_extra_offer", extraDiscount);
        if (canUseWalletCod()) {
            if (hasPaymentError) {
                // Changes walletDetails' own list in place. The "nykaa_wallet_cash" entry is
                // added below only when it is not already present.
                walletDetails.getWalletPaymentMethods().clear(); // leave only wallet cash below
                intent.putExtra("payment_error_msg", errorMessage);
            }
            if (!walletDetails.getWalletPaymentMethods().contains("nykaa_wallet_cash"))
                walletDetails.getWalletPaymentMethods().add("nykaa_wallet_cash");
            paymentModel.setCartKeyCodMsg(cartPayment.getCartKeyCodMsg());
            paymentModel.setCodAvailable(cartPayment.isCodAvailable());
            intent.putExtra("nykaa_wallet_balance", walletDetails.getWalletBalance());
        }
        // This line sits outside the COD branch, so walletDetails must be non-null whenever this
        // method runs.
        paymentModel.setAvailablePaymentMethod(walletDetails.getWalletPaymentMethods());
        paymentModel.setPaymentDetails(paymentDetails);
        intent.putExtra("cartPaymentKey", paymentModel);
        intent.putExtra("page", fromCheckout);
        ((Activity) context).
                startActivityForResult(intent, 155);
    }

    public void loadWalletDetails() {
        WalletApiClient apiClient = new WalletApiClient(context);
        apiClient.fetchWalletDetails(false, "wallet_details", this);
    }

    public void checkPaymentDetails() {
        PaymentController paymentController = new PaymentController(context, this);
        // A cached copy skips the network. Only a cache miss shows the loading text through
        // onCouponApplied and then waits for the "payment_details_tag" callback.
        paymentDetails = paymentController.getCachedPaymentDetails(context);
        if (paymentDetails == null) {
            view.onCouponApplied("Loading payment details");
            paymentController.fetchPaymentCreationInfo(context, "payment_details_tag");
        } else {
            startWalletCheckout();
        }
    }

    public void evaluateWalletState() {
        boolean canRedeem = false;
        boolean canLoad = false;
        if (walletDetails != null && walletDetails.getWalletFlags() != null) {
            canRedeem = walletDetails.getWalletFlags().getRedeemMoney() == 1;
            canLoad = walletDetails.getWalletFlags().getLoadMoney() == 1;
        }
        String warningMessage = "";
        if (walletDetails != null && walletDetails.getWalletMessages() != null
                && !TextUtils.isEmpty(walletDetails.getWalletMessages().getLoadWalletMessage())) {
            warningMessage = walletDetails.getWalletMessages().getLoadWalletMessage();
        }
        // A limit that is missing or not positive falls back to 10000, both here and for
        // walletLimit below.
        int loadLimit = 10000;
        if (walletDetails != null && walletDetails.getMaxLoadAmt() > 0) {
            loadLimit = walletDetails.getMaxLoadAmt();
        }
        int walletLimit = 10000;
        if (walletDetails != null && walletDetails.getMaxWalletLimit() > 0) {
            walletLimit = walletDetails.getMaxWalletLimit();
        }
        hasPaymentError = false;
        view.onProceed();
        view.onReset();
        if (!canRedeem) {
            view.onDismiss();
            view.onMessageShown(warningMessage);
            view.onToggleChanged(true);
        } else if (walletBalance >= grandTotal) {
            view.onClearCart();
            view.onDismiss();
            view.onToggleChanged(true);
        } else {
            double delta = grandTotal - walletBalance;
            // Rounded up to a whole amount: a total of 1234.40 with a balance of 200 gives a delta
            // of 1034.40 and a loadAmount of 1035.
            loadAmount = Math.ceil(delta);
            if (!canLoad) {
                view.onMessageShown(warningMessage);
                view.onDismiss();
                view.onToggleChanged(true);
            } else if (loadAmount > loadLimit) {
                errorMessage = context.getString(R.string.wallet_transaction_limit_warning);
                if (walletDetails != null && walletDetails.getWalletMessages() != null
                        && !TextUtils.isEmpty(walletDetails.getWalletMessages().getTransactionLimitCheckout()))
                    errorMessage = walletDetails.getWalletMessages().getTransactionLimitCheckout();
                showMaxLoadLimitError(loadLimit);
            } else if (walletBalance + loadAmount > walletLimit) {
                errorMessage = context.getString(R.string.wallet_max_limit_warning);
                if (walletDetails != null && walletDetails.getWalletMessages() != null
                        && !TextUtils.isEmpty(walletDetails.getWalletMessages().getCashLimitCheckout()))
                    errorMessage = walletDetails.getWalletMessages().getCashLimitCheckout();
                showMaxLoadLimitError(walletLimit);
            } else {
                view.onAmountChanged(loadAmount);
                view.onToggleChanged(false);
            }
        }
    }

    public void setCartPayment(CartPaymentModel cartPaymentModel) {
        this.cartPayment = cartPaymentModel;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setExtraDiscount(PaymentExtraDiscObj discount) {
        extraDiscount = discount;
    }

    /**
     * data must be non-null. The AmountEvent is posted before evaluation, and evaluation is
     * skipped when context has been set to null.
     */
    public void handleWalletDetails(WalletDetailsData data) {
        walletDetails = data;
        walletBalance = walletDetails.getWalletBalance();
        EventBus.getDefault().post(new AmountEvent(walletBalance));
        if (context != null)
            evaluateWalletState();
    }

    @Override
    public void onError(String errorCode, String message, JSONObject jsonObject, String tag, String extra, ApiError2 apiError2) {
        // onRetry runs first for every tag, as it does in onSuccess.
        view.onRetry();
        switch (tag) {
            case "wallet_details":
                view.onPayClicked();
                view.onDismiss();
                view.onToggleChanged(false);
                break;
            case "payment_details_tag":
                // A failed payment-details fetch still opens the wallet screen, with
                // paymentDetails left null.
                startWalletCheckout();
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String tag) {
        view.onRetry();

        switch (tag) {
            case "wallet_details":
                WalletDetailsData walletData = (WalletDetailsData) response;
                handleWalletDetails(walletData);
                // WalletDetailsEvent goes out after handleWalletDetails has already evaluated the
                // state and posted the AmountEvent.
                EventBus.getDefault().post(new WalletDetailsEvent(walletData));
                break;
            case "payment_details_tag":
                paymentDetails = ((PaymentDetails) response);
                startWalletCheckout();
                break;
        }
    }
}
