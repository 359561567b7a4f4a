/*
 * Lists a checkout's payment methods and carries one payment from order creation to its final
 * status. When the session holds a request, onCreateView binds the views, builds the adapter and
 * view models, and subscribes to LiveData streams that fill the method, wallet and offer lists and
 * a rewards widget. onCancelled creates the order, and onOrderLoaded passes it to
 * proceedWithPayment, which picks a gateway helper or an activity by the session mode.
 * onActivityResult routes results, mostly to refreshOrder, and the fetched status reaches the
 * host's IPaymentStatusCallback. Subclasses supply the lists, two flags and two load hooks.
 */
package com.fsn.payments.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.networking.callback.model.Error;
import com.fsn.payments.ColorRes2;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.payments.callbacks.LoadingCallback;
import com.fsn.payments.callbacks.analytics.IPaymentEventsCallback;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.callbacks.analytics.models.PayUPaymentStatusData;
import com.fsn.payments.callbacks.analytics.models.RazorPayStatusData;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.nykaa.checkout_v2.models.data.PaymentStatus;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.response.EmiTenure;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.credit.GetAllDetailsResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmAddMoney;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.BalanceEvent;
import com.fsn.payments.infrastructure.eventbus.events.LogEvent;
import com.fsn.payments.infrastructure.eventbus.events.ToastEvent;
import com.fsn.payments.infrastructure.navigation.NavigationFlowHolder;
import com.fsn.payments.infrastructure.navigation.container.FragmentContainerSettings;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.infrastructure.paymentstyle.PaymentTextView;
import com.fsn.payments.infrastructure.util.MessageDialog;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.PaymentSessionCache;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.main.activity.UpiPaymentRequestActivity;
import com.fsn.payments.main.adapter.PaymentDetailsAdapter;
import com.fsn.payments.model.GetAllPaymentsWarningMessage;
import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.model.RewardsAppliedRemovedResponse;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.GatewayFactory;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.SavedCardItem;
import com.fsn.payments.payment.paytm.PayTmWebActivity;
import com.fsn.payments.payment.webview.WebViewPaymentActivity;
import com.fsn.payments.viewmodel.ViewModelAccess;
import com.fsn.payments.viewmodel.model.LoadingState;
import com.fsn.payments.viewmodel.provider.CartPaymentViewModel;
import com.fsn.payments.viewmodel.provider.CreditViewModel;
import com.fsn.payments.viewmodel.provider.OrderPaymentViewModel;
import com.fsn.payments.viewmodel.provider.PaymentDataViewModel;
import com.fsn.payments.viewmodel.provider.PaymentViewModel;
import com.fsn.payments.viewmodel.provider.PaytmViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentMethodsFragment extends Fragment implements PaymentEventListener, FragmentContainerSettings
{
    /**
     * Tag given to the PaymentEmptyFragment that onPayClicked adds without a container.
     */
    private static final String ONE_CLICK_CREATE_ORDER_FRAGMENT = "ONE_CLICK_CREATE_ORDER_FRAGMENT";
    private ProgressBar progressBar;
    protected RecyclerView recyclerView;
    public LinearLayout payButtonLayout;
    public PaymentTextView payButton;
    /**
     * Set to 101 in onCreateView; only the value 102 changes behaviour, in onPayClicked and
     * updatePayButtonText.
     */
    public int buttonMode;
    public AppCompatTextView toolbarActionView;
    private PaymentDetailsAdapter adapter;
    protected CartPaymentViewModel paymentViewModel;
    private PaymentViewModel walletEventViewModel;
    private PaymentDataViewModel walletViewModel;
    protected OrderPaymentViewModel orderViewModel;
    private PaytmViewModel rewardsViewModel;
    private CreditViewModel creditViewModel;
    protected Context context;
    /**
     * Taken from PaymentSession in onCreate; when it is null, onCreateView shows an error and
     * skips all setup, and most other methods assume it is set.
     */
    protected PaymentRequest paymentParams;
    protected GetInfoForPaymentCreationResponse paymentCreationInfo;
    protected OrderResponse order;
    /**
     * Raw lists written by the LiveData callbacks; onCreateView replaces each with an empty
     * ArrayList before any observer is registered.
     */
    protected List paymentMethods;
    protected List wallets;
    protected List<GiftCardPurchasedInfo> giftCards;
    protected List offerList;
    /**
     * Copied from isGuestCheckout in onCreate and read only by needsOfferFetch.
     */
    protected boolean canPayByWallet;
    protected GiftCardPurchasedInfo giftCardInfo;
    protected GetVaultParamsResponse vaultParams;
    /**
     * Counts non-empty method loads so that onMethodsReady runs once, on the first.
     */
    private int methodsLoadCount = 0;
    /**
     * Set when a balance is fetched for adding money, then reported in the pay-now event that
     * onCancelled sends.
     */
    private boolean balanceAdded;
    private PaymentType paymentType;
    private IPaymentStatusCallback statusCallback;
    protected LoadingCallback eventsCallback;
    private CartPaymentOffersResponse cartPaymentOffers;
    private GetAllPaymentsWarningMessage warningMessage;
    private ConstraintLayout walletWidget;
    /**
     * Counts non-empty wallet loads; onFirstWalletsLoaded and the balance check in
     * checkPaytmAutoDebit act only on the first one.
     */
    private int walletLoadCount = 0;
    private MaterialCheckBox superCashCheckBox;
    private TextView availableBalanceText, appliedBalanceText, availableBalanceLabel, slashText, payableAmountText;
    /**
     * When true, the next checkbox change callback skips its apply or remove request; that
     * callback resets it to false.
     */
    private boolean suppressToggle = false;

    /**
     * LOADING shows the dialog and returns early; every other state dismisses it. A null dialog is
     * tolerated in both branches.
     */
    private static void handleProcessingState(ProgressDialog progress, LoadingState loadingState)
    {
        if (loadingState == LoadingState.LOADING)
        {
            if (progress != null) {
                progress.show();
            }
            return;
        }

        if (progress != null) {
            progress.dismiss();
        }

        if (loadingState == LoadingState.LOADING_FAILED)
        {
            loadingState.getError();
        }
    }

    private static void onEmptyState(LoadingState loadingState) {}

    /**
     * Caches the offers so observeOffers can reuse them later, then re-runs payment setup; the
     * last argument tells setupPaymentCreation whether creation info has already arrived.
     */
    private void onCartOffersLoaded(CartPaymentOffersResponse cartPaymentOffersResponse)
    {
        cartPaymentOffers = cartPaymentOffersResponse;
        PaymentSessionCache.getInstance().setCartPaymentOffers(cartPaymentOffers);
        paymentViewModel.setupPaymentCreation(paymentCreationInfo, cartPaymentOffers, paymentParams, paymentCreationInfo != null);
        if (cartPaymentOffersResponse != null)
        {
            // The customer type stored here is the first part of getPaymentIdentifier.
            PaymentSession.getInstance().setCustomerType(cartPaymentOffersResponse.getCustomerType());
        }
    }

    /**
     * A non-empty load replaces the list in place; an empty or null load resets it to a new empty
     * list without any error dialog, unlike onPaymentMethodsLoaded. Both adapter updates run
     * either way, but they do nothing while the list is empty.
     */
    private void onMethodsLoaded(List offers)
    {
        if ((offers != null) && (offers.size() > 0))
        {
            if (paymentMethods != null)
            {
                paymentMethods.clear();
            }
            else
            {
                paymentMethods = new ArrayList<>();
            }

            paymentMethods.addAll(offers);

            // Post-increment: on the first non-empty load the count goes 0 to 1 and the hook
            // fires; a second load sees 1 and skips it.
            if (methodsLoadCount++ == 0)
            {
                onMethodsReady();
            }
        }
        else
        {
            paymentMethods = new ArrayList<>();
        }

        updateAdapter();
        updateAdapterLists();
    }

    /**
     * Non-empty summaries replace the wallet list and refresh the adapter; an empty or null result
     * only resets the list, leaving the adapter untouched.
     */
    private void onWalletListLoaded(List summaries)
    {
        if ((summaries != null) && (summaries.size() > 0))
        {
            if (wallets != null)
            {
                wallets.clear();
            }
            else
            {
                wallets = new ArrayList<>();
            }

            wallets.addAll(summaries);

            if (walletLoadCount++ == 0)
            {
                if ((wallets != null) && (wallets.size() > 0))
                {
                    onFirstWalletsLoaded();
                }
            }
            updateAdapter();
            // Called after every non-empty load, but checkPaytmAutoDebit itself acts only while
            // walletLoadCount is 1.
            checkPaytmAutoDebit();
        }
        else
        {
            wallets = new ArrayList<>();
        }
    }

    /**
     * A null list is ignored; an empty one clears the offers and still refreshes the adapter
     * lists.
     */
    private void onOffersLoaded(List offers)
    {
        if (offers != null)
        {
            offerList.clear();
            offerList.addAll(offers);
            updateAdapterLists();
        }
    }

    /**
     * Used only when no creation info arrived: an empty or null list here counts as a failed fetch
     * and opens the retry dialog.
     */
    private void onPaymentMethodsLoaded(List offers)
    {
        if ((offers != null) && (offers.size() > 0))
        {
            if (paymentMethods != null)
            {
                paymentMethods.clear();
            }
            else
            {
                paymentMethods = new ArrayList<>();
            }

            paymentMethods.addAll(offers);
        }
        else
        {
            // show error
            paymentMethods = new ArrayList<>();
            showFetchError();
        }

        updateAdapter();
        updateAdapterLists();
    }

    /**
     * Stores the creation info, builds the warning message (which first primes the net-banking
     * gateways) and sets up payment creation. Only a null response subscribes to the fallback
     * offers stream, whose lists go to onPaymentMethodsLoaded.
     */
    private void onPaymentInfoLoaded(GetInfoForPaymentCreationResponse paymentCreationInfo)
    {
        this.paymentCreationInfo = paymentCreationInfo;
        createWarningMessage();
        paymentViewModel.setupPaymentCreation(this.paymentCreationInfo, cartPaymentOffers, paymentParams, false);
        if(this.paymentCreationInfo == null) {
            paymentViewModel.getOffersLiveData().observe(getViewLifecycleOwner(), list -> PaymentMethodsFragment.this.onPaymentMethodsLoaded(list));
        }
    }

    /**
     * Result for request code 100. OK and result code 3 each send a status event and refresh the
     * order; RESULT_CANCELED sends a failure event and refreshes only when the extras carry
     * failuretype "0". Any other code is ignored.
     */
    public void onPayUResult(int resultCode, Intent intent)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            PaymentEventsExecutor.getInstance().sendPayUPaymentStatusUpdated(PayUPaymentStatusData.PayUStatus.PayUSuccess, order);
            refreshOrder();
        }
        else if (resultCode == 3)
        {
            PaymentEventsExecutor.getInstance().sendPayUPaymentStatusUpdated(PayUPaymentStatusData.PayUStatus.PayUCancelled, order);
            refreshOrder();
        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
            PaymentEventsExecutor.getInstance().sendPayUPaymentStatusUpdated(PayUPaymentStatusData.PayUStatus.PayUFailed, order);
            if (intent != null)
            {
                Bundle result = intent.getExtras();
                if (result != null)
                {
                    try
                    {
                        // In net-banking mode, a "result" JSON whose field9 equals the wrong-type
                        // text ends the flow with the invalid-bank-offer message and no refresh;
                        // any exception in this lookup falls through to the failuretype check.
                        if (PaymentSession.getInstance().getMode().equalsIgnoreCase("nb"))
                        {
                            String resultData = result.getString("result");
                            String errorCode = new JSONObject(resultData).optString("field9");
                            if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("Wrong Payment Type Selected"))
                            {
                                notifyPaymentFailed(context.getResources().getString(PaymentStringIds.payment_nb_failure_invalid_bank_offer));
                                return;
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        //do nothing
                    }
                    // Example: failuretype "0" refreshes the order; "1" or a missing key leaves
                    // the status unrefreshed.
                    String failureType = result.getString("failuretype");
                    if (failureType != null && failureType.equalsIgnoreCase("0"))
                    {
                        refreshOrder();
                    }
                }
            }
        }
    }

    /**
     * Mode 102 adds PaymentEmptyFragment with the "cod" argument, committing while allowing state
     * loss; any other mode opens the all-methods screen through onDismissed.
     */
    private void onPayClicked(View button)
    {
        if (102 == buttonMode)
        {
            final PaymentEmptyFragment fragment = PaymentEmptyFragment.newInstance("cod");
            ((AppCompatActivity) context).getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, ONE_CLICK_CREATE_ORDER_FRAGMENT)
                    .commitAllowingStateLoss();
        }
        else
        {
            onDismissed();
        }
    }

    /**
     * Result for request code 200, handled like onPayUResult except that a cancelled result first
     * looks for a known error description; a match reports failure with that message and skips the
     * refresh.
     */
    public void onRazorpayResult(int resultCode, Intent intent)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            PaymentEventsExecutor.getInstance().sendRazorPayPaymentStatusUpdated(RazorPayStatusData.RazorPayStatus.RazorPaySuccess, order);
            refreshOrder();
        }
        else if (resultCode == 3)
        {
            PaymentEventsExecutor.getInstance().sendRazorPayPaymentStatusUpdated(RazorPayStatusData.RazorPayStatus.RazorPayCancelled, order);
            refreshOrder();
        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
            PaymentEventsExecutor.getInstance().sendRazorPayPaymentStatusUpdated(RazorPayStatusData.RazorPayStatus.RazorPayFailed, order);
            if (intent != null)
            {
                Bundle result = intent.getExtras();
                if(result != null)
                {
                    // A missing "result" extra becomes an empty string, which fails to parse and
                    // so gives a null message.
                    String resultData = result.getString("result", "");
                    String message = getRazorpayFailureMessage(resultData);
                    if(!TextUtils.isEmpty(message))
                    {
                        statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
                    }
                    else
                    {
                        String failureType = result.getString("failuretype");
                        if ("0".equalsIgnoreCase(failureType))
                        {
                            refreshOrder();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the invalid-bank-offer message only when error.description equals the configured
     * Razorpay failure text, ignoring case; a different description gives null, and a
     * JSONException is logged and also gives null.
     */
    private String getRazorpayFailureMessage(String resultData) {
        String message = null;
        try
        {
            JSONObject jsonObject = new JSONObject(resultData);
            JSONObject jsonObject1 = jsonObject.optJSONObject("error");
            String description = jsonObject1.optString("description");
            if(!TextUtils.isEmpty(description) && description.equalsIgnoreCase(getString(PaymentStringIds.payment_razorpay_failure_msg)))
            {
                message = context.getResources().getString(PaymentStringIds.payment_failure_invalid_bank_offer);
            }
        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
        return message;
    }

    /**
     * A non-null order is sent to analytics, stored and passed straight to proceedWithPayment; a
     * null response is ignored.
     */
    private void onOrderLoaded(OrderResponse orderResponse)
    {
        if (orderResponse != null)
        {
            PaymentEventsExecutor.getInstance().sendOrderConfirmation(orderResponse);
            order = orderResponse;
            proceedWithPayment();
        }
    }

    /**
     * Stores the vault params, reports a positive balance, caches them so observeWallet can reuse
     * them, and refreshes the adapter; null is ignored.
     */
    private void onVaultParamsLoaded(GetVaultParamsResponse vaultParamsResponse)
    {
        if (vaultParamsResponse != null)
        {
            vaultParams = vaultParamsResponse;
            trackVaultBalance();
            PaymentSessionCache.getInstance().setVaultParams(vaultParams);
            updateAdapter();
        }
    }

    private static void onWalletState(LoadingState loadingState) {}

    /**
     * Maps a status response to the host callback, and does nothing when there is none. A
     * non-empty order id means success, and so does the wallet-load payment type with a Success
     * status even without an order id. Anything else, including null, fails with a message from
     * PaymentUtils.getFailureMessage, given the response's error text or an empty string.
     */
    private void onPaymentResult(OrderResponse orderResponse)
    {
        if (statusCallback != null)
        {
            if (orderResponse != null)
            {
                if (!TextUtils.isEmpty(orderResponse.getOrderId()))
                {
                    order = orderResponse;
                    statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, orderResponse, giftCardInfo, giftCards));
                }
                else if (PaymentType.LoadNykaaWallet.equals(paymentType) && PaymentStatus.Success.equals(orderResponse.getPaymentStatus()))
                {
                    order = orderResponse;
                    statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, orderResponse, giftCardInfo, giftCards));
                }
                else
                {
                    String errorText = "";
                    if (orderResponse.getError() != null)
                    {
                        errorText = orderResponse.getError().getMessage();
                    }
                    final String message = PaymentUtils.getFailureMessage(context, paymentType, errorText);
                    statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
                }
            }
            else
            {
                final String message = PaymentUtils.getFailureMessage(context, paymentType, "");
                statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
            }
        }
    }

    /**
     * Success needs a non-empty card number and no error; the card is stored so that later success
     * reports carry it too.
     */
    private void onGiftCardResult(GiftCardPurchasedInfo giftCardInfo)
    {
        if (statusCallback != null)
        {
            if (giftCardInfo != null)
            {
                if (!TextUtils.isEmpty(giftCardInfo.getGiftCardNumber()) && (giftCardInfo.getError() == null))
                {
                    this.giftCardInfo = giftCardInfo;
                    statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, order, giftCardInfo, giftCards));
                }
                else
                {
                    String errorText = "";
                    if (giftCardInfo.getError() != null)
                    {
                        errorText = giftCardInfo.getError().getMessage();
                    }
                    final String message = PaymentUtils.getFailureMessage(context, paymentType, errorText);
                    statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
                }
            }
            else
            {
                final String message = PaymentUtils.getFailureMessage(context, paymentType, "");
                statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
            }
        }
    }

    /**
     * Only the first card decides the outcome: if it has a number and no error, the whole list is
     * stored and reported as success. An empty list fails the same way as null.
     */
    private void onGiftCardsLoaded(List<GiftCardPurchasedInfo> giftCards)
    {
        if (statusCallback != null)
        {
            if ((giftCards != null) && (giftCards.size() > 0))
            {
                GiftCardPurchasedInfo firstCard = giftCards.get(0);
                if (!TextUtils.isEmpty(firstCard.getGiftCardNumber()) && (firstCard.getError() == null))
                {
                    this.giftCards = giftCards;
                    statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, order, giftCardInfo, giftCards));
                }
                else
                {
                    String errorText = "";
                    if (firstCard.getError() != null)
                    {
                        errorText = firstCard.getError().getMessage();
                    }
                    final String message = PaymentUtils.getFailureMessage(context, paymentType, errorText);
                    statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
                }
            }
            else
            {
                final String message = PaymentUtils.getFailureMessage(context, paymentType, "");
                statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
            }
        }
    }


    /**
     * Shows the redirect dialog while loading and dismisses it for every other state.
     */
    private static void handleRedirectState(ProgressDialog progess, LoadingState loadingState)
    {
        if (loadingState == LoadingState.LOADING)
        {
            progess.show();
        }
        else
        {
            progess.dismiss();
        }
    }

    /**
     * Serialises the add-money payload with Gson and opens the web activity with request code 154,
     * which onActivityResult routes to onPaytmAddMoneyResult. A null payload launches nothing.
     */
    private void launchPaytmWeb(PaytmAddMoney money)
    {
        if (money != null)
        {
            final Intent intent = new Intent(context, PayTmWebActivity.class);
            final Gson gson = new Gson();
            intent.putExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY", gson.toJson(money));
            startActivityForResult(intent, 154);
        }
    }

    /**
     * On success the new balance is cached and broadcast, then onCancelled creates the order.
     * Example: a result {"balance":250.5} caches 250.5, while a result without balance caches
     * -1.0, the value on which checkPaytmAutoDebit fetches again. A failed or empty result shows
     * an error dialog; parse errors are only logged.
     */
    private void onPaytmAddMoneyResult(int resultCode, Intent intent)
    {
        if (resultCode == Activity.RESULT_OK && intent != null)
        {
            try
            {
                String result = intent.getStringExtra("result");
                double balance = new JSONObject(result).optDouble("balance", -1.0);
                PaymentSessionCache.getInstance().setCachedAmount(balance);
                EventBus2.getInstance().post(new BalanceEvent(balance));
                onCancelled();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            new MessageDialog.Builder(context)
                    .setTitle(context.getResources().getString(PaymentStringIds.payment_error_title))
                    .setMessage(context.getResources().getString(PaymentStringIds.payment_paytm_add_money_fail))
                    .setOkText(context.getResources().getString(PaymentStringIds.payment_ok_allcaps))
                    .show();
        }
    }


    /**
     * Used for request codes 300 and 400: OK, 3 and RESULT_CANCELED all refresh the order status,
     * and other codes do nothing.
     */
    private void onWebViewResult(int resultCode)
    {
        if (resultCode == Activity.RESULT_OK || resultCode == 3 || resultCode == Activity.RESULT_CANCELED) {
            refreshOrder();
        }
    }

    /**
     * Drives the inline progress bar for the wallet state stream; a failed state also shows the
     * error dialog.
     */
    private void onLoadingState(LoadingState loadingState)
    {
        if (loadingState == LoadingState.LOADING)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else if (loadingState == LoadingState.LOADING_FAILED)
        {
            Error error = loadingState.getError();
            progressBar.setVisibility(View.GONE);
            PaymentUtils.showError(context, error, null);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards each wallet debit to the eligibility check in the config view model.
     */
    @Override
    public void onWalletDebited(String walletName, double walletDebitAmount)
    {
        if (walletEventViewModel != null)
        {
            walletEventViewModel.checkOlaPostpaidEligibility(walletName, walletDebitAmount);
        }
    }

    /**
     * Dispatches by request code after the superclass call. 154, 152 and 400 match the launches in
     * launchPaytmWeb, startUpiRequest and the web view launches; 100, 200 and 300 go to the PayU,
     * Razorpay and web view handlers. Unknown codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 154)
        {
            onPaytmAddMoneyResult(resultCode, intent);
        }
        else if (requestCode == 100)
        {
            onPayUResult(resultCode, intent);
        }
        else if (requestCode == 300)
        {
           onWebViewResult(resultCode);
        }
        else if (requestCode == 200)
        {
            onRazorpayResult(resultCode, intent);
        }
        else if (requestCode == 152) {
            onOneClickOrderResult(resultCode, intent);
        }
        else if (requestCode == 400) {
            onWebViewResult(resultCode);
        }
    }

    /**
     * Reports a failure with the current order; does nothing without a status callback.
     */
    public void notifyPaymentFailed(String message)
    {
        if (statusCallback != null)
        {
            statusCallback.onPaymentFailed(new PaymentFail(paymentType, message, order));
        }
    }

    /**
     * The incoming text is passed on as the argument to fetchCardType, not shown to the user.
     */
    @Override
    public void onError(String errorMessage)
    {
        if (walletEventViewModel != null)
        {
            walletEventViewModel.fetchCardType(errorMessage);
        }
    }

    /**
     * The context stored here is used by onCreateView and most handlers; it is also registered
     * with PaymentSession and the PayU SDK instance.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        PaymentSession.getInstance().setContext(this.context);
        com.payu.india.Payu.setInstance(this.context);
    }

    /**
     * Registers with the event bus and reads the session's request; payment type and
     * canPayByWallet keep their defaults when the request is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus2.getInstance().register(this);
        paymentParams = PaymentSession.getInstance().getPaymentBuilder();
        if (paymentParams != null)
        {
            paymentType = paymentParams.getPaymentType();
            canPayByWallet = paymentParams.isGuestCheckout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Views and lists are set up before the observers are registered below, since the observer
        // callbacks write to both.
        final View view = inflater.inflate(LayoutRes.fragment_payment_methods, container, false);
        progressBar = view.findViewById(ViewIds.paymentProgressBar);
        recyclerView = view.findViewById(ViewIds.recyclerViewPaymentMethods);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        payButtonLayout = view.findViewById(ViewIds.linearLayoutPayButton);
        payButton = view.findViewById(ViewIds.buttonPay);
        superCashCheckBox = view.findViewById(ViewIds.cb_superCash);
        availableBalanceText = view.findViewById(ViewIds.tv_available_balance);
        appliedBalanceText = view.findViewById(ViewIds.tv_applied_balance);
        slashText = view.findViewById(ViewIds.tv_slash);
        availableBalanceLabel = view.findViewById(ViewIds.tv_available_balance_text);
        payableAmountText = view.findViewById(ViewIds.tv_payable_amount);
        walletWidget = view.findViewById(ViewIds.cl_wallet_widget);

        // Default mode; any value other than 102 makes the pay button open the methods screen.
        buttonMode = 101;
        if (context instanceof ToolbarFragmentContainerActivity)
        {
            this.toolbarActionView = ((ToolbarFragmentContainerActivity) context).getToolbarTitleView();
        }

        payButtonLayout.setVisibility(View.GONE);

        paymentMethods = new ArrayList<>();
        wallets = new ArrayList<>();
        offerList = new ArrayList<>();
        giftCards = new ArrayList<>();

        // The host's callbacks are cached here; without them statusCallback stays null, which
        // silences every success and failure report that checks it.
        if (paymentParams != null && paymentParams.getCallback() != null)
        {
            statusCallback = paymentParams.getCallback().getPaymentStatusCallback();
            IPaymentEventsCallback eventsCallback = paymentParams.getCallback().getPaymentEventsCallback();
            this.eventsCallback = paymentParams.getCallback().getLoadingCallback();
            PaymentEventsExecutor.getInstance().setEventsCallback(eventsCallback);
        }

        // Without a request the screen shows only a default error; no adapter, view models or
        // observers are set up.
        if (paymentParams == null)
        {
            EventBus2.getInstance().post(new LogEvent("PaymentMethodsFragment", "Payment Parameters Null"));
            Error error = PaymentUtils.defaultError(context);
            PaymentUtils.showError(context, error, null);
        }
        else
        {
            setupAdapter();
            initViewModels();
            // The rewards widget is set up only when cards are enabled in the request.
            if (paymentParams.isCardEnabled()) setupSuperCash();
            initPaymentData();
            observeWallet();
            observePaytmAddMoney();
        }
        return view;
    }

    /**
     * Shows the rewards widget when the stored wallet balance parses to more than zero. Example:
     * "150.0" shows it, "0" hides it, and an unparsable or missing value hides it through the
     * catch block.
     */
    @SuppressLint("SetTextI18n")
    private void setupSuperCash() {
        final UserParametersPreferences parametersPreferences = new UserParametersPreferences(context.getApplicationContext());

        try {
            double super_cash = Double.parseDouble(parametersPreferences.getWalletBalance());
            if(super_cash > 0) {
                walletWidget.setVisibility(View.VISIBLE);
                observeRewards(parametersPreferences);
                // The listener is attached before setChecked below, so restoring a checked state
                // fires an apply request if it changes the box.
                superCashCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onSuperCashToggled(parametersPreferences, compoundButton, isChecked));

                int value = parametersPreferences.getWalletEnabled();
                // Flag 0 shows the full formatted amount and any other value strips decimals; only
                // the value 1 checks the box.
                if(parametersPreferences.getWalletEnabled() == 0) {
                    payableAmountText.setText(PaymentUtils.formatRupees(paymentParams.getAmount()));
                } else {
                    payableAmountText.setText(PaymentUtils.stripDecimals(PaymentUtils.formatRupees(paymentParams.getAmount())));
                }
                superCashCheckBox.setChecked(value == 1);
                availableBalanceText.setText(PaymentUtils.stripDecimals(parametersPreferences.getWalletBalance()));
                appliedBalanceText.setVisibility(View.GONE);
                slashText.setVisibility(View.GONE);
            } else {
                walletWidget.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            walletWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Apply results arrive on the options data stream and removal results on the options status
     * stream.
     */
    private void observeRewards(UserParametersPreferences parametersPreferences) {
        paymentViewModel.getOptionsDataLiveData().observe(getViewLifecycleOwner(), rewardsAppliedRemovedResponse -> {
            applyRewardsResponse(parametersPreferences, rewardsAppliedRemovedResponse);
        });

        paymentViewModel.getOptionsStatusLiveData().observe(getViewLifecycleOwner(), rewardsAppliedRemovedResponse -> {
            removeRewardsResponse(parametersPreferences, rewardsAppliedRemovedResponse);
        });
    }

    /**
     * Checked asks to apply the whole stored balance and unchecked asks to remove it. A suppressed
     * change sends nothing, and the flag is cleared on every call, so only the first change after
     * it is set is skipped.
     */
    private void onSuperCashToggled(UserParametersPreferences parametersPreferences, CompoundButton compoundButton, boolean isChecked) {
        if(!suppressToggle) {
            if (isChecked) {
                paymentViewModel.getOptionsLiveData(parametersPreferences.getWalletBalance());
            } else {
                paymentViewModel.getOptionsErrorLiveData();
            }
        }
        suppressToggle = false;
    }

    /**
     * Handles a removal result. A missing cart id means removal failed: the box is re-checked
     * without a new request and the applied flag is kept true. Otherwise the new grand total
     * becomes the amount, the applied figures are hidden, and applyRewardsToPayment rebuilds the
     * list.
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    private void removeRewardsResponse(UserParametersPreferences parametersPreferences, RewardsAppliedRemovedResponse rewardsAppliedRemovedResponse) {
        if(rewardsAppliedRemovedResponse == null || rewardsAppliedRemovedResponse.getCartId() == null ||
                rewardsAppliedRemovedResponse.getCartId().isEmpty()) {
            superCashCheckBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes2.nykaa_dist_shade)));
            suppressToggle = true;
            superCashCheckBox.setChecked(true);
            if(paymentParams.isWalletEnabled()) parametersPreferences.setWalletBalanceApplied(true);
        } else {
            superCashCheckBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes2.color_disabled)));
            if(rewardsAppliedRemovedResponse.getCartPriceDTO() != null) {
                if(rewardsAppliedRemovedResponse.getCartPriceDTO().getGrandTotal() != null) {
                    paymentParams.setAmount(rewardsAppliedRemovedResponse.getCartPriceDTO().getGrandTotal());
                    // The service tax field holds the available rewards, written by
                    // applyRewardsResponse or applyRewardsToPayment.
                    availableBalanceText.setText(PaymentUtils.stripRupeeSymbol(PaymentUtils.formatRupees(paymentParams.getServiceTax())));
                    payableAmountText.setText(PaymentUtils.formatRupees(paymentParams.getAmount()));
                    availableBalanceLabel.setText(PaymentStringIds.available_balance);
                    appliedBalanceText.setVisibility(View.GONE);
                    slashText.setVisibility(View.GONE);
                    if(paymentParams.isWalletEnabled()) parametersPreferences.setWalletBalanceApplied(false);
                }
            }
            applyRewardsToPayment(rewardsAppliedRemovedResponse);
        }
        superCashCheckBox.setEnabled(true);
        // Stores the discount field, which holds the applied rewards, as text without the rupee
        // symbol.
        parametersPreferences.setAppliedSuperCash(PaymentUtils.stripRupeeSymbol(PaymentUtils.formatRupees(paymentParams.getDiscountAmount())));
    }

    /**
     * Handles an apply result, mirroring removeRewardsResponse. A missing cart id unchecks the box
     * without a new request and marks the balance as not applied. Otherwise the grand total and
     * the available and applied rewards are copied into the request and shown, and the payment
     * list is rebuilt.
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    private void applyRewardsResponse(UserParametersPreferences parametersPreferences, RewardsAppliedRemovedResponse rewardsAppliedRemovedResponse) {
        if(rewardsAppliedRemovedResponse == null || rewardsAppliedRemovedResponse.getCartId() == null ||
                rewardsAppliedRemovedResponse.getCartId().isEmpty()) {
            superCashCheckBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes2.color_disabled)));
            suppressToggle = true;
            superCashCheckBox.setChecked(false);
            if(paymentParams.isWalletEnabled()) parametersPreferences.setWalletBalanceApplied(false);
        } else {
            superCashCheckBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes2.nykaa_dist_shade)));
            if(rewardsAppliedRemovedResponse.getCartPriceDTO() != null) {
                if(rewardsAppliedRemovedResponse.getCartPriceDTO().getGrandTotal() != null) {
                    paymentParams.setAmount(rewardsAppliedRemovedResponse.getCartPriceDTO().getGrandTotal());
                    // Available rewards go into the service tax field and applied rewards into the
                    // discount field; the widget and applyRewardsToPayment read them back from
                    // there. getRewardsDTO is dereferenced whenever a grand total is present.
                    paymentParams.setServiceTax(rewardsAppliedRemovedResponse.getRewardsDTO().getRewardsAvailable().floatValue());
                    paymentParams.setDiscountAmount(rewardsAppliedRemovedResponse.getRewardsDTO().getRewardsApplied().floatValue());
                    availableBalanceText.setText(PaymentUtils.stripRupeeSymbol(PaymentUtils.formatRupees(paymentParams.getServiceTax())));
                    payableAmountText.setText(PaymentUtils.formatRupees(paymentParams.getAmount()));
                    appliedBalanceText.setText(PaymentUtils.stripRupeeSymbol(PaymentUtils.formatRupees(paymentParams.getDiscountAmount())));
                    availableBalanceLabel.setText(PaymentStringIds.applied_balance);
                    appliedBalanceText.setVisibility(View.VISIBLE);
                    slashText.setVisibility(View.VISIBLE);
                    if(paymentParams.isWalletEnabled()) parametersPreferences.setWalletBalanceApplied(true);
                }
            }
            applyRewardsToPayment(rewardsAppliedRemovedResponse);
        }
        parametersPreferences.setAppliedSuperCash(PaymentUtils.stripRupeeSymbol(PaymentUtils.formatRupees(paymentParams.getDiscountAmount())));
        superCashCheckBox.setEnabled(true);
    }

    /**
     * Opens the all-methods screen from the navigation flow; onPayClicked also reaches it for any
     * mode other than 102.
     */
    @Override
    public void onDismissed()
    {
        startActivity(NavigationFlowHolder.getFlowInstance().getAllPaymentMethodsIntent(context));
    }

    /**
     * True only with a request, canPayByWallet set, an empty session token and no offer key.
     */
    protected boolean needsOfferFetch()
    {
        return (paymentParams != null) && canPayByWallet && TextUtils.isEmpty(paymentParams.getSessionToken()) && !PaymentUtils.hasOfferKey(paymentParams);
    }

    protected void fetchOffersIfNeeded()
    {
        if (needsOfferFetch())
        {
            paymentViewModel.getPaymentCreationLiveData().observe(getViewLifecycleOwner(), cartOffers -> PaymentMethodsFragment.this.onCartOffersLoaded(cartOffers));
        }
    }

    protected void onMethodsReady()
    {
    }

    protected void onFirstWalletsLoaded()
    {
    }

    /**
     * Example: customer type X with a UPI intent app available gives "X|UPIModeExpanded", and
     * without one "X|DefaultUPI".
     */
    protected String getPaymentIdentifier()
    {
        return PaymentSession.getInstance().getCustomerType()
                + "|"
                + (PaymentUtils.isUpiIntentAvailable(context, paymentCreationInfo)
                ? "UPIModeExpanded"
                : "DefaultUPI");
    }

    /**
     * Builds a fresh adapter on each call; applyRewardsToPayment calls it again, replacing the
     * adapter and reattaching both click listeners.
     */
    private void setupAdapter()
    {
        adapter = new PaymentDetailsAdapter(paymentParams, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        payButtonLayout.setOnClickListener(button -> PaymentMethodsFragment.this.onPayClicked(button));
        if (null != toolbarActionView)
        {
            toolbarActionView.setOnClickListener(button -> PaymentMethodsFragment.this.scrollToFirstPaymentMethod(button));
        }
    }


    /**
     * Scrolls past the headers and content items to entry 302 of the footer list, or to the first
     * footer item if 302 is absent. Example: 2 headers, 3 content items and 302 at index 1 give
     * position 6, used only if it is below the item count.
     */
    private void scrollToFirstPaymentMethod(View button)
    {
        PaymentEventsExecutor.getInstance().trackPaymentMethodsScroll();
        if (adapter != null && adapter.getItemCount() > 0 && adapter.getContentCount() > 0)
        {
            List list = getPaymentMethodsList();
            // offset of entry 302 within the payment method list
            int index = 0;
            if (list.contains(Integer.valueOf(302)))
            {
                index = list.indexOf(Integer.valueOf(302));
            }
            int position = adapter.getHeaderCount() + adapter.getContentCount() + index;
            if (position < adapter.getItemCount())
            {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Footer items for the adapter, and the list searched by scrollToFirstPaymentMethod.
     */
    protected abstract List getPaymentMethodsList();

    /**
     * Header items that updateAdapter passes to the adapter.
     */
    protected abstract List getWalletList();

    /**
     * Passed to the adapter along with the vault params.
     */
    protected abstract boolean isCardSaveAllowed();

    /**
     * When false, updateAdapterLists sets neither the warning nor the summary items.
     */
    protected abstract boolean shouldShowWarning();

    /**
     * Subscribes to the wallet loading state and to the creation info; when the request has an
     * offer key it is sent as paymentTag.
     */
    private void observePaytmRedirect()
    {
        paymentViewModel.getWalletLiveData().observe(getViewLifecycleOwner(), loadingState -> onLoadingState(loadingState));
        Map params = new HashMap();
        if (PaymentUtils.hasOfferKey(paymentParams))
        {
            params.put("paymentTag", PaymentUtils.getOfferKey(paymentParams));
        }
        paymentViewModel.getPaymentOffersLiveData(params).observe(getViewLifecycleOwner(), info -> PaymentMethodsFragment.this.onPaymentInfoLoaded(info));
    }

    private void observeWallet()
    {
        // Vault data is observed only when the cart's methods include the wallet key; cached vault
        // params are reused without subscribing to the status stream.
        if ((walletViewModel != null) && paymentParams.getCartItems() != null && paymentParams.getCartItems().contains(PaymentMethods.parsePaymentMethodKey("wallet")))
        {
            walletViewModel.getPaymentLiveData().observe(getViewLifecycleOwner(), loadingState -> onWalletState(loadingState));

            if (PaymentSessionCache.getInstance().getVaultParams() != null) {
                vaultParams = PaymentSessionCache.getInstance().getVaultParams();
                updateAdapter();
            }
            else {
                walletViewModel.getPaymentStatusLiveData().observe(getViewLifecycleOwner(), vaultParamsResponse -> PaymentMethodsFragment.this.onVaultParamsLoaded(vaultParamsResponse));
            }
        }
    }

    /**
     * Requests a balance only on the first wallet load, while the cached amount is still -1, and
     * only for users flagged in the creation info.
     */
    private void checkPaytmAutoDebit()
    {
        if ((wallets != null) && (wallets.size() > 0))
        {
            if ((walletLoadCount == 1) && (PaymentSessionCache.getInstance().getCachedAmount() == -1))
            {
                if(rewardsViewModel != null && paymentCreationInfo.isPaytmUser()) rewardsViewModel.fetchBalance();
            }
        }
    }

    private void observePaytmAddMoney()
    {
        if (rewardsViewModel != null) {
            if (context != null) {
                // One progress dialog is created here and reused for every add-money state change.
                ProgressDialog progess = PaymentUtils.createProgressDialog(context, context.getResources().getString(PaymentStringIds.payment_redirecting_to_paytm));
                rewardsViewModel.getAddMoneyLiveData().observe(getViewLifecycleOwner(), loadingState -> PaymentMethodsFragment.handleRedirectState(progess, loadingState));
                rewardsViewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), money -> PaymentMethodsFragment.this.launchPaytmWeb(money));
            }
        }
    }

    private void observeOrderList()
    {
        // The lists from this stream become the offer list through onOffersLoaded.
        paymentViewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), list -> PaymentMethodsFragment.this.onOffersLoaded(list));
    }

    private void observeMethodLists()
    {
        // The info stream feeds the method list and the summary stream the wallet list.
        paymentViewModel.getInfoLiveData().observe(getViewLifecycleOwner(), list -> PaymentMethodsFragment.this.onMethodsLoaded(list));
        paymentViewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), list -> PaymentMethodsFragment.this.onWalletListLoaded(list));
    }

    /**
     * Reuses cart offers cached by an earlier load; otherwise fetches them only when
     * needsOfferFetch allows.
     */
    private void observeOffers() {
        paymentViewModel.getCouponLiveData().observe(getViewLifecycleOwner(), loadingState -> PaymentMethodsFragment.onEmptyState(loadingState));
        if (PaymentSessionCache.getInstance().getCartPaymentOffers() != null) {
            cartPaymentOffers = PaymentSessionCache.getInstance().getCartPaymentOffers();
            paymentViewModel.setupPaymentCreation(paymentCreationInfo, cartPaymentOffers, paymentParams, paymentCreationInfo != null);
        } else {
            fetchOffersIfNeeded();
        }
    }


    /**
     * Order creation state drives a processing dialog, and each created order goes to
     * onOrderLoaded.
     */
    private void observeOrderState()
    {
        if (orderViewModel != null)
        {
            ProgressDialog progress = PaymentUtils.createProgressDialog(context, context.getResources().getString(PaymentStringIds.payment_processing_order));
            orderViewModel.getOrderLiveData().observe(getViewLifecycleOwner(), loadingState -> PaymentMethodsFragment.this.handleOrderState(progress, loadingState));
            orderViewModel.getOrderResponseLiveData().observe(getViewLifecycleOwner(), response -> PaymentMethodsFragment.this.onOrderLoaded(response));
        }
    }

    /**
     * Status refreshes started by refreshOrder arrive here: the state drives an updating dialog,
     * and the response, a single gift card or a gift card list each report to the host.
     */
    private void observeOrderUpdates()
    {
        if (orderViewModel != null)
        {
            ProgressDialog progress = PaymentUtils.createProgressDialog(context, context.getResources().getString(PaymentStringIds.payment_updating_status));
            orderViewModel.getPaymentStatusLiveData().observe(getViewLifecycleOwner(), loadingState -> PaymentMethodsFragment.handleProcessingState(progress, loadingState));
            orderViewModel.getPaymentStatusResponseLiveData().observe(getViewLifecycleOwner(), response -> PaymentMethodsFragment.this.onPaymentResult(response));
            orderViewModel.getGiftCardLiveData().observe(getViewLifecycleOwner(), card -> PaymentMethodsFragment.this.onGiftCardResult(card));
            orderViewModel.getGiftCardListLiveData().observe(getViewLifecycleOwner(), list -> PaymentMethodsFragment.this.onGiftCardsLoaded(list));
        }
    }

    /**
     * A failed state with no error shows nothing after dismissing the dialog.
     */
    private void handleOrderState(ProgressDialog progress, LoadingState loadingState)
    {
        if (loadingState == LoadingState.LOADING)
        {
            if (progress != null) {
                progress.show();
            }
        }
        else
        {
            if (progress != null) {
                progress.dismiss();
            }

            if (loadingState == LoadingState.LOADING_FAILED)
            {
                Error error = loadingState.getError();
                if (error != null)
                {
                    // Substring match on the error message, case-sensitive: a match opens the
                    // expandable bottom sheet, and any other error shows a dialog whose cancel
                    // button reports order failure through CancelButtonHandler.
                    if (error.getMessage().contains(getString(PaymentStringIds.inactive_state)))
                    {
                        ExpandableBottomSheetFragment.show(requireActivity().getSupportFragmentManager());
                    }
                    else
                    {
                        PaymentUtils.showError(context, error, new CancelButtonHandler(this));
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a non-empty method list arrives, so wallets loaded earlier wait for the
     * next call; vault params are passed only when present.
     */
    private void updateAdapter()
    {
        if (adapter != null)
        {
            if (paymentMethods != null && paymentMethods.size() > 0)
            {
                if (vaultParams != null) adapter.setVaultParams(vaultParams, isCardSaveAllowed());
                adapter.setSavedItems(wallets);
                adapter.setHeaderItems(getWalletList());
            }
        }
    }

    /**
     * Also gated on a non-empty method list. The warning is set only when shouldShowWarning holds
     * and it has text; content and footer items are set on every call past the gate.
     */
    private void updateAdapterLists()
    {
        if (adapter != null)
        {
            if (paymentMethods != null && paymentMethods.size() > 0)
            {
                if (shouldShowWarning())
                {
                    if (warningMessage != null && !TextUtils.isEmpty(warningMessage.getMessage()))
                    {
                        adapter.setWarningMessage(warningMessage);
                    }
                    adapter.setSummaryItems(paymentMethods);
                }
                adapter.setContentItems(offerList);
                adapter.setFooterItems(getPaymentMethodsList());
            }
        }
    }

    /**
     * OK has an empty handler; cancel finishes the host activity, cast to AppCompatActivity.
     */
    private void showFetchError()
    {
        new MessageDialog.Builder(context)
                .setTitle("Oops")
                .setMessage(context.getResources().getString(PaymentStringIds.payment_unable_fetch_options))
                .setOkText(context.getResources().getString(PaymentStringIds.payment_let_me_retry))
                .setListener(new MessageDialog.ButtonCallback()
                {
                    @Override
                    public void onCancelButtonClicked(TextView button)
                    {
                        ((AppCompatActivity) PaymentMethodsFragment.this.context).finish();
                    }

                    @Override
                    public void onOkButtonClicked(TextView button) {
                    }
                })
                .show();
    }

    /**
     * Each view model is fetched only when missing, so repeated calls keep the same instances; the
     * credit repository is cleared on every call.
     */
    private void initViewModels()
    {
        if (paymentViewModel == null)
        {
            paymentViewModel = ViewModelAccess.getInstance().getCartPaymentViewModel(this);
        }
        if (walletViewModel == null) {
            walletViewModel = ViewModelAccess.getInstance().getPaymentDataViewModel(this, paymentParams != null && paymentParams.isCodEnabled(), paymentParams != null && paymentParams.isSaveCardEnabled());
        }
        if (walletEventViewModel == null)
        {
            walletEventViewModel = ViewModelAccess.getInstance().getPaymentConfigViewModel(this);
        }
        if (rewardsViewModel == null)
        {
            rewardsViewModel = ViewModelAccess.getInstance().getPaytmViewModel(this);
        }
        if (orderViewModel == null)
        {
            orderViewModel = ViewModelAccess.getInstance().getOrderPaymentViewModel(this);
        }
        if (creditViewModel == null)
        {
            creditViewModel = ViewModelAccess.getInstance().getCreditViewModel(this);
        }
        creditViewModel.clearCreditRepository();
    }

    /**
     * Order observers are registered even without the cart view model; the list, redirect and
     * offer observers need it.
     */
    private void initPaymentData()
    {
        observeOrderState();
        observeOrderUpdates();
        if (paymentViewModel != null)
        {
            observeMethodLists();
            observeOrderList();
            observePaytmRedirect();
            observeOffers();
        }
    }


    @Override
    public boolean isToolbarEnabled()
    {
        return false;
    }

    @Override
    public int getMenuResId()
    {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem)
    {

    }

    @Override
    public boolean isHomeAsUpEnabled()
    {
        return false;
    }

    @Override
    public boolean isBackPressAllowed()
    {
        return true;
    }

    /**
     * Empty before attach or without a request; otherwise the title string is built with the
     * formatted amount.
     */
    @Override
    public String getTitle()
    {
        return (context != null) && (paymentParams != null)
                ? context.getResources().getString(PaymentStringIds.payment_title, PaymentUtils.formatRupees(paymentParams.getAmount()))
                : "";
    }

    @Override
    public boolean handlesActivityResult()
    {
        return true;
    }

    /**
     * Starts order creation from the session's order request; the result flows through
     * observeOrderState to onOrderLoaded and then proceedWithPayment. Also called after a
     * successful add-money result.
     */
    @Override
    public void onCancelled()
    {
        PaymentEventsExecutor.getInstance().sendPayNowButtonClicked(balanceAdded, context);
        final PaymentSession paymentSession = PaymentSession.getInstance();
        if (orderViewModel != null)
        {
            orderViewModel.createOrder(paymentSession.buildOrderRequest(context));
        }
    }

    /**
     * Marks that money is being added, then asks the view model to add the fetched balance; its
     * payload later reaches launchPaytmWeb.
     */
    @Override
    public void onBalanceFetched(double balance)
    {
        balanceAdded = true;
        if (rewardsViewModel != null)
        {
            rewardsViewModel.addMoney(balance);
        }
    }

    /**
     * Dispatches the created order by the session mode, lowercased. Saved options and new entries
     * use separate switches, and a mode missing from its switch does nothing. Wallet, auto-debit,
     * cash and (for new entries) gift modes need no gateway and report success at once.
     */
    private void proceedWithPayment()
    {
        // Each helper receives this fragment before any payment call is made.
        GatewayFactory.getPayUHelper().setFragment(this);
        GatewayFactory.getRazorpayHelper().setFragment(this);
        GatewayFactory.getCashfreeHelper().setFragment(this);


        final PaymentSession paymentSession = PaymentSession.getInstance();
        final boolean isSavedOption = paymentSession.isSavedPayment();
        final String paymentMode = paymentSession.getMode();
        final String paymentGateWay = paymentSession.getPaymentGateway();
        final SavedPaymentMethodsInfo savedOption = paymentSession.getSavedPaymentMethodsInfo();
        // Saved path needs both the saved flag and saved info; otherwise the new-entry path runs,
        // which reads the order id first, so order must be set.
        if (isSavedOption && savedOption != null)
        {
            switch (paymentMode.toLowerCase())
            {
                case "prepaid" -> GatewayFactory.getCashfreeHelper().startWebViewFlow((AppCompatActivity) context, order);
                case "nb" -> selectGateway(paymentGateWay, GatewayFactory.getPayUHelper()).payWithNetBanking((AppCompatActivity) context, order, toNetBank(savedOption));
                // Saved cards use the gateway stored with the card, falling back to the PayU
                // helper when it is empty.
                case "cc", "dc" -> {
                        final SavedCardItem savedCard = new SavedCardItem(savedOption);
                        selectGateway(savedOption.getPaymentGateWay(), GatewayFactory.getPayUHelper()).payWithSavedCard((AppCompatActivity) context, order, savedCard);
                    }
                case "nykaa_wallet", "paytm_auto_debit", "cod" -> {
                    if (statusCallback != null) {
                        statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, order, giftCardInfo, giftCards));
                    }
                }
                case "upi" -> {
                    startUpiRequest(paymentSession);
                }
                // The order's gateway takes precedence over the saved one; either way the saved
                // app package is passed to the UPI call.
                case "upi_intent" -> {
                    if (order != null && !TextUtils.isEmpty(order.getPaymentGateway())) {
                        selectGateway(order.getPaymentGateway(), GatewayFactory.getPayUHelper()).payWithUpi((AppCompatActivity) context, order, savedOption.getVpaPackageName());
                    } else {
                        selectGateway(savedOption.getPaymentGateWay(), GatewayFactory.getPayUHelper()).payWithUpi((AppCompatActivity) context, order, savedOption.getVpaPackageName());
                    }
                }

            }
        }
        else
        {
            PaymentEventsExecutor.getInstance().trackPaymentMethodSelected(paymentMode, order.getOrderId());
            switch (paymentMode.toLowerCase())
            {
                // EMI needs both a card and a tenure in the session; if either is missing nothing
                // happens.
                case "emi" ->
                {
                    final Card card = PaymentSession.getInstance().getCard();
                    final EmiTenure emiBank = PaymentSession.getInstance().getEmiTenure();

                    if ((null != card) && (null != emiBank))
                    {
                        GatewayFactory.getPayUHelper().payWithEmi((AppCompatActivity) context, order, card, emiBank.getBankCode());
                    }
                }
                case "cc", "dc" -> {
                    final Card card = paymentSession.getCard();
                    // New cards have no fallback: an empty order gateway gives null and the card
                    // payment is skipped.
                    PaymentCallback paymentCallback = selectGateway(order.getPaymentGateway(), null);
                    if (paymentCallback != null) paymentCallback.payWithCard((AppCompatActivity) context, order, card);
                }
                case "nb" -> {
                    final NetBank selectedBank = PaymentSession.getInstance().getNetBank();
                    if (null != selectedBank)
                    {
                        PaymentCallback paymentCallback = selectGateway(order.getPaymentGateway(), GatewayFactory.getPayUHelper());
                        if (paymentCallback != null)
                        {
                            // The session's bank is passed through findMatchingNetBank with the
                            // chosen gateway before paying.
                            NetBank matchingBank = PaymentUtils.findMatchingNetBank(GatewayFactory.getPayUHelper(), paymentCallback, selectedBank);

                            paymentCallback.payWithNetBanking((AppCompatActivity) context, order, matchingBank);
                        }
                    }
                }
                case "upi" -> {
                    startUpiRequest(paymentSession);
                }

                case "upi_intent" -> {
                    PaymentCallback paymentCallback = selectGateway(order.getPaymentGateway(), null);
                    if (paymentCallback != null) paymentCallback.payWithUpi((AppCompatActivity) context, order, paymentSession.getPaymentInfo());
                }
                case "ola_postpaid" -> {
                    // The order's request DTO is posted to the web activity, which loads its
                    // formUrl; unparsable JSON gives an empty URL. The result returns as request
                    // code 400 to onWebViewResult.
                    final JsonElement olaDto = order.getOlaRequestDTO();
                    if (olaDto != null)
                    {
                        JSONObject ola = null;
                        try
                        {
                            ola = new JSONObject(olaDto.toString());
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        String url = ola != null ? ola.optString("formUrl") : "";
                        Intent olaIntent = new Intent(getContext(), WebViewPaymentActivity.class);
                        olaIntent.putExtra("webview_payments_post_data", olaDto.toString());
                        olaIntent.putExtra("webview_payments_load_url", url);
                        olaIntent.putExtra("webview_payments_back_press", true);
                        startActivityForResult(olaIntent, 400);
                    }
                }

                case "nykaa_wallet", "paytm_auto_debit", "gift", "cod" ->
                {
                    if (statusCallback != null)
                    {
                        statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, order, giftCardInfo, giftCards));
                    }
                }
                case "credit" -> {
                    // Details are fetched by the stored customer id and answered in
                    // handleCreditResponse.
                    UserParametersPreferences parametersPreferences = new UserParametersPreferences(context);
                    creditViewModel.fetchCreditDetails(parametersPreferences.getCustomerId());
                    // Earlier observers are removed, so the details LiveData has one observer.
                    creditViewModel.getDetailsResponseLiveData().removeObservers(getViewLifecycleOwner());
                    creditViewModel.getDetailsResponseLiveData().observe(getViewLifecycleOwner(), getAllDetailsResponse -> {
                        handleCreditResponse(getAllDetailsResponse);
                    });
                }
            }
        }
    }

    /**
     * When the partner equals the configured partner string, the order's credit payment URL opens
     * in a web view with request code 400. Any other partner shows the OTP bottom sheet, added
     * once under its tag so a repeat response does not stack dialogs. The context is cast to
     * ToolbarFragmentContainerActivity here.
     */
    private void handleCreditResponse(GetAllDetailsResponse getAllDetailsResponse) {
        if(getAllDetailsResponse != null) {
            if(getAllDetailsResponse.getCreditPartner().equalsIgnoreCase(context.getResources().getString(PaymentStringIds.rupifi))) {
                if(order.getCreditOrderInitiationResponseDTO() != null) {
                    if (order.getCreditOrderInitiationResponseDTO().getPaymentUrl() != null)
                        openWebView(order.getCreditOrderInitiationResponseDTO().getPaymentUrl());
                }
            } else {
                Fragment creditVerifyFragment = ((ToolbarFragmentContainerActivity)context).getSupportFragmentManager()
                        .findFragmentByTag("NYKAA_CREDIT_VERIFY_PAYMENT_DIALOG");
                if(creditVerifyFragment == null) {
                    creditVerifyFragment = PaymentOtpBottomSheet.newInstance(order);
                    ((ToolbarFragmentContainerActivity)context).getSupportFragmentManager()
                            .beginTransaction()
                            .add(creditVerifyFragment, "NYKAA_CREDIT_VERIFY_PAYMENT_DIALOG")
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Maps a gateway name to a helper. Empty or null returns the given fallback, which may be
     * null, and any unrecognised non-empty name returns the PayU helper. Example:
     * "cashfree_seamless" gives the Cashfree helper, "abc" the PayU helper, and "" the fallback.
     */
    private PaymentCallback selectGateway(String paymentGateway, PaymentCallback callback) {
        if (!TextUtils.isEmpty(paymentGateway)) {
            switch (paymentGateway) {
                case "payu": return GatewayFactory.getPayUHelper();
                case "razorpay": return GatewayFactory.getRazorpayHelper();
                case "cashfree_payment_gateway", "cashfree_seamless": return GatewayFactory.getCashfreeHelper();
                default: return GatewayFactory.getPayUHelper();
            }
        }
        return callback;
    }

    /**
     * Wraps saved info as a NetBank for payWithNetBanking: the name and code come from the saved
     * info, and every other member returns a fixed default or does nothing.
     */
    private NetBank toNetBank(SavedPaymentMethodsInfo info) {
        return new NetBank() {
            @Override public String getBankName() { return info.getPaymentDesc(); }
            @Override public String getBankCode() { return info.getBankCode(); }
            @Override public boolean isSelected() { return false; }
            @Override public void setSelected(boolean selected) {}
            @Override public int getPriority() { return 0; }
            @Override public boolean getStatus() { return false; }
            @Override public int describeContents() { return 0; }
            @Override public void writeToParcel(Parcel dest, int flags) {}
            @Override public int compareTo(Object o) { return 0; }
        };
    }

    /**
     * Result for request code 152 from the UPI activity. An "order" extra replaces the stored
     * order, and the status is refreshed whatever the result code.
     */
    public void onOneClickOrderResult(int resultCode, Intent data) {
        if (data != null) {
            if (data.hasExtra("order")) {
                OrderResponse order = data.getParcelableExtra("order");
                if (order != null) {
                    this.order = order;
                }
            }
        }
        refreshOrder();
    }

    /**
     * Fetches the current order's status, which comes back through observeOrderUpdates; order must
     * be non-null.
     */
    public void refreshOrder()
    {
        if (orderViewModel != null)
        {
            orderViewModel.fetchPaymentStatus(new PaymentStatusRequest(order.getOrderId()));
        }
    }

    /**
     * When every cart total field is present, copies the discount-minus-supercash figure into the
     * shipping charge, the applied rewards into the discount, the rule title into the coupon code
     * and the available rewards into the service tax. It then rebuilds the adapter, observes the
     * lists again, and refreshes the toolbar title and widget texts. Float.parseFloat throws on a
     * non-numeric figure.
     */
    private void applyRewardsToPayment(RewardsAppliedRemovedResponse rewardsAppliedRemovedResponse) {
        if(rewardsAppliedRemovedResponse.getCartTotal() != null) {
            if(rewardsAppliedRemovedResponse.getCartTotal().getRuleDiscount() != null &&
                    rewardsAppliedRemovedResponse.getCartTotal().getDiscountMinusSupercash() != null &&
                    !rewardsAppliedRemovedResponse.getCartTotal().getDiscountMinusSupercash().isEmpty() &&
            rewardsAppliedRemovedResponse.getCartTotal().getRewardPoints() != null &&
                    rewardsAppliedRemovedResponse.getCartTotal().getRewardPoints().getAmount() != null) {
                paymentParams.setShippingCharge(Float.parseFloat(rewardsAppliedRemovedResponse.getCartTotal().getDiscountMinusSupercash()));
                paymentParams.setDiscountAmount(rewardsAppliedRemovedResponse.getRewardsDTO().getRewardsApplied().floatValue());
                paymentParams.setCouponCode(rewardsAppliedRemovedResponse.getCartTotal().getRuleDiscount().getTitle());
                paymentParams.setServiceTax(rewardsAppliedRemovedResponse.getRewardsDTO().getRewardsAvailable().floatValue());
            }
        }
        setupAdapter();
        observeMethodLists();
        observeOrderList();
        observePaytmRedirect();
        fetchOffersIfNeeded();
        if (context instanceof ToolbarFragmentContainerActivity)
        {
            ((ToolbarFragmentContainerActivity) context).setToolbarTitle(paymentParams != null ? context.getResources().getString(PaymentStringIds.payment_title, PaymentUtils.formatRupees(paymentParams.getAmount())): "");
        }
        availableBalanceText.setText(PaymentUtils.stripRupeeSymbol(PaymentUtils.formatRupees(paymentParams.getServiceTax())));
        payableAmountText.setText(PaymentUtils.formatRupees(paymentParams.getAmount()));
    }

    /**
     * Place-order text for mode 102, proceed-to-pay text for any other mode.
     */
    protected void updatePayButtonText()
    {
        if (102 == buttonMode)
        {
            payButton.setText(context.getResources().getString(PaymentStringIds.payment_button_place_order));
        }
        else
        {
           payButton.setText(context.getResources().getString(PaymentStringIds.payment_button_proceed_to_pay));
        }
    }

    /**
     * Opens the UPI request activity only for an order not marked failed and with creation info
     * present. Polling and expiry default to 3 and 300 unless UPI params supply them. The result
     * returns with request code 152.
     */
    private void startUpiRequest(PaymentSession paymentSession) {
        final String vpaId = paymentSession.getPaymentInfo();
        if ((null != order) && !order.isPaymentFailed() && paymentCreationInfo != null)
        {
            long pollingTime = 3;
            long expiryTime = 300;
            if (paymentCreationInfo.getPaymentExtraParamsMap() != null && paymentCreationInfo.getPaymentExtraParamsMap().getUpiParams() != null) {
                pollingTime = paymentCreationInfo.getPaymentExtraParamsMap().getUpiParams().getPollingTime();
                expiryTime = paymentCreationInfo.getPaymentExtraParamsMap().getUpiParams().getExpiryTime();
            }
            ArrayList upiMapping = new ArrayList<>();
            if (paymentCreationInfo.getPaymentExtraParamsMap() != null) {
                upiMapping = paymentCreationInfo.getPaymentExtraParamsMap().getUpiMapping();
            }
            final Intent upiActivityIntent = new Intent(context, UpiPaymentRequestActivity.class);
            upiActivityIntent.putExtra("poling_time", pollingTime);
            upiActivityIntent.putExtra("expiry_time", expiryTime);
            upiActivityIntent.putExtra("order_id", order.getOrderId());
            upiActivityIntent.putExtra("upi_vpa_address", vpaId);
            upiActivityIntent.putExtra("upi_mapping_list", upiMapping);
            startActivityForResult(upiActivityIntent, 152);
        }
    }

    /**
     * Primes the gateways from the creation info first, then builds the warning from the request
     * and that info.
     */
    private void createWarningMessage()
    {
        prepareNetBanking();
        warningMessage = new GetAllPaymentsWarningMessage(context, paymentParams, paymentCreationInfo);
    }

    /**
     * With creation info present, Razorpay always receives it with the cart; the bank list is
     * copied to the PayU and Cashfree helpers only when the cart includes net banking and the list
     * is non-empty.
     */
    private void prepareNetBanking() {
        if(paymentCreationInfo != null) {
            final List cart = paymentParams.getCartItems();
            GatewayFactory.getRazorpayHelper().applyPaymentInfo(paymentCreationInfo, cart);
            if (null != cart && !cart.isEmpty())
            {
                if (cart.contains(PaymentMethods.parsePaymentMethodKey("nb")))
                {
                    if (paymentCreationInfo != null && paymentCreationInfo.getNetBankingList().size() > 0)
                    {
                        final ArrayList options = new ArrayList<>(paymentCreationInfo.getNetBankingList());
                        GatewayFactory.getPayUHelper().setNetBanks(options);
                        GatewayFactory.getCashfreeHelper().loadBankList(options);
                    }
                }
            }
        }
    }

    /**
     * Loads a URL without post data; the result returns as request code 400 to onWebViewResult.
     */
    private void openWebView(String url) {
        final Intent olaIntent = new Intent(getContext(), WebViewPaymentActivity.class);
        olaIntent.putExtra("webview_payments_load_url", url);
        olaIntent.putExtra("webview_payments_back_press", true);
        startActivityForResult(olaIntent, 400);
    }

    /**
     * Reports the vault balance with the payable amount only when the balance is positive.
     */
    private void trackVaultBalance() {
        if(vaultParams != null && vaultParams.getUserDetailsDTO() != null && vaultParams.getUserDetailsDTO().getTotalBalance() > 0) {
            PaymentEventsExecutor.getInstance().sendVaultApiSuccess(vaultParams.getUserDetailsDTO().getTotalBalance(), paymentParams.getAmount());
        }
    }

    /**
     * True when every level down to the multimodal flag is present; the flag's own value is not
     * read. vaultParams must be set.
     */
    public boolean hasMultimodalPayment() {
        return vaultParams.getVaultExtraParamsMap() != null && vaultParams.getVaultExtraParamsMap().getFlags() != null
                && vaultParams.getVaultExtraParamsMap().getFlags().getAndroid() != null
                && vaultParams.getVaultExtraParamsMap().getFlags().getAndroid().getMultimodalPayment() != null;
    }

    /**
     * Posts a failure toast through the event bus.
     */
    private void showSomethingWrong()
    {
        EventBus2.getInstance().post(new ToastEvent(false, context.getResources().getString(PaymentStringIds.payment_something_wrong)));
    }

    /**
     * Validates a card BIN against the offer. The hash is the MD5 hex of the BIN followed directly
     * by the salt; with both a hash and an offer key it is validated and stored in the session. A
     * missing view model, creation info, salt, hash or offer key each shows the generic toast.
     */
    @Override
    public void onOfferApplied(String bin, String cardNumber) {
        if ((walletEventViewModel != null) && (paymentCreationInfo != null))
        {
            String offerSalt = "";
            if (paymentCreationInfo.getPaymentExtraParamsMap() != null)
            {
                offerSalt = paymentCreationInfo.getPaymentExtraParamsMap().getCardHashSalt();
            }
            if (!TextUtils.isEmpty(offerSalt))
            {
                String input = bin + offerSalt;
                String hash = PaymentUtils.md5Hex(input);
                String offerKey = PaymentUtils.getOfferKey(paymentParams);
                if (!TextUtils.isEmpty(hash) && !TextUtils.isEmpty(offerKey))
                {
                    walletEventViewModel.validateBinHash(offerKey, cardNumber, hash);
                    PaymentSession.getInstance().setCardHash(hash);
                }
                else
                {
                    showSomethingWrong();
                }
            }
            else
            {
                showSomethingWrong();
            }
        }
        else
        {
            showSomethingWrong();
        }
    }

    /**
     * Passes the code and amount to fetchEmiDetails when the config view model exists.
     */
    @Override
    public void onPaymentSuccess(String code, double amount)
    {
        if (walletEventViewModel != null)
        {
            walletEventViewModel.fetchEmiDetails(code, amount);
        }
    }

}
