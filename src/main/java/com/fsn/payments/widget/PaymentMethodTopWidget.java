/*
 * A header row for one payment method in a list, showing its icon, title, offer or warning text
 * and an expand arrow over a separate details view that it shows or hides. Generic methods come in
 * through setAllPaymentsData and saved cards, net banking, UPI and wallet entries through
 * setSavedPaymentsData. bind then supplies the details view and the click handler. Each widget
 * registers on the event bus when it is built, so a click posts an ExpandCollapseEvent that each
 * row receives, and only the row whose key matches stays open. Wallet balance changes arrive
 * through onPaymentStateChanged, which rechecks the amount threshold and may grey out and collapse
 * the row.
 */
package com.fsn.payments.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fsn.imageloader.ImageLoader;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.payments.ColorRes2;
import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditLoanInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.squareup.otto.Subscribe;

/**
 * Header row of a payment method: icon, title, offer, warning and expand/collapse state.
 */
public class PaymentMethodTopWidget extends LinearLayout {
    private Context context;
    private LinearLayout container;
    private AppCompatImageView iconView;
    private AppCompatTextView titleView;
    private AppCompatTextView subTitleView;
    private AppCompatTextView descriptionView;
    private AppCompatTextView offerView;
    private AppCompatImageView expandIconView;
    private AppCompatTextView warningView;
    private View dividerView;
    private View detailsView;
    private FinalAllPaymentMethod paymentMethod;
    private GetInfoForPaymentCreationResponse paymentCreationInfo;
    /**
     * Set only when the row is clicked. Until then it is null, so equalsIgnoreCase in
     * OnExpandCollapseEvent returns false and this row just collapses.
     */
    private String methodKey;
    private PaymentRequest offerConfig;
    /**
     * The angle the arrow was last animated to; animateExpandIcon uses it as the start value of
     * the next rotation.
     */
    private int rotationAngle = 0;
    /**
     * Filled from the credit loan info in setAllPaymentsData, and only for the credit method;
     * updateCreditState compares it with thresholdAmount.
     */
    private double availableCredit = 0;
    private double totalAmount;
    private double thresholdAmount;
    private double availableBalance;
    /**
     * Set by onPaymentStateChanged; when true, updateMethodState lowers the threshold by
     * appliedBalance and the offer label stays hidden.
     */
    private boolean balanceApplied;
    /**
     * Recorded by updateMethodState and passed back to it as the pending flag from
     * onPaymentStateChanged.
     */
    private boolean isSelected;
    private double appliedBalance;

    public PaymentMethodTopWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
    }

    /**
     * A thresholdAmount of 0 is later replaced by totalAmount the first time a pending update
     * runs.
     */
    public void setAmountLimits(final double totalAmount, final double thresholdAmount) {
        this.totalAmount = totalAmount;
        this.thresholdAmount = thresholdAmount;
    }

    /**
     * Expanding targets the current angle plus 180 and collapsing always targets 0. When the arrow
     * is already at the target nothing runs: collapsing at 0 is a no-op, while expanding from 0
     * turns the arrow from 0 to 180 over 300 ms.
     */
    private void animateExpandIcon(final int rotationAngle, final boolean expand) {
        int rotationFinalAngle = 0;
        if (expand) {
            rotationFinalAngle = rotationAngle + 180;
        }

        if (expandIconView != null && rotationAngle != rotationFinalAngle) {
            final ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(expandIconView, "rotation", rotationAngle, rotationFinalAngle);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();

            // Stored so that the next call starts from where this animation ends.
            this.rotationAngle = rotationFinalAngle;
        }
    }

    /**
     * Icon from the card type's front image; title, description, offer and warning come from the
     * saved entry.
     */
    private void bindCardData(final SavedPaymentMethodsInfo savedCard) {
        iconView.setImageResource(savedCard.getCardType().frontResource);

        setBankNameForSavedCard(savedCard);

        descriptionView.setText(savedCard.getPaymentDesc());
        descriptionView.setVisibility(VISIBLE);

        setOfferLabel(savedCard);

        updateSavedAlert(savedCard);

    }

    /**
     * Only the first method in the list (index 0) with a hidden alert opens on its own. UPI and
     * UPI intent open only when PaymentUtils reports an intent app for the payment creation info,
     * so setPaymentCreationInfo and setAllPaymentsData should run before bind.
     */
    private void autoExpandIfEligible() {
        if (paymentMethod != null && paymentMethod.getMethodIndex() == 0
            && PaymentUtils.isAlertHidden(paymentMethod.getPaymentAlert())) {
            //Case of UPI Intent and expand
            if ("upi".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())
                || "upi_intent".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())) {
                if (PaymentUtils.isUpiIntentAvailable(context, paymentCreationInfo)) {
                    expand();
                }
            } else {
                expand();
            }
        }
    }

    /**
     * Pending path example: totalAmount 1000 and thresholdAmount 0 give a threshold of 1000; with
     * 300 of balance applied it becomes 700. A balance of 800 is at least 700, so the row is
     * greyed out and collapsed; otherwise it is rebound and credit is disabled.
     */
    private void updateMethodState(final FinalAllPaymentMethod method, final boolean pending) {
        if (pending) {
            isSelected = true;
            //If initially amount is zero than take total amount
            if (thresholdAmount == 0) {
                thresholdAmount = totalAmount;
            }

            double threshold = thresholdAmount;
            if (balanceApplied) {
                threshold = totalAmount - appliedBalance;
            }

            if (availableBalance >= threshold) {
                setDisableStateUi(true);
                setCollapsed(detailsView);
            } else {
                setAllPaymentsData(method);
                updateCreditState(true);
            }
        } else {
            isSelected = false;
            setAllPaymentsData(method);
            updateCreditState(false);
        }

        // Hides the offer after both branches, because setAllPaymentsData may have made it visible
        // again.
        if (balanceApplied) {
            offerView.setVisibility(GONE);
        }
    }

    /**
     * A resource id of 0 means there is no local icon for the bank code, so the loader gets an
     * empty URL with the placeholder as both fallbacks.
     */
    private void bindNetBankingData(final SavedPaymentMethodsInfo netBanking) {
        int bankIconId = PaymentUtils.getBankIconResId(netBanking.getBankCode());

        if (bankIconId != 0) {
            ImageLoader2.getInstance().loadResource(iconView, bankIconId);
        } else {
            ImageLoader2.getInstance().loadWithFallback(
                    iconView,
                    "",
                    context.getResources().getDrawable(DrawableResources.ic_bank_placeholder),
                    context.getResources().getDrawable(DrawableResources.ic_bank_placeholder));
        }

        titleView.setText(netBanking.getPaymentModeHeading());
        descriptionView.setText(netBanking.getPaymentDesc());
        descriptionView.setVisibility(VISIBLE);

        setOfferLabel(netBanking);

        updateSavedAlert(netBanking);
    }

    /**
     * Acts only for the credit method and reads paymentMethod, so setAllPaymentsData must have run
     * first. While pending, credit is always disabled. Otherwise, a credit of 500 against a
     * threshold of 700 disables the row, and enough credit rebinds it, which re-enables it through
     * updateAlert.
     */
    private void updateCreditState(final boolean pending) {
        if ("credit".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            if (pending) {
                setDisableStateUi(true);
                setCollapsed(detailsView);
            } else {
                if (availableCredit < thresholdAmount) {
                    setDisableStateUi(true);
                    setCollapsed(detailsView);
                } else {
                    setAllPaymentsData(paymentMethod);
                }
            }
        }
    }

    /**
     * The colour is reset each time because the offer view is shared with the wallet balance label
     * and the offer badge, which use other colours.
     */
    private void setOfferLabel(final SavedPaymentMethodsInfo savedMethod) {
        offerView.setTextColor(context.getResources().getColor(ColorRes2.paymentColorOfferLabel));
        if (savedMethod.getPaymentOffersRule() != null) {
            offerView.setVisibility(VISIBLE);
            offerView.setText(context.getResources().getString(PaymentStringIds.payment_off_amount_label, PaymentUtils.formatRupees(savedMethod.getPaymentOffersRule().getDiscountAmount())));
        } else {
            offerView.setVisibility(GONE);
        }
    }

    /**
     * The offer view is reused to show the wallet balance.
     */
    private void bindPaytmWalletData(final SavedPaymentMethodsInfo savedWallet) {
        iconView.setImageDrawable(context.getResources().getDrawable(DrawableResources.ic_paytm_wallet));
        titleView.setText(savedWallet.getPaymentModeHeading());
        descriptionView.setVisibility(GONE);
        updateSavedAlert(savedWallet);


        //Display balance on offer view allowing it to look like a label
        offerView.setVisibility(VISIBLE);
        offerView.setTextColor(context.getResources().getColor(ColorRes2.paymentColorPrimary));

        // A negative balance is shown as dashes instead of an amount.
        if (savedWallet.getPayTmBal() >= 0) {
            offerView.setText(PaymentUtils.formatRupees(savedWallet.getPayTmBal()));
        } else {
            offerView.setText("---");
        }
    }

    /**
     * Tries the intent icon URL first, then the UPI icon URL. The last fallback is that URL again
     * when it is present, otherwise the bundled UPI drawable.
     */
    private void bindUpiData(final SavedPaymentMethodsInfo upiData) {
        ImageLoader2.getInstance()
                .loadWithFallback(
                iconView,
                upiData.getIconIntentUrl(),
                upiData.getUpiIconUrl(),
                upiData.getUpiIconUrl() != null ? upiData.getUpiIconUrl() : ContextCompat.getDrawable(context, DrawableResources.ic_upi));

        // The title is shown only when a heading exists, and the app title, when not empty, is
        // preferred over the heading.
        if (upiData.getPaymentModeHeading() != null) {
            titleView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(upiData.getAppTitle())) {
                titleView.setText(upiData.getAppTitle());
            } else {
                titleView.setText(upiData.getPaymentModeHeading());
            }
        } else {
            titleView.setVisibility(GONE);
        }

        descriptionView.setText(upiData.getPaymentDesc());
        descriptionView.setVisibility(VISIBLE);

        setOfferLabel(upiData);

        updateSavedAlert(upiData);
    }

    /**
     * Shown only when offerConfig has an offer key. It overwrites the text, colour and background
     * set earlier, so it appears even when updateAlert has just hidden the offer.
     */
    private void showOfferBadge() {
        if (PaymentUtils.hasOfferKey(offerConfig)) {
            offerView.setVisibility(VISIBLE);
            offerView.setText(context.getResources().getString(PaymentStringIds.payment_offer_label));
            offerView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorWhite));
            offerView.setBackgroundDrawable(ContextCompat.getDrawable(context, DrawableResources.drawable_lightning_yellow_rounded));
        }
    }

    /**
     * The alert message is a template whose "<value>" is replaced with the title, so "<value> is
     * down" with the title "UPI" becomes "UPI is down". A visible warning hides the offer. The row
     * is disabled only for the Disable status; any other status, or no alert, enables it.
     */
    private void updateAlert(final PaymentAlert alert, final String payMode) {
        container.setEnabled(true);
        String title = payMode;
        if (alert != null) {
            // Blanking the title makes the emptiness check below hide the warning for active
            // alerts.
            if (alert.getStatus() == PaymentAlert.PaymentAlertStatus.Active.getStatus()) {
                title = "";
            }
            if (TextUtils.isEmpty(alert.getMessage())
                    || TextUtils.isEmpty(title)) {
                warningView.setVisibility(GONE);
            } else {
                warningView.setVisibility(VISIBLE);
                String message = alert.getMessage().replace("<value>", title);
                warningView.setText(message);
                if (offerView.getVisibility() == VISIBLE) {
                    offerView.setVisibility(GONE);
                }
            }

            if (alert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus()) {
                setDisableStateUi(true);
            } else {
                setDisableStateUi(false);
            }

        } else {
            warningView.setVisibility(GONE);
            setDisableStateUi(false);
        }
    }

    /**
     * For saved methods the warning text comes from the app warning, not from the alert message,
     * and it is shown only while an alert object is present.
     */
    private void updateSavedAlert(final SavedPaymentMethodsInfo savedMethod) {
        if (savedMethod.getPaymentAlert() != null) {
            final PaymentAlert alert = savedMethod.getPaymentAlert();
            if (TextUtils.isEmpty(savedMethod.getAppWarning())) {
                warningView.setVisibility(GONE);
            } else {
                warningView.setVisibility(VISIBLE);
                warningView.setText(savedMethod.getAppWarning());
            }

            if (alert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus()) {
                setDisableStateUiForSaved(true);
            } else {
                setDisableStateUiForSaved(false);
            }
        } else {
            warningView.setVisibility(GONE);
            setDisableStateUiForSaved(false);
        }
    }

    private void initViews() {
        // Registration happens at construction, so this widget receives expand events from every
        // row posted on the same bus instance.
        EventBus2.getInstance()
            .register(this);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this layout, so rootView is this widget and the lookups below search its
        // inflated children.
        final View rootView = inflater.inflate(LayoutRes.layout_payment_widget_payment_method_top, this, true);

        container = rootView.findViewById(ViewIds.linearLayoutMethodTopContainer);
        iconView = rootView.findViewById(ViewIds.imageViewMethodIcon);
        titleView = rootView.findViewById(ViewIds.textViewMethodTitle);
        subTitleView = rootView.findViewById(ViewIds.textViewMethodSubTitle);
        descriptionView = rootView.findViewById(ViewIds.textViewMethodDescription);
        offerView = rootView.findViewById(ViewIds.textViewOffer);
        expandIconView = rootView.findViewById(ViewIds.imageViewExpandCollapse);
        warningView = rootView.findViewById(ViewIds.textViewWarning);
        dividerView = rootView.findViewById(ViewIds.viewDivider);
    }


    /**
     * The arrow is collapsed first for every event, then re-expanded only when this row opens. For
     * example, with row A open and B clicked, A sees B's key and hides, and B finds its details
     * hidden and shows them. This reads detailsView, so bind must run before events arrive.
     */
    @Subscribe
    public void OnExpandCollapseEvent(final ExpandCollapseEvent event) {
        animateExpandIcon(rotationAngle, false);
        if (event != null) {
            if (event.getMethodKey().equalsIgnoreCase(methodKey)) {
                if (detailsView.getVisibility() == VISIBLE) {
                    detailsView.setVisibility(GONE);
                    dividerView.setVisibility(GONE);
                } else {
                    animateExpandIcon(rotationAngle, true);
                    detailsView.setVisibility(VISIBLE);
                    dividerView.setVisibility(VISIBLE);
                }
            } else {
                detailsView.setVisibility(GONE);
                dividerView.setVisibility(GONE);
            }
        } else {
            detailsView.setVisibility(GONE);
            dividerView.setVisibility(GONE);
        }
    }

    /**
     * A saved method has no method key, so one is built as payment description + "-" + payment
     * mode. The event carries whether the details are currently open so that receivers can toggle.
     */
    private void postMethodSelectedEvent(final FinalAllPaymentMethod paymentMethod, final SavedPaymentMethodsInfo savedPaymentMethodsInfo, final View view) {
        if (paymentMethod != null) {
            methodKey = paymentMethod.getPaymentMethod().getPaymentMethodKey();
        } else if (savedPaymentMethodsInfo != null) {
            methodKey = savedPaymentMethodsInfo.getPaymentDesc() + "-" + savedPaymentMethodsInfo.getPaymentMode();
        }

        //If not expanded, selecting method should expand
        ExpandCollapseEvent event = new ExpandCollapseEvent(methodKey, detailsView.getVisibility() == VISIBLE, paymentMethod, savedPaymentMethodsInfo);
        EventBus2.getInstance().post(event);
    }

    /**
     * Guards against being called before bind has supplied the details view.
     */
    private void expand() {
        if (detailsView != null && dividerView != null) {
            detailsView.setVisibility(VISIBLE);
            dividerView.setVisibility(VISIBLE);
            animateExpandIcon(rotationAngle, true);
        }
    }

    /**
     * Only mode "cc" is labelled Credit Card; "dc" and any other mode get Debit Card. The heading
     * is prefixed with a dash when it is not empty.
     */
    private void setBankNameForSavedCard(final SavedPaymentMethodsInfo savedCard) {
        if (!TextUtils.isEmpty(PaymentUtils.emptyIfNull(savedCard.getPaymentModeHeading()))) {
            if ("cc".equalsIgnoreCase(savedCard.getPaymentMode())) {
                titleView.setText(savedCard.getPaymentModeHeading() + "-" + "Credit Card");
            } else {
                titleView.setText(savedCard.getPaymentModeHeading() + "-" + "Debit Card");
            }
        } else {
            if ("cc".equalsIgnoreCase(savedCard.getPaymentMode())) {
                titleView.setText("Credit Card");
            } else {
                titleView.setText("Debit Card");
            }
        }
    }

    /**
     * Only the passed view is null-checked; the divider is hidden along with it and the arrow is
     * turned back to 0.
     */
    private void setCollapsed(final View detailsView) {
        if (detailsView != null) {
            detailsView.setVisibility(GONE);
            dividerView.setVisibility(GONE);
            animateExpandIcon(rotationAngle, false);
        }
    }

    /**
     * Disabling turns off this layout's enabled state and tints the icon, every text view and the
     * arrow grey. Enabling clears the icon tint and restores the normal title, subtitle,
     * description and primary arrow colours.
     */
    private void setDisableStateUi(final boolean disable) {
        if (disable) {
            setEnabled(false);
            iconView.setColorFilter(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
            titleView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
            subTitleView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
            descriptionView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
            expandIconView.setColorFilter(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
        } else {
            setEnabled(true);
            iconView.clearColorFilter();
            titleView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodTitle));
            subTitleView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodSubTitle));
            descriptionView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDescription));
            expandIconView.setColorFilter(ContextCompat.getColor(context, ColorRes2.paymentColorPrimary));
        }
    }

    /**
     * Unlike setDisableStateUi, this leaves the icon and subtitle untouched, so card and bank
     * images keep their colours.
     */
    private void setDisableStateUiForSaved(final boolean disable) {
        if (disable) {
            setEnabled(false);
            titleView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
            descriptionView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
            expandIconView.setColorFilter(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDisable));
        } else {
            setEnabled(true);
            titleView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodTitle));
            descriptionView.setTextColor(ContextCompat.getColor(context, ColorRes2.paymentColorPaymentMethodDescription));
            expandIconView.setColorFilter(ContextCompat.getColor(context, ColorRes2.paymentColorPrimary));
        }
    }

    /**
     * Pending events are ignored. With balance applied, the amount is stored and the row is either
     * greyed out and collapsed, or rebound and rechecked, with credit treated as pending. Without
     * balance, the stored amount is cleared before the same recheck with credit not pending.
     */
    public void onPaymentStateChanged(final FinalAllPaymentMethod method, final WalletCheckedEvent event) {
        if (!event.isPending()) {
            if (event.isBalanceApplied()) {
                balanceApplied = true;
                appliedBalance = event.getAppliedBalance();
                if (event.isDisabled()) {
                    setDisableStateUi(true);
                    setCollapsed(detailsView);
                } else {
                    setAllPaymentsData(method);
                    updateMethodState(method, isSelected);
                    updateCreditState(true);
                }

                // The offer is hidden in both branches once a balance is applied.
                offerView.setVisibility(GONE);
            } else {
                appliedBalance = 0;
                balanceApplied = false;
                setAllPaymentsData(method);
                updateMethodState(method, isSelected);
                updateCreditState(false);
            }
        }
    }

    /**
     * The click lambda captures these arguments, so the posted event always carries the method
     * given here.
     */
    public void bind(final View detailsView, final FinalAllPaymentMethod paymentMethod, final SavedPaymentMethodsInfo savedPaymentMethodsInfo) {
        this.detailsView = detailsView;
        setOnClickListener(view -> postMethodSelectedEvent(paymentMethod, savedPaymentMethodsInfo, view));

        autoExpandIfEligible();
    }

    /**
     * Stores the method used later by the credit and auto-expand checks, then fills the icon,
     * title, offer, alert, badge and credit subtitle, in that order.
     */
    public void setAllPaymentsData(final FinalAllPaymentMethod allPaymentMethod) {
        this.paymentMethod = allPaymentMethod;
        String paymentMethodIconUrl = allPaymentMethod.getPaymentMethodIconUrl();
        try {
            final ImageLoader imageLoader = ImageLoader2.getInstance();

            imageLoader.loadUrl(
                    iconView,
                    paymentMethodIconUrl,
                    allPaymentMethod.getPaymentMethod().getPaymentMethodIcon(),
                    allPaymentMethod.getPaymentMethod().getPaymentMethodIcon());
        } catch (Exception ignored) {

        }


        // The bundled title resource is the default, and a non-empty server title replaces it.
        String title = context.getResources().getString(allPaymentMethod.getPaymentMethod().getPaymentMethodTitle());
        if (!TextUtils.isEmpty(allPaymentMethod.getPaymentMethodTitle())) {
            title = allPaymentMethod.getPaymentMethodTitle();
        }

        titleView.setText(title);
        descriptionView.setVisibility(GONE);
        if (allPaymentMethod.getPaymentOffersRule() != null) {
            offerView.setVisibility(VISIBLE);
            offerView.setText(allPaymentMethod.getPaymentOffersRule().getGenericDiscountMsg());
        } else {
            offerView.setVisibility(GONE);
        }

        updateAlert(allPaymentMethod.getPaymentAlert(), title);

        showOfferBadge();

        // The loan info can be null, in which case availableCredit keeps its previous value.
        if ("credit".equalsIgnoreCase(allPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            final NykaaCreditLoanInfo creditLoanInfo = PaymentUtils.getCreditLoanInfo(context);
            if (creditLoanInfo != null) {
                availableCredit = creditLoanInfo.getAvailableCreditLimit();
            }
            PaymentUtils.showAvailableCredit(context, subTitleView);
        } else {
            subTitleView.setVisibility(GONE);
        }
    }

    /**
     * The mode is lowercased before matching, and it must not be null. Modes that are not listed
     * leave the row as it was.
     */
    public void setSavedPaymentsData(final SavedPaymentMethodsInfo info) {
        switch (info.getPaymentMode().toLowerCase()) {
            case "cc":
            case "dc":
                bindCardData(info);
                break;

            case "nb":
                bindNetBankingData(info);
                break;

            case "upi":
            case "upi_intent":
                bindUpiData(info);
                break;

            case "paytm_auto_debit":
                bindPaytmWalletData(info);
                break;

            default:
        }
    }

    /**
     * Only stored here; autoExpandIfEligible and showOfferBadge read these values, so call this
     * before bind and setAllPaymentsData.
     */
    public void setPaymentCreationInfo(final GetInfoForPaymentCreationResponse paymentCreationInfo,
                                       final PaymentRequest offerConfig) {
        this.paymentCreationInfo = paymentCreationInfo;
        this.offerConfig = offerConfig;
    }

    /**
     * Only the text changes; the offer view's visibility and colour stay as they were.
     */
    public void setAmountText(final double payableAmount) {
        offerView.setText(PaymentUtils.formatRupees(payableAmount));
    }
}
