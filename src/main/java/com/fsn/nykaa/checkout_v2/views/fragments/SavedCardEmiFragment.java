/*
 * Drives the EMI card payment screen, which holds a new-card entry form, an optional saved-card
 * list, an EMI tenure picker and a proceed button. onCreate reads the cart and payment details,
 * onCreateView wires the views and listeners, and onViewCreated decides from the order total and
 * the EMI limit which sections to show. Picking a tenure fetches plans through PaymentController,
 * with the results arriving in onSuccess or onError, unless the plans for that card number are
 * already cached. The screen then opens EmiTenureBottomSheet, whose choice comes back through
 * onEmiTenureChosen and onEmiCleared. The fromSavedCard flag is set before each sheet opens or
 * each proceed, and it routes a returned tenure either to the new-card label or to the saved-card
 * adapter.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.PaymentController;
import com.fsn.nykaa.checkout_v2.models.data.EMIData;
import com.fsn.nykaa.checkout_v2.models.data.EmiTenure;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutPaymentActivity;
import com.fsn.nykaa.checkout_v2.views.activities.ViewEmiPlansActivity;
import com.fsn.nykaa.checkout_v2.views.adapters.SavedCardAdapter;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.payment.payU.PayUPaymentHandler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.views.MaterialDialogBuilder;

import in.pellalor.pgwrapper.V2CardDetailsLayout;
import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SavedCardEmiFragment extends V2ProcessPaymentFragment implements View.OnClickListener, SavedCardAdapter.SavedCardListener, ApiResponseListener, SavedCardAdapter.EmiSelectionListener {

    private V2CardDetailsLayout cardDetailsLayout;
    private Context context;
    private View rootView;
    private TextView addNewCardText;
    private TextView emiTenureText;
    private TextView viewPlansText;
    private TextView viewPlansNewCardText;
    private TextView emiNotSupportedText;
    private RelativeLayout emiTenureLayout;
    private RelativeLayout viewPlansLabelLayout;
    private RecyclerView savedCardsRecycler;
    private SavedCardAdapter savedCardsAdapter;
    private LinearLayout proceedButtonLayout;
    private LinearLayout newCardLayout;
    private LinearLayout savedCardsLayout;
    private TextView proceedPayButton;
    private FrameLayout progressBar;

    /**
     * Set by the form's validity callbacks. When a tenure arrives, this flag decides whether the
     * proceed button can be enabled.
     */
    private boolean isCardValid;
    /**
     * The tenure chosen for the new-card form. startWebViewPayment reads its bank code.
     */
    private EmiTenure selectedEmiTenure;
    private PaymentDetails paymentDetails;
    private String paymentMethod;
    private CartPaymentModel cartPaymentModel;
    /**
     * cartTotal and grandTotal both start at the cart grand total. Only grandTotal is replaced by
     * a discounted amount, and the pay button shows the two as a struck-through price.
     */
    private double cartTotal;
    private double grandTotal;
    private PayUPaymentHandler payUHelper;
    private SavedCard selectedSavedCard;
    private String savedCardCvv;
    /**
     * Cache key of the card whose plans are being fetched. onSuccess stores the response under it.
     */
    private String pendingCardNumber;
    /**
     * Raw map from card number to EMIData, created on the first successful fetch. Later picks for
     * the same card reuse the entry and make no network call.
     */
    private HashMap emiDataCache;
    /**
     * Non-null only between a valid number entry and the next number error. While it is null, a
     * tap on the tenure row does nothing.
     */
    private String cardMaskedNumber;
    /**
     * Tells onEmiTenureChosen whether the sheet was opened for a saved card or for the new-card
     * form.
     */
    private boolean fromSavedCard;

    private void setupSavedCards() {
        ArrayList<SavedCard> savedCards = getSavedCards();
        // A non-empty list shows the saved cards with the pay amount and hides the new-card form.
        // Otherwise the new-card form shows, and the view-plans link moves to the label layout
        // next to it.
        if (savedCards != null && savedCards.size() > 0) {
            savedCardsLayout.setVisibility(View.VISIBLE);
            newCardLayout.setVisibility(View.GONE);
            viewPlansLabelLayout.setVisibility(View.GONE);
            viewPlansText.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            savedCardsRecycler.setLayoutManager(layoutManager);
            savedCardsAdapter = new SavedCardAdapter(context, savedCards, this);
            savedCardsAdapter.setPayAmount(grandTotal);
            savedCardsRecycler.setAdapter(savedCardsAdapter);
        } else {
            savedCardsLayout.setVisibility(View.GONE);
            newCardLayout.setVisibility(View.VISIBLE);
            viewPlansLabelLayout.setVisibility(View.VISIBLE);
            viewPlansText.setVisibility(View.GONE);
        }
    }

    private ArrayList<SavedCard> getSavedCards() {
        // Source of the saved-card list for setupSavedCards and onEmiSelected. A null result takes
        // the new-card branch there and makes onEmiSelected return early.
        return null;
    }

    private void initViews(View rootView) {
        savedCardsLayout = rootView.findViewById(R.id.llSavedCards);
        savedCardsRecycler = rootView.findViewById(R.id.rvSavedCards);
        cardDetailsLayout = rootView.findViewById(R.id.card_details);
        addNewCardText = rootView.findViewById(R.id.tvAddNewCard);
        newCardLayout = rootView.findViewById(R.id.llNewCard);
        emiTenureLayout = rootView.findViewById(R.id.rlEmiTenure);
        emiTenureText = rootView.findViewById(R.id.tvEMITenure);
        proceedButtonLayout = rootView.findViewById(R.id.llProceedBtn);
        proceedPayButton = rootView.findViewById(R.id.tvProceedPayButton);
        progressBar = rootView.findViewById(R.id.flProgressBar);
        emiNotSupportedText = rootView.findViewById(R.id.tvMsgEmiNotSupported);
        viewPlansNewCardText = rootView.findViewById(R.id.tvViewPlansNewCard);
        viewPlansText = rootView.findViewById(R.id.tvViewPlans);
        viewPlansLabelLayout = rootView.findViewById(R.id.rlViewPlansLabel);
        // The tenure label starts in the muted steel colour and turns charcoal once a card number
        // has been entered.
        emiTenureText.setTextColor(context.getResources().getColor(R.color.steel));
        // Proceed stays disabled until the card is valid and a tenure has been chosen.
        setProceedEnabled(false);
        setupCardListeners();
        setClickListeners();
    }

    public static SavedCardEmiFragment newInstance(CartPaymentModel cartPaymentModel, PaymentDetails paymentDetails) {
        SavedCardEmiFragment fragment = new SavedCardEmiFragment();
        Bundle args = new Bundle();
        args.putParcelable("payment_details", paymentDetails);
        args.putParcelable("cartObjKey", cartPaymentModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmiTenureOrFetch(String cardNumber, String cardIdn, EmiTenure selectedTenure) {
        // On a cache hit the sheet opens at once with the caller's earlier selection. On a miss
        // the plans are fetched, and the sheet later opens from onSuccess with no preselection.
        if (emiDataCache != null && emiDataCache.containsKey(cardNumber))
            showEmiTenureSheet((EMIData) emiDataCache.get(cardNumber), selectedTenure);
        else
            fetchEmiPlans(cardNumber, cardIdn);
    }

    private void showEmiTenureSheet(EMIData emiData, EmiTenure selectedTenure) {
        // The cast requires the host activity to be V2CheckoutPaymentActivity.
        FragmentManager manager = ((V2CheckoutPaymentActivity) context).getSupportFragmentManager();
        EmiTenureBottomSheet bottomSheet = EmiTenureBottomSheet.newInstance(emiData, selectedTenure);
        bottomSheet.setTenureListener(this);
        // commitAllowingStateLoss lets the sheet be added even after the activity has saved its
        // state.
        manager.beginTransaction().add(bottomSheet, "emi_tenure_btm_sheet").commitAllowingStateLoss();
    }

    private void setClickListeners() {
        addNewCardText.setOnClickListener(this);
        emiTenureLayout.setOnClickListener(this);
        emiTenureText.setOnClickListener(this);
        proceedButtonLayout.setOnClickListener(this);
        proceedPayButton.setOnClickListener(this);
        viewPlansText.setOnClickListener(this);
        viewPlansNewCardText.setOnClickListener(this);
    }

    private void setupCardListeners() {
        cardDetailsLayout.setValidityListener(new V2CardDetailsLayout.ValidityListener() {
            // Gates isValid, and is set back to true whenever the entered number is shorter than
            // six digits.
            boolean cvvValid = true;

            @Override
            public void onIncomplete() {
                // Shows a help dialog that explains the CVV.
                new MaterialDialogBuilder.Builder(getActivity())
                        .setTitle("What is CVV?")
                        .setDescription(getString(R.string.cvv_tutorial_desc))
                        .setIcon(R.drawable.ic_cvv_tutorial)
                        .setCancelable2(true)
                        .setCancelText("Done")
                        .show();
            }

            // Strips spaces and keeps at most the first six digits
            @Override
            public String formatCardNumber(String s) {
                s = s.replaceAll(" ", "");
                // Example: "4111 1111 11" becomes "4111111111" and is cut to "411111". Input
                // shorter than six digits also clears any snackbar.
                if (s.length() < 6) {
                    cvvValid = true;
                    (new NKUtils()).clearSnackBar();
                } else if (s.length() > 6) {
                    s = s.substring(0, Math.min(s.length(), 6));
                }
                return s;
            }

            @Override
            public void onInvalid() {
                setPayButtonEnabled(false);
                isCardValid = false;
                setProceedEnabled(false);
            }

            @Override
            public void isValid() {
                // Proceed needs both a valid card and a chosen tenure. onEmiTenureChosen handles
                // the other order, where the tenure arrives after the card is already valid.
                if (cvvValid) {
                    isCardValid = true;
                    setPayButtonEnabled(true);
                    if (selectedEmiTenure != null)
                        setProceedEnabled(true);
                    else
                        setProceedEnabled(false);
                    NKUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                } else {
                    setPayButtonEnabled(false);
                    isCardValid = false;
                    setProceedEnabled(false);
                }
            }
        });

        cardDetailsLayout.setCardValidationListener(new V2CardDetailsLayout.CardValidationListener() {
            @Override
            public void onCardNumberEntered(String maskedCardNo) {
                // Clears the field error and keeps the masked number, which becomes the cache key
                // and unlocks the tenure row.
                cardDetailsLayout.getCardNumberLayout().setError("");
                cardMaskedNumber = maskedCardNo;
                emiTenureText.setTextColor(context.getResources().getColor(R.color.charcoal_grey));
            }

            @Override
            public void onCardNumberError() {
                // Drops the number and the tenure, so the label and the proceed state no longer
                // refer to the previous card. The label goes back to the prompt text.
                cardMaskedNumber = null;
                selectedEmiTenure = null;
                emiTenureText.setText(context.getResources().getString(R.string.select_emi_label));
                isCardValid = false;
                setProceedEnabled(false);
                emiTenureText.setTextColor(context.getResources().getColor(R.color.steel));
            }
        });
    }

    private void updateEmiVisibility() {
        // Example: with a limit of 3000, a total of 2999.50 shows only the not-supported message,
        // while a total of 3000 sets up the card sections.
        if (grandTotal >= paymentDetails.getEmiAmtLimit()) {
            setupSavedCards();
            emiNotSupportedText.setVisibility(View.GONE);
        } else {
            emiNotSupportedText.setVisibility(View.VISIBLE);
            newCardLayout.setVisibility(View.GONE);
            savedCardsLayout.setVisibility(View.GONE);
            viewPlansText.setVisibility(View.GONE);
            viewPlansLabelLayout.setVisibility(View.GONE);
            // The server message replaces the layout's default text only when it is non-empty.
            if (!TextUtils.isEmpty(paymentDetails.getEmiDisabledMsg()))
                emiNotSupportedText.setText(paymentDetails.getEmiDisabledMsg());
        }
    }

    private void setProceedEnabled(boolean enabled) {
        proceedButtonLayout.setEnabled(enabled);
        proceedPayButton.setEnabled(enabled);
    }

    private void fetchEmiPlans(String cardNumber, String cardIdentifier) {
        // The spinner is hidden again in onSuccess or onError. The "emi_tenure" tag passed below
        // is matched by the switch in onSuccess.
        progressBar.setVisibility(View.VISIBLE);
        pendingCardNumber = cardNumber;
        PaymentController controller = new PaymentController(context, this);
        controller.fetchEmiInfo(cardNumber, cardIdentifier, grandTotal, "emi_tenure");
    }

    @Override
    public void onCardExpandStart() {
        // Hides the new-card form when a saved card expands. This mirrors tvAddNewCard, which
        // collapses the saved cards when the form opens.
        newCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCardCollapse() {
    }

    @Override
    public View getPaymentView() {
        return rootView;
    }

    @Override
    public void startWebViewPayment(Order order) {
        // Relies on selectedEmiTenure being set, which the new-card proceed button requires before
        // it is enabled.
        Card card = cardDetailsLayout.getCardDetails();
        if (card != null)
            payUHelper.startEmiPayment(getActivity(), order, card, selectedEmiTenure.getBankCode());
    }

    @Override
    public void onExtraDiscount(PaymentExtraDiscObj paymentExtraDiscObj) {
        // A null discount leaves the totals unchanged.
        if (paymentExtraDiscObj == null)
            return;
        // The discounted final amount replaces grandTotal and is pushed to the saved-card list
        // and, once the view exists, to the pay button. cartTotal stays as the original price.
        grandTotal = paymentExtraDiscObj.getFinalOrderAmount();
        if (savedCardsAdapter != null)
            savedCardsAdapter.setPayAmount(grandTotal);
        if (getView() != null)
            updatePayButtonAmount();
        if (paymentExtraDiscObj.getOfferTagList() != null && !paymentExtraDiscObj.getOfferTagList().isEmpty())
            setOfferTags(paymentExtraDiscObj.getOfferTagList());
    }

    @Override
    public void updatePayButtonAmount() {
        TextStyleUtils.showStrikethroughPrice(cartTotal, grandTotal, proceedPayButton);
    }

    @Override
    public void onEmiCleared() {
        // Called from the bottom sheet's onDestroy. It re-enables the tenure row that onClick
        // disabled to keep a second sheet from opening while one is pending.
        emiTenureLayout.setEnabled(true);
        emiTenureText.setEnabled(true);
    }

    @Override
    public void onEmiSelected(int position, EmiTenure emiTenure) {
        // position indexes the same list the adapter was built from.
        ArrayList<SavedCard> savedCards = getSavedCards();
        if (savedCards == null)
            return;

        // A saved card is keyed by its masked number and sent with its card identifier. The
        // new-card path instead sends an empty identifier.
        if (!TextUtils.isEmpty(savedCards.get(position).getCardMaskedNumber())) {
            fromSavedCard = true;
            showEmiTenureOrFetch(savedCards.get(position).getCardMaskedNumber(), savedCards.get(position).getCardIdentifier(), emiTenure);
        }
    }

    @Override
    public void onProceedPayment(int position, SavedCard savedCard, String cvv) {
        // Keeps the card and CVV for the payment step, then hands off to the host with the same
        // method string that the new-card path uses.
        fromSavedCard = true;
        savedCardCvv = cvv;
        selectedSavedCard = savedCard;
        callback.onProceed("emi", paymentMethod);
    }

    @Override
    public void onEmiTenureChosen(EmiTenure selectedTenure) {
        // The flag set when the sheet opened decides where the result goes. Example: for tenure 6
        // at a 14 percent rate, the label is the formatted monthly amount followed by " X 6
        // @14%pa".
        if (!fromSavedCard) {
            selectedEmiTenure = selectedTenure;
            if (selectedTenure != null) {
                String emiTenure = TextStyleUtils.formatRupees(selectedTenure.getEmiAmountWithInterest()) + " X " + selectedTenure.getEmiTenure() +
                        " @" + selectedTenure.getEmiInterestRate() + "%pa";
                emiTenureText.setText(emiTenure);
                // Enables proceed here when the card was validated before the tenure was picked.
                if (isCardValid)
                    setProceedEnabled(true);
            }
        } else if (savedCardsAdapter != null)
            savedCardsAdapter.setEmiTenure(selectedTenure);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The callback is assigned only when the host implements PaymentCallback.
        if (context instanceof V2ProcessPaymentFragment.PaymentCallback)
            this.callback = (V2ProcessPaymentFragment.PaymentCallback) context;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddNewCard:
                // Toggles the new-card form, and collapses any expanded saved card when the form
                // opens.
                if (newCardLayout.getVisibility() == View.GONE) {
                    newCardLayout.setVisibility(View.VISIBLE);
                    if (savedCardsAdapter != null)
                        savedCardsAdapter.collapse();
                } else
                    newCardLayout.setVisibility(View.GONE);
                break;

            case R.id.rlEmiTenure:
            case R.id.tvEMITenure:
                // Marks the result as new-card. The row is disabled until the sheet closes
                // (onEmiCleared) or the fetch fails (onError). With no masked number the tap does
                // nothing.
                fromSavedCard = false;
                if (cardMaskedNumber != null) {
                    emiTenureLayout.setEnabled(false);
                    emiTenureText.setEnabled(false);
                    showEmiTenureOrFetch(cardMaskedNumber, "", selectedEmiTenure);
                }
                break;

            case R.id.llProceedBtn:
            case R.id.tvProceedPayButton:
                // Marks the new-card path before handing off to the host.
                fromSavedCard = false;
                callback.onProceed("emi", paymentMethod);
                break;

            case R.id.tvViewPlans:
            case R.id.tvViewPlansNewCard:
                // Opens the plans page with the offers URL and the current, possibly discounted,
                // total.
                Intent intent = new Intent(context, ViewEmiPlansActivity.class);
                intent.putExtra("emi_plans_url", paymentDetails.getEmiBankOffersUrl());
                intent.putExtra("grand_total", grandTotal);
                context.startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cartPaymentModel = getArguments().getParcelable("cartObjKey");
            // Both totals start equal, and paymentMethod is fixed to "payu". Without arguments,
            // all of these fields keep their defaults.
            cartTotal = grandTotal = cartPaymentModel.getGrandTotal();
            paymentDetails = getArguments().getParcelable("payment_details");
            paymentMethod = "payu";
        }
        payUHelper = PayUPaymentHandler.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_emi_frag, container, false);
        initViews(rootView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(String s, String s1, JSONObject jsonObject, String s2, String s3, ApiError2 apiError2) {
        // Any failure hides the spinner and re-enables the tenure row, so the user can try again.
        progressBar.setVisibility(View.GONE);
        emiTenureLayout.setEnabled(true);
        emiTenureText.setEnabled(true);
        // Code 1003 adds that code as the dialog's action. Other errors show the same title and
        // description without an action.
        if (s.equals("1003")) {
            new MaterialDialogBuilder.Builder(context)
                    .setTitle(s3)
                    .setDescription(s1)
                    .setIcon(R.drawable.ic_error_36dp)
                    .setAction(Integer.parseInt(s))
                    .setCancelText("OK")
                    .setListener(null)
                    .show();
        } else {
            new MaterialDialogBuilder.Builder(context)
                    .setTitle(s3)
                    .setDescription(s1)
                    .setIcon(R.drawable.ic_error_36dp)
                    .setCancelText("OK")
                    .setListener(null)
                    .show();
        }

    }

    @Override
    public void onSuccess(Object o, String s) {
        // Only a non-null EMIData under the emi_tenure tag opens the sheet, with no preselection,
        // and is cached under pendingCardNumber. The spinner is hidden in every case.
        if (o != null) {
            switch (s) {
                case "emi_tenure":
                    if (o instanceof EMIData) {
                        EMIData data = (EMIData) o;
                        showEmiTenureSheet(data, null);
                        if (emiDataCache == null)
                            emiDataCache = new HashMap();
                        emiDataCache.put(pendingCardNumber, data);
                    }
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the base class's pay button because this screen uses its own proceed button. Which
        // sections show is decided once here, from grandTotal.
        payButton.setVisibility(View.GONE);
        updateEmiVisibility();
    }
}
