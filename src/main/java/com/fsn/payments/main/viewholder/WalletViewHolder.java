/*
 * Fills a wallet row from the vault parameters. The row shows a title, the wallet balance, a pay
 * button with the order amount, and either the favourites layout or a checkbox. The pay button
 * appears only when the balance covers the amount. A WalletCheckedEvent goes on the event bus at
 * every bind and on every checkbox change. A pay click sets the session mode to the wallet, resets
 * the session and calls the listener's onCancelled. A second bind overload only hands data to the
 * embedded PaymentProcessor widget.
 */
package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentMethodNames;
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentProcessor;

/**
 * Wallet row. Shown either in the favourites section with an icon, or as a selectable entry with a
 * checkbox.
 *
 * Row that hosts the PaymentProcessor widget found by ViewIds.walletPaymentWidget.
 */
public class WalletViewHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView sectionTitle, methodTitle, methodDescription;
    private AppCompatCheckBox walletCheckBox;
    private AppCompatImageView methodIcon;
    private View divider;
    private LinearLayout payButtonLayout;
    private Button payButton;

    /**
     * Used only by the four-argument bind that takes a FinalAllPaymentMethod; it is found through
     * ViewIds rather than R.id.
     */
    private PaymentProcessor widget;

    public WalletViewHolder(View itemView) {
        super(itemView);
        sectionTitle = itemView.findViewById(R.id.textViewSectionTitle);
        walletCheckBox = itemView.findViewById(R.id.checkBoxNykaaWallet);
        methodIcon = itemView.findViewById(R.id.imageViewMethodIcon);
        methodTitle = itemView.findViewById(R.id.textViewMethodTitle);
        methodDescription = itemView.findViewById(R.id.textViewMethodDescription);
        divider = itemView.findViewById(R.id.viewDivider);
        payButtonLayout = itemView.findViewById(R.id.linearLayoutPayButton);
        payButton = itemView.findViewById(R.id.buttonPay);
        widget = itemView.findViewById(ViewIds.walletPaymentWidget);
        // Starts enabled, so the first bind posts the wallet as checked. bind never resets it, so
        // a recycled row keeps the state its checkbox last set.
        payButton.setEnabled(true);
    }

    public static WalletViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_nykaa_wallet, parent, false);
        return new WalletViewHolder(paymentMethodView);
    }

    public void bind(PaymentRequest paymentRequest, GetVaultParamsResponse vaultParamsResponse, boolean isFav, PaymentEventListener listener) {
        sectionTitle.setText(itemView.getContext().getResources().getString(R.string.payment_favorite_methods_title));

        String walletTitle;

        // The title comes from the cached payment-creation response when it carries method names,
        // looked up by the wallet key. Otherwise the default wallet string is used.
        GetInfoPreferences preferences = new GetInfoPreferences(itemView.getContext());
        GetInfoForPaymentCreationResponse paymentCreationResponse = preferences.getPaymentCreationResponse();

        if (paymentCreationResponse != null) {
            if (paymentCreationResponse.getPaymentExtraParamsMap() != null && paymentCreationResponse.getPaymentExtraParamsMap().getPaymentMethodNames() != null) {
                PaymentMethodNames paymentMethodNames = paymentCreationResponse.getPaymentExtraParamsMap().getPaymentMethodNames();
                walletTitle = paymentMethodNames.getPaymentMethodTitle(paymentMethodNames, "nykaa_wallet");

            } else {
                walletTitle = itemView.getContext().getResources().getString(R.string.payment_method_nykaa_wallet);
            }
        } else {
            walletTitle = itemView.getContext().getResources().getString(R.string.payment_method_nykaa_wallet);

        }
        methodTitle.setText(walletTitle);
        // Balance and amount are both formatted with PaymentUtils.formatRupees.
        methodDescription.setText(itemView.getContext().getResources().getString(R.string.payment_nykaa_wallet_available_balance, PaymentUtils.formatRupees(vaultParamsResponse.getUserDetailsDTO().getTotalBalance())));
        payButton.setText(itemView.getContext().getResources().getString(R.string.payment_button_pay_amount_now_all_caps, PaymentUtils.formatRupees(paymentRequest.getAmount())));
        // Favourite rows show the section title, icon and divider; other rows show the checkbox in
        // their place.
        if (isFav) {
            sectionTitle.setVisibility(View.VISIBLE);
            walletCheckBox.setVisibility(View.GONE);
            methodIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            sectionTitle.setVisibility(View.GONE);
            walletCheckBox.setVisibility(View.VISIBLE);
            methodIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The pay button shows only when the balance covers the whole amount. For example, a
        // balance of 500 against an amount of 450 shows it, while 400 against 450 hides it.
        if (vaultParamsResponse.getUserDetailsDTO().getTotalBalance() >= paymentRequest.getAmount()) {
            payButtonLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButtonLayout.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);

        }

        // isEnabled repeats that comparison and is sent in every event as the second value. It is
        // separate from the checked state, which is the first value.
        boolean isEnabled = (vaultParamsResponse.getUserDetailsDTO().getTotalBalance() >= paymentRequest.getAmount());
        double walletAmount = vaultParamsResponse.getUserDetailsDTO().getTotalBalance();

        // Posted on every bind as checked unless the user has unchecked the checkbox (which also
        // disables the pay button), so subscribers see the same selection as the row after each
        // bind.
        EventBus2.getInstance().post(new WalletCheckedEvent(payButton.isEnabled(), isEnabled, isFav, walletAmount));

        // Setting this listener replaces the one from the previous bind, so events carry this
        // bind's isEnabled, isFav and walletAmount. Each change also enables or disables the pay
        // button, and the next bind's first event reads that state.
        walletCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                payButton.setEnabled(true);
                EventBus2.getInstance().post(new WalletCheckedEvent(true, isEnabled, isFav, walletAmount));
            } else {
                payButton.setEnabled(false);
                EventBus2.getInstance().post(new WalletCheckedEvent(false, isEnabled, isFav, walletAmount));
            }
        });

        // With no listener the click does nothing. Otherwise the session mode is set to the
        // wallet, the session is reset, and then the listener's onCancelled is called, in that
        // order.
        payButton.setOnClickListener(view -> {
            if (listener != null) {
                PaymentSession paymentSession = PaymentSession.getInstance();
                paymentSession.setMode("nykaa_wallet");
                paymentSession.reset();
                listener.onCancelled();
            }
        });
    }

    /**
     * Only hands the method, request and listener to the PaymentProcessor widget and calls its
     * onCreate; the wallet title, balance and buttons are left untouched.
     */
    public void bind(FinalAllPaymentMethod method, PaymentRequest billingInfo,
                     int position, PaymentEventListener listener) {
        widget.startPayment(method, billingInfo, listener);
        widget.onCreate();
    }
}
