/*
 * Shows the user's saved payment options in a list and turns the chosen one into a payment through
 * the host activity. In onAttach the host supplies whichever of WalletListener, PaymentCallbacks
 * and CompletionListener it implements. onViewCreated reads the cart model and optional extra
 * discounts from the arguments, builds the adapter and fills it through PaymentOptionsBuilder. A
 * tap reaches onPaymentSelected, which records selectedPayment and selectedPaymentType and asks
 * the host to prepare and start payment; the host then calls startPayment(Order), which relies on
 * those two fields to hand off to a gateway SDK. Adding Paytm balance runs onAddBalance, the
 * controller reply in onSuccess, the web screen and onActivityResult in that order, while card and
 * VPA deletions come back over EventBus and rebuild the list.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.PaytmAutoDebitController;
import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;
import com.fsn.nykaa.checkout_v2.utils.PaymentOptionsBuilder;
import com.fsn.nykaa.checkout_v2.views.adapters.SavedPaymentAdapter;
import com.fsn.nykaa.events.NameEvent;
import com.fsn.nykaa.events.SavedCardEvent;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.CheckoutView;
import com.fsn.nykaa.model.PaymentExtraDisc;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.payment.PaymentGatewayProvider;
import com.fsn.nykaa.payment.PaymentSavedCard;
import com.fsn.nykaa.payment.paytm.PayTmWebActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.views.MaterialDialogBuilder;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's saved payment options and starts payment with the selected one.
 * <p>
 * Communicates with the hosting activity through three listener interfaces:
 * <ol>
 *   <li>{@link WalletListener}  — saved-option availability + wallet extra discount</li>
 *   <li>{@link PaymentCallbacks} — payment preparation and start</li>
 *   <li>{@link CompletionListener} — forwarded completion signal</li>
 * </ol>
 */
public class SavedPaymentOptionsFragment extends Fragment
        implements SavedPaymentAdapter.SavedPaymentListener, CheckoutView, ApiResponseListener {

    private Context context;
    private RecyclerView recyclerView;
    private SavedPaymentAdapter adapter;
    private CartPaymentModel cartPaymentModel;
    private PaymentDetails paymentDetails;

    private WalletListener walletListener;
    private PaymentCallbacks paymentCallbacks;
    private CompletionListener completionListener;

    /**
     * Raw list of SavedPaymentInfo produced by PaymentOptionsBuilder; it is replaced with a new
     * list on every call to loadSavedPayments.
     */
    private ArrayList savedPayments;
    /**
     * Extra discounts keyed by lower-cased payment method. It stays null until applyExtraDiscount
     * runs with a list, and it is passed as-is to preparePayment.
     */
    private HashMap extraDiscMap;
    private PaymentExtraDisc extraDisc;
    private SavedPaymentInfo selectedPayment;
    /**
     * Starts as the option's own type, but onPaymentSelected may rewrite it to "upi_intent" or to
     * the saved card's lower-cased mode. startPayment(Order) switches on this rewritten value.
     */
    private String selectedPaymentType;
    private ProgressDialog progressDialog;
    /**
     * Card awaiting a delete reply. Together with pendingVpa, onSuccess posts it as an event once
     * and then clears it, so a repeated reply posts nothing.
     */
    private SavedPaymentInfo pendingCard;
    private String pendingVpa;

    /**
     * Returns the last option passed to onPaymentSelected, or null before any selection.
     */
    @Override
    public SavedPaymentInfo getSavedPaymentInfo() {
        return selectedPayment;
    }

    public void resetSelection() {
        if (adapter != null) adapter.clearSelection();
    }

    public HashMap getExtraDiscMap() {
        return extraDiscMap;
    }

    /**
     * Maps a gateway name from the payment data to its SDK gateway. Both Cashfree names share one
     * gateway, and any unknown name falls back to PayU; a null name throws NullPointerException
     * from the string switch.
     */
    public PaymentCallback getPaymentGateway(String paymentGateway) {
        switch (paymentGateway) {
            case "cashfree_seamless":
            case "cashfree_payment_gateway":
                return PaymentGatewayProvider.getCashfreeGateway();
            case "payu":
                return PaymentGatewayProvider.getPayUGateway();
            case "razorpay":
                return PaymentGatewayProvider.getRazorPayGateway();
            default:
                return PaymentGatewayProvider.getPayUGateway();
        }
    }

    /**
     * Returns the selected option's description as the token, so a selection must exist first;
     * with none, selectedPayment is null and the call throws.
     */
    @Override
    public String getUserToken() {
        return selectedPayment.getPaymentDesc();
    }

    /**
     * Stores the Paytm flag in paymentDetails and rebuilds the option list from it. For a Paytm
     * user it then writes the balance onto the auto-debit entry. onError calls this with false and
     * 0 when the balance fetch fails with request id 1500.
     */
    public void onPaytmUserChanged(boolean status, double balance) {
        paymentDetails.setPaytmUser(status);
        loadSavedPayments();
        if (status) {
            updatePaytmBalance(balance);
        } else {
            if (adapter != null) {
                adapter.setSavedPayments(savedPayments);
            }
        }
    }

    /**
     * Builds (or rebuilds) the saved-payment model list from current cart/payment data
     * and pushes it to the adapter.
     */
    private void loadSavedPayments() {
        // A fresh builder is used each time, so the list reflects the current cartPaymentModel and
        // paymentDetails, including changes made by deletions and updateCart.
        PaymentOptionsBuilder builder = new PaymentOptionsBuilder(cartPaymentModel, this, context);
        builder.setPaymentDetails(paymentDetails);
        savedPayments = builder.getPaymentOptions();
        refreshAdapter();
    }

    /**
     * Uses adapter without a check, so setupRecyclerView must run before any rebuild. A null list
     * leaves the adapter's current items untouched but still updates wallet visibility.
     */
    private void refreshAdapter() {
        if (savedPayments != null) {
            adapter.setSavedPayments(savedPayments);
        }
        updateEmptyState();
    }

    /**
     * Tells the wallet listener whether any saved payment options are available.
     */
    private void updateEmptyState() {
        // Reports visible only for a non-empty list; a null or empty list reports false, and
        // nothing is reported when no listener is attached.
        if (walletListener != null && savedPayments != null && savedPayments.size() > 0) {
            walletListener.setWalletVisible(true);
        } else if (walletListener != null) {
            walletListener.setWalletVisible(false);
        }
    }

    /**
     * Adapter signal that an option card expanded, forwarded to the host as onBack.
     */
    @Override
    public void onCardExpanded() {
        paymentCallbacks.onBack();
    }

    /**
     * Called by the adapter when a saved option is chosen.
     * Resolves the payment type and gateway (e.g. UPI intent may override the default)
     * and triggers the payment flow.
     */
    @Override
    public void onPaymentSelected(int position, SavedPaymentInfo paymentInfo) {
        selectedPayment = paymentInfo;
        selectedPaymentType = paymentInfo.getSavedPaymentType();

        // Preparation gets the type as the adapter gave it, before the UPI or saved-card rewrite
        // below, and extraDiscMap may still be null here.
        paymentCallbacks.preparePayment(selectedPaymentType, cartPaymentModel, extraDiscMap, false);
        String gateway = null;
        // Example: a "upi" option whose package findUpiApp resolves becomes "upi_intent", with its
        // gateway taken from paymentDetails.getPG("upi_intent"); a "saved_card" with mode "DC"
        // becomes "dc". Any other type keeps its name and passes a null gateway.
        switch (selectedPaymentType) {
            case "upi":
                if (paymentInfo.getVpaPackageName() != null
                        && NKUtils.findUpiApp(context, paymentInfo.getVpaPackageName()) != null) {
                    selectedPaymentType = "upi_intent";
                    paymentInfo.setPaymentGateWay(paymentDetails.getPG("upi_intent"));
                }
                gateway = paymentInfo.getPaymentGateWay();
                break;

            case "nb":
                gateway = paymentInfo.getPaymentGateWay();
                break;

            case "saved_card":
                selectedPaymentType = paymentInfo.getPaymentMode().toLowerCase();
                gateway = paymentInfo.getPaymentGateWay();
                break;
        }

        // For the three handled types, the gateway comes from the option after any UPI override
        // above.
        paymentCallbacks.startPayment(selectedPaymentType, gateway, true);
    }

    /**
     * Starts a Paytm top-up. It prepares a "paytm" payment with order creation, shows a progress
     * dialog and requests add-money data tagged "add_paytm_balance"; onSuccess or onError
     * dismisses the dialog, and success opens the Paytm web screen.
     */
    @Override
    public void onAddBalance(int amount) {
        paymentCallbacks.preparePayment("paytm", cartPaymentModel, extraDiscMap, true);
        progressDialog = NKUtils.createProgressDialogWithMessage(getActivity(), "Redirecting to PayTm...");
        progressDialog.show();
        new PaytmAutoDebitController(getActivity(), this).fetchAddMoneyData(amount, "add_paytm_balance");
    }

    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public void onPaymentResult(boolean status, String message) {
    }

    /**
     * Package of the selected UPI app used for intent payment, or null when nothing is selected.
     */
    @Override
    public String getPackageName() {
        return selectedPayment != null ? selectedPayment.getVpaPackageName() : null;
    }

    /**
     * Called with the created order after onPaymentSelected and dispatches on the rewritten type.
     * Only "upi_intent", "nb", "cc" and "dc" reach a gateway; any other type does nothing here.
     */
    public void startPayment(Order order) {
        switch (selectedPaymentType) {
            case "upi_intent":
                String gateway;
                // The gateway named on the order wins when it is non-empty; otherwise the one
                // stored on the option is used.
                if (order != null && !TextUtils.isEmpty(order.getOrderPaymentGateway()))
                    gateway = order.getOrderPaymentGateway();
                else
                    gateway = selectedPayment.getPaymentGateWay();
                getPaymentGateway(gateway).payWithUpi(getActivity(), order, selectedPayment.getVpaPackageName());
                break;
            case "nb":
                getPaymentGateway(selectedPayment.getPaymentGateWay())
                        .payWithNetBanking(getActivity(), order, toNetBank(selectedPayment));
                break;
            case "cc":
            case "dc":
                PaymentSavedCard savedCard = new PaymentSavedCard(selectedPayment);
                getPaymentGateway(selectedPayment.getPaymentGateWay())
                        .payWithSavedCard(getActivity(), order, savedCard);
                break;
        }
    }

    /**
     * Updates the Paytm balance shown on the Paytm auto-debit option.
     */
    private void updatePaytmBalance(double balance) {
        // Sets the balance on the first "paytm_auto_debit" entry and pushes the list to the
        // adapter. The loop stops on a match only while the adapter exists, so without it every
        // matching entry gets the balance.
        if (savedPayments != null && savedPayments.size() > 0) {
            for (int i = 0; i < savedPayments.size(); i++) {
                SavedPaymentInfo info = (SavedPaymentInfo) savedPayments.get(i);
                if (info.getSavedPaymentType().equalsIgnoreCase("paytm_auto_debit")) {
                    info.setPayTmBal(balance);
                    if (adapter != null) {
                        adapter.setSavedPayments(savedPayments);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Converts our data-model's net-bank info into the SDK's NetBank interface that each gateway
     * expects for a net-banking payment. Fields not present in our data model return defaults.
     */
    private NetBank toNetBank(SavedPaymentInfo src) {
        // The bank name comes from the option's description and the bank code from its bank code.
        // Status, selection, priority, parcel and ordering methods return fixed values.
        return new NetBank() {
            @Override public String getBankName() { return src.getPaymentDesc(); }
            @Override public String getBankCode() { return src.getBankCode(); }
            @Override public boolean getStatus()  { return false; }

            @Override public boolean isSelected() { return false; }
            @Override public void setSelected(boolean value) {}
            @Override public int getPriority() { return 0; }
            @Override public void writeToParcel(Parcel dest, int i) {}
            @Override public int describeContents() { return 0; }
            @Override public int compareTo(Object o) { return 0; }
        };
    }

    /**
     * Packs the cart under "cart_data", and the discount under "extra_disc_obj" only when it is
     * non-null; readArguments checks for that key with containsKey.
     */
    public static SavedPaymentOptionsFragment newInstance(CartPaymentModel cartPaymentModel, PaymentExtraDisc extraDiscObj) {
        SavedPaymentOptionsFragment f = new SavedPaymentOptionsFragment();
        Bundle args = new Bundle();
        args.putParcelable("cart_data", cartPaymentModel);
        if (extraDiscObj != null)
            args.putParcelable("extra_disc_obj", extraDiscObj);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        // Each listener is kept only if the host context implements that interface, so any of them
        // can stay null. walletListener and completionListener are null-checked where used, while
        // paymentCallbacks is called directly.
        this.context = context;
        if (context instanceof WalletListener) {
            walletListener = (WalletListener) context;
        }

        if (context instanceof PaymentCallbacks) {
            paymentCallbacks = (PaymentCallbacks) context;
        }
        if (context instanceof CompletionListener) {
            completionListener = (CompletionListener) context;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_new_saved_options, null, false);
        recyclerView = view.findViewById(R.id.rvSavedPayments);
        // Guarded because onCreateView can run again for the same fragment after its view is
        // destroyed, while unregistering happens only in onDestroy; EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the arguments supply cartPaymentModel and paymentDetails, the adapter
        // needs the cart, and loadSavedPayments needs the adapter. The discount is applied last so
        // setExtraDiscounts reaches an existing adapter; without a discount the host is told the
        // wallet is ready instead.
        readArguments();
        setupRecyclerView();
        loadSavedPayments();
        if (extraDisc != null) {
            applyExtraDiscount(extraDisc);
        } else if (walletListener != null) {
            walletListener.onWalletReady();
        }
        super.onViewCreated(view, savedInstanceState);
    }
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            cartPaymentModel = args.getParcelable("cart_data");
            if (cartPaymentModel != null) {
                paymentDetails = cartPaymentModel.getPaymentDetails();
            }
            if (args.containsKey("extra_disc_obj")) {
                extraDisc = args.getParcelable("extra_disc_obj");
            }
        }
    }

    /**
     * Rebuilds extraDiscMap from the list, lower-casing each method name, and a later entry for
     * the same method replaces an earlier one. A "nykaa_wallet" entry is also sent to the wallet
     * listener. A null argument or null list returns early and leaves any earlier map in place.
     */
    public void applyExtraDiscount(PaymentExtraDisc extraDiscDetails) {
        if (extraDiscDetails == null || extraDiscDetails.getPaymentExtraDiscObjList() == null)
            return;

        List<PaymentExtraDiscObj> discObjList = extraDiscDetails.getPaymentExtraDiscObjList();

        extraDiscMap = new HashMap();
        for (PaymentExtraDiscObj p : discObjList) {
            String paymentMethod = p.getPaymentMethod().toLowerCase();
            if (paymentMethod.equalsIgnoreCase("nykaa_wallet") && walletListener != null)
                walletListener.onWalletDiscount(p);

            extraDiscMap.put(paymentMethod, p);
        }

        if (adapter != null)
            adapter.setExtraDiscounts(extraDiscMap);
    }

    /**
     * Adapter signal forwarded to the host's CompletionListener when one is attached.
     */
    @Override
    public void onExpandStarted() {
        if (completionListener != null) {
            completionListener.onCompleted();
        }
    }

    /**
     * Sets up the RecyclerView with a vertical layout and a new adapter.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is built with the cart from the arguments, so readArguments must run first;
        // each view creation replaces the earlier adapter.
        adapter = new SavedPaymentAdapter(context, cartPaymentModel, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 154 is the request code used by startPaytmWebActivity, and the two must match for the
        // result to reach handlePaytmResult.
        if (requestCode == 154) {
            handlePaytmResult(resultCode, data);
        }
    }

    /**
     * Controller replies are routed by tag, and the progress dialog is dismissed for every tag.
     * "add_paytm_balance" carries the payload string for the web screen and "fetch_paytm_balance"
     * carries a Double balance, so the casts depend on those tags.
     */
    @Override
    public void onSuccess(Object resultData, String tag) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        switch (tag) {
            case "add_paytm_balance":
                startPaytmWebActivity((String) resultData);
                break;

            case "fetch_paytm_balance":
                updatePaytmBalance((Double) resultData);
                break;

            // Deletion replies turn the pending card or VPA into EventBus events, which this
            // fragment itself receives in onSavedCardDeleted and vpaDeleted.
            case "delete_card_tag":
                if (pendingCard != null) {
                    PaymentSavedCard card = new PaymentSavedCard(pendingCard);
                    EventBus.getDefault().post(new SavedCardEvent(card));
                    pendingCard = null;
                }
                break;

            case "delete_vpa_tag":
                if (!TextUtils.isEmpty(pendingVpa)) {
                    EventBus.getDefault().post(new NameEvent(pendingVpa));
                    pendingVpa = null;
                }
                break;
        }
    }

    /**
     * Removes the card from paymentDetails, rebuilds the list and clears cached prefs. A
     * JSONException from the update is logged and skips both the rebuild and the cache clear.
     */
    @Subscribe
    public void onSavedCardDeleted(SavedCardEvent event) {
        if (event.getCard() == null || paymentDetails == null) return;
        try {
            paymentDetails.updateSavedCardsArray(event.getCard());
            loadSavedPayments();
            NKUtils.clearCachePrefs(getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a deleted VPA name the same way: it drops the name from paymentDetails, rebuilds the
     * list and clears cached prefs. A null name or missing details is ignored.
     */
    @Subscribe
    public void vpaDeleted(NameEvent vpa) {
        if (vpa.getName() == null || paymentDetails == null) return;
        paymentDetails.updateVpaList(vpa.getName());
        loadSavedPayments();
        NKUtils.clearCachePrefs(getActivity());
    }

    /**
     * Any failure dismisses the dialog. Only a "fetch_paytm_balance" failure whose request id
     * converts to 1500 resets the Paytm state to a non-user with zero balance.
     */
    @Override
    public void onError(String requestId, String message, JSONObject json,
                        String apiTag, String errorCode, ApiError2 apiError2) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (apiTag.equals("fetch_paytm_balance")
                && 1500 == NKUtils.stringToInt(requestId)) {
            onPaytmUserChanged(false, 0);
        }
    }

    /**
     * Passes the add-money payload under RAZOR_PAY_PAYLOAD_BUNDLE_KEY; the result returns through
     * onActivityResult with request code 154.
     */
    public void startPaytmWebActivity(String jsonString) {
        Intent paytmWebIntent = new Intent(getActivity(), PayTmWebActivity.class);
        paytmWebIntent.putExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY", jsonString);
        startActivityForResult(paytmWebIntent, 154);
    }

    /**
     * Invoked when the Paytm web screen finishes; parses the balance from the result string,
     * updates the adapter, then starts the Paytm auto-debit payment.
     */
    private void handlePaytmResult(int resultCode, Intent data) {
        // A missing "balance" passes -1 to the adapter. A missing or malformed result string is
        // caught, so payment does not start and the failure dialog appears. A non-OK result or null
        // data shows the failure dialog as well.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                String result = data.getStringExtra("result");
                JSONObject object = new JSONObject(result);
                double balance = object.optDouble("balance", -1);
                if (adapter != null) {
                    adapter.updatePayTmBalance(balance);
                }
                // The auto-debit payment passes a null gateway and asks for the gateway check.
                paymentCallbacks.startPayment("paytm_auto_debit", null, true);
            } catch (Exception e) {
                e.printStackTrace();
                showPaytmFailure();
            }
        } else {
            showPaytmFailure();
        }
    }

    /**
     * Generic failure dialog with only an OK button, shown both for a non-OK result and for an
     * unreadable result.
     */
    private void showPaytmFailure() {
        new MaterialDialogBuilder.
                Builder(context)
                .setTitle("Payment")
                .setDescription("Sorry, your transaction has failed. In case your money is deducted, we will refund the amount to the source account.")
                .setCancelText("OK")
                .show();
    }

    // ── Callback / listener interfaces ───────────────────────────────────────

    public interface WalletListener {
        /**
         * Receives true only when the rebuilt option list is non-empty.
         */
        void setWalletVisible(boolean available);
        /**
         * Receives the "nykaa_wallet" entry from applyExtraDiscount.
         */
        void onWalletDiscount(PaymentExtraDiscObj extraDiscObj);
        /**
         * Called from onViewCreated only when no extra discount came in the arguments.
         */
        void onWalletReady();
    }

    /**
     * On selection the fragment calls preparePayment before startPayment; the last flag of
     * preparePayment is true only for the Paytm top-up.
     */
    public interface PaymentCallbacks {
        void onBack();
        void startPayment(String paymentType, String payGateWay, boolean shouldCheckGateway);
        void preparePayment(String paymentType, CartPaymentModel model, HashMap map, boolean shouldCreateOrder);
    }

    /**
     * Receives the adapter's expand-started signal.
     */
    public interface CompletionListener {
        void onCompleted();
    }

    /**
     * Replaces the cart details and rebuilds the options. The view must already be set up, since
     * adapter and cartPaymentModel are used without checks.
     */
    public void updateCart(Cart activeCart) {
        cartPaymentModel.setCartDetails(activeCart);
        loadSavedPayments();
        adapter.notifyDataSetChanged();
    }
}
