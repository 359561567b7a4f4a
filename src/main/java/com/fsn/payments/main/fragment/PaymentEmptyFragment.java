/*
 * Creates an order for the payment method given in the fragment's arguments and reacts to the
 * result. onCreate reads that method and the status callback from the shared PaymentSession.
 * onCreateView gets the view model, submits the order at most once, then observes two things: the
 * loading state, which shows or dismisses a progress dialog and reports errors, and the order
 * response. The first non-null response is stored and sent as an order-created event; in
 * cash-on-delivery mode the fragment also reports success and finishes the host activity. The
 * submitted and handled flags survive recreation through the saved instance state.
 */
package com.fsn.payments.main.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.bundle.BundleBuilder;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.viewmodel.ViewModelAccess;
import com.fsn.payments.viewmodel.model.LoadingState;
import com.fsn.payments.viewmodel.provider.OrderPaymentViewModel;

/**
 * Fragment with no UI of its own. It creates the order when its view is first created and, for
 * cash on delivery, reports success and finishes the host activity.
 */
public class PaymentEmptyFragment extends Fragment {

    /**
     * Payment method from the arguments. submitPayment lowercases it before matching, so "COD" and
     * "cod" both select cash on delivery.
     */
    private String paymentMethod;
    private PaymentRequest paymentBuilder;
    /**
     * Read from the session's payment builder in onCreate and stays null when the builder or its
     * callback is absent; in that case a cash-on-delivery order neither reports success nor
     * finishes the activity.
     */
    private IPaymentStatusCallback statusCallback;
    /**
     * Set in onAttach and used for the dialogs and the order request. finishIfCashOnDelivery casts
     * it to AppCompatActivity, so the host must be one.
     */
    private Context context;
    private OrderPaymentViewModel viewModel;
    /**
     * Last handled response, kept so finishIfCashOnDelivery can put it into the PaymentSuccess it
     * reports.
     */
    private OrderResponse orderResponse;
    private static final String KEY_ORDER_SUBMITTED = "order_submitted";
    private static final String KEY_ORDER_HANDLED = "order_handled";
    /**
     * Both flags are saved in onSaveInstanceState and restored in onCreate, so a recreated
     * fragment neither creates a second order nor handles the same response again.
     */
    private boolean orderSubmitted;
    private boolean orderHandled;
    /**
     * Kept only so onDestroyView can dismiss the dialog that observeViewModel made for the current
     * view.
     */
    private ProgressDialog orderProgressDialog;

    private void submitPayment() {
        PaymentSession paymentSession = PaymentSession.getInstance();

        // Only cash on delivery changes the shared session before the request; any other method
        // builds the request from the session as it already stands.
        switch(paymentMethod.toLowerCase()) {
            case "cod":
                paymentSession.setMode("cod");
                paymentSession.reset();
                break;
            default:
                break;
        }

        if (viewModel != null) {
            // The request is built from the shared PaymentSession, so it includes the mode set
            // just above.
            viewModel.createOrder(paymentSession.buildOrderRequest(context));
        }

    }

    private void readOrderArguments() {
        paymentMethod = new BundleBuilder(this).getPaymentMethod();
    }

    private void observeViewModel() {
        if (viewModel != null) {
            // A new dialog is made each time the view is created. Both observers use the view
            // lifecycle owner, so they are removed with the view and a recreated view does not
            // stack duplicate observers.
            ProgressDialog progressDialog =
                    PaymentUtils.createProgressDialog(context, context.getResources().getString(R.string.payment_processing_order));
            orderProgressDialog = progressDialog;
            viewModel.getOrderLiveData().observe(getViewLifecycleOwner(), state -> handleLoadingState(progressDialog, state));
            viewModel.getOrderResponseLiveData().observe(getViewLifecycleOwner(), response -> onOrderResponse(response));
        }
    }

    private void initViewModel() {
        if (viewModel == null) {
            // Fetched once per fragment instance and reused when the view is recreated.
            viewModel = ViewModelAccess.getInstance().getOrderPaymentViewModel(this);
        }
    }

    private void finishIfCashOnDelivery() {
        // Reads the mode from the session, not from paymentMethod, so it acts on whatever mode was
        // last set there.
        String mode = PaymentSession.getInstance().getMode().toLowerCase();
        switch(mode) {
            case "cod":

                if (statusCallback != null) {
                    statusCallback.onPaymentSuccess(new PaymentSuccess(paymentBuilder.getPaymentType(), orderResponse, null, null));
                    ((AppCompatActivity) context).finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: LOADING shows the dialog. LOADING_FAILED with an error dismisses it and shows the
     * error. Any other non-loading state only dismisses it.
     */
    private void handleLoadingState(ProgressDialog progressDialog, LoadingState loadingState) {
        if (loadingState == LoadingState.LOADING) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (loadingState == LoadingState.LOADING_FAILED && loadingState.getError() != null) {
                PaymentUtils.showError(context, loadingState.getError(), null);
            }
        }
    }

    private void onOrderResponse(OrderResponse orderResponse) {
        // orderHandled is set before any other work. LiveData hands its latest value to each new
        // observer, so a response redelivered after the view is recreated is ignored.
        if (orderResponse != null && !orderHandled) {
            orderHandled = true;
            this.orderResponse = orderResponse;
            finishIfCashOnDelivery();
            // Sent for every payment method, after the cash-on-delivery handling.
            PaymentEventsExecutor.getInstance().sendOrderCreated(orderResponse.getOrderId(), orderResponse.getOrderNo());

        }
    }

    /**
     * Packs the payment type into the arguments; readOrderArguments reads it back through
     * BundleBuilder in onCreate.
     */
    public static PaymentEmptyFragment newInstance(String paymentType) {

        PaymentEmptyFragment paymentEmptyFragment = new PaymentEmptyFragment();
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.setPaymentMethod(paymentType);
        paymentEmptyFragment.setArguments(bundleBuilder.build());
        return paymentEmptyFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readOrderArguments();
        paymentBuilder = PaymentSession.getInstance().getPaymentBuilder();
        if (paymentBuilder != null && paymentBuilder.getCallback() != null) {
            statusCallback = paymentBuilder.getCallback().getPaymentStatusCallback();
        }
        // Without saved state both flags keep their default of false, so a fresh fragment submits
        // exactly once.
        if (savedInstanceState != null) {
            orderSubmitted = savedInstanceState.getBoolean(KEY_ORDER_SUBMITTED);
            orderHandled = savedInstanceState.getBoolean(KEY_ORDER_HANDLED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_empty, container, false);
        initViewModel();
        // The view model is obtained before this point so that submitPayment can use it. The flag
        // is set before submitting.
        if (!orderSubmitted) {
            orderSubmitted = true;
            submitPayment();
        }
        observeViewModel();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ORDER_SUBMITTED, orderSubmitted);
        outState.putBoolean(KEY_ORDER_HANDLED, orderHandled);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog does not stay on screen after its view is gone. The
        // field is nulled so the next view gets its own dialog.
        if (orderProgressDialog != null) {
            orderProgressDialog.dismiss();
            orderProgressDialog = null;
        }
        super.onDestroyView();
    }
}
