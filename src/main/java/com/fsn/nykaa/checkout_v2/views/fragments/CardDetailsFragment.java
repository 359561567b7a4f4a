/*
 * Collects card details for payment in a V2CardDetailsLayout, checks the card's first six digits
 * against a bank-down BIN list, and looks up the card type to show a discount message.
 * formatCardNumber sets binDown, which isValid reads to enable or disable the pay button.
 * onCardNumberEntered starts a "get_card_type" lookup through PaymentController; onSuccess stores
 * the type and shows the success or failure message for the matching discount, updating the
 * payable amount and notifying the callback. Discounts come in from outside: onExtraDiscount fills
 * creditCardDiscount and setDiscountInfo fills debitCardDiscount. startWebViewPayment passes the
 * entered card to the gateway callback resolved for the order.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.PaymentController;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.views.MaterialDialogBuilder;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.V2CardDetailsLayout;
import in.pellalor.pgwrapper.model.Card;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles card number entry and validation.
 */
public class CardDetailsFragment extends V2ProcessPaymentFragment implements ApiResponseListener {


    private V2CardDetailsLayout cardDetailsLayout;
    private TextView defaultSavedCardMsg;
    /**
     * Decides whether showOfferTags also adds the debit discount's offer tags.
     */
    private boolean includeOwnDiscount;
    /**
     * Set by setDiscountInfo and used when the looked-up card type is "dc".
     */
    private PaymentExtraDiscObj debitCardDiscount;

    /**
     * Set by onExtraDiscount and used when the looked-up card type is "cc".
     */
    private PaymentExtraDiscObj creditCardDiscount;
    /**
     * Lower-cased card type from the lookup reply; only "cc" and "dc" lead to a message.
     */
    private String cardType;
    /**
     * Grand total from the arguments, shown struck through next to payableAmount.
     */
    double amount;

    /**
     * Final discounted amount from the matching discount; onCardNumberError resets it to 0.
     */
    private double payableAmount;
    /**
     * Set when a number is entered and cleared by onCardNumberError, so that reset runs once per
     * entry.
     */
    private boolean cardEntered;
    /**
     * cardNumber keeps the number as typed, spaces included; lastBin keeps the space-free number
     * last sent for lookup.
     */
    private String cardNumber, lastBin;
    View rootView;
    private CartPaymentModel cartPaymentModel;
    private TextView bankDownErrorText;
    /**
     * True once the six-digit prefix is on the bank-down list. It keeps the pay button disabled
     * and makes updateBankDownMessage leave the text alone.
     */
    private boolean binDown;

    /**
     * Needs both a card type and the layout. "cc" pairs the credit discount with the credit
     * messages and "dc" pairs the debit discount with the debit messages.
     */
    private void showCardMessage() {
        if (!TextUtils.isEmpty(cardType) && cardDetailsLayout != null) {
            PaymentDetails paymentDetails = cartPaymentModel.getPaymentDetails();
            switch (cardType) {

                case "cc":
                    if (paymentDetails != null) {
                        showValidationResult(creditCardDiscount, paymentDetails.getCcSuccessMsg(), paymentDetails.getCcFailureMsg());
                    }
                    break;
                case "dc":
                    if (paymentDetails != null) {
                        showValidationResult(debitCardDiscount, paymentDetails.getDcSuccessMsg(), paymentDetails.getDcFailureMsg());
                    }
                    break;
            }
        }
    }


    /**
     * With binDown unset and no payment details, the text is hidden. With binDown set, nothing
     * changes, so the bin-down text written by formatCardNumber stays. Otherwise the gateway's
     * bank-down message is shown collapsed to three lines with "More", or hidden when it is empty.
     */
    private void updateBankDownMessage() {
        if (!binDown && (cartPaymentModel == null || cartPaymentModel.getPaymentDetails() == null)) {
            bankDownErrorText.setVisibility(View.GONE);
            return;
        }
        if (binDown && cartPaymentModel == null)
            return;

        if (!binDown) {
            PaymentDetails paymentDetails = (cartPaymentModel.getPaymentDetails());
            if (!TextUtils.isEmpty(paymentDetails.getBankDownMsg())) {
                bankDownErrorText.setVisibility(View.VISIBLE);
                bankDownErrorText.setText(paymentDetails.getBankDownMsg());
                NKUtils.applyExpandableText(getActivity(), bankDownErrorText, 3, "More", true);
            } else {
                bankDownErrorText.setVisibility(View.GONE);
            }
        }
    }

    private void resetCardLayout() {
        // Only when a gateway is named, the save-card option is turned off and the default
        // saved-card message hidden; otherwise the layout is left as is.
        if (cartPaymentModel != null && !TextUtils.isEmpty(cartPaymentModel.getPaymentGateway())) {

            cardDetailsLayout.setSaveCardOption(false, true);
            defaultSavedCardMsg.setVisibility(View.GONE);


            return;
        }
    }

    /**
     * Acts only when the card number layout has exactly two children, treating the second child as
     * the card icon.
     */
    private void setCardIconVisibility(int visibility) {
        if (cardDetailsLayout.getCardNumberLayout() != null) {
            if (cardDetailsLayout.getCardNumberLayout().getChildCount() == 2
                    && (cardDetailsLayout.getCardNumberLayout().getChildAt(1)) != null) {
                cardDetailsLayout.getCardNumberLayout().getChildAt(1).setVisibility(visibility);
            }
        }
    }

    /**
     * The grand total is stored separately as "amount" so onCreate can read it without unpacking
     * the model.
     */
    public static CardDetailsFragment newInstance(CartPaymentModel cartPaymentModel) {
        CardDetailsFragment fragment = new CardDetailsFragment();
        Bundle args = new Bundle();
        args.putDouble("amount", cartPaymentModel.getGrandTotal());
        args.putParcelable("cart_payment", cartPaymentModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears any old message first. A non-null discount shows the success text in green, takes its
     * final amount as payable, refreshes the button only while a view exists, and reports the card
     * type as selected. A null discount shows the failure text in red and leaves the amount alone.
     * The card icon is shown in both cases.
     */
    private void showValidationResult(PaymentExtraDiscObj paymentExtraDiscObj, String successMsg, String failureMsg) {
        if (cardDetailsLayout != null && cardDetailsLayout.getCardNumberLayout() != null) {
            cardDetailsLayout.getCardNumberLayout().setError(null);
            if (paymentExtraDiscObj != null) {
                cardDetailsLayout.getCardNumberLayout().setErrorTextAppearance(R.style.error_appearance_green);
                cardDetailsLayout.getCardNumberLayout().setError(successMsg);
                payableAmount = paymentExtraDiscObj.getFinalOrderAmount();
                if (getView() != null) {
                    updatePayButtonAmount();
                }
                if (callback != null) {
                    callback.onPaymentOptionSelected(cardType, true);
                }
            } else {
                cardDetailsLayout.getCardNumberLayout().setErrorTextAppearance(R.style.error_appearance_red);
                cardDetailsLayout.getCardNumberLayout().setError(failureMsg);
            }
            setCardIconVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the number as typed, spaces included, to extractCardBin; it stays null until a number
     * has been entered.
     */
    public String getFormattedCardNumber() {
        return extractCardBin(cardNumber);
    }

    public String getCardType() {
        return cardType;
    }

    public void setDiscountInfo(PaymentExtraDiscObj paymentExtraDiscObj, boolean include) {

        debitCardDiscount = paymentExtraDiscObj;
        includeOwnDiscount = include;
    }

    @Override
    public View getPaymentView() {
        return rootView;
    }

    /**
     * Collects credit-discount tags first, then debit-discount tags when includeOwnDiscount is
     * set. setOfferTags is not called when both give no tags.
     */
    public void showOfferTags() {
        ArrayList offerTagList = new ArrayList<>();
        if (creditCardDiscount != null && creditCardDiscount.getOfferTagList() != null && !creditCardDiscount.getOfferTagList().isEmpty()) {
            offerTagList.addAll(creditCardDiscount.getOfferTagList());
        }

        if (includeOwnDiscount && debitCardDiscount != null && debitCardDiscount.getOfferTagList() != null && !debitCardDiscount.getOfferTagList().isEmpty()) {
            offerTagList.addAll(debitCardDiscount.getOfferTagList());
        }

        if (!offerTagList.isEmpty()) {
            setOfferTags(offerTagList);
        }
    }

    /**
     * Reads the card from the layout at payment time; if no gateway callback resolves for the
     * order, nothing happens.
     */
    @Override
    public void startWebViewPayment(Order order) {
        Card card = cardDetailsLayout.getCardDetails();
        in.pellalor.pgwrapper.PaymentCallback paymentCallback = resolveGateway(order.getOrderPaymentGateway(), null);
        if (paymentCallback != null) {
            paymentCallback.payWithCard(getActivity(), order, card);
        }
    }

    /**
     * A null discount is ignored, so the previous credit discount is kept.
     */
    @Override
    public void onExtraDiscount(PaymentExtraDiscObj paymentExtraDiscObj) {
        if (paymentExtraDiscObj == null) {
            return;
        }

        creditCardDiscount = paymentExtraDiscObj;
    }

    @Override
    public void updatePayButtonAmount() {
        if (payButton != null) {
            TextStyleUtils.showStrikethroughPrice(amount, payableAmount, payButton);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            amount = getArguments().getDouble("amount");
            cartPaymentModel = getArguments().getParcelable("cart_payment");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is what getPaymentView returns, so it is inflated before delegating to super.
        rootView = inflater.inflate(R.layout.v2_card_detail_form_layout, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Refreshes the bank-down text each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            updateBankDownMessage();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Wires the layout's validity and card-number listeners, which drive binDown, the card-type
     * lookup and the pay button state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardDetailsLayout = view.findViewById(R.id.card_details);
        defaultSavedCardMsg = view.findViewById(R.id.tvDefaultSavedCardMsg);
        bankDownErrorText = view.findViewById(R.id.tv_bank_down_error_msg);
        resetCardLayout();

        cardDetailsLayout.setValidityListener(new V2CardDetailsLayout.ValidityListener() {
            boolean cardNumberValid = true;

            @Override
            public void onIncomplete() {
                // Shows the CVV tutorial dialog.
                new MaterialDialogBuilder.Builder(getActivity())
                        .setTitle("What is CVV?")
                        .setDescription(getString(R.string.cvv_tutorial_desc))
                        .setIcon(R.drawable.ic_cvv_tutorial)
                        .setCancelable2(true)
                        .setCancelText("Done")
                        .show();
            }

            @Override
            public String formatCardNumber(String text) {
                // Spaces are stripped. Under 6 digits clears the bin-down state, and 6 or more is
                // cut to 6 and checked against the BIN list. For example, "4111 1111 1111" returns
                // "411111".
                text = text.replaceAll(" ", "");
                if (text.length() < 6) {
                    cardNumberValid = true;
                    new NKUtils().clearSnackBar();
                    // The bank-down text is refreshed only when binDown was set. Once set, binDown
                    // is cleared only when the number drops under six digits.
                    if (binDown) {
                        binDown = false;
                        updateBankDownMessage();
                    }
                } else if (text.length() >= 6) {
                    text = text.substring(0, 6);
                    if (cartPaymentModel != null && cartPaymentModel.getPaymentDetails() != null) {
                        PaymentDetails paymentDetails = (cartPaymentModel.getPaymentDetails());
                        // The prefix counts only if the BIN list is present, non-empty and
                        // contains it. A later six-digit prefix that is not on the list does not
                        // reset binDown.
                        if (paymentDetails.getAllBinList() != null && paymentDetails.getAllBinList().size() > 0 && paymentDetails.getAllBinList().contains(text)) {
                            binDown = true;
                            bankDownErrorText.setText(getResources().getString(R.string.bin_down_error_msg));
                            bankDownErrorText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return text;
            }

            @Override
            public void onInvalid() {
                setPayButtonEnabled(false);

            }

            @Override
            public void isValid() {
                // Even a valid card leaves pay disabled while binDown is set; the keyboard is
                // hidden either way.
                if (cardNumberValid) {

                    if (!binDown) {
                        setPayButtonEnabled(true);
                    } else {
                        setPayButtonEnabled(false);
                    }
                    NKUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                } else {
                    setPayButtonEnabled(false);

                }
            }
        });
        cardDetailsLayout.setCardValidationListener(new V2CardDetailsLayout.CardValidationListener() {
            @Override
            public void onCardNumberEntered(String cardNumber) {
                // Empty input or a missing cart model is ignored, so no lookup starts.
                if (TextUtils.isEmpty(cardNumber) || cartPaymentModel == null)
                    return;

                // The field keeps the typed form for getFormattedCardNumber, while the local copy
                // has its spaces removed.
                CardDetailsFragment.this.cardNumber = cardNumber;
                cardNumber = cardNumber.replaceAll(" ", "");
                cardEntered = true;


                // With no discounts at all, there is nothing to validate, so the message is
                // cleared and no lookup is sent.
                if (creditCardDiscount == null && debitCardDiscount == null) {
                    cardDetailsLayout.getCardNumberLayout().setError(null);
                } else if (!TextUtils.isEmpty(lastBin) && (TextUtils.isEmpty(lastBin) || lastBin.equals(cardNumber))) {
                    showCardMessage();
                } else {
                    // A new number is recorded and looked up by its first six digits at most:
                    // "4111111111111111" sends "411111", and "4111" sends "4111".
                    lastBin = cardNumber;
                    String cardBin = cardNumber.substring(0, Math.min(cardNumber.length(), 6));
                    PaymentController paymentController = new PaymentController(getActivity(), CardDetailsFragment.this);
                    paymentController.getCardInfoByBin(cardBin, "get_card_type");
                }

            }

            @Override
            public void onCardNumberError() {
                // Runs only after a number was entered and its type is known. It zeroes the
                // payable amount, hides the icon, clears the message, refreshes the button and
                // reports the card type as no longer selected.
                if (cardEntered && !TextUtils.isEmpty(cardType)) {
                    payableAmount = 0;
                    setCardIconVisibility(View.GONE);
                    cardDetailsLayout.getCardNumberLayout().setErrorTextAppearance(R.style.error_appearance_red);
                    cardDetailsLayout.getCardNumberLayout().setError(null);
                    updatePayButtonAmount();
                    if (callback != null) {
                        callback.onPaymentOptionSelected(cardType, false);
                    }
                    cardEntered = false;
                }
            }
        });
        TextStyleUtils.applyFontToAll(getActivity(), cardDetailsLayout.getAllTextViews(), R.font.inter_regular);
    }

    @Override
    public void onSuccess(Object response, String tag) {
        // A null reply is ignored; otherwise the reply is taken as the card type string.
        if (response == null) {
            return;
        }
        switch (tag) {
            case "get_card_type":
                cardType = (String) response;
                cardType = cardType.toLowerCase();
                showCardMessage();
                break;

        }
    }

    @Override
    public void onError(String errorCode, String errorMessage, JSONObject inner, String tag_json_obj, String dialogTitle, ApiError2 error) {
        // A failed card type lookup clears lastBin so the same number is looked up again.
        if ("get_card_type".equals(tag_json_obj)) {
            lastBin = null;
        }
    }
}
