/*
 * Adds money to the wallet by reusing the shared checkout payment screen with CheckoutType.WALLET.
 * createOrder builds a JSON payment request and sends it through the wallet client under
 * "load_nykaa_wallet". Cash is the exception and goes to the parent's createOrder. The order in
 * the response is stored and continueAfterOrder routes it: a UPI request for "upi", the
 * saved-options fragment when a saved option started the payment (addressText), or the parent's
 * payment fragment otherwise. Status checks go through "vault_payment_status". Success, reported
 * directly or through handleOrderCreatedResult, finishes with RESULT_OK and the order's grand
 * total as "amount".
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.data.CheckoutType;
import com.fsn.nykaa.checkout_v2.views.fragments.SavedPaymentOptionsFragment;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.fsn.nykaa.wallet.model.WalletApiClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen for adding money to the wallet.
 */

public class V2WalletCheckoutActivity extends V2CheckoutPaymentActivity implements SavedPaymentOptionsFragment.PaymentCallbacks {

    /**
     * Built by createOrder and passed on to launchUpiRequest for UPI payments.
     */
    private JSONObject paymentParams;
    /**
     * Created by showSavedPaymentOptions; addPaymentInfo reads saved card, bank, VPA or package
     * data from it when addressText is set.
     */
    private SavedPaymentOptionsFragment savedPaymentOptionsFragment;

    /**
     * Runs after load_nykaa_wallet succeeds with the order that was just stored in the order
     * field.
     */
    private void continueAfterOrder(Order order) {

        // The check uses the field paymentMode, so a "saved_card" payment still follows the
        // saved-options or fragment route even though the request was sent as "cc".
        if (paymentMode.equalsIgnoreCase("upi"))
            launchUpiRequest(order, paymentMode, paymentParams);
        else if (addressText)
            savedPaymentOptionsFragment.startPayment(order);
        else
            processPaymentFragment();

    }

    /**
     * The amount result tells the caller how much was added, taken from the order's grand total.
     */
    private void finishWithAmount(double amount) {
        Intent intent = new Intent();
        intent.putExtra("amount", amount);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Without cart payment data there is no amount to show, so the screen closes instead of
     * showing a title.
     */
    @Override
    public void updateToolbarTitle() {
        if (cartPayment == null) {
            finish();
            return;
        }
        String title = getString(R.string.add_money_to_wallet,
                cartPayment.getGrandTotal());
        mTvToolbarTitle.setText(TextStyleUtils.interMediumText(this, title));
    }

    @Override
    public void showSavedPaymentOptions() {
        savedCardContainerFl.setVisibility(View.VISIBLE);
        addSavedOptionsFragment();
    }

    /**
     * The fragment is added to the container made visible just before, under the tag
     * "SavedOption".
     */
    private void addSavedOptionsFragment() {
        savedPaymentOptionsFragment = SavedPaymentOptionsFragment.newInstance(cartPayment, null);
        getSupportFragmentManager().beginTransaction().add(R.id.saved_card_container_fl, savedPaymentOptionsFragment, "SavedOption").commit();
    }

    /**
     * Builds the wallet load request. Example: a saved card with a gateway sent from startPayment
     * gives mode "cc", the amount, paymentInfo from the saved BIN, paymentGateway and
     * storeCardToken "true".
     */
    @Override
    public void createOrder(String paymentMode, String paymentGateway, boolean storeCardToken) {

        // Cash skips the wallet request; the gateway is passed on only when a card token is being
        // stored.
        if (paymentMode.equalsIgnoreCase("cash")) {
            super.createOrder(paymentMode, storeCardToken ? paymentGateway : null, storeCardToken);
            return;
        }

        // The parameter is copied to the field before it is rewritten below, so addPaymentInfo and
        // continueAfterOrder still see the original mode.
        this.paymentMode = paymentMode;
        // The payment step's own card, bank and UPI details read the mode under this name.
        this.paymentMethod = paymentMode;
        AnalyticsTracker.trackGeneric(getApplicationContext(), paymentMode);
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.processing_payment));
        progressDialog.show();
        paymentParams = new JSONObject();

        try {
            if (paymentMode.equalsIgnoreCase("saved_card")) {
                paymentParams.put("storeCardToken", "true");
                // Only the local parameter becomes "cc"; the field keeps "saved_card", which
                // addPaymentInfo matches.
                paymentMode = "cc";
            }

            paymentParams.put("mode", paymentMode);
            paymentParams.put("amount", "" + cartPayment.getGrandTotal());

            // Card and net-banking modes get payment info, plus the gateway when one was given.
            if (paymentMode.equalsIgnoreCase("nb")
                    || paymentMode.equalsIgnoreCase("cc")
                    || paymentMode.equalsIgnoreCase("dc")) {
                addPaymentInfo(paymentParams);
                if (!TextUtils.isEmpty(paymentGateway))
                    paymentParams.put("paymentGateway", paymentGateway);
            }

            // Writes the same key and value that the saved_card branch may already have written,
            // so the flag appears once.
            if (storeCardToken)
                paymentParams.put("storeCardToken", "true");

            // Both UPI variants also get payment info and an optional gateway; addPaymentInfo
            // decides between VPA and app package.
            if (paymentMode.equalsIgnoreCase("upi") || paymentMode.equalsIgnoreCase("upi_intent")) {
                addPaymentInfo(paymentParams);
                if (!TextUtils.isEmpty(paymentGateway))
                    paymentParams.put("paymentGateway", paymentGateway);
            }
        } catch (JSONException ignored) {
        }

        // The wallet client reports back to onSuccess or onError under this tag.
        new WalletApiClient(this).loadWallet(paymentParams, "load_nykaa_wallet", this);
    }

    @Override
    public void onBack() {

    }

    /**
     * Entry point from the saved-options fragment. It marks the payment as coming from a saved
     * option and always asks for the card token to be stored, while passing the gateway only when
     * saveCard is true.
     */
    @Override
    public void startPayment(String paymentMode, String paymentGateway, boolean saveCard) {
        addressText = true;
        createOrder(paymentMode, saveCard ? paymentGateway : null, true);
    }

    @Override
    public void preparePayment(String paymentMode, CartPaymentModel cartPaymentModel, HashMap paymentMethodExchange, boolean storeCardToken) {
        // no-op for wallet payments
    }


    /**
     * Does nothing until a wallet load has stored an order; otherwise it verifies that order's
     * payment under "vault_payment_status".
     */
    @Override
    public void updatePaymentStatus() {
        if (order == null)
            return;
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.updating_payment_status));
        progressDialog.show();
        new WalletApiClient(this).verifyPayment(order.getOrderId(),
                "vault_payment_status", this);
    }

    @Override
    public CheckoutType getCheckoutType() {
        return CheckoutType.WALLET;
    }

    /**
     * Passes the field's message first and the new message as the last argument, with
     * "walletPayment" as the source label.
     */
    @Override
    public void setPaymentErrorMessage(String paymentErrorMsg) {
        NKUtils.showCommunicationMessage(this, this.paymentErrorMsg,
                "walletPayment", paymentErrorMsg);
    }

    /**
     * Every branch reads the field paymentMode, not the mode written into the JSON. Saved-option
     * payments take their data from the fragment, and all others defer to the parent.
     */
    @Override
    public void addPaymentInfo(JSONObject paymentParams) throws JSONException {
        switch (paymentMode) {
            case "saved_card":
            case "cc":
            case "dc":
                // A saved card contributes only its BIN, and only when the fragment holds saved
                // info with a non-empty BIN.
                if (addressText) {
                    if (savedPaymentOptionsFragment != null
                            && savedPaymentOptionsFragment.getSavedPaymentInfo() != null) {
                        String binNo = savedPaymentOptionsFragment.getSavedPaymentInfo().getBinNO();
                        if (!TextUtils.isEmpty(binNo))
                            paymentParams.put("paymentInfo", binNo);
                    }
                } else {
                    super.addPaymentInfo(paymentParams);
                }
                break;
            // walletAmount is the wallet balance, and codAmount is the pre-discount order amount
            // minus that balance: 500 before the discount with 120 in the wallet gives 380.
            // Without a discount offer codAmount is the full grand total.
            case "cash":
                paymentParams.put("walletAmount", "" + walletBalance);

                if (extraDiscOffer != null)
                    paymentParams.put("codAmount", ""
                            + (extraDiscOffer.getOrderAmountBeforeDisc()
                            - walletBalance));
                else
                    paymentParams.put("codAmount", "" + cartPayment.getGrandTotal());
                break;
            case "nb":
                if (addressText) {
                    if (savedPaymentOptionsFragment != null
                            && savedPaymentOptionsFragment.getSavedPaymentInfo() != null) {
                        String bankCode = savedPaymentOptionsFragment.getSavedPaymentInfo().getBankCode();
                        if (!TextUtils.isEmpty(bankCode))
                            paymentParams.put("paymentInfo", bankCode);
                    }
                } else {
                    super.addPaymentInfo(paymentParams);
                }
                break;
            // A saved VPA is sent as customerVpa and always flagged for storing.
            case "upi":
                if (addressText) {
                    if (savedPaymentOptionsFragment != null) {
                        paymentParams.put("customerVpa",
                                savedPaymentOptionsFragment.getUserToken());
                        paymentParams.put("storeCardToken", "true");
                    }
                } else {
                    super.addPaymentInfo(paymentParams);
                }
                break;
            // The saved UPI app's package name becomes paymentInfo when it is not empty.
            case "upi_intent":
                if (addressText) {
                    if (savedPaymentOptionsFragment != null
                            && !TextUtils.isEmpty(savedPaymentOptionsFragment.getPackageName())) {
                        paymentParams.put("paymentInfo", savedPaymentOptionsFragment.getPackageName());
                    }
                } else {
                    super.addPaymentInfo(paymentParams);
                }
                break;
            default:
                super.addPaymentInfo(paymentParams);
                break;
        }
    }

    /**
     * Handles the result of a launched payment screen through its "order" and "message" extras.
     * Code 0 from finishWithMessage equals RESULT_CANCELED.
     */
    @Override
    public void handleOrderCreatedResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.hasExtra("order")) {
            Order order = data.getParcelableExtra("order");
            // The added amount is the returned order's grand total.
            if (order != null) {
                finishWithAmount(order.getGrandTotal());
            }
        } else if (resultCode == RESULT_CANCELED && data != null
                && data.hasExtra("message")) {
            // A cancel without a message does nothing.
            showPaymentFailure(data.getStringExtra("message"));
        }
    }


    /**
     * Only the three tags below are handled; create_order_req goes to the parent.
     */
    @Override
    public void onSuccess(Object responseObject, String apiName) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        switch (apiName) {
            case "load_nykaa_wallet":
                // A null response is ignored and leaves the order field unchanged.
                if (responseObject != null) {
                    Order order = (Order) responseObject;
                    AnalyticsTracker.trackTripleString(this,
                            paymentMode, "success",
                            String.valueOf(cartPayment.getGrandTotal()));
                    // Stored so updatePaymentStatus can verify this order later.
                    this.order = order;
                    continueAfterOrder(order);
                }
                break;
            case "vault_payment_status":
                Order order = (Order) responseObject;
                // Only Success and Failed act; any other status leaves the screen as it is.
                switch (order.getPaymentStatus()) {
                    case Failed:
                        showPaymentFailure(getString(R.string.default_payment_failure_msg));
                        break;
                    case Success:
                        finishWithAmount(order.getGrandTotal());
                        break;
                }
                break;
            case "create_order_req":
                super.onSuccess(responseObject, apiName);
                break;
        }
    }


    /**
     * errorCode must be numeric text; parseInt throws before the tag is checked otherwise.
     */
    @Override
    public void onError(String errorCode, String errorMessage, JSONObject jsonObject, String url, String communicationMessage, ApiError2 apiError2) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        int err = Integer.parseInt(errorCode);
        switch (url) {
            // The numeric code is handed to the dialog's action, and the screen stays open.
            case "load_nykaa_wallet":
                new MaterialDialogBuilder.Builder(this)
                        .setTitle(communicationMessage)
                        .setDescription(errorMessage)
                        .setIcon(R.drawable.ic_error_36dp)
                        .setAction(err)
                        .setCancelText("ok")
                        .show();
                break;
            // A failed status check is tracked as a failure. With no server message the default
            // failure text is shown; otherwise a plain dialog shows the server text.
            case "vault_payment_status":
                AnalyticsTracker.trackTripleString(this,
                        paymentMode, "fail",
                        String.valueOf(cartPayment.getGrandTotal()));
                if (TextUtils.isEmpty(errorMessage)) {
                    showPaymentFailure(getString(R.string.default_payment_failure_msg));
                } else {
                    new MaterialDialogBuilder.Builder(this)
                            .setTitle(communicationMessage)
                            .setDescription(errorMessage)
                            .setCancelText("OK")
                            .show();
                }
                break;
            case "create_order_req":
                super.onError(errorCode, errorMessage, jsonObject, url, communicationMessage, apiError2);
                break;
        }
    }
}
