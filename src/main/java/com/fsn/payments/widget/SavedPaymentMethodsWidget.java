/*
 * Shows one saved payment method (card, net banking, UPI or auto-debit wallet) and, when payment
 * starts, records it in the shared payment session. The host calls startPayment first. That stores
 * the method, loads the cached payment-creation response and works out the payable amount.
 * onCreate comes next: it sets which sections are visible for the payment mode, binds the top
 * widget and refreshes the bottom bar. The pay button is switched through setButtonValidity as the
 * CVV is typed or as the wallet balance changes. onRetry then copies the mode, CVV and offer into
 * the PaymentSession singleton.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.BalanceEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.otto.Subscribe;

import in.pellalor.pgwrapper.utils.CardTypes;

public class SavedPaymentMethodsWidget extends LinearLayout implements PaymentProcessor, ReloadListener {

    private Context context;
    private PaymentMethodTopWidget topWidget;
    private PaymentMethodBottomWidget bottomWidget;
    private LinearLayout bottomContainer;
    private LinearLayout savedCardLayout;
    private TextView errorText;
    private LinearLayout cvvLayout;
    private TextInputEditText cvvEditText;
    private LinearLayout paytmBalanceLayout;
    private ImageView cvvImage;
    private TextView cvvHintText;
    private TextView insufficientBalanceText;
    private Button addMoneyButton;

    private PaymentRequest paymentBuilder;
    private SavedPaymentMethodsInfo paymentInfo;
    private GetInfoForPaymentCreationResponse paymentResponse;
    /**
     * orderAmount comes from the payment request; payableAmount is the offer's final amount,
     * falling back to orderAmount when there is no offer or the offer's amount is zero.
     */
    private double orderAmount;
    private double payableAmount;
    private PaymentEventListener listener;
    private PaymentOffersRule offersRule;

    public SavedPaymentMethodsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void hideSavedCardLayouts() {
        savedCardLayout.setVisibility(GONE);
        paytmBalanceLayout.setVisibility(GONE);
    }

    private void initViews() {
        // Registering here lets BalanceUpdateEvent receive balance updates published on the bus.
        EventBus2.getInstance().register(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout is added under this widget and rootView is this
        // widget itself.
        View rootView = inflater.inflate(LayoutRes.layout_payment_widget_saved_payment_methods, this, true);

        topWidget = rootView.findViewById(ViewIds.paymentMethodTopWidget);
        bottomWidget = rootView.findViewById(ViewIds.paymentMethodBottomWidget);

        bottomContainer = (LinearLayout) rootView.findViewById(ViewIds.linearLayoutBottomContainer);
        savedCardLayout = rootView.findViewById(ViewIds.linearLayoutSavedCard);

        errorText = rootView.findViewById(ViewIds.textViewErrorMessage);

        cvvLayout = rootView.findViewById(ViewIds.linearLayoutSavedCardCvv);
        cvvEditText = rootView.findViewById(ViewIds.etCvv);
        cvvImage = rootView.findViewById(ViewIds.imageViewCvv);
        cvvHintText = rootView.findViewById(ViewIds.textViewCvvHint);

        paytmBalanceLayout = rootView.findViewById(ViewIds.llAddPaytmBalance);
        insufficientBalanceText = rootView.findViewById(ViewIds.tvInsufficientBal);
        addMoneyButton = rootView.findViewById(ViewIds.btnWalletAddMoney);
    }

    private void updateForPaymentMode() {
        // paymentInfo must already be set by setPaymentData, which is why onCreate has to follow
        // startPayment. A mode outside these cases leaves every section as it was inflated.
        switch (paymentInfo.getPaymentMode().toLowerCase()) {
            // Card modes start with pay disabled; the CVV watcher enables it once a full-length
            // CVV is typed.
            case "cc":
            case "dc":
                hideSavedCardLayouts();
                showSavedCardCvv();
                setButtonValidity(false);
                bottomWidget.setButtonVisibility(true);
                break;
            // Net banking and UPI need no input, so pay is enabled at once.
            case "nb":
                hideSavedCardLayouts();
                setButtonValidity(true);
                bottomWidget.setButtonVisibility(true);
                break;
            case "upi":
            case "upi_intent":
                hideSavedCardLayouts();
                setButtonValidity(true);
                bottomWidget.setButtonVisibility(true);
                break;
            // The wallet mode hides the pay button. showPaytmAutoDebit shows it again if the
            // balance already covers the payable amount.
            case "paytm_auto_debit":
                hideSavedCardLayouts();
                setButtonValidity(false);
                bottomWidget.setButtonVisibility(false);
                showPaytmAutoDebit();
                break;
        }
    }

    // True when the saved card's BIN is listed as down for the PayU gateway
    private boolean isBinDown() {
        // An empty gateway, an empty BIN or a missing response or list all give false, so the card
        // is treated as available.
        if (!TextUtils.isEmpty(paymentInfo.getPaymentGateWay()) && paymentInfo.getPaymentGateWay().equalsIgnoreCase("payu")) {
            if (!TextUtils.isEmpty(paymentInfo.getBinNO())) {
                if (paymentResponse != null && paymentResponse.getAllBinDownList() != null) {
                    return paymentResponse.getAllBinDownList().contains(paymentInfo.getBinNO());
                }
            }
        }
        return false;
    }

    private void onAddMoneyClicked(double amount, View view) {
        // With no listener the click does nothing; otherwise the payment is tracked and the
        // rounded-up shortfall is passed to onBalanceFetched.
        if (listener != null) {
            bottomWidget.trackPayment();
            listener.onBalanceFetched(amount);
        }
    }

    private TextWatcher createCvvWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example for cvvLength 3: the third digit enables pay (unless the BIN is down)
                // and hides the keyboard, one or two digits disable pay, and clearing the field
                // disables it. The length filter keeps the input from going past cvvLength.
                if (s.toString().length() == paymentInfo.getCardType().cvvLength) {
                    if (!isBinDown()) {
                        setButtonValidity(true);
                    }
                    PaymentUtils.hideKeyboard(cvvEditText);
                }
                if (s.toString().length() != 0 && s.toString().length() < paymentInfo.getCardType().cvvLength) {
                    setButtonValidity(false);
                }
                if (s.toString().length() == 0) {
                    setButtonValidity(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }


    private void showSavedCardCvv() {

        savedCardLayout.setVisibility(VISIBLE);
        InputFilter[] filter = new InputFilter[1];
        // The filter caps input at the card type's CVV length, so the watcher never sees a longer
        // value.
        filter[0] = new InputFilter.LengthFilter(paymentInfo.getCardType().cvvLength);

        if (paymentInfo.getCardType().equals(CardTypes.AMEX)) {
            cvvHintText.setText(context.getString(PaymentStringIds.payment_cvv_amex_tutorial_desc));
        } else {
            cvvHintText.setText(context.getString(PaymentStringIds.payment_saved_cvv_tutorial_desc));
        }
        cvvEditText.setFilters(filter);

        // When the BIN is down an alert is shown, and the watcher never enables pay, so this card
        // cannot be submitted.
        if (isBinDown()) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(context.getString(PaymentStringIds.payment_bin_down_error_msg));
            errorText.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.ic_alert, 0, 0, 0);

        } else {
            errorText.setVisibility(GONE);
        }

        // A new watcher is attached every time this method runs.
        cvvEditText.addTextChangedListener(createCvvWatcher());
    }

    private void showPaytmAutoDebit() {
        paytmBalanceLayout.setVisibility(VISIBLE);
        // A balance of -1 skips the shortfall branch and also fails the next test, so it reaches
        // the last branch. Example: payable 499.5 and balance 200 give a shortfall of ceil(299.5)
        // = 300 on the add-money button.
        if (paymentInfo.getPayTmBal() < payableAmount && paymentInfo.getPayTmBal() != -1) {
            final double neededAmount = Math.ceil(payableAmount - paymentInfo.getPayTmBal());
            insufficientBalanceText.setVisibility(GONE);
            addMoneyButton.setEnabled(true);
            addMoneyButton.setText(context.getString(PaymentStringIds.payment_add_money_and_pay, PaymentUtils.formatRupees(neededAmount)));
            addMoneyButton.setOnClickListener(v -> SavedPaymentMethodsWidget.this.onAddMoneyClicked(neededAmount, v));
        } else if (paymentInfo.getPayTmBal() >= payableAmount) {
            paytmBalanceLayout.setVisibility(GONE);
            setButtonValidity(true);
            bottomWidget.setButtonVisibility(true);
        } else {
            // Add money stays disabled while the balance text shows the fetching message.
            insufficientBalanceText.setText(context.getResources().getString(PaymentStringIds.payment_fetching_balance));
            addMoneyButton.setEnabled(false);
        }

    }

    @Subscribe
    public void BalanceUpdateEvent(BalanceEvent balanceEvent) {
        // Acts only in auto-debit mode. It stores the new balance on paymentInfo and redraws the
        // wallet section, so a top-up can switch the screen from add-money to pay.
        if (topWidget != null && balanceEvent != null && "paytm_auto_debit".equalsIgnoreCase(paymentInfo.getPaymentMode())) {
            topWidget.setAmountText(balanceEvent.getAmount());
            paymentInfo.setPayTmBal(balanceEvent.getAmount());
            showPaytmAutoDebit();
        }
    }

    @Override
    public void onRetry() {
        PaymentSession paymentSession = PaymentSession.getInstance();
        // The session is reset before it is filled, then marked as a saved payment for this
        // method's gateway.
        paymentSession.reset();
        paymentSession.setSavedPayment(true);

        paymentSession.setPaymentGateway(paymentInfo.getPaymentGateWay());

        // A saved UPI method whose package resolves to an installed app goes as upi_intent, with
        // the package as its payment info. Any other method uses its stored mode and description.
        if ("upi".equalsIgnoreCase(paymentInfo.getPaymentMode()) && paymentInfo.getVpaPackageName() != null && PaymentUtils.findUpiApp(context, paymentInfo.getVpaPackageName()) != null) {
            paymentSession.setMode("upi_intent");
            paymentSession.setPaymentInfo(paymentInfo.getVpaPackageName());
        } else {
            paymentSession.setMode(paymentInfo.getPaymentMode());
            paymentSession.setPaymentInfo(paymentInfo.getPaymentDesc());
        }

        // The CVV is copied only when its length exactly matches the card type; the null check
        // lets non-card methods skip this step.
        if (paymentInfo.getCardType() != null && cvvEditText.getText() != null && cvvEditText.getText().toString().length() == paymentInfo.getCardType().cvvLength) {
            paymentInfo.setCvv(cvvEditText.getText().toString());
        }
        paymentSession.setSavedPaymentMethodsInfo(paymentInfo);
        // With no offer, the offer key is an empty string and the offers rule is null.
        paymentSession.setOfferKey(paymentInfo.getPaymentOffersRule() != null ? paymentInfo.getPaymentOffersRule().getRuleKey() : "");
        paymentSession.setOffersRule(paymentInfo.getPaymentOffersRule());
    }

    @Override
    public void onCreate() {
        updateForPaymentMode();
        showTopWidget();
        updateBottomAmount();
    }

    @Override
    public void startPayment(Object object, PaymentRequest paymentRequest, PaymentEventListener listener) {
        // object must be a SavedPaymentMethodsInfo or the cast throws.
        setPaymentData((SavedPaymentMethodsInfo) object, paymentRequest, listener);
    }

    public void updateBottomAmount() {
        if (bottomWidget != null) {
            bottomWidget.refresh(orderAmount, payableAmount, paymentInfo.getPaymentMode());
        }
    }

    public void setPaymentData(SavedPaymentMethodsInfo allPaymentList, PaymentRequest paymentRequest, PaymentEventListener listener) {

        this.paymentInfo = allPaymentList;
        this.paymentBuilder = paymentRequest;
        // isBinDown reads the BIN-down list from this cached response.
        this.paymentResponse = new GetInfoPreferences(context).getPaymentCreationResponse();

        topWidget.setPaymentCreationInfo(paymentResponse, paymentBuilder);
        topWidget.setSavedPaymentsData(allPaymentList);

        this.listener = listener;
        this.orderAmount = paymentBuilder.getAmount();
        this.offersRule = allPaymentList.getPaymentOffersRule();
        // Example: an offer final amount of 450 makes payableAmount 450. With no offer it becomes
        // 0 and then falls back to orderAmount, say 500.
        this.payableAmount = allPaymentList.getPaymentOffersRule() != null ? allPaymentList.getPaymentOffersRule().getFinalOrderAmount() : 0;
        if (payableAmount == 0) {
            payableAmount = orderAmount;
        }

        bottomWidget.setPayClickListener();
        // The bottom widget receives this widget as the processor, along with the host's event
        // listener.
        bottomWidget.setListeners(this, this.listener);

    }

    public void showTopWidget() {
        // Passes the saved-method info with no all-payments method, the reverse of the UPI
        // widget's bind call.
        topWidget.bind(bottomContainer, null, paymentInfo);
    }

    public void setButtonValidity(boolean isValid) {
        // All pay-button enabling in this widget goes through here.
        bottomWidget.setButtonEnableDisable(isValid);
    }
}
