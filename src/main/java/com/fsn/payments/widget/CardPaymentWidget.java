/*
 * Shows the card payment method: the user enters a card, the widget works out offers and bank
 * status from it, and it enables the pay button only when the card can be used. startPayment hands
 * in the payment method, request and listener through setupWidget; onCreate then wires the
 * card-entry listeners and draws the amounts, and it must come after setupWidget because both
 * dereference what setupWidget stores. As the user types, the number is cut to its six-digit BIN
 * and checked against the bank-down list. Once the number is complete the BIN goes to the
 * listener, and a later GetCardType event on the bus sets the card type so applyOffers can show
 * the credit or debit offer and the discounted amount. The flags buttonValid, binDown and binError
 * are shared by the listeners and event handlers and meet in setButtonValidity. onRetry copies the
 * current card, mode, offer key and rule into PaymentSession.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.infrastructure.api.response.GetCardType;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentOfferMessages;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.CardOfferUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.eventbus.events.ToastEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.ReloadListener;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.fsn.payments.payment.PaymentSession;
import com.squareup.otto.Subscribe;

import in.pellalor.pgwrapper.V2CardDetailsLayout;

/**
 * Card entry widget. It registers on EventBus2 when built and reacts to GetCardType, ToastEvent
 * and WalletCheckedEvent posts, updating the offer message, payable amount and pay button.
 */
public class CardPaymentWidget extends LinearLayout implements PaymentProcessor, ReloadListener {
    private Context context;
    private PaymentMethodTopWidget topWidget;
    private PaymentMethodBottomWidget bottomWidget;
    private LinearLayout bottomContainer;
    private AppCompatTextView bankDownMessageView;
    private V2CardDetailsLayout cardDetailsLayout;
    private AppCompatTextView defaultSavedCardMessageView;

    /**
     * Credit and debit card offer rules taken from the payment method in setupWidget; null means
     * no offer for that card type.
     */
    private PaymentOffersRule ccRule;
    private PaymentOffersRule dcRule;
    /**
     * Despite its name, it holds the whole space-stripped card number last entered, and is
     * compared against the next entry to decide whether to look the card up again.
     */
    private String lastBin;

    private PaymentEventListener listener;
    private FinalAllPaymentMethod allPaymentMethod;
    private GetInfoForPaymentCreationResponse paymentResponse;
    private PaymentRequest paymentBuilder;
    /**
     * cardType is stored in lower case so it matches the "cc" and "dc" cases in applyOffers;
     * offerKey is empty when the chosen type has no rule.
     */
    private String cardNumber, cardType, offerKey;
    /**
     * amount is the request amount; finalAmount is the offer's final order amount, and it is reset
     * to 0 when the card number becomes invalid.
     */
    private double amount, finalAmount;
    /**
     * binError disables the pay button whatever buttonValid says; binDown marks a BIN found in the
     * bank-down list.
     */
    private boolean buttonValid, offerPending, binError, cardNumberFilled, binDown, nykaaWalletChecked;
    private PaymentOffersRule selectedRule;


    public CardPaymentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void applyOffers() {
        // Offers are shown only when the wallet is not checked, the creation response is loaded,
        // the card type is known and the layout exists; in every other case the offer message row
        // is hidden.
        if (nykaaWalletChecked || paymentResponse == null || TextUtils.isEmpty(cardType) || cardDetailsLayout == null) {
            setCardErrorVisibility(View.GONE);
            return;
        }

        PaymentOfferMessages paymentOfferMessages = null;
        if (paymentResponse.getPaymentExtraParamsMap() != null && paymentResponse.getPaymentExtraParamsMap().getPaymentoffermessages() != null) {
            paymentOfferMessages = paymentResponse.getPaymentExtraParamsMap().getPaymentoffermessages();
        }
        if (paymentOfferMessages != null) {
            // A card type other than "cc" or "dc" leaves the message, offer key and selected rule
            // as they were.
            switch (cardType) {
                case "cc":
                    showOfferMessage(ccRule, paymentOfferMessages.getCcSuccess(), paymentOfferMessages.getCcFailure());
                    offerKey = ccRule != null ? ccRule.getRuleKey() : "";
                    selectedRule = ccRule;
                    break;
                case "dc":
                    showOfferMessage(dcRule, paymentOfferMessages.getDcSuccess(), paymentOfferMessages.getDcFailure());
                    offerKey = dcRule != null ? dcRule.getRuleKey() : "";
                    selectedRule = dcRule;
                    break;
            }
        }
    }

    private void showBankDownMessage() {
        // While a BIN-down warning is shown, this returns early so the general bank-down text
        // cannot overwrite it.
        if (binDown)
            return;
        if (paymentResponse != null) {
            if (!TextUtils.isEmpty(paymentResponse.getBankDownMessage())) {
                bankDownMessageView.setVisibility(View.VISIBLE);
                bankDownMessageView.setText(paymentResponse.getBankDownMessage());
                // Collapses long text to three lines with a "More" link.
                PaymentUtils.setExpandableText(context, bankDownMessageView, 3, "More", true);
            } else {
                bankDownMessageView.setVisibility(View.GONE);
            }
        } else {
            bankDownMessageView.setVisibility(View.GONE);
        }

    }

    private void updateCardFormState() {
        // Applies three rules in order, and a later rule overrides an earlier one: the remote A/B
        // value, then a session token, then UPI. For example, "OptionalSaving" together with UPI
        // enabled ends as setSaveCardOption(false, false) with the message hidden.
        String cardFormAB = "";
        // paymentBuilder must already be set by setupWidget, or this line throws.
        if (paymentBuilder.getRemoteConfig() != null) {
            cardFormAB = paymentBuilder.getRemoteConfig().getCardFormAB();
        }
        if (!TextUtils.isEmpty(cardFormAB)) {
            if (cardFormAB.equalsIgnoreCase("OptionalSaving")) {
                cardDetailsLayout.setSaveCardOption(true, true);
                defaultSavedCardMessageView.setVisibility(View.GONE);
            } else {
                cardDetailsLayout.setSaveCardOption(false, true);
                defaultSavedCardMessageView.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(paymentBuilder.getSessionToken())) {
            cardDetailsLayout.setSaveCardOption(false, true);
            defaultSavedCardMessageView.setVisibility(View.GONE);
        }
        if (paymentBuilder.isUpiEnabled()) {
            cardDetailsLayout.setSaveCardOption(false, false);
            defaultSavedCardMessageView.setVisibility(View.GONE);
        }


    }

    private void refreshCard() {
        updateCardFormState();
        setupListeners();
    }

    private void setCardErrorVisibility(int visibility) {
        // Acts only when the card-number layout has exactly two children, and toggles the second
        // one; any other layout shape is left unchanged.
        if (cardDetailsLayout.getCardNumberLayout() != null) {
            if (cardDetailsLayout.getCardNumberLayout().getChildCount() == 2 && cardDetailsLayout.getCardNumberLayout().getChildAt(1) != null) {
                cardDetailsLayout.getCardNumberLayout().getChildAt(1).setVisibility(visibility);
            }
        }
    }

    private void initViews() {
        // Registering in the constructor means bus events can arrive before setupWidget has run,
        // which is why the handlers check for loaded state.
        EventBus2.getInstance().register(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_payment_widget_card, this, true);
        topWidget = (PaymentMethodTopWidget) view.findViewById(R.id.paymentMethodTopWidget);
        bottomWidget = (PaymentMethodBottomWidget) view.findViewById(R.id.paymentMethodBottomWidget);
        bottomContainer = view.findViewById(R.id.linearLayoutBottomContainer);
        bankDownMessageView = view.findViewById(R.id.textViewBankDownMessage);
        cardDetailsLayout = view.findViewById(R.id.cardDetailsLayout);
        defaultSavedCardMessageView = view.findViewById(R.id.textViewDefaultSavedCardMsg);
    }

    private void showOfferMessage(PaymentOffersRule paymentOfferObj, String successMessage, String failureMessage) {
        if (cardDetailsLayout != null && cardDetailsLayout.getCardNumberLayout() != null) {
            // Clears the previous message before the new colour and text are applied.
            cardDetailsLayout.getCardNumberLayout().setError(null);
            if (paymentOfferObj != null) {
                cardDetailsLayout.getCardNumberLayout().setErrorTextAppearance(R.style.payment_error_appearance_green);
                cardDetailsLayout.getCardNumberLayout().setError(successMessage);
                // Only a matching rule changes finalAmount and posts CardOfferUpdateEvent; the red
                // failure branch leaves the amount as it was.
                finalAmount = paymentOfferObj.getFinalOrderAmount();
                updateBottomAmount();
                CardOfferUpdateEvent event = new CardOfferUpdateEvent(paymentOfferObj);
                EventBus2.getInstance().post(event);
            } else {
                cardDetailsLayout.getCardNumberLayout().setErrorTextAppearance(R.style.payment_error_appearance_red);
                cardDetailsLayout.getCardNumberLayout().setError(failureMessage);
            }
            setCardErrorVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        cardDetailsLayout.setValidityListener(new V2CardDetailsLayout.ValidityListener() {
            // Starts true and is set true again for short input; isValid enables the button only
            // while it is true.
            boolean lengthValid = true;
            @Override
            public void onIncomplete() {
                PaymentUtils.showCvvTutorial(context);
            }

            @Override
            public String formatCardNumber(String cardNumber) {
                // Returns at most six digits, e.g. "4111 1111 1" loses its spaces to become
                // "411111111" and is cut to "411111".
                cardNumber = cardNumber.replaceAll(" ", "");

                // Dropping below six digits clears a BIN-down warning and brings back the general
                // bank-down message, if there is one.
                if (cardNumber.length() < 6) {
                    lengthValid = true;
                    if (binDown) {
                        binDown = false;
                        showBankDownMessage();
                    }
                } else if (cardNumber.length() == 6) {
                    // Warn when the entered BIN belongs to a bank that is currently down
                    if (paymentResponse != null) {
                        if (paymentResponse != null && paymentResponse.getAllBinDownList() != null && paymentResponse.getAllBinDownList().size() > 0) {
                            // Needs an exact match of the six-digit string in the down list.
                            if (paymentResponse.getAllBinDownList().contains(cardNumber)) {
                                binDown = true;
                                // Replaces any bank-down text; binDown then stops
                                // showBankDownMessage from overwriting it.
                                bankDownMessageView.setText(context.getResources().getString(R.string.payment_bin_down_error_msg));
                                bankDownMessageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    cardNumber = cardNumber.substring(0, Math.min(cardNumber.length(), 6));
                }
                return cardNumber;
            }

            @Override
            public void onInvalid() {
                buttonValid = false;
                setButtonValidity(buttonValid);
            }

            @Override
            public void isValid() {
                // The button is enabled only when the length is valid and the BIN is not down; the
                // keyboard is hidden in both of those outcomes.
                if (lengthValid) {
                    if (!binDown) {
                        buttonValid = true;
                    } else {
                        buttonValid = false;
                    }
                    PaymentUtils.hideKeyboard(cardDetailsLayout);
                } else {
                    buttonValid = false;
                }
                setButtonValidity(buttonValid);
            }
        });

        cardDetailsLayout.setCardValidationListener(new V2CardDetailsLayout.CardValidationListener() {
            @Override
            public void onCardNumberEntered(String cardNo) {
                // Ignores an empty number, and any number entered before the creation response has
                // been loaded.
                if (!TextUtils.isEmpty(cardNo) && paymentResponse != null) {
                    cardNumber = cardNo;
                    cardNo = cardNo.replaceAll(" ", "");
                    cardNumberFilled = true;
                    if (ccRule != null || dcRule != null) {
                        // Same card as before: reuse the known card type, otherwise look it up by BIN
                        if (!TextUtils.isEmpty(lastBin) && lastBin.equals(cardNo)) {
                            applyOffers();
                        } else {
                            // Stores the full stripped number so that entering the same card again
                            // reuses the known card type without a new lookup.
                            lastBin = cardNo;
                            // First six digits, e.g. "4111111111111111" gives "411111"; shorter
                            // input is passed whole.
                            String bin = cardNo.substring(0, Math.min(cardNo.length(), 6));
                            if (listener != null)
                                listener.onError(bin);
                        }
                    } else {
                        // With no credit or debit rule there is no offer text, so any message is
                        // simply cleared.
                        cardDetailsLayout.getCardNumberLayout().setError(null);
                    }
                    if (PaymentUtils.hasOfferKey(paymentBuilder) && listener != null) {
                        // Marks that the next failed validation ToastEvent should also send the
                        // bank-offer analytics event.
                        offerPending = true;
                        String bin = cardNo.substring(0, Math.min(cardNo.length(), 6));
                        listener.onOfferApplied(cardNo, bin);
                    }
                }
            }

            @Override
            public void onCardNumberError() {
                // Runs only once per filled number and only after a card type is known; it zeroes
                // finalAmount, hides the message, posts a null offer update, and clears
                // cardNumberFilled so repeated errors do not post again.
                if (cardNumberFilled) {
                    if (!TextUtils.isEmpty(cardType)) {
                        finalAmount = 0;
                        setCardErrorVisibility(View.GONE);
                        cardDetailsLayout.getCardNumberLayout().setErrorTextAppearance(R.style.payment_error_appearance_red);
                        cardDetailsLayout.getCardNumberLayout().setError(null);
                        updateBottomAmount();
                        CardOfferUpdateEvent event = new CardOfferUpdateEvent(null);
                        EventBus2.getInstance().post(event);
                        cardNumberFilled = false;
                    }
                }
            }
        });
        PaymentUtils.applyFont(context, cardDetailsLayout.getAllTextViews(), R.integer.regular);
    }

    public void updateBottomAmount() {
        if (bottomWidget != null) {
            // Dereferences allPaymentMethod, so setupWidget must have run first.
            bottomWidget.refresh(amount, finalAmount, allPaymentMethod.getPaymentMethod().getPaymentMethodKey());
        }
    }

    public void setupWidget(FinalAllPaymentMethod finalAllPaymentMethods, PaymentRequest paymentBuilder, PaymentEventListener listener) {
        this.allPaymentMethod = finalAllPaymentMethods;
        this.paymentBuilder = paymentBuilder;
        // The creation response is read from stored preferences, not passed in by the caller.
        paymentResponse = new GetInfoPreferences(context).getPaymentCreationResponse();
        topWidget.setPaymentCreationInfo(paymentResponse, this.paymentBuilder);
        topWidget.setAllPaymentsData(allPaymentMethod);
        this.listener = listener;
        amount = this.paymentBuilder.getAmount();

        // These two rules are the only offer sources used by applyOffers.
        ccRule = finalAllPaymentMethods.getPaymentOffersRule();
        dcRule = finalAllPaymentMethods.getPaymentOffersRuleForDC();
        bottomWidget.setPayClickListener();
        bottomWidget.setListeners(this, this.listener);
    }

    public void renderBottomContainer() {
        topWidget.bind(bottomContainer, allPaymentMethod, null);
    }

    @Subscribe
    public void OnGiftCardUpdateEvent(GiftCardUpdateEvent event) {
    }

    @Subscribe
    public void OnNykaaWalletCheckedEvent(WalletCheckedEvent event) {
        if (topWidget != null) {
            // The flag is stored before applyOffers runs, so checking the wallet hides the offer
            // message.
            nykaaWalletChecked = event.isChecked();
            applyOffers();
            topWidget.onPaymentStateChanged(allPaymentMethod, event);
            bottomWidget.onWalletChecked(allPaymentMethod, event, amount, finalAmount);
        }
    }

    @Subscribe
    public void OnValidateBinHashEvent(ToastEvent event) {
        if (event != null) {
            // A successful validation clears binError but leaves buttonValid as it was.
            if (event.isSuccess()) {
                setCardErrorVisibility(GONE);
                binError = false;
            } else {
                setCardErrorVisibility(View.VISIBLE);
                binError = true;
                buttonValid = false;
                cardDetailsLayout.getCardNumberLayout().setErrorTextAppearance(R.style.payment_error_appearance_red);
                String errorMsg = event.getMessage();
                // An empty message, as posted by validateBinHash on failure without an error
                // object, is replaced by the default bank-offer text.
                if(TextUtils.isEmpty(errorMsg)){
                    errorMsg = context.getResources().getString(R.string.payment_bank_offer_error_message);
                }
                cardDetailsLayout.getCardNumberLayout().setError(errorMsg);
                // The analytics event is sent only once for each offer request.
                if (offerPending) {
                    offerPending = false;
                    PaymentEventsExecutor.getInstance().sendBankOfferValidityChecked(errorMsg);
                }
            }
            // Re-evaluates the button, which stays disabled while binError is set.
            setButtonValidity(buttonValid);
        }
    }

    @Override
    public void onRetry() {
        PaymentSession paymentSession = PaymentSession.getInstance();
        paymentSession.setCard(cardDetailsLayout.getCardDetails());
        // Falls back to "cc" when no card type has been received yet.
        paymentSession.setMode(!TextUtils.isEmpty(cardType) ? cardType : "cc");
        paymentSession.setPaymentInfo(PaymentUtils.getCardBin(cardNumber));
        paymentSession.setOfferKey(offerKey);
        paymentSession.setOffersRule(selectedRule);
    }

    @Override
    public void onCreate() {
        refreshCard();
        renderBottomContainer();
        updateBottomAmount();
    }

    @Subscribe
    public void cartTypeEvent(GetCardType response) {
        if (response != null) {
            cardType = response.getType();
            // Lower-cased so that responses such as "CC" match the cases in applyOffers.
            cardType = cardType.toLowerCase();
            applyOffers();
        }
    }

    @Override
    public void startPayment(Object payment, PaymentRequest request, PaymentEventListener listener) {
        // The untyped payment object is expected to be a FinalAllPaymentMethod.
        setupWidget((FinalAllPaymentMethod) payment, request, listener);
    }

    public void setButtonValidity(boolean isValid) {
        // A failed BIN-hash validation overrides any valid state until a successful validation
        // clears it.
        if (binError) {
            bottomWidget.setButtonEnableDisable(false);
        } else {
            bottomWidget.setButtonEnableDisable(isValid);
        }
    }
}
