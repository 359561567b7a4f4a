/*
 * Shows one wallet payment option in a list placed between a top and a bottom payment widget, and
 * passes on payment, balance and authentication callbacks. The host first calls startPayment,
 * which stores the payment method, builder and listener, loads payment info from
 * GetInfoPreferences and works out the amounts. onCreate then builds the wallet list and refreshes
 * both widgets from that stored state, so it has to run after startPayment. Balance events from
 * EventBus2 update the wallet entry only once onCreate has created the adapter, and auth status
 * codes go to analytics and the payment listener.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.callbacks.analytics.models.PaytmAuthData;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentMethodNames;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.Paytm;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.BalanceEvent;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.util.DividerItemDecoration2;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.main.activity.PaytmAuthenticationActivity;
import com.fsn.payments.main.adapter.WalletAdapter;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.model.WalletOptions;
import com.fsn.payments.payment.AmountListener;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.PaymentViewCallback;
import com.fsn.payments.payment.ReloadListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WalletPaymentWidget extends LinearLayout implements PaymentProcessor, PaymentViewCallback, ReloadListener, AmountListener {

    private Context context;
    private GetInfoForPaymentCreationResponse paymentInfo;
    private FinalAllPaymentMethod allPaymentMethod;
    private PaymentRequest paymentBuilder;
    private double orderAmount;
    private PaymentEventListener paymentListener;

    private LinearLayout bottomContainer;
    private PaymentMethodTopWidget topWidget;
    private PaymentMethodBottomWidget bottomWidget;
    /**
     * Raw lists: walletTags holds the tag strings that decide which entries get built, and
     * walletOptions holds the resulting WalletOptions objects given to the adapter.
     */
    private ArrayList walletOptions, walletTags;
    private WalletAdapter walletAdapter;
    /**
     * Order amount after offers; bindPaymentMethod falls back to orderAmount when the rule gives
     * no non-zero final amount.
     */
    private double finalAmount;
    private RecyclerView walletRecycler;
    /**
     * Tells the adapter whether to show a balance; it starts from paymentInfo and is forced to
     * true once any balance arrives.
     */
    private boolean isPaytmUser;
    private PaymentOffersRule offersRule;
    /**
     * Set only through onMessage and read back by getSelectedWallet.
     */
    private String selectedWallet;

    public WalletPaymentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Registering here lets the @Subscribe methods receive bus events before any wallet state
        // exists, which is why the balance handlers check walletAdapter for null first.
        EventBus2.getInstance().register(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true adds the layout under this view, so the findViewById
        // calls below find the child widgets.
        View rootView = inflater.inflate(com.fsn.payments.LayoutRes.layout_payment_widget_wallet, this, true);
        topWidget = rootView.findViewById(com.fsn.payments.ViewIds.paymentMethodTopWidget);
        bottomWidget = rootView.findViewById(com.fsn.payments.ViewIds.paymentMethodBottomWidget);
        bottomContainer = rootView.findViewById(com.fsn.payments.ViewIds.linearLayoutBottomContainer);
        walletRecycler = rootView.findViewById(com.fsn.payments.ViewIds.recyclerViewWallet);
    }

    private void initWalletState() {
        // In wallet mode the bottom widget is hidden along with its button.
        bottomWidget.setButtonVisibility(false);
        bottomWidget.setVisibility(View.GONE);
        // The single tag added here means buildWalletOptions always produces exactly one entry, so
        // findWalletOption can find it once this has run.
        walletTags = new ArrayList();
        List<String> temp = new ArrayList<>();
        temp.add("paytm_auto_debit");
        walletTags.addAll(temp);
        // False when paymentInfo is null.
        isPaytmUser = paymentInfo != null && paymentInfo.isPaytmUser() ? true : false;

        buildWalletOptions();
        setupWalletList();
    }

    private void buildWalletOptions() {
        // Parallel lists matched by index; only walletName is sure to get an entry, and the others
        // may stay empty.
        ArrayList<String> walletName = new ArrayList<>(), couponCode = new ArrayList<>(), couponMsg = new ArrayList<>(), couponTnc = new ArrayList<>(), title = new ArrayList<>();

        if (walletTags.contains("paytm_auto_debit")) {
            walletName.add("paytm_auto_debit");
            if (paymentInfo != null && paymentInfo.getPaymentExtraParamsMap() != null) {
                // Stays an empty title when the response has no payment method names.
                String name = "";
                if (paymentInfo.getPaymentExtraParamsMap().getPaymentMethodNames() != null) {
                    PaymentMethodNames paymentMethodNamObj = paymentInfo.getPaymentExtraParamsMap().getPaymentMethodNames();
                    name = paymentMethodNamObj.getPaymentMethodTitle(paymentMethodNamObj, "paytm_auto_debit");
                }
                title.add(name);
                if (paymentInfo.getPaymentExtraParamsMap().getWalletOffers() != null && paymentInfo.getPaymentExtraParamsMap().getWalletOffers().getPaytm() != null) {
                    Paytm paytmOfferObject = paymentInfo.getPaymentExtraParamsMap().getWalletOffers().getPaytm();
                    couponMsg.add(paytmOfferObject.getMessage());
                    couponCode.add(paytmOfferObject.getCouponCode());
                    couponTnc.add(paytmOfferObject.getTnc());

                }
            }
        }

        walletOptions = new ArrayList<>();
        // A missing index in any side list becomes an empty string; for example, with paymentInfo
        // null, walletName has one entry and every other list is empty, so the single wallet gets
        // empty title, coupon code, message and terms.
        for (int i = 0; i < walletName.size(); i++) {
            WalletOptions wallet = new WalletOptions();
            wallet.setWalletTag(walletName.get(i));
            wallet.setCouponCode(couponCode.size() > i ? couponCode.get(i) : "");
            wallet.setCouponMsg(couponMsg.size() > i ? couponMsg.get(i) : "");
            wallet.setCouponTnc(couponTnc.size() > i ? couponTnc.get(i) : "");
            wallet.setTitle(title.size() > i ? title.get(i) : "");
            wallet.setIsSelected(false);
            walletOptions.add(wallet);
        }
    }

    private void setupWalletList() {
        walletAdapter = new WalletAdapter(context, walletOptions, this);
        // Balances are shown at first only for users the response marks as wallet users.
        walletAdapter.setShowBalance(isPaytmUser);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        walletRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context);
        walletRecycler.addItemDecoration(divider);
        walletRecycler.setAdapter(walletAdapter);
        // Pushes the amounts captured at bind time; later changes arrive through onAmountChanged.
        walletAdapter.setAmounts(orderAmount, finalAmount);
    }

    public WalletOptions findWalletOption(String wallet) {
        // Case-insensitive search returning the first matching entry, or null when the list is
        // null, empty or has no matching tag.
        if (walletOptions != null && !walletOptions.isEmpty()) {
            for (Object walletOption : walletOptions) {
                WalletOptions walletOptionObj = (WalletOptions) walletOption;
                if (walletOptionObj.getWalletTag().equalsIgnoreCase(wallet)) {
                    return walletOptionObj;
                }
            }
        }
        return null;
    }

    @Subscribe
    public void BalanceUpdateEvent(BalanceEvent orderEvent) {
        // The adapter is null until onCreate, so a balance event arriving earlier is dropped
        // instead of being stored.
        if (walletAdapter != null && orderEvent != null) {
            WalletOptions paytmWallet = findWalletOption("paytm_auto_debit");
            updateWalletBalance(orderEvent.getBalance(), paytmWallet);
        }
    }

    @Subscribe
    public void OnGiftCardUpdateEvent(GiftCardUpdateEvent orderEvent) {

    }

    @Subscribe
    public void GetBalanceAndValidityUpdateEvent(PaytmGetBalanceAndValidateOtp obj) {
        if (walletAdapter != null && obj != null) {
            WalletOptions paytmWallet = findWalletOption("paytm_auto_debit");
            updateWalletBalance(obj.getBalance(), paytmWallet);
        }
    }

    @Subscribe
    public void OnNykaaWalletCheckedEvent(WalletCheckedEvent obj) {
        if (topWidget != null) {
            // Passes the current payment method to both widgets; the bottom one also gets the
            // stored order and final amounts.
            topWidget.onPaymentStateChanged(allPaymentMethod, obj);
            bottomWidget.onWalletChecked(allPaymentMethod, obj, orderAmount, finalAmount);
        }
    }

    @Override
    public void onAmountChanged(double orderAmount, double finalAmount) {
        // Only the adapter sees the new amounts; the orderAmount and finalAmount fields keep their
        // bind-time values.
        if (walletAdapter != null) {
            walletAdapter.setAmounts(orderAmount, finalAmount);
        }
    }

    @Override
    public void onRetry() {

        // Marks the session as using the wallet tag and copies the offer rule key, or an empty key
        // when there is no method or rule.
        PaymentSession.getInstance().setMode("paytm_auto_debit");
        PaymentSession.getInstance().setOfferKey((allPaymentMethod != null && allPaymentMethod.getPaymentOffersRule() != null) ? allPaymentMethod.getPaymentOffersRule().getRuleKey() : "");
        PaymentSession.getInstance().setOffersRule(allPaymentMethod.getPaymentOffersRule());
    }

    @Override
    public void onCreate() {
        // The wallet list is built before the widgets refresh, and all three steps read state set
        // by bindPaymentMethod.
        initWalletState();
        updateTopWidget();
        updateBottomWidget();
    }

    @Override
    public void onFetchStarted() {
        // Starting a balance fetch opens the authentication screen.
        openPaytmAuthentication();
    }

    @Override
    public void startPayment(Object object, PaymentRequest paymentBuilder, PaymentEventListener paymentListener) {
        // The object must be a FinalAllPaymentMethod, or the cast throws ClassCastException.
        bindPaymentMethod((FinalAllPaymentMethod) object, paymentBuilder, paymentListener);
    }

    @Override
    public void onMessage(String object) {
        selectedWallet = object;
    }

    @Override
    public void onStatusChanged(int code) {
        // The status code becomes a string by appending it to an empty one and is reported with
        // the AddMoney step before the payment is tracked.
        PaymentEventsExecutor.getInstance().sendPaytmAuthenticationUpdated(PaytmAuthData.PaytmAuthStep.AddMoney, code + "");
        if (bottomWidget != null) {
            bottomWidget.trackPayment();
        }
        if (paymentListener != null) {
            // The same code is passed on to the listener as the balance-fetch result.
            paymentListener.onBalanceFetched(code);
        }
    }

    public String getSelectedWallet() {
        return selectedWallet;
    }

    public void openPaytmAuthentication() {
        // The stored mobile number reaches the authentication activity under the "telephone"
        // extra.
        UserParametersPreferences sp = new UserParametersPreferences(context);
        String telephone = sp.getMobileNumber();
        Intent callActivity = new Intent(context, PaytmAuthenticationActivity.class);
        callActivity.putExtra("telephone", telephone);
        context.startActivity(callActivity);
        // The connect-click analytics event is sent after the activity start has been requested.
        PaymentEventsExecutor.getInstance().sendPaytmAuthenticationUpdated(PaytmAuthData.PaytmAuthStep.ConnectClicked, "");

    }

    /**
     * methods to update bottom widget
     */
    public void updateBottomWidget() {
        if (bottomWidget != null) {
            // Refreshes with the stored amounts and the bound method's key.
            bottomWidget.refresh(orderAmount, finalAmount, allPaymentMethod.getPaymentMethod().getPaymentMethodKey());
        }
    }

    @Override
    public void onComplete() {
        if (bottomWidget != null) {
            bottomWidget.submitPayment();
        }
    }

    public void bindPaymentMethod(FinalAllPaymentMethod object,
                                  PaymentRequest paymentBuilder, PaymentEventListener paymentEventListener) {
        this.allPaymentMethod = object;
        this.paymentBuilder = paymentBuilder;
        // Payment info is reloaded from preferences on every bind rather than passed in by the
        // caller.
        paymentInfo = new GetInfoPreferences(context).getPaymentCreationResponse();
        /*
         * pass incoming data to the top widget
         */
        topWidget.setPaymentCreationInfo(paymentInfo, this.paymentBuilder);
        topWidget.setAllPaymentsData(object);
        /*
         * send data to BottomWidget here
         */
        paymentListener = paymentEventListener;
        orderAmount = paymentBuilder.getAmount();
        offersRule = object.getPaymentOffersRule();
        // Example: order 500 with a rule whose final amount is 450 gives 450; with no rule, or a
        // final amount of 0, this gives 0.0 and the next line sets 500.
        finalAmount = (object.getPaymentOffersRule() != null) ? object.getPaymentOffersRule().getFinalOrderAmount() : 0.0;
        finalAmount = (finalAmount == 0.0) ? orderAmount : finalAmount;
        // The bottom widget calls back into this view as its view callback and also gets the
        // payment listener.
        bottomWidget.setPayClickListener();
        bottomWidget.setListeners(this, paymentListener);
        bottomWidget.setMultiModelUpdateListener(this);
    }

    /**
     * method for updating top widget
     */
    public void updateTopWidget() {
        // The top widget gets the bottom container to work with, plus the bound payment method.
        topWidget.bind(bottomContainer, allPaymentMethod, null);
    }

    public void updateWalletBalance(double balance, WalletOptions walletOption) {
        walletOption.setWalletBalance(balance);
        // The wallet is marked connected, then switched back for a negative balance; for example,
        // -1 leaves it disconnected while isPaytmUser stays true, so the balance column is still
        // shown.
        walletOption.setWalletConnected(true);
        isPaytmUser = true;
        if (balance < 0.0) {
            walletOption.setWalletConnected(false);
        }
        walletAdapter.setShowBalance(isPaytmUser);
        // A full data-set refresh redraws the single entry with its new balance.
        walletAdapter.notifyDataSetChanged();
    }

    public void setButtonValidity(boolean data) {
        // Enables or disables the bottom widget's pay button.
        bottomWidget.setButtonEnableDisable(data);
    }

}
