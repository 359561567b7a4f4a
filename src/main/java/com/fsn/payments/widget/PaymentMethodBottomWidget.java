/*
 * Runs the pay button bar shared by the payment option widgets. applyWalletAmount splits the
 * amount between wallet balance, gift card limit and payment gateway, then writes the result to
 * the button text and the optional amount listener. Wallet state comes from onWalletChecked and
 * amounts from refresh, both called by the host widgets. On a pay click, submitPayment copies the
 * split into PaymentSession and calls the host's ReloadListener.onRetry. It then hides the
 * keyboard and calls onCancelled on the bound PaymentEventListener.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.AmountListener;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;

public class PaymentMethodBottomWidget extends LinearLayout {

  private Context context;
  private Button payButton;
  private double walletBalance;
  private AppCompatTextView messageView;

  private boolean walletEnabled;
  private double payableAmount;
  private boolean walletChecked;
  private double walletLimit;
  private double appliedAmount;
  private String offerCode;
  private String walletCode;

  private PaymentEventListener listener;
  private ReloadListener callback;
  private AmountListener multiModelListener;
  private String paymentMethodKey;

  public PaymentMethodBottomWidget(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView() {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(LayoutRes.layout_payment_widget_payment_method_bottom, this, true);
    payButton = rootView.findViewById(ViewIds.buttonPay);
    messageView = rootView.findViewById(ViewIds.textViewMethodMessage);
    messageView.setVisibility(GONE);
  }

  private void onPayClicked(View view) {
    submitPayment();
  }

  public void applyWalletAmount(double payable, double finalAmount) {
    // A final amount of 0 means no offer, so the full payable amount is used.
    finalAmount = finalAmount == 0D ? payable : finalAmount;

    // With the gift card unchecked, its limit, codes and applied amount are cleared, so no earlier
    // gift card figures carry into the session.
    if (!walletChecked) {
      walletLimit = 0D;
      offerCode = "";
      walletCode = "";
      appliedAmount = 0D;
    }

    if (!walletEnabled) {
      walletBalance = 0D;
      payableAmount = 0D;
    }

    double paymentToPg = 0D;

    // Wallet first, then gift card. For example, payable 500 and wallet 200 leave 300. A limit of
    // 400 covers it, so applied becomes 300 and both payable and the gateway amount become 0. A
    // limit of 100 gives applied 100 and a gateway amount of 200.
    if (walletChecked && walletEnabled) {

      payableAmount = walletBalance;
      walletEnabled = true;
      paymentToPg = payable - payableAmount;

      if (walletLimit >= paymentToPg) {

        // gift card covers what the wallet leaves, so nothing is left to pay
        appliedAmount = paymentToPg;
        paymentToPg = 0D;
        payable = 0D;
      } else {
        // gift card covers only part of what the wallet leaves. So the rest will be paid from pg
        appliedAmount = walletLimit;
        paymentToPg -= walletLimit;
      }

    } else if (walletChecked) {

      // With the gift card only, the offer total is used. For example, a final amount of 450 with
      // a limit of 500 is fully covered. A limit of 100 leaves 350 for the gateway, and a limit of
      // 0 leaves all 450.
      if (walletLimit >= finalAmount) {

        // gift card has more balance than the final total. So the only payment is gift card
        appliedAmount = finalAmount;
        paymentToPg = 0D;
        payable = 0D;
      } else if (walletLimit > 0 && walletLimit < finalAmount) {

        paymentToPg = finalAmount;

        // gift card has less balance than the final total. So remaining payment will be from pg
        paymentToPg -= walletLimit;
        appliedAmount = walletLimit;
      } else {
        paymentToPg = finalAmount;
      }
    } else if (walletEnabled) {

      // With the wallet only, a balance of 200 against payable 500 records 200 as the wallet share
      // and leaves 300 for the gateway. A balance of 0, or one at least the payable amount, falls
      // to the offer total instead.
      if (walletBalance > 0 && walletBalance < payable) {

        payableAmount = walletBalance;

        paymentToPg = payable;

        // wallet has less balance than the pg amount. So the rest will be paid from pg
        paymentToPg -= payableAmount;
      } else {
        paymentToPg = finalAmount;
      }
    } else {
      paymentToPg = finalAmount;
    }

    // The button text gets the possibly zeroed payable and the gateway share. The label also
    // depends on paymentMethodKey, which refresh or onWalletChecked set beforehand.
    PaymentUtils.setPayButtonText(
        context,
        payable,
        paymentToPg,
        paymentMethodKey,
        payButton);

    if (multiModelListener != null) {
      multiModelListener.onAmountChanged(payable, paymentToPg);
    }
  }

  public void onWalletChecked(FinalAllPaymentMethod method, WalletCheckedEvent event, double payableAmount, double finalAmount) {
    this.paymentMethodKey = method.getPaymentMethod().getPaymentMethodKey();
    // Ignored events leave all wallet state as it was. An unchecked or disabled wallet becomes
    // walletEnabled false with a zero balance.
    if (!event.isIgnored()) {
      boolean valid = event.isChecked() && !event.isDisabled();
      walletEnabled = valid;
      walletBalance = valid ? event.getWalletBalance() : 0D;
      applyWalletAmount(payableAmount, finalAmount);
    }
  }

  public void submitPayment() {
    // The session is written and the host's onRetry runs before the listener is notified, so those
    // values are already in place when it is called.
    trackPayment();
    PaymentUtils.hideKeyboard(payButton);
    if (listener != null) {
      listener.onCancelled();
    }
  }

  public void setListeners(ReloadListener callback, PaymentEventListener listener) {
    this.callback = callback;
    this.listener = listener;
  }

  public void setPayClickListener() {
    payButton.setOnClickListener(v -> onPayClicked(v));
  }

  public void refresh(double payableAmount, double finalAmount, String paymentMethodKey) {
    this.paymentMethodKey = paymentMethodKey;
    applyWalletAmount(payableAmount, finalAmount);
  }

  public void trackPayment() {
    // Nothing is recorded unless setListeners has supplied a callback. payableAmount here holds
    // the wallet's share, not the order total.
    if (callback != null) {
      PaymentSession session = PaymentSession.getInstance();
      session.setSavedPayment(false);
      session.setUseWallet(walletEnabled);
      session.setWalletAmount(payableAmount);
      session.setGiftCardApplied(walletChecked);
      session.setGiftCardNumber(offerCode);
      session.setGiftCardPin(walletCode);
      session.setGiftCardAmount(appliedAmount);
      callback.onRetry();
    }
  }

  public void setButtonEnableDisable(boolean enable) {
    payButton.setEnabled(enable);
  }

  public void setButtonVisibility(boolean visible) {
    payButton.setVisibility(visible ? VISIBLE : GONE);
  }

  public void setMessage(String message) {
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
      messageView.setVisibility(VISIBLE);
    } else {
      messageView.setVisibility(GONE);
    }
  }

  public void setMultiModelUpdateListener(AmountListener amountListener) {
    this.multiModelListener = amountListener;
  }

  public void setPayButtonText(double amount) {
    // Formats the amount as rupees into the all-caps pay-by-cash string resource.
    payButton.setText(
        context.getResources().getString(
            PaymentStringIds.payment_button_pay_by_cash_all_caps,
            PaymentUtils.formatRupees(amount)
        )
    );
  }

  public void setPayButtonText(String text) {
    payButton.setText(text);
  }
}
