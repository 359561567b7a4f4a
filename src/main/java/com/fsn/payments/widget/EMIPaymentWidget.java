/*
 * An EMI (card instalment) payment view that inflates its layout and registers with EventBus2 when
 * built. setupPaymentMethod must run before onCreate, because onCreate reads the stored payment
 * method, payment info and amounts. Entering a card number stores it in selectedCardNumber and
 * enables the tenure row. A tap on that row opens a tenure sheet from cached EMI data, or passes
 * the number to the listener and waits for an EmiResultEvent on the bus. The pay button is enabled
 * only once the card is valid and a tenure has been chosen, and onRetry copies card, tenure,
 * gateway and offer into the PaymentSession singleton.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.networking.callback.model.Error;
import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.EMIData;
import com.fsn.payments.infrastructure.api.response.EmiTenure;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.Emi;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.EmiResultEvent;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.MessageDialog;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.main.activity.EmiPlansDetailsActivity;
import com.fsn.payments.main.adapter.EmiTenureAdapter;
import com.fsn.payments.main.fragment.EmiTenureSheetFragment;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.fsn.payments.payment.payU.PayuPaymentHandler;
import com.squareup.otto.Subscribe;

import in.pellalor.pgwrapper.V2CardDetailsLayout;

import java.util.HashMap;

public class EMIPaymentWidget extends LinearLayout implements PaymentProcessor, View.OnClickListener, EmiTenureAdapter.EmiTenureActionListener, ReloadListener {

    /**
     * Set by the validity callbacks; onTenureDetails reads it to decide whether a chosen tenure
     * may enable the pay button.
     */
    private boolean cardValid;
    private LinearLayout bottomContainer;
    private PaymentMethodTopWidget topWidget;
    private PaymentMethodBottomWidget bottomWidget;
    private RelativeLayout emiTenureLayout;

    private PaymentRequest amountProvider;
    private GetInfoForPaymentCreationResponse paymentInfo;
    private FinalAllPaymentMethod paymentMethod;
    private PaymentEventListener paymentListener;
    private PaymentOffersRule offersRule;
    private V2CardDetailsLayout cardDetails;
    private RelativeLayout viewPlansLabel;
    private LinearLayout savedCardsLayout;
    private LinearLayout newCardLayout;
    private RecyclerView savedCardsList;
    private double orderAmount;
    private double finalAmount;
    private String selectedCardNumber;
    private Context context;
    private TextView addNewCardButton, emiTenureLabel, emiNotSupportedMsg, viewPlans, viewPlansNewCard;

    /**
     * Maps a card number (the emiKey of a lookup) to the EMIData returned for it; created lazily
     * on the first successful result.
     */
    private HashMap emiDataCache;
    private EmiTenure selectedTenure;
    /**
     * While true, onTenureDetails ignores results from the sheet; a tap on the tenure row sets it
     * back to false.
     */
    private boolean tenureLocked;
    private PayuPaymentHandler payuManager;
    private String gateway;

    private FrameLayout progressBar;
    /**
     * Card number of the most recent lookup, used as the cache key when the asynchronous
     * EmiResultEvent arrives.
     */
    private String emiKey;

    /**
     * Only views and bus registration are set up here; payment data arrives later through
     * startPayment or setupPaymentMethod.
     */
    public EMIPaymentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * EMI is offered only when orderAmount reaches the EMI minimum; with a minimum of 3000 an
     * order of 2500 hides every card section and shows the not-supported message. An empty
     * disabled message leaves the message view's current text in place.
     */
    private void updateEmiVisibility() {
        if (paymentInfo != null && paymentInfo.getPaymentExtraParamsMap() != null) {
            Emi emi = paymentInfo.getPaymentExtraParamsMap().getEmi();
            if (orderAmount >= emi.getEmiMinLimit()) {
                showNewCardEmi();
                emiNotSupportedMsg.setVisibility(GONE);
            } else {
                emiNotSupportedMsg.setVisibility(VISIBLE);
                newCardLayout.setVisibility(GONE);
                savedCardsLayout.setVisibility(GONE);
                viewPlans.setVisibility(GONE);
                viewPlansLabel.setVisibility(GONE);
                if (!TextUtils.isEmpty(emi.getEmiDisabledMsg()))
                    emiNotSupportedMsg.setText(emi.getEmiDisabledMsg());
            }
        }
    }

    private void updateButtonState(boolean valid) {
        setButtonValidity(valid);
    }

    /**
     * Shows the progress overlay and remembers the number as the cache key, then hands the number
     * and final amount to the listener. GetEmiDataEvent hides the overlay when the result comes
     * back.
     */
    private void fetchEmiData(String number) {
        progressBar.setVisibility(VISIBLE);
        emiKey = number;
        if (paymentListener != null)
            paymentListener.onPaymentSuccess(number, finalAmount);
    }

    /**
     * Shows the new-card form with the plans label and hides the saved-card list and the inline
     * plans link.
     */
    private void showNewCardEmi() {
        savedCardsLayout.setVisibility(GONE);
        newCardLayout.setVisibility(VISIBLE);
        viewPlansLabel.setVisibility(VISIBLE);
        viewPlans.setVisibility(GONE);
    }

    private void initViews() {
        EventBus2.getInstance().register(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_payment_widget_emi, this, true);
        topWidget = layout.findViewById(R.id.paymentMethodTopWidget);
        bottomWidget = layout.findViewById(R.id.paymentMethodBottomWidget);
        bottomContainer = layout.findViewById(R.id.linearLayoutBottomContainer);
        savedCardsLayout = layout.findViewById(R.id.llSavedCards);
        savedCardsList = layout.findViewById(R.id.rvSavedCards);
        cardDetails = layout.findViewById(R.id.card_details);
        addNewCardButton = layout.findViewById(R.id.tvAddNewCard);
        newCardLayout = layout.findViewById(R.id.llNewCard);
        emiTenureLayout = layout.findViewById(R.id.rlEmiTenure);
        emiTenureLabel = layout.findViewById(R.id.tvEMITenure);
        progressBar = layout.findViewById(R.id.flProgressBar);
        emiNotSupportedMsg = layout.findViewById(R.id.tvMsgEmiNotSupported);
        viewPlansNewCard = layout.findViewById(R.id.tvViewPlansNewCard);
        viewPlans = layout.findViewById(R.id.tvViewPlans);
        viewPlansLabel = layout.findViewById(R.id.rlViewPlansLabel);
        emiTenureLabel.setTextColor(context.getResources().getColor(R.color.paymentColorCommonTitles2));
    }

    /**
     * Fixes the gateway to "payu", which onRetry writes into the session, and starts with the pay
     * button disabled until both card and tenure are valid.
     */
    private void initPayment() {
        gateway = "payu";
        payuManager = PayuPaymentHandler.getInstance();
        updateEmiVisibility();
        updateButtonState(false);
        setupCardListeners();
        setClickListeners();

    }

    /**
     * On a cache hit the sheet opens straight away with the current tenure preselected. A miss
     * starts a lookup and defers the sheet to GetEmiDataEvent.
     */
    private void onEmiSelected(String number, EmiTenure emiTenureData) {
        if (emiDataCache != null && emiDataCache.containsKey(number))
            showTenureSheet((EMIData) emiDataCache.get(number), emiTenureData);
        else
            fetchEmiData(number);
    }

    /**
     * Re-enables the tenure row that onClick disabled. The cast requires the view to be hosted in
     * a ToolbarFragmentContainerActivity. commitAllowingStateLoss lets the sheet be added even
     * after the activity has saved its state.
     */
    private void showTenureSheet(EMIData data, EmiTenure emiTenureData) {
        emiTenureLayout.setEnabled(true);
        emiTenureLabel.setEnabled(true);
        FragmentManager fragmentManager = ((ToolbarFragmentContainerActivity) getContext()).getSupportFragmentManager();
        EmiTenureSheetFragment emiTenureSheetFragment = EmiTenureSheetFragment.newInstance(data, emiTenureData);
        emiTenureSheetFragment.setTenureListener(this);
        fragmentManager.beginTransaction().add(emiTenureSheetFragment, "emi_tenure_btm_sheet").commitAllowingStateLoss();
    }

    private void setupCardListeners() {
        cardDetails.setValidityListener(new V2CardDetailsLayout.ValidityListener() {
            // Shared by the callbacks below; isValid reads it to decide between the valid and
            // invalid branches.
            boolean valid = true;

            @Override
            public void onIncomplete() {
                // Called when card entry is incomplete; shows the CVV tutorial.
                PaymentUtils.showCvvTutorial(context);
            }

            // Strips spaces and returns at most the first six digits of the card number.
            @Override
            public String formatCardNumber(String number) {
                // For example, "4111 1111 1111" becomes "411111111111" and is then cut to
                // "411111"; input shorter than six digits is returned whole.
                String testNum = number.replaceAll(" ", "");

                if (testNum.length() < 6) {
                    valid = true;
                } else if (testNum.length() > 6) {
                    testNum = testNum.substring(0, Math.min(testNum.length(), 6));
                }
                return testNum;
            }

            @Override
            public void onInvalid() {
                cardValid = false;
                updateButtonState(false);
            }

            // Marks the card valid but enables the button only if a tenure was already chosen,
            // then hides the keyboard.
            @Override
            public void isValid() {
                if (valid) {
                    // Validation passed.
                    cardValid = true;
                    if (selectedTenure != null)
                        updateButtonState(true);
                    else
                        updateButtonState(false);
                    PaymentUtils.hideKeyboard(cardDetails);
                } else {
                    cardValid = false;
                    updateButtonState(false);
                }
            }
        });

        cardDetails.setCardValidationListener(new V2CardDetailsLayout.CardValidationListener() {
            @Override
            public void onCardNumberEntered(String number) {
                // Clears any earlier error and stores the number, which is what lets taps on the
                // tenure row start a lookup, then switches the label to the active colour.
                cardDetails.getCardNumberLayout().setError("");
                selectedCardNumber = number;
                emiTenureLabel.setTextColor(context.getResources().getColor(R.color.paymentColorCommonTitles));
            }

            @Override
            public void onCardNumberError() {
                // A bad number also drops the chosen tenure and resets the label to its prompt, so
                // tenure taps do nothing until a new number is entered.
                selectedCardNumber = null;
                selectedTenure = null;
                emiTenureLabel.setText(context.getResources().getString(R.string.payment_select_emi_label));
                cardValid = false;
                updateButtonState(false);
                emiTenureLabel.setTextColor(context.getResources().getColor(R.color.paymentColorCommonTitles2));
            }
        });
        PaymentUtils.applyFont(context, cardDetails.getAllTextViews(), R.integer.regular);

    }

    private void setClickListeners() {
        addNewCardButton.setOnClickListener(this);
        emiTenureLayout.setOnClickListener(this);
        emiTenureLabel.setOnClickListener(this);
        viewPlans.setOnClickListener(this);
        viewPlansNewCard.setOnClickListener(this);
    }


    /**
     * The progress overlay is hidden for every event, even a null one. On success the sheet opens
     * with no preselected tenure and the data is cached under emiKey, so later taps for the same
     * card skip the lookup.
     */
    @Subscribe
    public void GetEmiDataEvent(EmiResultEvent event) {
        progressBar.setVisibility(GONE);
        if (event != null) {
            if (event.getError() == null && event.getEmiData() != null) {
                showTenureSheet(event.getEmiData(), null);
                // Adding data to store temporarily.
                if (emiDataCache == null)
                    emiDataCache = new HashMap();
                emiDataCache.put(emiKey, event.getEmiData());
            } else if (event.getError() != null) {
                // On failure the tenure row is re-enabled so the user can retry. A parsed code of
                // 1003 also passes the error code to the dialog as its type.
                emiTenureLayout.setEnabled(true);
                emiTenureLabel.setEnabled(true);
                final Error error = event.getError();
                if (1003 == PaymentUtils.parseCode(error.getCode())) {
                    new MessageDialog.Builder(context)
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setIconResId(R.drawable.ic_error_36dp)
                            .setType(Integer.parseInt(error.getCode()))
                            .setCancelText(context.getResources().getString(R.string.payment_ok_allcaps))
                            .setListener(null)
                            .show();
                } else {
                    new MessageDialog.Builder(context)
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setIconResId(R.drawable.ic_error_36dp)
                            .setCancelText(context.getResources().getString(R.string.payment_ok_allcaps))
                            .setListener(null)
                            .show();
                }
            }
        }
    }

    @Subscribe
    public void OnGiftCardUpdateEvent(GiftCardUpdateEvent event) {

    }

    /**
     * Forwards wallet changes, with the current order and final amounts, to the top and bottom
     * widgets.
     */
    @Subscribe
    public void OnNykaaWalletCheckedEvent(WalletCheckedEvent event) {
        if (topWidget != null) {
            topWidget.onPaymentStateChanged(paymentMethod, event);
            bottomWidget.onWalletChecked(paymentMethod, event, orderAmount, finalAmount);
        }
    }

    @Override
    public void onTenureDetails(EmiTenure data) {
        // A null tenure clears selectedTenure but leaves the label text unchanged. The button is
        // only ever enabled here, never disabled.
        if (!tenureLocked) {
            selectedTenure = data;
            if (data != null) {
                // For example, a tenure of 6 at 13 reads "<formatted amount> X 6 @13%pa".
                String text = PaymentUtils.formatRupees(data.getEmiAmountWithInterest())
                        + " X "
                        + data.getEmiTenure()
                        + " @"
                        + data.getEmiInterestRate()
                        + "%pa";
                emiTenureLabel.setText(text);
                if (cardValid)
                    updateButtonState(true);
            }
        }
    }

    @Override
    public void onRetry() {
        // Snapshots the current card, tenure, mode "emi", gateway and offer into the session; the
        // offer key is an empty string when there is no offers rule.
        PaymentSession paymentSession = PaymentSession.getInstance();
        paymentSession.setCard(cardDetails.getCardDetails());
        paymentSession.setEmiTenure(selectedTenure);
        paymentSession.setMode("emi");
        paymentSession.setPaymentGateway(gateway);
        paymentSession.setOfferKey(paymentMethod != null && paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getRuleKey() : "");
        paymentSession.setOffersRule(paymentMethod.getPaymentOffersRule());
    }

    @Override
    public void onCreate() {
        // initPayment reads paymentInfo and orderAmount, and updatePaymentAmount reads
        // paymentMethod, so setupPaymentMethod has to have run already.
        initPayment();
        updateTopWidget();
        updatePaymentAmount();
    }

    @Override
    public void startPayment(Object paymentMethod, PaymentRequest amount, PaymentEventListener listener) {
        setupPaymentMethod((FinalAllPaymentMethod) paymentMethod, amount, listener);
    }

    @Override
    public void onPayClicked() {
        // Re-enables the tenure row when pay is tapped.
        emiTenureLayout.setEnabled(true);
        emiTenureLabel.setEnabled(true);
    }

    @Override
    public void onClick(View view) {

        // Toggles the new-card form between shown and hidden.
        if (view == addNewCardButton) {
            if (newCardLayout.getVisibility() == GONE)
                newCardLayout.setVisibility(VISIBLE);
            else
                newCardLayout.setVisibility(GONE);
        } else if (view == emiTenureLayout || view == emiTenureLabel) {
            // Unlocks tenure updates so the next sheet result is accepted.
            tenureLocked = false;

            if (selectedCardNumber != null) {
                // Disabled until the sheet opens or the error event, so repeated taps cannot start
                // overlapping lookups. Without a validated card the tap does nothing.
                emiTenureLayout.setEnabled(false);
                emiTenureLabel.setEnabled(false);
                onEmiSelected(selectedCardNumber, selectedTenure);
            }

        } else if (view == viewPlans || view == viewPlansNewCard) {
            // Opens the plans screen with the bank offers URL and the order amount (not the final
            // amount), but only when EMI configuration is present.
            if (paymentInfo != null && paymentInfo.getPaymentExtraParamsMap() != null && paymentInfo.getPaymentExtraParamsMap().getEmi() != null) {
                Intent intent = new Intent(context, EmiPlansDetailsActivity.class);
                intent.putExtra("emi_plans_url", paymentInfo.getPaymentExtraParamsMap().getEmi().getEmiBankOffersUrl());
                intent.putExtra("grand_total", orderAmount);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Changes the Button state.
     *
     * @param enabled - The Button state you want to set: true to enable and false to disable.
     */
    public void setButtonValidity(boolean enabled) {
        bottomWidget.setButtonEnableDisable(enabled);
    }

    /**
     * Passes both amounts and the method key so the bottom widget can redraw its totals.
     */
    public void updatePaymentAmount() {
        if (null != bottomWidget)
            bottomWidget.refresh(orderAmount, finalAmount, paymentMethod.getPaymentMethod().getPaymentMethodKey());
    }

    /**
     * paymentInfo is read from the response kept in GetInfoPreferences, not passed in by the
     * caller.
     */
    public void setupPaymentMethod(FinalAllPaymentMethod paymentMethod, PaymentRequest amount, PaymentEventListener listener) {
        this.paymentMethod = paymentMethod;
        this.amountProvider = amount;
        this.paymentInfo = new GetInfoPreferences(context).getPaymentCreationResponse();
        topWidget.setPaymentCreationInfo(paymentInfo, amountProvider);
        topWidget.setAllPaymentsData(paymentMethod);
        this.paymentListener = listener;
        orderAmount = amountProvider.getAmount();
        offersRule = paymentMethod.getPaymentOffersRule();
        // Takes the rule's final amount, falling back to the order amount when there is no rule or
        // the rule gives 0. For example, an order of 5000 with a rule of 4500 gives 4500, and
        // without a rule it gives 5000.
        finalAmount = paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getFinalOrderAmount() : 0;
        if (finalAmount == 0) finalAmount = orderAmount;
        // Wires the pay button and hands both this widget and the listener to the bottom widget.
        bottomWidget.setPayClickListener();
        bottomWidget.setListeners(this, paymentListener);
    }

    public void updateTopWidget() {
        // Attaches the top widget to the bottom container for this payment method.
        topWidget.bind(bottomContainer, paymentMethod, null);
    }

}
