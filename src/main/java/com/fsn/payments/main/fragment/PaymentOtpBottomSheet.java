/*
 * Bottom sheet where the user enters an OTP to verify a credit payment for an order. setupDialog
 * runs the steps in order: bind views (reading the status callback and payment type from
 * PaymentSession and the order from arguments), fetch the credit and order-payment view models,
 * observe them, then start the OTP timer. Verify sends a PaymentStatusRequest carrying the OTP
 * through OrderPaymentViewModel, and Resend asks CreditViewModel to resend for the same order id.
 * Status responses become success or failure callbacks that close the sheet, except error code
 * "2002", which shows its message inline and keeps the sheet open. OTP loading drives the inline
 * progress bar, and status loading drives a progress dialog.
 */
package com.fsn.payments.main.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fsn.payments.ColorRes2;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.PaymentStyles;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.nykaa.checkout_v2.models.data.PaymentStatus;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.paymentstyle.PaymentTextView;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.otpui.OtpView;
import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.viewmodel.ViewModelAccess;
import com.fsn.payments.viewmodel.model.LoadingState;
import com.fsn.payments.viewmodel.provider.CreditViewModel;
import com.fsn.payments.viewmodel.provider.OrderPaymentViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;

public class PaymentOtpBottomSheet extends BottomSheetDialogFragment {
    private Context context;
    private AppCompatImageView closeButton;
    private PaymentTextView messageText;
    private OtpView otpView;
    private ProgressBar progressBar;
    /**
     * Starts as the argument order and is replaced by a successful status response; failure
     * callbacks pass this value.
     */
    private OrderResponse order;
    private PaymentType paymentType;
    /**
     * May stay null, in which case onPaymentStatusResult does nothing, not even dismiss.
     */
    private IPaymentStatusCallback statusCallback;
    private CreditViewModel paymentViewModel;
    private OrderPaymentViewModel statusViewModel;
    /**
     * Taken from the argument order and used by both resend and verify.
     */
    private String orderId;

    /**
     * Observers use the fragment itself as owner. One progress dialog is created here and shown or
     * hidden on each status loading change.
     */
    private void observeViewModels() {
        if (statusViewModel != null) {
            statusViewModel.getPaymentStatusResponseLiveData().observe(PaymentOtpBottomSheet.this, this::onPaymentStatusResult);
            final ProgressDialog dialog = PaymentUtils.createProgressDialog(context, context.getResources().getString(PaymentStringIds.payment_updating_status));
            statusViewModel.getPaymentStatusLiveData().observe(PaymentOtpBottomSheet.this, status -> toggleProgress(dialog, status));
        }
        paymentViewModel.getOtpLoadingState().observe(PaymentOtpBottomSheet.this, this::onStateChanged);
        paymentViewModel.getOtpMessage().observe(PaymentOtpBottomSheet.this, this::onOtpMessage);
    }

    private void initViews(View view) {
        PaymentRequest paymentRequest = PaymentSession.getInstance().getPaymentBuilder();
        if(paymentRequest != null && paymentRequest.getCallback() != null) {
            statusCallback = paymentRequest.getCallback().getPaymentStatusCallback();
        }
        if(paymentRequest != null && paymentRequest.getPaymentType() != null) {
            paymentType = paymentRequest.getPaymentType();
        }
        // Expects the "order" entry that newInstance stores; without it this line dereferences
        // null.
        OrderResponse passedOrder = getArguments().getParcelable("order");
        orderId = passedOrder.getOrderId();
        this.order = passedOrder;
        closeButton = view.findViewById(ViewIds.imageViewClose);
        messageText = view.findViewById(ViewIds.textViewEnterOtpSent);
        otpView = view.findViewById(ViewIds.otpView);
        progressBar = view.findViewById(ViewIds.progressBarOtp);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Opens with the timer running and a green "Otp Sent!" message.
     */
    private void setupOtpView() {
        otpView.restartTimer();
        otpView.setOtpMsgViewColor(ColorRes2.paymentColorErrorGreen);
        otpView.showOtpMessage("Otp Sent!", true);
        otpView.setResendClickListener(this::onResendClicked);
        otpView.setVerifyButtonListener(this::onVerifyClicked);
    }

    private void initViewModels() {
        if (paymentViewModel == null) {
            paymentViewModel = ViewModelAccess.getInstance().getCreditViewModel(this);
        }
        if (statusViewModel == null) {
            statusViewModel = ViewModelAccess.getInstance().getOrderPaymentViewModel(this);
        }
    }

    /**
     * Checked in order: a non-empty orderId means success; otherwise a LoadNykaaWallet payment
     * with Success status also means success; error code "2002" shows the error inline and returns
     * before dismissing so the user can retry; anything else is a failure. Example: an empty
     * orderId, type LoadNykaaWallet and status Success gives a success callback and then
     * dismisses.
     */
    private void onPaymentStatusResult(@Nullable OrderResponse response) {
        if(statusCallback != null) {
            if (response != null) {
                if (!TextUtils.isEmpty(response.getOrderId())) {
                    order = response;
                    statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, response, null, null));
                } else if (PaymentType.LoadNykaaWallet.equals(paymentType) && PaymentStatus.Success.equals(response.getPaymentStatus())) {
                    order = response;
                    statusCallback.onPaymentSuccess(new PaymentSuccess(paymentType, response, null, null));
                } else {
                    // The code is compared without regard to case, and an empty server message
                    // falls back to the generic OTP error string.
                    if(response.getError() != null && "2002".equalsIgnoreCase(response.getError().getCode())) {
                        String subtitle = response.getError().getMessage();
                        if(TextUtils.isEmpty(subtitle)) {
                            subtitle = context.getResources().getString(PaymentStringIds.payment_otp_error);
                        }
                        otpView.setOtpMsgViewColor(ColorRes2.paymentColorError);
                        otpView.showOtpMessage(subtitle, true);
                        return;
                    } else {
                        String subtitle = "";
                        if(response.getError() != null) {
                            subtitle = response.getError().getMessage();
                        }
                        // The server message, or an empty string when there is no error object,
                        // goes to getFailureMessage to build the shown text.
                        statusCallback.onPaymentFailed(new PaymentFail(paymentType, PaymentUtils.getFailureMessage(context, paymentType, subtitle), order));
                    }
                }
            } else {
                // A null response fails with an empty message and the current order.
                statusCallback.onPaymentFailed(new PaymentFail(paymentType, PaymentUtils.getFailureMessage(context, paymentType, ""), order));
            }
            // Reached after every success or failure callback; the "2002" path returns before
            // this.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the dialog only for LOADING and dismisses it for any other state; a null dialog is
     * skipped.
     */
    private static void toggleProgress(@Nullable ProgressDialog dialog, LoadingState status) {
        if (status == LoadingState.LOADING) {
            if(dialog != null) {
                dialog.show();
            }
        } else {
            if(dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void onStateChanged(LoadingState loadingState) {
        if (loadingState == LoadingState.LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            // A failure with a null error only hides the bar and shows no message.
            if (loadingState == LoadingState.LOADING_FAILED) {
                if (loadingState.getError() != null) {
                    String subTitle = loadingState.getError().getMessage();
                    if(TextUtils.isEmpty(subTitle)) {
                        subTitle = context.getResources().getString(PaymentStringIds.payment_something_wrong);
                    }
                    otpView.setOtpMsgViewColor(ColorRes2.paymentColorError);
                    otpView.showOtpMessage(subTitle, true);
                }

            }
        }
    }

    /**
     * Empty messages are ignored, so the last shown message stays.
     */
    private void onOtpMessage(String otpValue) {
        if(!TextUtils.isEmpty(otpValue)) {
            otpView.setOtpMsgViewColor(ColorRes2.paymentColorErrorGreen);
            otpView.showOtpMessage(otpValue, true);
        }
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Clears the entered OTP and restarts the timer before asking for a new code.
     */
    private Unit onResendClicked(View view) {
        otpView.resetOtp(true);
        otpView.restartTimer();
        if (paymentViewModel != null) {
            paymentViewModel.resendOtp(orderId);
        }
        return null;
    }

    /**
     * The request carries the order id and the typed OTP; the outcome comes back through
     * onPaymentStatusResult.
     */
    private Unit onVerifyClicked(View view) {
        if (statusViewModel != null) {
            PaymentStatusRequest statusRequest = new PaymentStatusRequest(orderId);
            statusRequest.setNykaaCreditVerifyOtp(otpView.getOtp());
            statusViewModel.fetchPaymentStatus(statusRequest);
        }
        return null;
    }

    /**
     * Puts the order under the "order" key that initViews reads.
     */
    public static PaymentOtpBottomSheet newInstance(@NonNull OrderResponse orderResponse) {
        PaymentOtpBottomSheet paymentOtpBottomSheet = new PaymentOtpBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", orderResponse);
        paymentOtpBottomSheet.setArguments(bundle);
        return paymentOtpBottomSheet;
    }

    @Override
    public int getTheme() {
        return PaymentStyles.PaymentCustomBottomSheetDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Views are bound before observing, because the observers write to otpView and progressBar.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        final View contentView = View.inflate(getActivity(), LayoutRes.fragment_payment_nykaa_credit_verify_payment_bottom_sheet, null);
        dialog.setContentView(contentView);
        initViews(contentView);
        initViewModels();
        observeViewModels();
        setupOtpView();
    }
}
