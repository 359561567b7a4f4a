/*
 * Runs the checkout widget for a postpaid option that needs a mobile number to pass an eligibility
 * check before the pay button is enabled. bindPaymentMethod stores the model and amounts and
 * chooses the starting number. onCreate then fills the field, installs listeners and refreshes
 * amounts, so it must follow startPayment. The text watcher compares the field with the accepted
 * number. Any difference disables pay and turns the change button into a check-eligibility button.
 * checkEligibility sends the typed number and finalAmount through the listener's onWalletDebited.
 * The answer arrives on the event bus as OlaPostpaidEligibilityData, which restores the button
 * and, when eligible, makes the returned number the accepted one.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.infrastructure.api.response.OlaPostpaidEligibilityData;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.otto.Subscribe;

public class OlaPostpaidPaymentWidget extends LinearLayout implements PaymentProcessor, ReloadListener {

  private Context context;
  private PaymentMethodTopWidget topWidget;
  private PaymentMethodBottomWidget bottomWidget;
  private TextInputLayout mobileInputLayout;
  private TextInputEditText mobileEditText;
  private AppCompatTextView changeButton;
  private ProgressBar progressBar;
  private LinearLayout bottomContainer;
  private PaymentRequest paymentBuilder;
  private double payableAmount;
  private double finalAmount;
  private AppCompatTextView warningText;
  private PaymentOffersRule offersRule;
  private PaymentEventListener listener;
  private FinalAllPaymentMethod paymentMethod;
  private String mobileNumber;
  private GetInfoForPaymentCreationResponse infoResponse;

  public OlaPostpaidPaymentWidget(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView() {
    EventBus2.getInstance().register(this);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(LayoutRes.layout_payment_widget_ola_postpaid, this, true);
    topWidget = (PaymentMethodTopWidget) rootView.findViewById(ViewIds.paymentMethodTopWidget);
    bottomWidget = (PaymentMethodBottomWidget) rootView.findViewById(ViewIds.paymentMethodBottomWidget);
    bottomContainer = rootView.findViewById(ViewIds.linearLayoutBottomContainer);
    mobileInputLayout = (TextInputLayout) rootView.findViewById(ViewIds.tilMobileNumber);
    mobileEditText = (TextInputEditText) rootView.findViewById(ViewIds.edMobileNumber);
    changeButton = rootView.findViewById(ViewIds.tvChange);
    warningText = rootView.findViewById(ViewIds.tvWarningEligibility);
    progressBar = rootView.findViewById(ViewIds.paymentProgressBar);
  }

  @Subscribe public void OnGiftCardUpdateEvent(GiftCardUpdateEvent event) {

  }

  private void setupListeners() {
    // mobileNumber comes from bindPaymentMethod. The pay button starts enabled because the stored
    // number counts as already accepted.
    mobileEditText.setText(mobileNumber);
    mobileInputLayout.setHint(context.getResources().getString(PaymentStringIds.payment_hint_phone_no));
    setButtonValidity(true);
    warningText.setVisibility(View.INVISIBLE);
    changeButton.setOnClickListener(view -> onChangeClicked(view));
    mobileEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The trimmed input is compared with the last accepted number. Typing back the accepted
        // number restores the change state and re-enables pay without a new check. Any other text
        // goes to validation.
        if (mobileNumber.equalsIgnoreCase(mobileEditText.getText().toString().trim())) {
          changeButton.setText(context.getResources().getString(PaymentStringIds.payment_change));
          changeButton.setEnabled(true);
          mobileInputLayout.setError(null);
          setButtonValidity(true);
          warningText.setVisibility(View.INVISIBLE);
        } else {
          validateMobileInput();
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    mobileEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The keyboard Done key starts a check only when the button shows the check-eligibility
        // label and is enabled, which validation allows only for a valid number.
        if (i == EditorInfo.IME_ACTION_DONE) {
          if (changeButton.getText().toString().equalsIgnoreCase(context.getResources().getString(PaymentStringIds.payment_check_eligibility))
              && changeButton.isEnabled()) {
            checkEligibility();
          }
        }
        // Returning false reports the action as not consumed.
        return false;
      }
    });
  }

  /**
   * Pay stays disabled for any number that differs from the accepted one, valid or not. A valid
   * number only enables the eligibility button and shows the warning, while an invalid one
   * disables that button and shows an error.
   */
  private void validateMobileInput() {
    setButtonValidity(false);
    changeButton.setText(context.getResources().getString(PaymentStringIds.payment_check_eligibility));
    boolean isValid = PaymentUtils.isValidMobile(mobileEditText.getText().toString());
    if (isValid) {
      changeButton.setEnabled(true);
      mobileInputLayout.setError(null);
      warningText.setVisibility(View.VISIBLE);
    } else {
      changeButton.setEnabled(false);
      mobileInputLayout.setError(context.getResources().getString(PaymentStringIds.payment_error_msg_mobile));
      warningText.setVisibility(View.INVISIBLE);
    }
  }

  private void onChangeClicked(View view) {
    // The button's current label decides the action, so this comparison depends on the label
    // having been set from the same string resource.
    if (changeButton.getText().toString().equalsIgnoreCase(context.getResources().getString(PaymentStringIds.payment_change))) {
      mobileEditText.requestFocus();
      mobileEditText.setSelection(mobileEditText.getText().length());
      PaymentUtils.showKeyboard(mobileEditText);
    } else {
      checkEligibility();
    }
  }

  private void checkEligibility() {
    PaymentUtils.hideKeyboard(mobileEditText);
    progressBar.setVisibility(View.VISIBLE);
    // The button is hidden while the progress bar shows, so no second check can be started until
    // the result event arrives.
    changeButton.setVisibility(GONE);
    if (listener != null) {
      // The analytics call uses first argument true when a check starts. The result handler sends
      // false with the eligibility flag and message.
      PaymentEventsExecutor.getInstance().sendOlaEligibilityChecked(true, false, "");
      // The eligibility request goes out through onWalletDebited with the typed number and the
      // offer-adjusted final amount. Nothing is sent when no listener is bound.
      listener.onWalletDebited(mobileEditText.getText().toString(), finalAmount);
    }
  }

  @Subscribe
  public void CheckOlaEligibilityEvent(OlaPostpaidEligibilityData event) {

    // Progress and button visibility are restored before any check of the event, so a null event
    // or an error still ends the loading state.
    progressBar.setVisibility(View.GONE);
    changeButton.setVisibility(View.VISIBLE);

    if (event != null) {
      if (event.getError() == null) {
        warningText.setVisibility(INVISIBLE);
        changeButton.setText(context.getResources().getString(PaymentStringIds.payment_change));

        if (event.isEligible()) {
          // The returned number becomes the accepted one, so the text watcher now treats the field
          // as matching and keeps pay enabled.
          mobileNumber = event.getMobileNumber();
          setButtonValidity(true);
        } else {
          setButtonValidity(false);
          // Uses the server message when present, otherwise the default ineligibility text.
          mobileInputLayout.setError(!TextUtils.isEmpty(event.getMessage()) ?
              event.getMessage() : context.getResources().getString(PaymentStringIds.payment_ola_message_eligibility_false));
        }

        PaymentEventsExecutor.getInstance().sendOlaEligibilityChecked(false, event.isEligible(), event.getMessage());
      } else {
        // In the error branch, the pay button state and label are left as they were, and no
        // analytics event is sent.
        String msg = event.getError().getMessage();
        mobileInputLayout.setError(TextUtils.isEmpty(msg) ? context.getResources().getString(PaymentStringIds.payment_message_something_wrong) : msg);
      }
    }
  }

  @Subscribe public void OnNykaaWalletCheckedEvent(WalletCheckedEvent event) {
    if (topWidget != null) {
      topWidget.onPaymentStateChanged(paymentMethod, event);
      bottomWidget.onWalletChecked(paymentMethod, event, payableAmount, finalAmount);
    }
  }

  /**
   * Called from the bottom widget's trackPayment on pay click. It sets the session mode and offer
   * data for this option, with an empty offer key when there is no rule.
   */
  @Override public void onRetry() {
    PaymentSession session = PaymentSession.getInstance();
    session.setMode("ola_postpaid");
    session.setOfferKey(paymentMethod != null && paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getRuleKey() : "");
    session.setOffersRule(paymentMethod.getPaymentOffersRule());
  }

  /**
   * Listeners are set up before the amounts are refreshed, so the field is filled with the
   * accepted number first.
   */
  @Override public void onCreate() {
    setupListeners();
    setupBottomContainer();
    updateBottomAmounts();
  }

  @Override public void startPayment(Object methodModel, PaymentRequest paymentBuilder, PaymentEventListener listener) {
    bindPaymentMethod((FinalAllPaymentMethod) methodModel, paymentBuilder, listener);
  }

  public void updateBottomAmounts() {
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
    payableAmount = this.paymentBuilder.getAmount();
    offersRule = methodModel.getPaymentOffersRule();
    finalAmount = (methodModel.getPaymentOffersRule() != null)
        ? methodModel.getPaymentOffersRule().getFinalOrderAmount()
        : 0D;
    // A missing rule, or a final amount of 0, falls back to the full payable amount.
    if (finalAmount == 0) {
      finalAmount = payableAmount;
    }
    UserParametersPreferences getUserPreferences =
        new UserParametersPreferences(context);
    // A number stored earlier for this option wins if it is non-empty. Otherwise the user's
    // profile mobile number is used.
    mobileNumber =
        !TextUtils.isEmpty(getInfoPreferences.getOlaPostpaidMobileNumber())
            ? getInfoPreferences.getOlaPostpaidMobileNumber()
            : getUserPreferences.getMobileNumber();
    bottomWidget.setPayClickListener();
    bottomWidget.setListeners(this, this.listener);
  }

  public void setButtonValidity(boolean valid) {
    bottomWidget.setButtonEnableDisable(valid);
  }

  public void setupBottomContainer() {
    topWidget.bind(bottomContainer, paymentMethod, null);
  }
}
