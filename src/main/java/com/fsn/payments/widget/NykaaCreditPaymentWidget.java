/*
 * Runs the checkout widget for a credit payment option: it inflates a layout holding a top widget,
 * a pay-button bottom widget and a container, and wires them to one payment method model.
 * startPayment goes through bindPaymentMethod to store the model, request and listener and to work
 * out the payable and final amounts. onCreate must run after that, because it enables the pay
 * button, binds the container and refreshes amounts using the bound model. Wallet-checked events
 * from the event bus go to both child widgets. When the bottom widget handles a pay click, it
 * calls back onRetry, which writes mode "credit" and the offer rule into the shared
 * PaymentSession.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;
import com.squareup.otto.Subscribe;

public class NykaaCreditPaymentWidget extends LinearLayout implements PaymentProcessor, ReloadListener {

  private Context context;
  private PaymentMethodTopWidget topWidget;
  private PaymentRequest paymentBuilder;
  private double payableAmount;
  private double finalAmount;
  private PaymentMethodBottomWidget bottomWidget;
  private LinearLayout bottomContainer;
  private GetInfoForPaymentCreationResponse infoResponse;
  private PaymentOffersRule offersRule;
  private PaymentEventListener listener;
  private FinalAllPaymentMethod paymentMethod;

  public NykaaCreditPaymentWidget(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView() {
    // Registration happens at construction, so the @Subscribe handlers can receive events before
    // any payment method is bound.
    EventBus2.getInstance().register(this);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(LayoutRes.layout_payment_widget_nykaa_credit, this, true);

    topWidget = rootView.findViewById(ViewIds.paymentMethodTopWidget);
    bottomWidget = rootView.findViewById(ViewIds.paymentMethodBottomWidget);
    bottomContainer = rootView.findViewById(ViewIds.linearLayoutBottomContainer);
  }

  @Subscribe public void OnGiftCardUpdateEvent(GiftCardUpdateEvent event) {

  }

  private void enableButton() {
    setButtonValidity(true);
  }

  @Subscribe public void OnNykaaWalletCheckedEvent(WalletCheckedEvent event) {
    // topWidget and bottomWidget are both set in initView, so this guard only skips the event when
    // the top widget was missing from the inflated layout. paymentMethod may still be null if no
    // method has been bound yet.
    if (topWidget != null) {
      topWidget.onPaymentStateChanged(paymentMethod, event);
      bottomWidget.onWalletChecked(paymentMethod, event, payableAmount, finalAmount);
    }
  }

  /**
   * Called by the bottom widget's trackPayment just before payment proceeds, after it has stored
   * the wallet and gift card figures in the same session.
   */
  @Override public void onRetry() {
    PaymentSession session = PaymentSession.getInstance();
    session.setMode("credit");
    // With no bound method or no offer rule, the offer key is stored as an empty string rather
    // than null.
    session.setOfferKey(paymentMethod != null && paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getRuleKey() : "");
    session.setOffersRule(paymentMethod.getPaymentOffersRule());
  }

  /**
   * Enables the pay button first, then binds the container and recomputes the amounts, which reads
   * paymentMethod, so startPayment must already have run.
   */
  @Override public void onCreate() {
    enableButton();
    setupBottomContainer();
    updateAmounts();
  }

  @Override public void startPayment(Object methodModel, PaymentRequest paymentBuilder, PaymentEventListener listener) {
    bindPaymentMethod((FinalAllPaymentMethod) methodModel, paymentBuilder, listener);
  }

  public void updateAmounts() {
    if (bottomWidget != null) {
      bottomWidget.refresh(payableAmount, finalAmount, paymentMethod.getPaymentMethod().getPaymentMethodKey());
    }
  }

  public void bindPaymentMethod(FinalAllPaymentMethod methodModel, PaymentRequest paymentBuilder, PaymentEventListener listener) {
    this.paymentMethod = methodModel;
    this.paymentBuilder = paymentBuilder;
    GetInfoPreferences getInfoPreferences = new GetInfoPreferences(context);
    infoResponse = getInfoPreferences.getPaymentCreationResponse();
    topWidget.setPaymentCreationInfo(infoResponse, paymentBuilder);
    topWidget.setAllPaymentsData(methodModel);
    this.listener = listener;
    // payableAmount is the full order amount from the request. finalAmount is the offer's
    // discounted total, for example 500 payable with a rule final amount of 450 gives 450.
    payableAmount = paymentBuilder.getAmount();
    offersRule = methodModel.getPaymentOffersRule();
    finalAmount = (methodModel.getPaymentOffersRule() != null)
        ? methodModel.getPaymentOffersRule().getFinalOrderAmount()
        : 0D;
    // With no rule, or a rule whose final amount is 0, finalAmount falls back to payableAmount, so
    // 500 stays 500.
    if (finalAmount == 0) {
      finalAmount = payableAmount;
    }
    topWidget.setAmountLimits(payableAmount, finalAmount);
    bottomWidget.setPayClickListener();
    // Passing this as the ReloadListener is how a pay click reaches onRetry.
    bottomWidget.setListeners(this, this.listener);
  }

  public void setupBottomContainer() {
    topWidget.bind(bottomContainer, paymentMethod, null);
  }

  public void setButtonValidity(boolean valid) {
    bottomWidget.setButtonEnableDisable(valid);
  }
}
