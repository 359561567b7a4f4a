/*
 * Shows the Ola Postpaid payment form inside the base payment layout and gates its Pay button on a
 * phone number. The number is prefilled from preferences or from the cart's shipping address, and
 * that prefilled number counts as accepted. Any other number must be a valid mobile and must pass
 * an eligibility check sent through the activity's PaymentCallback; onSuccess and onError handle
 * the reply. mobileNumber holds the last accepted number, so editing the field back to it restores
 * the payable state without a new check. At payment time the order's post data is handed to
 * WebViewPaymentActivity.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.data.OlaPostpaidEligibilityData;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.payment.webview.WebViewPaymentActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.widget.CustomEditText;
import com.fsn.nykaa.widget.CustomTextInputLayout;
import com.fsn.nykaa.TextStyleUtils;

import org.json.JSONObject;

/**
 * Ola Postpaid payment screen. A mobile number other than the prefilled one must pass an
 * eligibility check before Pay is enabled, and a number that has passed is remembered.
 */
public class V2OlaPostpaidPaymentFragment extends V2ProcessPaymentFragment implements ApiResponseListener {
    private View rootView;
    /**
     * Latest amount to pay. It starts at the cart grand total and is replaced by each
     * extra-discount final amount, and it is the amount sent with the eligibility check.
     */
    private double amount;
    private CartPaymentModel paymentModel;
    @BindView(R.id.tilMobileNumber)
    protected CustomTextInputLayout mTilMobileNumber;
    @BindView(R.id.edMobileNumber)
    protected CustomEditText mEdMobileNumber;
    @BindView(R.id.tvChange)
    protected TextView mTvChange;
    @BindView(R.id.tvWarningEligibility)
    protected TextView mTvWarningEligibility;
    @BindView(R.id.progressBar)
    protected ProgressBar mProgressBar;
    /**
     * Last number accepted as payable, either the prefilled one or one that passed the check;
     * onTextChanged compares the field against it.
     */
    private String mobileNumber;
    /**
     * Grand total from the arguments, set only in readArguments, so the pay label can show it next
     * to the discounted amount.
     */
    private double originalAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * Without arguments both amounts stay 0 and paymentModel stays null; onViewCreated then falls
     * back to an empty number.
     */
    private void readArguments() {
        if (getArguments() != null) {
            amount = getArguments().getDouble("amount");
            paymentModel = getArguments().getParcelable("cart_payment");
            originalAmount = amount;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView must be set before super runs, because the base onCreateView calls
        // getPaymentView to place this layout in its child container and then binds the views.
        // Without the layout, the required-view lookups for this form would fail.
        rootView = inflater.inflate(R.layout.fragment_v2_ola_postpaid, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View getPaymentView() {
        return rootView;
    }

    /**
     * Sends the order's Ola Postpaid post data as a string and its formUrl as the load URL. The
     * activity starts the web view, so the result for request code 400 goes to the activity and
     * not to this fragment.
     */
    @Override
    public void startWebViewPayment(Order order) {
        JSONObject jsonObject = order.getOlaPostpaidPostData();
        Intent intent = new Intent(getContext(), WebViewPaymentActivity.class);
        intent.putExtra("webview_payments_post_data", jsonObject.toString());
        intent.putExtra("webview_payments_load_url", jsonObject.optString("formUrl"));
        intent.putExtra("webview_payments_back_press", true);
        getActivity().startActivityForResult(intent, 400);
    }

    /**
     * A null discount is ignored. Before the view exists only amount changes, and the base
     * onCreateView later shows it when it calls updatePayButtonAmount. Offer tags are passed on
     * only when non-empty, and setOfferTags holds them until the view exists.
     */
    @Override
    public void onExtraDiscount(PaymentExtraDiscObj extraDisc) {
        if (extraDisc == null) return;
        amount = extraDisc.getFinalOrderAmount();
        if (getView() != null) {
            updatePayButtonAmount();
        }

        if (extraDisc.getOfferTagList() != null && !extraDisc.getOfferTagList().isEmpty()) {
            setOfferTags(extraDisc.getOfferTagList());
        }
    }

    /**
     * Does nothing until the base has bound payButton. For a grand total of 1000 and a discounted
     * final amount of 900, the helper receives 1000 and 900.
     */
    @Override
    public void updatePayButtonAmount() {
        // Update the text of the Pay button with the final total.
        if (payButton != null)
            TextStyleUtils.showStrikethroughPrice(originalAmount, amount, payButton);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentCallback) {
            callback = (PaymentCallback) context;
        }
    }

    /**
     * The grand total and the whole payment model go into the arguments so readArguments can
     * rebuild both when the fragment is recreated.
     */
    public static V2OlaPostpaidPaymentFragment newInstance(CartPaymentModel paymentModel) {
        V2OlaPostpaidPaymentFragment fragment = new V2OlaPostpaidPaymentFragment();

        Bundle bundle = new Bundle();
        bundle.putDouble("amount", paymentModel.getGrandTotal());
        bundle.putParcelable("cart_payment", paymentModel);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Done starts the check only while the link reads Check eligibility and is enabled, which
     * updateEligibilityState allows just for a valid Indian mobile. Returning false leaves the
     * action unconsumed, so the keyboard's own Done handling still runs.
     */
    @OnEditorAction(R.id.edMobileNumber)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (mTvChange.getText().toString().equalsIgnoreCase(getString(R.string.check_eligibility))) {
                if (mTvChange.isEnabled()) {
                    checkEligibility();
                }
            }
        }
        return handled;
    }

    /**
     * The link's label picks its role. Change moves focus to the end of the number and opens the
     * keyboard; any other label starts the check. A disabled link gets no clicks, so an invalid
     * number never reaches the check this way.
     */
    @OnClick(R.id.tvChange)
    protected void onChangeClicked() {
        if (mTvChange.getText().toString().equalsIgnoreCase(getString(R.string.change))) {
            mEdMobileNumber.requestFocus();
            mEdMobileNumber.setSelection(mEdMobileNumber.getText().length());
            NKUtils.showKeyboard(getContext(), mEdMobileNumber);
        } else {
            checkEligibility();
        }
    }

    /**
     * Swaps the link for the spinner until onSuccess or onError restores it; with no callback
     * attached nothing is sent and the spinner stays. The current amount, after any discount, goes
     * with the number.
     */
    private void checkEligibility() {
        NKUtils.hideKeyboard(getContext(), mEdMobileNumber);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvChange.setVisibility(View.GONE);
        if (callback != null)
            callback.onEligibilityCheck(mEdMobileNumber.getText().toString(), amount);
    }

    /**
     * Restores the link and shows the server message, or a generic one when that is empty; the Pay
     * button is left as it was.
     */
    @Override
    public void onError(String status, String errorMessage, JSONObject errorObj,
                        String defaultErrorMessage, String caller, ApiError2 apiError) {
        mProgressBar.setVisibility(View.GONE);
        mTvChange.setVisibility(View.VISIBLE);
        mTilMobileNumber.setError(TextUtils.isEmpty(errorMessage) ?
                getString(R.string.message_something_wrong) : errorMessage);
    }

    /**
     * An eligible reply stores its number here and in preferences, so later edits back to it and
     * the next onViewCreated treat it as accepted, and Pay is enabled. An ineligible reply keeps
     * Pay disabled and shows the reply's message or a default. Either way the link becomes Change,
     * and any other result type only shows the generic error.
     */
    @Override
    public void onSuccess(Object result, String caller) {
        mProgressBar.setVisibility(View.GONE);
        mTvChange.setVisibility(View.VISIBLE);
        if (result instanceof OlaPostpaidEligibilityData) {
            mTvWarningEligibility.setVisibility(View.INVISIBLE);
            mTvChange.setText(getString(R.string.change));
            OlaPostpaidEligibilityData eligibilityData = (OlaPostpaidEligibilityData) result;
            if (eligibilityData.getEligible()) {
                mobileNumber = eligibilityData.getMobileNumber();
                AppPreferences.saveOlaPostpaidMobile(getContext(), eligibilityData.getMobileNumber());
                payButton.setEnabled(true);
                setPayButtonEnabled(true);
            } else {
                payButton.setEnabled(false);
                mTilMobileNumber.setError(TextUtils.isEmpty(eligibilityData.getMessage()) ?
                        getString(R.string.ola_message_eligibility_false) : eligibilityData.getMessage());
            }
        } else {
            mTilMobileNumber.setError(getString(R.string.message_something_wrong));
        }
    }

    /**
     * Runs on every edit. Text that equals the accepted number, after trimming and ignoring case,
     * restores the payable state without a new check. Anything else, including any text while no
     * number is accepted, disables Pay and asks for a check.
     */
    @OnTextChanged(R.id.edMobileNumber)
    public void onTextChanged() {
        if (!TextUtils.isEmpty(mobileNumber)
                && mobileNumber.equalsIgnoreCase(mEdMobileNumber.getText().toString().trim())) {
            mTvChange.setText(getString(R.string.change));
            mTvChange.setEnabled(true);
            mTilMobileNumber.setError(null);
            payButton.setEnabled(true);
            mTvWarningEligibility.setVisibility(View.INVISIBLE);
            setPayButtonEnabled(true);
        } else {
            updateEligibilityState();
        }
    }

    /**
     * Pay is always disabled here. A valid Indian mobile enables the Check eligibility link and
     * shows the eligibility warning; an invalid one disables the link and shows the mobile-number
     * error.
     */
    private void updateEligibilityState() {
        setPayButtonEnabled(false);
        payButton.setEnabled(false);
        mTvChange.setText(getString(R.string.check_eligibility));

        if (NKUtils.isValidIndianMobile(mEdMobileNumber.getText().toString())) {
            mTvChange.setEnabled(true);
            mTilMobileNumber.setError(null);
            mTvWarningEligibility.setVisibility(View.VISIBLE);
        } else {
            mTvChange.setEnabled(false);
            mTilMobileNumber.setError(getString(R.string.error_msg_mobile));
            mTvWarningEligibility.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Number priority: the one saved after a passed check, then the cart's shipping-address
        // mobile, then an empty string.
        mobileNumber = !TextUtils.isEmpty(AppPreferences.getOlaPostpaidMobile(getContext())) ?
                AppPreferences.getOlaPostpaidMobile(getContext()) : paymentModel != null &&
                paymentModel.getShippingAddress() != null ? paymentModel.getShippingAddress().getMobile() : "";

        // The text watcher is attached during onCreateView, so this setText runs onTextChanged; a
        // non-empty number equals mobileNumber there and takes the payable branch.
        mEdMobileNumber.setText(mobileNumber);
        mTilMobileNumber.setHint(getString(R.string.hint_phone_no));

        // This overrides the disabled state that the base onCreateView set, so a prefilled
        // number is payable without a new check; an empty one is not.
        if (!TextUtils.isEmpty(mobileNumber)) {
            payButton.setEnabled(true);
            setPayButtonEnabled(true);
            mTvWarningEligibility.setVisibility(View.INVISIBLE);
        }
    }
}
