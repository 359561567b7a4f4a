/*
 * Cash-on-delivery screen built on V2ProcessPaymentFragment. newInstance stores the COD charge and
 * message in the arguments and the payment-enabled flag on the instance, and onCreate reads the
 * arguments back. After the parent's onViewCreated, the message, warning icon and pay button are
 * shown to match that flag. A later extra discount replaces the shown amount with the discounted
 * order total.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.superstore.R;

/**
 * Cash-on-delivery payment screen.
 * Shows the COD message and the pay button; the pay button amount updates when an extra discount arrives.
 */
public class V2CashPaymentFragment extends V2ProcessPaymentFragment {

    public static String codChargeKey = "cod_charge";
    public static String codMessageKey = "cod_msg";
    /**
     * Amount shown on the pay button; it starts as the COD charge and is overwritten by a
     * discount's final order amount.
     */
    private double codAmount;
    private String codMessage;

    @BindView(R.id.cod_message_tv) TextView codMessageTv;
    View view;

    public static V2CashPaymentFragment newInstance(double codCharge, boolean isPaymentEnabled, String codMessage) {
        V2CashPaymentFragment newInstance = new V2CashPaymentFragment();
        Bundle args = new Bundle();
        args.putDouble(codChargeKey, codCharge);
        args.putString(codMessageKey, codMessage);
        newInstance.setArguments(args);
        newInstance.setPaymentEnabled(isPaymentEnabled);
        return newInstance;
    }

    /**
     * Needs the bound views, so it runs from onViewCreated after super. A null or empty message
     * hides the text, and disabled payment hides the pay button and puts a red warning icon above
     * the message with 10dp padding.
     */
    private void updateCodMessage() {
        if (!TextUtils.isEmpty(codMessage)) {
            codMessageTv.setVisibility(View.VISIBLE);
            codMessageTv.setText(Html.fromHtml(codMessage));
        } else {
            codMessageTv.setVisibility(View.GONE);
        }

        if(isPaymentEnabled()){
            payButton.setVisibility(View.VISIBLE);
            codMessageTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            codMessageTv.setCompoundDrawablePadding(0);
        } else{
            payButton.setVisibility( View.GONE);
            codMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_red_warning, 0,0);
            codMessageTv.setCompoundDrawablePadding( (int) getActivity().getResources().getDimension( R.dimen.padding_10dp ));
        }

        setPayButtonEnabled(isPaymentEnabled());
    }

    @Override
    public void startWebViewPayment(Order order) {
        // COD needs no gateway
    }

    @Override
    public void onExtraDiscount(PaymentExtraDiscObj paymentExtraDiscObj) {
        if (paymentExtraDiscObj == null) return;
        // Replaces the charge outright, so a later discount overrides an earlier one. The button
        // text is rewritten only while the view exists.
        codAmount = paymentExtraDiscObj.getFinalOrderAmount();
        if (getView() != null) {
            updatePayButtonAmount();
        }
        if (paymentExtraDiscObj.getOfferTagList() != null && !paymentExtraDiscObj.getOfferTagList().isEmpty()) {
            setOfferTags(paymentExtraDiscObj.getOfferTagList());
        }
    }

    @Override
    public void updatePayButtonAmount() {
        // Example: a codAmount of 49 gives "PAY " + formatRupees(49) + " BY CASH". Before the view
        // is built, payButton may be null, and then nothing is set.
        String amount = "PAY " + TextStyleUtils.formatRupees(codAmount) + " BY CASH";
        if (payButton != null) payButton.setText(amount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            codAmount = bundle.getDouble(codChargeKey, 0.0);
            codMessage = bundle.getString(codMessageKey, "");
        }
    }

    @Override
    public View getPaymentView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is kept in view so getPaymentView can return it; it is assigned before
        // super.onCreateView in case the parent asks for it during that call.
        view = inflater.inflate(R.layout.fragment_v2_cash_payment, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateCodMessage();
    }
}
