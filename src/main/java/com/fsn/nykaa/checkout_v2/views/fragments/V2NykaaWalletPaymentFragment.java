/*
 * Shows the wallet payment option for the cart and reacts to WalletCheckoutPresenter through
 * CheckoutEventListener callbacks. onCreate reads the cart and any prefetched wallet data from the
 * arguments and builds the presenter. onViewCreated hides the parent's pay button and gives the
 * presenter the total, then either passes it the wallet data or asks it to fetch. The callbacks
 * switch the add-money row, error box, retry button and pay button. Discounts flow through
 * updatePayableAmount, so the presenter re-evaluates before the button text changes.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.presenter.WalletCheckoutPresenter;
import com.fsn.nykaa.checkout_v2.utils.PaymentOptionsBuilder;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutEventListener;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.MarketPlaceDisablePaymentOptions;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;

public class V2NykaaWalletPaymentFragment extends V2ProcessPaymentFragment
        implements CheckoutEventListener {

    @BindView(R.id.add_money_ll)
    LinearLayout addMoneyLL;

    @BindView(R.id.add_pay_btn)
    Button addPayBtn;

    @BindView(R.id.error_msg_ll)
    LinearLayout errorMsgLL;

    @BindView(R.id.error_msg_tv)
    TextView errorMsgTv;

    @BindView(R.id.retry_btn)
    Button retryBtn;

    @BindView(R.id.tv_wallet_disable)
    TextView mWalletDisableMsg;

    private View rootView;
    WalletCheckoutPresenter presenter;
    ProgressDialog progressDialog;

    /**
     * Amount after any extra discount, while originalAmount keeps the cart grand total for the
     * strikethrough.
     */
    private double payableAmount;
    private double originalAmount;
    private CartPaymentModel cartPayment;
    WalletDetailsData walletData;

    /**
     * onCreate expects the cart to be present in these arguments.
     */
    public static V2NykaaWalletPaymentFragment newInstance(CartPaymentModel cartPayment, WalletDetailsData walletData) {
        V2NykaaWalletPaymentFragment fragment = new V2NykaaWalletPaymentFragment();
        Bundle args = new Bundle();
        args.putParcelable("wallet_data", walletData);
        args.putParcelable("cartPaymentKey", cartPayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getPaymentView() {
        return rootView;
    }

    @Override
    public void startWebViewPayment(Order order) {

    }

    // Applies the typography style while keeping the view's current text colors
    private void applyTextStyle(TextView textView, TextStyle2 textStyleId) {
        if (textView == null) return;
        ColorStateList color = textView.getTextColors();
        TextStyler.applyTextStyle(textView, getContext(), textStyleId);
        textView.setTextColor(color);
    }
    private void updateDisableMessage() {
        // The notice is shown, trimmed to three lines with a "More" link, only when a disabled
        // entry for "nykaa_wallet" exists and its message is non-empty.
        MarketPlaceDisablePaymentOptions disableOptions = PaymentOptionsBuilder.findDisabledOption(cartPayment.getDisablePaymentOptionsList(), "nykaa_wallet");
        if (disableOptions == null || TextUtils.isEmpty(disableOptions.getMessageToDisplay())) {
            mWalletDisableMsg.setVisibility(View.GONE);
        } else {
            mWalletDisableMsg.setVisibility(View.VISIBLE);
            mWalletDisableMsg.setText(disableOptions.getMessageToDisplay());
            NKUtils.applyExpandableText(getActivity(), mWalletDisableMsg,3,"More", true);
        }
    }
    @Override
    public void onExtraDiscount(PaymentExtraDiscObj model) {
        // The discount reaches the presenter first so the re-evaluation in updatePayableAmount
        // sees it.
        if (model == null) {
            return;
        }
        presenter.setExtraDiscount(model);
        payableAmount = model.getFinalOrderAmount();
        if (getView() != null) {
            updatePayableAmount(payableAmount, 0);
        }
        if (model.getOfferTagList() != null && !model.getOfferTagList().isEmpty()) {
            setOfferTags(model.getOfferTagList());
        }
    }

    @Override
    public void updatePayButtonAmount() {
        if (payButton != null) {
            TextStyleUtils.showStrikethroughPrice(originalAmount, payableAmount, payButton);
        }
    }

    public void loadWalletDetails() {
        presenter.loadWalletDetails();
    }

    @OnClick
    public void onClick(View view) {

        switch (view.getId()) {
            // Both buttons share this handler; the view id decides the presenter call, and other
            // ids are ignored.
            case R.id.add_pay_btn:
                presenter.checkPaymentDetails();
                break;

            case R.id.retry_btn:
                presenter.loadWalletDetails();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cartPayment = getArguments().getParcelable("cartPaymentKey");
            // getGrandTotal is called on the parcelable directly, so arguments without a cart fail
            // here; both amounts start at the grand total.
            originalAmount = payableAmount = cartPayment.getGrandTotal();
            walletData = getArguments().getParcelable("wallet_data");
        }

        // Built even without arguments, in which case the presenter gets a null cart.
        presenter = new WalletCheckoutPresenter(getActivity(), this, cartPayment, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_v2_nykaa_wallet, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes the disable notice each time the fragment is shown again.
        if (!hidden) {
            updateDisableMessage();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Stays hidden until onToggleChanged(true).
        payButton.setVisibility(View.GONE);
        // The total reaches the presenter before the wallet data, so the wallet is judged against
        // the current amount.
        presenter.setGrandTotal(payableAmount);
        if (walletData != null) {
            presenter.handleWalletDetails(walletData);
        } else {
            loadWalletDetails();
        }
        applyButtonStyles();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPayClicked() {
        onMessageShown("Unable to fetch Wallet details");
        retryBtn.setVisibility(View.VISIBLE);
    }
    public void applyButtonStyles() {
        applyTextStyle(addPayBtn, TextStyle2.ButtonLarge);
        applyTextStyle(errorMsgTv, TextStyle2.BodyMedium);
    }

    @Override
    public void onToggleChanged(boolean toggleState) {
        if (toggleState) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter gets the new total before evaluateWalletState runs, and the button text is
     * updated after that.
     */
    public void updatePayableAmount(double payableAmount, int grandTotal) {
        this.payableAmount = payableAmount;
        presenter.setGrandTotal(payableAmount);
        presenter.evaluateWalletState();
        updatePayButtonAmount();
    }

    @Override
    public void onReset() {
        errorMsgLL.setVisibility(View.GONE);
    }

    @Override
    public void onProceed() {
        retryBtn.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAmountChanged(double payableAmount) {
        // Stops when detached, since getString then has no host.
        if (!isAdded()) return;
        // A disabled wallet disables both controls and leaves their visibility as it is; otherwise
        // both are enabled and the row is shown. The label always gets the formatted amount.
        if (cartPayment != null && PaymentOptionsBuilder.containsDisabledMethod(cartPayment.getDisablePaymentOptionsList(), "nykaa_wallet")) {
            addMoneyLL.setEnabled(false);
            addPayBtn.setEnabled(false);
        } else {
            addMoneyLL.setEnabled(true);
            addPayBtn.setEnabled(true);
            addMoneyLL.setVisibility(View.VISIBLE);
        }
        addPayBtn.setText(getString(R.string.add_money_and_pay, TextStyleUtils.formatRupees(payableAmount)));
    }

    @Override
    public void onDismiss() {
        addMoneyLL.setVisibility(View.GONE);
    }

    @Override
    public void onMessageShown(String message) {
        setPayButtonEnabled(false);
        errorMsgLL.setVisibility(View.VISIBLE);
        errorMsgTv.setText(message);
    }

    /**
     * A null cart leaves the pay button unchanged as well.
     */
    @Override
    public void onClearCart() {
        // If nykaa wallet is disabled we won't able to enable payButton
        if (cartPayment != null && !PaymentOptionsBuilder.containsDisabledMethod(cartPayment.getDisablePaymentOptionsList(), "nykaa_wallet")) {
            setPayButtonEnabled(true);
        }
    }

    @Override
    public void onCouponApplied(String couponCode) {
        // Each call makes a new dialog and replaces the reference, so onRetry can dismiss only the
        // latest one.
        progressDialog = NKUtils.createProgressDialogWithMessage(getActivity(), couponCode);
        progressDialog.show();
    }
}
