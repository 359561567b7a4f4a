/*
 * Drives the payment step of checkout for subclasses: it sends order-creation, cart-refresh and
 * eligibility requests and handles their replies in onSuccess and onError, switching on the
 * request tag. Gateway and follow-up screens come back through onActivityResult, which dispatches
 * on request code to handlers that log analytics, show failure dialogs or open the payment-failure
 * screen. Subclasses supply the payment details, address, coupon and checkout type, and react to
 * created orders. The paymentMethod, order and pendingOrderJson fields carry state from
 * createOrder to the reply. A completed order opens the order summary, returns result 2 and
 * finishes.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.checkout_v2.models.controllers.CheckoutNetworkUtil;
import com.fsn.nykaa.checkout_v2.models.controllers.PaymentController;
import com.fsn.nykaa.checkout_v2.models.data.CheckoutType;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.JsonResponseListener;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.views.MaterialDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will call server from here and, either pass server response to extending classes or handle the
 * flow here, depending on what class of server call needs to be made.
 */
public abstract class BasePaymentActivity extends NykaaBaseActivity
        implements ApiResponseListener, JsonResponseListener {

    /**
     * Screen name under which every trackPaymentEvent call is logged.
     */
    private static final AnalyticsTracker.ScreenName SELECT_PAYMENT_EVENT = AnalyticsTracker.ScreenName.SelectPayment;

    /**
     * Set by createOrder before the request goes out. The create_order_req callbacks read it to
     * pass it on and to decide on the wallet failure, and trackPaymentEvent falls back to it.
     */
    public String paymentMethod;
    /**
     * Replaced by the create_order_req reply, by a successful update_payment_status reply or by an
     * order-created result. When it is null, updatePaymentStatus and startPaymentFailureActivity
     * do nothing, while openOrderSummary requires it to be set.
     */
    public Order order;
    /**
     * Saved from a create_order_req error with code 1020, just before the cart is refreshed.
     */
    public String errorTitle = "", errorMessage = "";
    /**
     * Shared by every request started here, so each new request overwrites the previous reference;
     * onSuccess and onError dismiss it only if it is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Counts calls to handlePaymentFailure for the life of the activity; nothing in this class
     * resets it.
     */
    private int paymentFailureCount;
    private boolean paymentEnabled;
    /**
     * Body returned by buildPaymentParams in createOrder, handed to onOrderCreatedResponse when
     * the create_order_req reply arrives.
     */
    private JSONObject pendingOrderJson;

    /**
     * Handles request code 300: results OK, 3 and cancelled all re-check the order through
     * updatePaymentStatus, and any other code is ignored.
     */
    private void handleGenericResult(final int resultCode) {

        if (resultCode == Activity.RESULT_OK || resultCode == 3 || resultCode == Activity.RESULT_CANCELED) {
            updatePaymentStatus();
        }
    }

    /**
     * Handles request code 155. On OK it creates a wallet order, passing as isV2 whether the
     * running class name contains V2CheckoutAddressActivity's name; on result 2 it passes the same
     * code back to its caller and closes.
     */
    private void handleWalletResult(final int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            boolean isAddressAvailable = false;
            try {
                isAddressAvailable = getClass().getName().contains(V2CheckoutAddressActivity.class.getName());
            } catch (Exception ignore) {
            }
            createOrder("nykaa_wallet", null, isAddressAvailable);
        } else if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    /**
     * Handles request code 154: OK goes to the subclass, and any other result shows the generic
     * refund message.
     */
    private void handleOrderResult(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            onPaymentSuccess(data);
        } else {
            showPaymentFailure("Sorry, your transaction has failed. In case your money is deducted, we will refund the amount to the source account.");
        }
    }

    public abstract void onPaymentSuccess(final Intent data);

    /**
     * Handles request code 153; results other than OK are ignored.
     */
    private void handleBankResult(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            onBankSuccess(data);
        }
    }

    public abstract void onBankSuccess(final Intent data);

    /**
     * Handles request code 400 with the same rule as handleGenericResult.
     */
    private void handlePaymentResultCode(final int resultCode) {

        if (resultCode == Activity.RESULT_OK || resultCode == 3 || resultCode == Activity.RESULT_CANCELED) {
            updatePaymentStatus();
        }
    }

    /**
     * Opens the failure screen with request code 1, carrying the order's id, state and total. When
     * that screen returns result 2 with data, onActivityResult copies those values back into this
     * order and completes it. Without an order nothing opens.
     */
    private void startPaymentFailureActivity() {
        if (order == null) {
            return;
        }
        Intent intent = new Intent(this, PaymentFailureActivity.class);
        intent.putExtra("orderIdKey", order.getOrderId());
        intent.putExtra("orderStateKey", order.getOrderState());
        intent.putExtra("orderGrandTotalKey", order.getGrandTotal());
        intent.putExtra("orderAwaitingMsgKey", getAwaitingMessage());
        intent.putExtra("isCodAvailableKey", isCodAvailable());
        startActivityForResult(intent, 1);
    }

    /**
     * @return Source of payment
     */
    public abstract String getPaymentSource();

    public abstract String getCouponCode();

    public abstract String getAddressId();

    public abstract void updateCartItems(Cart cart, boolean hideStockUnavailableCoachMark);

    /**
     * Reloads the cart under tag cart_current_api after a 1020 order error. The dialog shown here
     * is dismissed in onSuccess or onError, and a successful reply updates the cart items with the
     * stock coach mark hidden.
     */
    private void refreshCart() {

        progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.updating_cart));
        progressDialog.show();
        CartController controller = new CartController(this, this);
        Boolean isAdmin = NKUtils.isImpersonatedUser(this);
        controller.refreshCart("cart_current_api", true, isAdmin);
    }

    /**
     * @param action        UiAction which needs to be tracked
     * @param paymentMethod Payment Method to be tracked, can be null if you are tracking for this.paymentMethod
     * @param order         Order who was purchased, can be null to avoid order_id and order_value parameters
     */
    public void trackPaymentEvent(final AnalyticsTracker.UiAction action, final String paymentMethod, final Order order) {
        JSONObject data = new JSONObject();
        // Any exception while building or logging is printed and swallowed, so tracking never
        // interrupts the payment flow. A null order only leaves out order_id and order_value.
        try {
            if (paymentMethod != null) {
                data.put("payment_method", paymentMethod);
            } else {
                data.put("payment_method", this.paymentMethod);
            }

            if (order != null) {
                data.put("order_id", order.getOrderId());
                data.put("order_value", order.getGrandTotal());
            }

            AnalyticsTracker.logUiJsonEvent(SELECT_PAYMENT_EVENT, action, data);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Without an order this does nothing; otherwise it hands off to the payment-failure screen,
     * whose result is handled under request code 1.
     */
    public void updatePaymentStatus() {

        if (order == null) {
            return;
        }
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.updating_payment_status));
        startPaymentFailureActivity();
    }

    /**
     * Handles request code 152. OK with an order extra completes the order, and OK without one
     * does nothing. For an ORDER checkout, cancelled adopts any non-null returned order and opens
     * the failure screen, which needs an order; for other checkout types it shows the returned
     * message, if there is one.
     */
    public void handleOrderCreatedResult(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("order")) {
            order = data.getParcelableExtra("order");
            onOrderCreated();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (CheckoutType.ORDER.equals(getCheckoutType())) {
                if (data != null && data.hasExtra("order")) {
                    Order responseOrder = data.getParcelableExtra("order");
                    if (responseOrder != null) {
                        this.order = responseOrder;
                    }
                }
                startPaymentFailureActivity();
            } else {
                if (data != null && data.hasExtra("message")) {
                    showPaymentFailure(data.getStringExtra("message"));
                }
            }

        }
    }

    /**
     * Handle PayU response by tracking it and, where needed, updating the payment status.
     */
    public void handlePayUResponse(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            trackPaymentEvent(AnalyticsTracker.UiAction.PayUSuccessResponse, null, null);
            AnalyticsTracker.trackHelpEvent(getApplicationContext(), "PayU");
            updatePaymentStatus();
        } else if (resultCode == 3) {
            // Result 3 is logged as a PayU cancellation and still re-checks the order.
            trackPaymentEvent(AnalyticsTracker.UiAction.PayUCancelledResponse, null, null);
            updatePaymentStatus();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            trackPaymentEvent(AnalyticsTracker.UiAction.PayUFailedResponse, null, null);
            AnalyticsTracker.trackTextEvent(getApplicationContext(), "PayU");
            if (order != null) {
                AnalyticsTracker.trackPriceEvent(this, "PayU", order.getRazorPayOrderId(), order.getGrandTotal());
            }
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        // For net banking, a result JSON whose field9 reports the wrong payment
                        // type shows the invalid bank offer message and stops. A missing or
                        // unparseable result is ignored, and the failuretype check below runs
                        // instead.
                        if (paymentMethod.equalsIgnoreCase("nb")) {
                            String result = extras.getString("result");
                            JSONObject resultObject = new JSONObject(result);
                            String field9 = resultObject.optString("field9");
                            if (!TextUtils.isEmpty(field9) && field9.equalsIgnoreCase("Wrong Payment Type Selected")) {
                                showPaymentFailure(getString(R.string.nb_failure_invalid_bank_offer));
                                return;
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // Only failure type "0" re-checks the order; any other failure type ends here
                    // with no dialog.
                    String failureType = extras.getString("failuretype");
                    if (failureType != null && failureType.equalsIgnoreCase("0")) {
                        updatePaymentStatus();
                    }
                }
            }
        }
    }

    /**
     * Returns an error message string in case the bank offer invalid error is returned
     */
    public String parseRazorpayErrorMessage(String result) {
        try {
            // Only an error.description equal, ignoring case, to the payment_razorpay_failure_msg
            // string maps to the invalid bank offer message. Any other description gives null, and
            // so does a result that is not JSON, such as the empty-string default.
            JSONObject resultObject = new JSONObject(result);
            JSONObject errorObject = resultObject.optJSONObject("error");
            String errorDescription = errorObject.optString("description");
            if (!TextUtils.isEmpty(errorDescription) && errorDescription.equalsIgnoreCase(getString(R.string.payment_razorpay_failure_msg))) {
                return getString(R.string.payment_failure_invalid_bank_offer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handle RazorPay response, displaying the bank offer error message when one is returned.
     */
    public void handleRazorPayResponse(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            trackPaymentEvent(AnalyticsTracker.UiAction.RazorPaySuccessResponse, null, null);
            AnalyticsTracker.trackHelpEvent(getApplicationContext(), "RazorPay");
            updatePaymentStatus();
        } else if (resultCode == 3) {
            trackPaymentEvent(AnalyticsTracker.UiAction.RazorPayCancelledResponse, null, null);
            updatePaymentStatus();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            trackPaymentEvent(AnalyticsTracker.UiAction.RazorPayFailedResponse, null, null);
            if (order != null) {
                AnalyticsTracker.trackPriceEvent(this, "RazorPay", order.getRazorPayOrderId(), order.getGrandTotal());
            }
            AnalyticsTracker.trackTextEvent(getApplicationContext(), "RazorPay");
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The bank offer message takes precedence over the failure type. With no
                    // message, only failure type "0" re-checks the order, and putting the constant
                    // first also covers a missing failuretype.
                    String result = extras.getString("result", "");
                    String bankOfferErrorMsg = parseRazorpayErrorMessage(result);
                    if (!TextUtils.isEmpty(bankOfferErrorMsg)) {
                        showPaymentFailure(bankOfferErrorMsg);
                    } else {
                        String failureType = extras.getString("failuretype");
                        if ("0".equalsIgnoreCase(failureType)) {
                            updatePaymentStatus();
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches activity results to their handlers by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 100) {

            handlePayUResponse(resultCode, data);

        } else if (requestCode == 300) {

            handleGenericResult(resultCode);

        } else if (requestCode == 200) {

            handleRazorPayResponse(resultCode, data);

        } else if (requestCode == 152) {

            handleOrderCreatedResult(resultCode, data);

        } else if (requestCode == 154) {

            handleOrderResult(resultCode, data);

        } else if (requestCode == 153) {

            handleBankResult(resultCode, data);

        } else if (requestCode == 155) {

            handleWalletResult(resultCode);

        } else if (requestCode == 400) {
            handlePaymentResultCode(resultCode);

        } else if (requestCode == 1) {

            // Result from the failure screen: code 2 with data copies its order id, state and
            // total (0 if absent) into the current order and completes it. Any other result, or a
            // missing order, is ignored.
            if (resultCode == 2 && data != null) {
                if (order != null) {
                    order.setOrderId(data.getStringExtra("orderIdKey"));
                    order.setOrderState(data.getStringExtra("orderStateKey"));
                    order.setGrandTotal((float) data.getDoubleExtra("orderGrandTotalKey", 0));
                    onOrderCreated();
                }
            }
        } else {
            // Request codes not handled above go to the parent class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears cached preferences and sets the user's cart count to 0 before opening the summary;
     * order must not be null here. The extras use the same keys as the failure screen.
     */
    public void openOrderSummary(User user) {
        NKUtils.clearCachePrefs(this);
        user.updateCart(this, 0);
        Intent intent = new Intent(this, V2OrderSummaryActivity.class);
        intent.putExtra("orderIdKey", order.getOrderId());
        intent.putExtra("orderStateKey", order.getOrderState());
        intent.putExtra("orderGrandTotalKey", order.getGrandTotal());
        intent.putExtra("orderAwaitingMsgKey", getAwaitingMessage());
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onError(String statusCode, String errorMessage, JSONObject errorJson, String tag,
                        String errorTitle, ApiError2 apiError) {
        // Dismissed first so that every error reply, whatever its tag, clears the spinner of the
        // request behind it; errors while dismissing are only logged.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            Logger.logDebug("Exception", " :" + ex.getLocalizedMessage());
        }

        int responseCode = NKUtils.stringToInt(statusCode);
        switch (tag) {
            // Order creation failures: code 1020 saves the title and message and refreshes the
            // cart without a dialog (the parameters shadow the fields, hence this.). Every other
            // code shows the error dialog, and for any code except 120 a wallet payment also gets
            // showWalletFailure. For example, "1020" only refreshes the cart, while "120" only
            // shows the dialog.
            case "create_order_req":
                if (responseCode != 120) {
                    if (responseCode == 1020) {
                        this.errorTitle = errorTitle;
                        this.errorMessage = errorMessage;
                        refreshCart();
                        return;
                    }
                }
                new MaterialDialogBuilder.Builder(this).setTitle(errorTitle).setDescription(errorMessage)
                        .setIcon(R.drawable.ic_error_36dp).setAction(responseCode).setCancelText("ok").show();
                if (responseCode != 120) {
                    if ("nykaa_wallet".equalsIgnoreCase(paymentMethod)) {
                        showWalletFailure();
                    }
                }
                break;
            // A status-update error with an empty message counts as a payment failure towards the
            // retry-or-COD limit; otherwise its message is shown.
            case "update_payment_status":
                if (TextUtils.isEmpty(errorMessage)) {
                    handlePaymentFailure();
                    return;
                }
                new MaterialDialogBuilder.Builder(this).setTitle(errorTitle).setDescription(errorMessage)
                        .setIcon(R.drawable.ic_error_36dp).setAction(responseCode).setCancelText("ok").show();
                break;
            case "cart_current_api":
                new MaterialDialogBuilder.Builder(this).setTitle(errorTitle).setDescription(errorMessage)
                        .setIcon(R.drawable.ic_error_36dp).setAction(responseCode).setCancelText("ok").show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String tag) {

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            Logger.logDebug("Exception", " :" + ex.getLocalizedMessage());
        }

        switch (tag) {
            case "create_order_req":
                // The created order replaces the field before the subclass receives it, together
                // with the method and the body built in createOrder.
                order = (Order) response;
                onOrderCreatedResponse(order, paymentMethod, pendingOrderJson);
                break;
            case "update_payment_status":
                Order updateOrder = (Order) response;
                // Only Success and Failed have cases: success completes the order, and failure
                // counts towards the retry-or-COD limit.
                switch (updateOrder.getPaymentStatus()) {
                    case Success:
                        order = updateOrder;
                        onOrderCreated();
                        break;
                    case Failed:
                        handlePaymentFailure();
                        break;
                }
                break;
            case "cart_current_api":
                // The refreshed cart replaces the shown items and updates the user's cart
                // quantity.
                User user = User.getInstance(this);
                Cart cart = (Cart) response;
                updateCartItems(cart, true);
                user.updateCart(this, cart.getItemQuantity());

        }
    }

    /**
     * The order request hands its body here (as its JsonResponseListener) so the chosen payment's
     * details are added before it is sent.
     */
    @Override
    public void onJsonResponse(JSONObject json) throws JSONException {
        addPaymentInfo(json);
    }

    /** Adds the chosen payment's details (card, bank, VPA ...) to the order request's body. */
    public abstract void addPaymentInfo(JSONObject apiParams) throws JSONException;

    public abstract CheckoutType getCheckoutType();

    public abstract String getAwaitingMessage();

    public abstract boolean isCodAvailable();

    public abstract void onOrderCreatedResponse(Order order, String paymentMethod, JSONObject pendingOrderJson);

    /**
     * Creates an order for the given payment method.
     */
    public void createOrder(String paymentMethod, String cvv, boolean isV2) {
        // Stored first because both create_order_req callbacks read it. Callers pass a null cvv
        // for the wallet and an empty one for cash.
        this.paymentMethod = paymentMethod;
        AnalyticsTracker.trackGeneric(getApplicationContext(), paymentMethod);

        String addressId = getAddressId();
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.processing_order));
        progressDialog.show();
        // The create_order_req tag passed here is the one that onSuccess and onError handle. The
        // body that is returned is kept for onOrderCreatedResponse.
        CheckoutNetworkUtil util = new CheckoutNetworkUtil(this, this);
        pendingOrderJson = util.buildPaymentParams(this, addressId, getPaymentSource(), paymentMethod, cvv, isV2, "create_order_req", getCouponCode());
    }

    public abstract void showWalletFailure();

    public boolean isPaymentEnabled() {
        return paymentEnabled;
    }

    public void setPaymentEnabled(boolean paymentEnabled) {
        this.paymentEnabled = paymentEnabled;
    }

    /**
     * show Dialog in case of payment failure.
     */
    public void showPaymentFailure(String message) {
        new MaterialDialogBuilder.Builder(this).setTitle("Payment Failed").setDescription(message)
                .setCancelText("Ok").show();
    }

    /**
     * Logs the order, opens the summary, returns result 2 to the caller and closes; this needs a
     * non-null order. Result 2 is the same code that handleWalletResult passes back up.
     */
    public void onOrderCreated() {
        trackPaymentEvent(AnalyticsTracker.UiAction.OrderCreatedSuccessfully, null, order);
        openOrderSummary(User.getInstance(this));
        setResult(2);
        finish();
    }

    /*
     * If COD is available this will show the try again/cod dialog otherwise it shows the payment failure dialog
     */
    public void showRetryOrCodDialog() {
        if (!isCodAvailable()) {
            showPaymentFailure(getString(R.string.default_payment_failure_msg));
            return;
        }
        // The description comes from the stored failure config key "message", falling back to the
        // default failure text.
        new MaterialDialogBuilder.Builder(this).setTitle("Payment Failed").setDescription(AppPreferences
                .getFailureValue("message", getString(R.string.default_payment_failure_msg), getApplication()))
                .setIcon(R.drawable.ic_error_36dp).setOkText("TRY AGAIN").setCancelText("PAY CASH ON DELIVERY")
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    // TRY AGAIN takes no action of its own.
                    @Override
                    public void onOkButtonClicked(TextView ok) {

                    }

                    @Override
                    public void onCancelButtonClicked(TextView cancel) {
                        // Cash on delivery places a new "cash" order with an empty CVV, deriving
                        // isV2 from the class name in the same way as handleWalletResult.
                        boolean isAddressAvailable = false;
                        try {
                            isAddressAvailable = BasePaymentActivity.this.getClass().getName()
                                    .contains(V2CheckoutAddressActivity.class.getName());
                        } catch (Exception ignore) {
                        }
                        createOrder("cash", "", isAddressAvailable);
                    }
                }).show();
    }

    /**
     * Handle payment failure ( which means server returns a payment error )
     * check limit from remote configuration and if that limit is reached then show the retry or cod dialog other wise show failure dialog.
     */
    public void handlePaymentFailure() {
        paymentFailureCount++;
        int limit = NKUtils.stringToInt(AppPreferences
                .getFailureValue("limit", "0", getApplication()));// failure count to show the retry or cod dialog
        // Example with limit 3: the first and second failures show the default message, and the
        // third and each later one show the retry-or-COD dialog, which is itself the default
        // message when COD is unavailable. A limit of 0, the default when none is stored, always
        // gives the default message.
        if (limit == 0) {
            showPaymentFailure(getString(R.string.default_payment_failure_msg));
        } else {
            if (paymentFailureCount >= limit)
                showRetryOrCodDialog();
            else
                showPaymentFailure(getString(R.string.default_payment_failure_msg));

        }
    }

    /**
     * Sent under tag ola_postpaid_eligibility; the switches in this class's onSuccess and onError
     * have no case for that tag.
     */
    public void checkOlaPostpaidEligibility(String clientCustomerId, double grandTotal) {
        PaymentController paymentController = new PaymentController(this, this);
        paymentController.checkOlaPostpaidEligibility(clientCustomerId, grandTotal, "ola_postpaid_eligibility");
    }

}
