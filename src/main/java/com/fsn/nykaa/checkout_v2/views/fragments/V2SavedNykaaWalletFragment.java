/*
 * Shows the saved-wallet payment option during checkout. onCreate reads the cart, wallet details
 * and an optional extra discount from the arguments, then creates a WalletCheckoutPresenter with
 * this fragment as its CheckoutEventListener; the presenter reports back through those callbacks
 * to show the add-money row, show or hide the error message and enable the pay button. The payable
 * amount starts as the cart grand total and is replaced by the discount's final order amount;
 * setAmount sends it to the presenter and redraws the pay button label. The host's public setters
 * can run before the view or presenter exists, so they check getView() or presenter before
 * touching either.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.checkout_v2.presenter.WalletCheckoutPresenter;
import com.fsn.nykaa.checkout_v2.utils.PaymentOptionsBuilder;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutEventListener;
import com.fsn.nykaa.checkout_v2.views.adapters.OfferTagRecyclerAdapter;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.MarketPlaceDisablePaymentOptions;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class V2SavedNykaaWalletFragment extends Fragment implements CheckoutEventListener {

    @BindView(R.id.add_money_ll)
    LinearLayout addMoneyLL;
    @BindView(R.id.add_pay_btn)
    Button addPayBtn;
    @BindView(R.id.error_msg_ll)
    LinearLayout errorMsgLL;
    @BindView(R.id.error_msg_tv)
    TextView errorMsgTv;
    @BindView(R.id.offer_tag_rv)
    RecyclerView offerTagRv;
    @BindView(R.id.pay_now_btn)
    Button payButton;
    @BindView(R.id.msg_wallet_disable)
    TextView mWalletDisableMsg;

    /**
     * Rupee amount shown on the pay button: the cart grand total, 0 when no cart was passed, or
     * the discount's final order amount once setPaymentExtraDisc or setCartPayment has run.
     */
    private double amount;
    private WalletDetailsData walletDetails;
    private CartPaymentModel cartPayment;
    private ProgressDialog progressDialog;
    /**
     * Set only in onAttach when the host context implements PaymentCallbacks, and null otherwise;
     * the pay-now click goes through it.
     */
    private SavedPaymentOptionsFragment.PaymentCallbacks paymentOptionsListener;
    private WalletCheckoutPresenter presenter;
    private PaymentExtraDiscObj paymentExtraDisc;

    /**
     * The discount is stored only when non-null, so onCreate's containsKey("walletDisc") check
     * tells an absent discount apart from a present one.
     */
    public static V2SavedNykaaWalletFragment newInstance(CartPaymentModel cartPayment, WalletDetailsData walletDetails, PaymentExtraDiscObj paymentExtraDisc) {
        V2SavedNykaaWalletFragment fragment = new V2SavedNykaaWalletFragment();
        Bundle args = new Bundle();
        args.putParcelable("WalletData", walletDetails);
        if (paymentExtraDisc != null)
            args.putParcelable("walletDisc", paymentExtraDisc);
        args.putParcelable("cart_data", cartPayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAmountChanged(double walletValue) {
        // getString needs an attached fragment, so callbacks that arrive after detach are dropped.
        if (!isAdded()) return;
        addMoneyLL.setVisibility(View.VISIBLE);
        addPayBtn.setText(getString(R.string.add_money_and_pay, TextStyleUtils.formatRupees(walletValue)));
        // The add-money row stays visible when the wallet appears in the cart's disabled options,
        // but both the row and its button are made unclickable.
        if (cartPayment != null && PaymentOptionsBuilder.containsDisabledMethod(cartPayment.getDisablePaymentOptionsList(), "nykaa_wallet")) {
            addMoneyLL.setEnabled(false);
            addPayBtn.setEnabled(false);
        } else {
            addMoneyLL.setEnabled(true);
            addPayBtn.setEnabled(true);
        }
    }

    @Override
    public void onCouponApplied(String couponCode) {
        // The coupon code is the dialog's message; onRetry is the only place here that dismisses
        // the dialog.
        progressDialog = NKUtils.createProgressDialogWithMessage(getActivity(), couponCode);
        progressDialog.show();
    }

    @Override
    public void onClearCart() {
        // Undoes the disable from onMessageShown, unless the cart still lists the wallet as a
        // disabled method.
        if (cartPayment != null && PaymentOptionsBuilder.containsDisabledMethod(cartPayment.getDisablePaymentOptionsList(), "nykaa_wallet"))
            payButton.setEnabled(false);
        else payButton.setEnabled(true);
    }

    @Override
    public void onDismiss() {
        addMoneyLL.setVisibility(View.GONE);
    }

    @Override
    public void onMessageShown(String msg) {
        // The pay button stays disabled after onReset hides the message; only onClearCart turns it
        // back on.
        payButton.setEnabled(false);
        errorMsgLL.setVisibility(View.VISIBLE);
        errorMsgTv.setText(msg);
    }

    @Override
    public void onPayClicked() {

    }

    @Override
    public void onProceed() {

    }

    @Override
    public void onReset() {
        errorMsgLL.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onToggleChanged(boolean isChecked) {
        if (isChecked) payButton.setVisibility(View.VISIBLE);
        else payButton.setVisibility(View.GONE);
    }

    /**
     * Both buttons share this handler: add-and-pay asks the presenter to check payment details,
     * while pay-now starts a wallet payment directly through the host.
     */
    @OnClick({R.id.add_pay_btn, R.id.pay_now_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_pay_btn:
                presenter.checkPaymentDetails();
                break;
            case R.id.pay_now_btn:
                paymentOptionsListener.startPayment("nykaa_wallet", null, true);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The listener is captured before super.onAttach, so it is already set for anything the
        // base class runs during attach.
        if (context instanceof SavedPaymentOptionsFragment.PaymentCallbacks)
            paymentOptionsListener = (SavedPaymentOptionsFragment.PaymentCallbacks) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cartPayment = getArguments().getParcelable("cart_data");
            amount = cartPayment != null ? cartPayment.getGrandTotal() : 0;
            if (getArguments().containsKey("walletDisc"))
                paymentExtraDisc = getArguments().getParcelable("walletDisc");
            walletDetails = getArguments().getParcelable("WalletData");
        }
        // The presenter is created even when there are no arguments, so setAmount and the setters
        // can rely on it once onCreate has run.
        presenter = new WalletCheckoutPresenter(getActivity(), this, cartPayment, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_saved_nykaa_wallet, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-evaluated each time the fragment is shown again, because setCartPayment may have
        // replaced the cart's disabled options while it was hidden.
        if (!hidden) {
            updateWalletDisableMessage();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getView() is already non-null here, so setPaymentExtraDisc below also updates the amount
        // and the offer tags instead of only storing the discount.
        presenter.handleWalletDetails(walletDetails);
        updateWalletDisableMessage();
        updatePayButtonText();
        if (paymentExtraDisc != null) {
            setPaymentExtraDisc(paymentExtraDisc);
        }
        applyTextStyles();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * An empty or null list hides the tag row. Otherwise a wrapping row-direction Flexbox lets
     * tags flow onto extra lines.
     */
    private void showOfferTags(List list) {

        if (list == null || list.isEmpty()) {
            offerTagRv.setVisibility(View.GONE);
            return;
        }

        OfferTagRecyclerAdapter adapter = new OfferTagRecyclerAdapter(getActivity(), list, "App:SavedDetailPage");

        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);

        offerTagRv.setVisibility(View.VISIBLE);
        offerTagRv.setLayoutManager(manager);
        offerTagRv.setAdapter(adapter);
    }

    /**
     * The text colours are saved and put back because only the typography from the style should
     * apply, not its colour.
     */
    private void applyTextStyle(TextView tv, TextStyle2 style) {
        if (tv == null) return;
        ColorStateList stateList = tv.getTextColors();
        TextStyler.applyTextStyle(tv, getContext(), style);
        tv.setTextColor(stateList);
    }

    public void applyTextStyles() {
        applyTextStyle(addPayBtn, TextStyle2.ButtonLarge);
        applyTextStyle(errorMsgTv, TextStyle2.BodyMedium);
    }

    private void updateWalletDisableMessage() {
        // With no cart, or no disabled entry for the wallet, or an empty message, the notice stays
        // hidden.
        final MarketPlaceDisablePaymentOptions disableMsgForWalletOption = cartPayment == null ? null : PaymentOptionsBuilder.findDisabledOption(
                cartPayment.getDisablePaymentOptionsList(), "nykaa_wallet");
        if (disableMsgForWalletOption == null || TextUtils.isEmpty(disableMsgForWalletOption.getMessageToDisplay())) {
            mWalletDisableMsg.setVisibility(View.GONE);
        } else {
            mWalletDisableMsg.setVisibility(View.VISIBLE);
            mWalletDisableMsg.setText(disableMsgForWalletOption.getMessageToDisplay());
            // Long notices are cut to three lines with a "More" expander.
            NKUtils.applyExpandableText(getActivity(), mWalletDisableMsg, 3, "More", true);
        }
    }

    /**
     * The field is assigned before the null check, so passing null clears the stored discount but
     * leaves the current amount as it is. Example: grand total 500 and final order amount 450 set
     * amount to 450, and the pay button shows 450 if the view exists.
     */
    public void setPaymentExtraDisc(PaymentExtraDiscObj paymentExtraDisc) {
        this.paymentExtraDisc = paymentExtraDisc;
        if (paymentExtraDisc == null) return;
        if (presenter != null)
            presenter.setExtraDiscount(paymentExtraDisc);

        amount = paymentExtraDisc.getFinalOrderAmount();
        if (getView() != null)
            setAmount(amount);

        if (paymentExtraDisc.getOfferTagList() != null && !paymentExtraDisc.getOfferTagList().isEmpty() && getView() != null)
            showOfferTags(paymentExtraDisc.getOfferTagList());
    }

    /**
     * Needs the presenter to exist; within this class it is called only once the view exists,
     * which is after onCreate.
     */
    public void setAmount(double amount) {
        this.amount = amount;
        presenter.setGrandTotal(amount);
        presenter.evaluateWalletState();
        updatePayButtonText();
    }

    public void updatePayButtonText() {
        if (payButton != null)
            payButton.setText(getString(R.string.pay_amount_now, TextStyleUtils.formatRupees(amount)));
    }

    public void setWalletDetails(WalletDetailsData walletDetails) {
        this.walletDetails = walletDetails;
        if (presenter != null)
            presenter.handleWalletDetails(walletDetails);
    }

    /**
     * The discount's final amount takes precedence over the new cart's grand total, and the amount
     * is refreshed only when the view exists.
     */
    public void setCartPayment(CartPaymentModel cartPayment) {
        this.cartPayment = cartPayment;
        if (presenter != null)
            presenter.setCartPayment(cartPayment);
        if (getView() != null) {
            if (paymentExtraDisc != null)
                setAmount(paymentExtraDisc.getFinalOrderAmount());
            else
                setAmount(this.cartPayment != null ? this.cartPayment.getGrandTotal() : 0.0);
        }
    }

}
