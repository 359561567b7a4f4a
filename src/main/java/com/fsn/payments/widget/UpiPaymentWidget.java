/*
 * Shows the UPI option: a grid of installed UPI apps matched against the server's app mapping,
 * plus a field for typing a UPI ID. It records the chosen route in the shared payment session.
 * startPayment stores the method, the cached payment-creation response, the amounts and a bank
 * alert message. onCreate then builds the app grid, shows the alert, attaches the ID-field
 * listeners, binds the top widget and refreshes the bottom bar. Picking an app submits at once
 * with mode upi_intent; a valid typed ID enables pay, and onRetry writes the typed ID or the
 * chosen app package into PaymentSession.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.main.adapter.UpiAppAdapter;
import com.fsn.payments.main.fragment.UpiAppsSheetFragment;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;
import com.fsn.payments.payment.UpiListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class UpiPaymentWidget extends LinearLayout implements PaymentProcessor, UpiAppAdapter.UpiSelectionListener, ReloadListener, UpiListener {

    private FinalAllPaymentMethod paymentMethod;

    private Context context;
    private double orderAmount;
    private double payableAmount;
    /**
     * Set only by onAppSelected (upi_intent) and onRetry (upi); it stays null until one of them
     * runs.
     */
    private String paymentMode;

    private TextInputEditText vpaEditText;
    private TextInputLayout vpaInputLayout;
    private RecyclerView upiAppsRecycler;
    private LinearLayout bottomContainer;

    private UpiAppAdapter upiAppsAdapter;

    private PaymentEventListener listener;
    private PaymentRequest paymentBuilder;
    private GetInfoForPaymentCreationResponse paymentResponse;
    private PaymentOffersRule offersRule;
    private PaymentMethodTopWidget topWidget;
    private PaymentMethodBottomWidget bottomWidget;
    /**
     * The app picked in the grid or sheet. It is cleared when the "All UPI Apps" entry is picked.
     */
    private UpiMapping selectedMapping;

    private LinearLayout upiAppsLayout;
    private AppCompatTextView upiWarningText;
    private AppCompatTextView errorText;
    /**
     * Built once in setPaymentData and shown by showAlertMessage during onCreate.
     */
    private String paymentAlertMessage;

    public UpiPaymentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Starts from the installed app's label, replaces it with the mapping's title when that is
     * non-empty, and takes the icon and package from the installed app. The copy always starts
     * unselected.
     */
    private UpiMapping buildUpiMapping(ResolveInfo resolveInfo, UpiMapping upiMapping) {
        UpiMapping newUpiMapping = new UpiMapping();
        newUpiMapping.setTitle(resolveInfo.loadLabel(context.getPackageManager()).toString());
        if (!TextUtils.isEmpty(upiMapping.getTitle())) {
            newUpiMapping.setTitle(upiMapping.getTitle());
        }
        newUpiMapping.setIconDrawable(resolveInfo.loadIcon(context.getPackageManager()));
        newUpiMapping.setAppPackage(resolveInfo.activityInfo.packageName);
        newUpiMapping.setSelected(false);
        return newUpiMapping;
    }

    private ArrayList<UpiMapping> getInstalledUpiApps() {
        // resolveInfos lists the apps the helper finds for the UPI pay URI.
        List<ResolveInfo> resolveInfos = PaymentUtils.queryUpiApps(context, "upi://pay?");
        ArrayList<UpiMapping> availableApps = new ArrayList<>();
        // Every check must pass or the list stays empty. Results follow the order of the server
        // mapping, so that order decides which apps fill the first grid slots.
        if (paymentResponse != null && paymentResponse.getPaymentExtraParamsMap() != null && paymentResponse.getPaymentExtraParamsMap().isUpiIntentFlowEnabled() &&
                paymentResponse.getPaymentExtraParamsMap().getUpiMapping() != null && paymentResponse.getPaymentExtraParamsMap().getUpiMapping().size() > 0 &&
                resolveInfos != null && resolveInfos.size() > 0) {
            List<UpiMapping> upiAppsList = paymentResponse.getPaymentExtraParamsMap().getUpiMapping();
            for (UpiMapping upiMapping : upiAppsList) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(upiMapping.getAppPackage())) {
                        availableApps.add(buildUpiMapping(resolveInfo, upiMapping));
                    }
                }
            }

        }
        return availableApps;
    }

    /**
     * Returns "" unless there is an active alert on the upi method with at least one bank and a
     * non-empty message. Example: banks [A, B] and the message "Issues at <value>" give "Issues at
     * A, B".
     */
    private String buildAlertMessage(FinalAllPaymentMethod paymentMethod) {
        if (paymentMethod.getPaymentAlert() != null) {
            PaymentAlert paymentAlert = paymentMethod.getPaymentAlert();
            String bankNames = "";
            if (paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Active.getStatus() && "upi".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey()) && paymentAlert.getBankName() != null && paymentAlert.getBankName().size() > 0) {
                List<String> bankNamesList = paymentAlert.getBankName();
                for (String bankName : bankNamesList) {
                    if (bankNames.length() > 0) {
                        bankNames += ", " + bankName;
                    } else {
                        bankNames = bankName;
                    }
                }

            }

            if (!TextUtils.isEmpty(paymentAlert.getMessage()) && !TextUtils.isEmpty(bankNames)) {
                return paymentAlert.getMessage().replace("<value>", bankNames);
            }
        }
        return "";
    }

    private void refreshVpaState() {
        // The adapter exists only after showUpiApps found apps. The button follows the typed ID,
        // and any grid selection and bottom message are cleared.
        if (null != upiAppsAdapter && null != paymentResponse) {
            setButtonValidity(PaymentUtils.isValidUpiId(vpaEditText.getText().toString()));
            upiAppsAdapter.clearSelection();
            bottomWidget.setMessage("");
        }
    }

    private void initViews() {
        EventBus2.getInstance().register(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(LayoutRes.layout_payment_widget_upi, this, true);

        topWidget = rootView.findViewById(ViewIds.paymentMethodTopWidget);
        bottomWidget = rootView.findViewById(ViewIds.paymentMethodBottomWidget);
        bottomContainer = rootView.findViewById(ViewIds.linearLayoutBottomContainer);

        upiWarningText = rootView.findViewById(ViewIds.textViewUpiAppsWarning);
        upiAppsLayout = rootView.findViewById(ViewIds.linearLayoutUpiApps);
        upiAppsRecycler = rootView.findViewById(ViewIds.recyclerViewUpiApps);
        vpaInputLayout = rootView.findViewById(ViewIds.tilVpa);
        vpaEditText = rootView.findViewById(ViewIds.edtNewVpa);

        errorText = rootView.findViewById(ViewIds.textViewErrors);
    }

    private void setupListeners() {
        // Both calls read paymentResponse and paymentAlertMessage set in setPaymentData, so
        // onCreate must come after startPayment.
        showUpiApps();
        showAlertMessage();

        vpaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isValid = PaymentUtils.isValidUpiId(s.toString());
                setButtonValidity(isValid);

                // count is the number of characters just inserted. Any deletion restores the
                // normal background, and an insertion that leaves an invalid ID shows the error
                // line.
                if (count == 0)
                    vpaEditText.setBackgroundResource(DrawableResources.selector_edittext);
                else if (isValid)
                    vpaEditText.setBackgroundResource(DrawableResources.selector_edittext);
                else
                    vpaEditText.setBackgroundResource(DrawableResources.drawable_edittext_line_error);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Gaining focus clears any app selection, so a typed ID and a picked app do not both look
        // active.
        vpaEditText.setOnFocusChangeListener((view, b) -> onVpaFocusChanged(view, b));
    }

    private void onVpaFocusChanged(View view, boolean focus) {
        if (focus) {
            refreshVpaState();
        }
    }

    private void showUpiAppsDialog() {
        ArrayList<UpiMapping> availableUpiList = getInstalledUpiApps();
        // The sheet opens only when matching apps exist. context must be a
        // ToolbarFragmentContainerActivity, or the cast throws. commitAllowingStateLoss lets the
        // transaction run even after the activity's state was saved, and the choice comes back
        // through onUpiSelected.
        if (availableUpiList != null && availableUpiList.size() > 0) {
            UpiAppsSheetFragment upiAppsSheetFragment = UpiAppsSheetFragment.newInstance(availableUpiList, orderAmount, payableAmount);
            upiAppsSheetFragment.setSelectionListener(this::onUpiSelected);
            ((ToolbarFragmentContainerActivity) context).getSupportFragmentManager().beginTransaction().add(upiAppsSheetFragment, "UPI_APPS_DIALOG").commitAllowingStateLoss();
        }

    }

    private void showAlertMessage() {
        if (!TextUtils.isEmpty(paymentAlertMessage)) {
            upiWarningText.setVisibility(VISIBLE);
            upiWarningText.setText(paymentAlertMessage);
        } else {
            upiWarningText.setVisibility(GONE);
        }
    }

    private void showUpiApps() {
        if (paymentResponse != null) {
            ArrayList<UpiMapping> availableUpiList = getInstalledUpiApps();
            if (availableUpiList != null && availableUpiList.size() > 0) {
                upiAppsLayout.setVisibility(VISIBLE);
                // Show three apps and an "All UPI Apps" entry in the fourth slot
                if (availableUpiList.size() > 3) {
                    // Example: six apps become seven with this entry at index 3, and the cut keeps
                    // indexes 0–3, giving three apps plus this entry. The entry has no package,
                    // which onAppSelected uses to open the full sheet.
                    UpiMapping moreOption = new UpiMapping();
                    moreOption.setTitle("All UPI Apps");
                    moreOption.setIconDrawable(getResources().getDrawable(DrawableResources.ic_more));
                    availableUpiList.add(3, moreOption);

                    // Exactly three apps get no entry; four apps get the entry and lose the fourth
                    // app from the grid.
                    availableUpiList = new ArrayList<>(availableUpiList.subList(0, 4));
                }
                upiAppsAdapter = new UpiAppAdapter(context, availableUpiList, this);
                upiAppsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
                upiAppsRecycler.setAdapter(upiAppsAdapter);

            } else {
                // Only the recycler is hidden; upiAppsLayout keeps its inflated visibility.
                upiAppsRecycler.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onAppSelected(UpiMapping item, boolean fromBalanceFetch) {
        PaymentUtils.hideKeyboard(vpaEditText);
        // An empty package marks the "All UPI Apps" entry, which opens the full sheet instead of
        // selecting anything.
        if (TextUtils.isEmpty(item.getAppPackage())) {
            this.selectedMapping = null;
            showUpiAppsDialog();
            return;
        }
        this.selectedMapping = item;
        // Clearing the typed ID makes onRetry fall through to the selected app package.
        vpaEditText.getText().clear();
        upiAppsRecycler.requestFocus();
        setButtonValidity(true);
        PaymentUtils.hideKeyboard(vpaEditText);
        bottomWidget.setMessage(context.getResources().getString(PaymentStringIds.payment_open_app_message, item.getTitle()));
        setButtonValidity(true);
        paymentMode = "upi_intent";
        // For a balance fetch the app is only focused. Otherwise payment is submitted right away
        // and refreshVpaState resets the grid and message, while selectedMapping is kept.
        if (fromBalanceFetch) {
            upiAppsRecycler.requestFocus();
        } else {
            bottomWidget.submitPayment();
            refreshVpaState();
        }
    }

    @Subscribe
    public void OnNykaaWalletCheckedEvent(WalletCheckedEvent event) {
        // Forwards the wallet state change, with the current amounts, to both the top and bottom
        // widgets.
        if (topWidget != null) {
            topWidget.onPaymentStateChanged(paymentMethod, event);
            bottomWidget.onWalletChecked(paymentMethod, event, orderAmount, payableAmount);
        }
    }

    @Subscribe
    public void OnGiftCardUpdateEvent(GiftCardUpdateEvent event) {
    }

    @Override
    public void onUpiSelected(UpiMapping upiMapping) {
        // A null choice from the sheet resets the ID field's state instead of selecting an app.
        if (upiMapping != null) {
            onAppSelected(upiMapping, false);
        } else {
            refreshVpaState();
        }
    }

    @Override
    public void onRetry() {
        // A typed ID wins: it sets mode upi and becomes the payment info. Otherwise the selected
        // app package is used with the mode left by onAppSelected, and with neither, the info is
        // an empty string.
        if (!TextUtils.isEmpty(vpaEditText.getText())) {
            paymentMode = "upi";
        }
        String upiAppPackage = "";
        if (!TextUtils.isEmpty(vpaEditText.getText())) {
            upiAppPackage = vpaEditText.getText().toString();
        } else if (selectedMapping != null) {
            upiAppPackage = selectedMapping.getAppPackage();
        }

        PaymentSession paymentSession = PaymentSession.getInstance();
        paymentSession.setMode(paymentMode);
        paymentSession.setPaymentInfo(upiAppPackage);
        // With no offer, the offer key is an empty string.
        paymentSession.setOfferKey(paymentMethod != null && paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getRuleKey() : "");
        paymentSession.setOffersRule(paymentMethod.getPaymentOffersRule());
    }

    @Override
    public void onCreate() {
        // Listeners and the app grid depend on data from startPayment, so this runs after it.
        setupListeners();
        showTopWidget();
        updateBottomAmount();
    }

    @Override
    public void startPayment(Object object, PaymentRequest paymentRequest, PaymentEventListener listener) {
        // object must be a FinalAllPaymentMethod or the cast throws.
        setPaymentData((FinalAllPaymentMethod) object, paymentRequest, listener);
    }

    public void updateBottomAmount() {
        if (bottomWidget != null) {
            // Uses the method key, which for this widget is the UPI key checked in
            // buildAlertMessage.
            bottomWidget.refresh(orderAmount, payableAmount, paymentMethod.getPaymentMethod().getPaymentMethodKey());
        }
    }

    public void setPaymentData(FinalAllPaymentMethod allPayment, PaymentRequest paymentRequest, PaymentEventListener listener) {
        this.paymentMethod = allPayment;
        this.paymentBuilder = paymentRequest;
        this.paymentResponse = new GetInfoPreferences(context).getPaymentCreationResponse();

        topWidget.setPaymentCreationInfo(paymentResponse, paymentBuilder);
        topWidget.setAllPaymentsData(allPayment);

        this.listener = listener;
        this.orderAmount = paymentBuilder.getAmount();
        this.offersRule = allPayment.getPaymentOffersRule();
        // As in the saved-method widget, a missing offer or a zero final amount leaves
        // payableAmount equal to orderAmount.
        this.payableAmount = allPayment.getPaymentOffersRule() != null ? allPayment.getPaymentOffersRule().getFinalOrderAmount() : 0;

        if (payableAmount == 0) {
            payableAmount = orderAmount;
        }
        paymentAlertMessage = buildAlertMessage(allPayment);

        bottomWidget.setPayClickListener();
        bottomWidget.setListeners(this, this.listener);
    }

    public void showTopWidget() {
        // Passes the all-payments method with no saved-method info.
        topWidget.bind(bottomContainer, paymentMethod, null);
    }

    public void setButtonValidity(boolean isValid) {
        bottomWidget.setButtonEnableDisable(isValid);
    }
}
