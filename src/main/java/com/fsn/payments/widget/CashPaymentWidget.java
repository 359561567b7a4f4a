/*
 * Shows the cash-on-delivery payment method: it displays the delivery message, a warning when cash
 * on delivery is unavailable, and a pay button that matches availability. The widget registers on
 * the bus in its constructor. startPayment passes the method, request and listener to setupWidget,
 * which stores the amounts, the offer rule, the message and the enabled flag taken from the
 * request. onCreate then uses that stored state to render the message and button, so it must come
 * after setupWidget. Wallet-checked events are passed on to the top and bottom widgets without
 * changing the payable amount. onRetry records mode "cod" with the offer rule in PaymentSession.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.squareup.otto.Subscribe;

public class CashPaymentWidget extends LinearLayout implements PaymentProcessor, ReloadListener {
    private Context context;
    private PaymentMethodTopWidget topWidget;
    private PaymentMethodBottomWidget bottomWidget;
    private LinearLayout bottomContainer;
    private AppCompatTextView codMessageView;
    private PaymentOffersRule offersRule;

    private PaymentEventListener listener;
    private FinalAllPaymentMethod allPaymentMethod;
    private GetInfoForPaymentCreationResponse paymentResponse;
    private PaymentRequest paymentBuilder;
    /**
     * payableAmount is the offer's final order amount, or the full request amount when there is
     * none.
     */
    private double amount, payableAmount;
    /**
     * Both are copied from the request in setupWidget.
     */
    private boolean codAvailable;
    private String codMessage;

    public CashPaymentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        EventBus2.getInstance().register(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_payment_widget_cash, this, true);
        topWidget = (PaymentMethodTopWidget) view.findViewById(R.id.paymentMethodTopWidget);
        bottomWidget = (PaymentMethodBottomWidget) view.findViewById(R.id.paymentMethodBottomWidget);
        bottomContainer = view.findViewById(R.id.linearLayoutBottomContainer);
        codMessageView = view.findViewById(R.id.textViewCodMessage);
    }

    private void refreshCodState() {
        // When unavailable, the button is hidden here and also disabled through setButtonValidity
        // at the end.
        bottomWidget.setButtonVisibility(codAvailable);
        if (!TextUtils.isEmpty(codMessage)) {
            codMessageView.setVisibility(View.VISIBLE);
            // The message is rendered as HTML.
            codMessageView.setText(Html.fromHtml(codMessage));
        } else {
            codMessageView.setVisibility(View.GONE);
        }

        // Show a warning icon above the message when cash on delivery is not available
        if (!codAvailable) {
            // The icon uses the top slot, with dp_10 padding converted to whole pixels; the other
            // branch removes both so a refreshed view loses them.
            codMessageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_red_warning, 0, 0);
            codMessageView.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dp_10));
        } else {
            codMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            codMessageView.setCompoundDrawablePadding(0);
        }
        setButtonValidity(codAvailable);
    }

    @Subscribe
    public void OnGiftCardUpdateEvent(GiftCardUpdateEvent event) {
    }

    @Subscribe
    public void OnNykaaWalletCheckedEvent(WalletCheckedEvent event) {
        if (topWidget != null) {
            // The payable amount is passed unchanged, since no offer is re-evaluated here.
            topWidget.onPaymentStateChanged(allPaymentMethod, event);
            bottomWidget.onWalletChecked(allPaymentMethod, event, amount, payableAmount);
        }
    }

    @Override
    public void onRetry() {
        PaymentSession paymentSession = PaymentSession.getInstance();
        paymentSession.setMode("cod");
        // The offer key is empty when there is no rule.
        paymentSession.setOfferKey(allPaymentMethod != null && allPaymentMethod.getPaymentOffersRule() != null ? allPaymentMethod.getPaymentOffersRule().getRuleKey() : "");
        paymentSession.setOffersRule(allPaymentMethod.getPaymentOffersRule());
    }

    @Override
    public void onCreate() {
        // Reads the state stored by setupWidget, which must run first.
        refreshCodState();
        renderBottomContainer();
        renderBottomWidget();
    }

    @Override
    public void startPayment(Object payment, PaymentRequest request, PaymentEventListener listener) {
        setupWidget((FinalAllPaymentMethod) payment, request, listener);
    }

    public void renderBottomWidget() {
        if (bottomWidget != null) {
            bottomWidget.refresh(amount, payableAmount, allPaymentMethod.getPaymentMethod().getPaymentMethodKey());
        }
    }

    public void setupWidget(FinalAllPaymentMethod finalAllPaymentMethods, PaymentRequest paymentBuilder, PaymentEventListener listener) {
        this.allPaymentMethod = finalAllPaymentMethods;
        this.paymentBuilder = paymentBuilder;
        paymentResponse = new GetInfoPreferences(context).getPaymentCreationResponse();
        topWidget.setPaymentCreationInfo(paymentResponse, this.paymentBuilder);
        topWidget.setAllPaymentsData(allPaymentMethod);
        this.listener = listener;
        amount = this.paymentBuilder.getAmount();

        offersRule = finalAllPaymentMethods.getPaymentOffersRule();
        // With no rule this yields 0, and a rule whose final amount is 0 does the same; both fall
        // back below, e.g. an amount of 500 becomes payable as 500.
        payableAmount = finalAllPaymentMethods.getPaymentOffersRule() != null ? finalAllPaymentMethods.getPaymentOffersRule().getFinalOrderAmount() : 0d;
        // Without an offer the full amount is payable
        if (payableAmount == 0) {
            payableAmount = amount;
        }
        codMessage = this.paymentBuilder.getCodMessage();
        codAvailable = this.paymentBuilder.isCodEnabled();
        bottomWidget.setPayClickListener();
        bottomWidget.setListeners(this, this.listener);
    }

    public void renderBottomContainer() {
        topWidget.bind(bottomContainer, allPaymentMethod, null);
    }

    public void setButtonValidity(boolean isValid) {
        // Unlike the card widget, there is no error flag overriding validity here.
        bottomWidget.setButtonEnableDisable(isValid);
    }
}
