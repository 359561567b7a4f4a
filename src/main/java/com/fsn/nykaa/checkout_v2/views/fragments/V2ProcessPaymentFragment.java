/*
 * Abstract base for checkout payment fragments. It inflates a shared layout with a pay button, a
 * message and an offer-tag list, places the subclass's own view from getPaymentView inside it, and
 * binds both with ButterKnife. Subclasses supply that view, the web payment start, the pay label
 * and discount handling. applyPayState sets the pay state: the enabled flag, tag-or-URL mode, URL
 * and tag. A pay click then either reports a tag to the activity's PaymentCallback or shows the
 * URL, and offer tags that arrive before the view exists are kept and drawn in onCreateView.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.views.adapters.OfferTagRecyclerAdapter;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.payment.PaymentGatewayProvider;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.utils.AnalyticsKey;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public abstract class V2ProcessPaymentFragment extends Fragment {

    /**
     * Package-private so the generated binding and subclasses in this package can assign and use
     * it.
     */
    @BindView(R.id.pay_button)
    Button payButton;
    @BindView(R.id.offer_tag_rv)
    RecyclerView offerTagRv;
    @BindView(R.id.tvMessage)
    protected TextView tvMessage;
    protected Context context;
    PaymentCallback callback;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Copy of the enabled state recorded by applyPayState; the button's own enabled state is set
     * alongside it.
     */
    public boolean paymentEnabled;
    /**
     * Tags received while there was no view, drawn once onCreateView runs.
     */
    private List pendingOfferTags;
    /**
     * Pay mode read by proceedClicked: true reports a payment tag, false only shows paymentUrl.
     */
    private boolean useTagAsOrderId;
    private String paymentUrl;
    private String paymentTag;

    /**
     * Length is checked before spaces are removed, so input of six characters or fewer gives an
     * empty string. Otherwise up to the first six non-space characters are returned, so 4111 1111
     * 1111 1111 gives 411111.
     */
    public String extractCardBin(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() <= 6) return "";
        String cleaned = cardNumber.replaceAll(" ", "");
        return cleaned.substring(0, Math.min(cleaned.length(), 6));
    }

    /**
     * Maps a gateway name to a provider gateway, with both cashfree names sharing one. An empty or
     * unknown name returns the caller's fallback.
     */
    public in.pellalor.pgwrapper.PaymentCallback resolveGateway(String gateway, in.pellalor.pgwrapper.PaymentCallback fallback) {
        if (TextUtils.isEmpty(gateway)) return fallback;
        switch (gateway) {
            case "razorpay":
                return PaymentGatewayProvider.getRazorPayGateway();
            case "cashfree_seamless":
            case "cashfree_payment_gateway":
                return PaymentGatewayProvider.getCashfreeGateway();
            case "payu":
                return PaymentGatewayProvider.getPayUGateway();
            default:
                return fallback;
        }
    }

    public boolean isPaymentEnabled() {
        return paymentEnabled;
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Draws at once when the view exists, or else replaces any earlier pending list.
     */
    public void setOfferTags(List offerTagList) {
        if (getView() != null) {
            renderOfferTags(offerTagList);
        } else {
            pendingOfferTags = offerTagList;
        }
    }

    /**
     * A null or empty list hides the row. Otherwise each call sets a new adapter and a
     * row-direction, wrapping FlexboxLayoutManager, so tags flow onto further lines.
     */
    private void renderOfferTags(List offerTagList) {
        if (offerTagList == null || offerTagList.isEmpty()) {
            offerTagRv.setVisibility(View.GONE);
        } else {
            OfferTagRecyclerAdapter offerTagsRvAdapter = new OfferTagRecyclerAdapter(getActivity(), offerTagList, AnalyticsKey.PaymentDetails.getServerEventValue());
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            offerTagRv.setLayoutManager(flexboxLayoutManager);
            offerTagRv.setVisibility(View.VISIBLE);
            offerTagRv.setAdapter(offerTagsRvAdapter);
        }
    }

    /**
     * Hides the keyboard first. In tag mode the activity gets paymentTag, or this fragment's tag
     * when none is set, with an empty order id. In URL mode a non-empty URL is shown as a toast
     * and nothing is reported.
     */
    @OnClick(R.id.pay_button)
    public void proceedClicked(View v) {
        NKUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        if(!useTagAsOrderId) {
            if (!TextUtils.isEmpty(paymentUrl)) {
                NKUtils.showToast(getActivity(), paymentUrl);
            }
        } else {
            if (!TextUtils.isEmpty(paymentTag)) {
                callback.onProceed(paymentTag, "");
            } else {
                callback.onProceed(getTag(), "");
            }
        }
    }

    public void setPaymentEnabled(boolean paymentEnabled) {
        this.paymentEnabled = paymentEnabled;
    }

    public abstract View getPaymentView();

    public abstract void startWebViewPayment(Order order);

    public abstract void updatePayButtonAmount();

    public abstract void onExtraDiscount(PaymentExtraDiscObj extraDiscount);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof PaymentCallback) {
            callback = (PaymentCallback) context;
        }
    }

    /**
     * getPaymentView is added to the child container before ButterKnife binds, so the binding also
     * finds the subclass's views. Pay then starts disabled, the message hidden, the label filled
     * and pending tags drawn, and subclasses may change these in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.v2_payment_base_fragment, container, false);
        View paymentViewInfo = getPaymentView();
        ViewGroup childContainer = (FrameLayout) rootView.findViewById(R.id.child_view_fl);
        if (paymentViewInfo != null) {
            childContainer.addView(paymentViewInfo);
        }
        unbinder = ButterKnife.bind(this, rootView);
        payButton.setEnabled(false);
        tvMessage.setVisibility(View.GONE);
        updatePayButtonAmount();
        if (pendingOfferTags != null && !pendingOfferTags.isEmpty()) {
            renderOfferTags(pendingOfferTags);
        }
        return rootView;
    }

    /**
     * Unbinds once and drops the unbinder, so a later view gets a fresh binding and no second
     * unbind happens.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Uses payButton, so it must run while the view is bound.
     */
    public void applyPayState(boolean enabled, boolean useTagAsOrderId, String paymentUrl, String paymentTag){
        this.useTagAsOrderId = useTagAsOrderId;
        this.paymentUrl = paymentUrl;
        this.paymentTag = paymentTag;
        setPaymentEnabled(enabled);
        payButton.setEnabled(enabled);
    }

    /**
     * Shortcut for tag mode with no URL or tag, so a later pay click reports this fragment's tag.
     */
    public void setPayButtonEnabled(boolean enabled) {
        setPayButtonState(enabled, true, null);
    }

    public void setPayButtonState(boolean enabled, boolean useTagAsOrderId, String paymentUrl){
        applyPayState(enabled, useTagAsOrderId, paymentUrl, null);
    }

    /**
     * Implemented by the hosting activity; onAttach picks it up only when the context implements
     * it.
     */
    public interface PaymentCallback {
        void onProceed(String paymentTag, String orderId);
        void onEligibilityCheck(String phone, double amount);
        void onPaymentOptionSelected(String optionName, boolean enabled);
    }
}
