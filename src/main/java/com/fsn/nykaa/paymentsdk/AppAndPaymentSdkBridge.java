package com.fsn.nykaa.paymentsdk;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.views.activities.PaymentFailureActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2OrderSummaryActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.payments.PaymentSdk;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.builder.UiConfig;
import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.payments.callbacks.PaymentCallbacks;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.model.RemoteConfigParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a payment of the app (a cart, a gift card purchase or a wallet load) to the payments
 * library: initSdk stores the library's network settings, setPaymentParameters the payment request
 * built from the cart's payment model, and the open calls show the library's screens.
 */
public class AppAndPaymentSdkBridge {

    private final Context context;
    private final PaymentType paymentType;
    private CartPaymentModel cartPaymentModel;
    private String defaultMessageCommunication = "";

    public AppAndPaymentSdkBridge(Context context, PaymentType paymentType, CartPaymentModel cartPaymentModel) {
        this.context = context;
        this.paymentType = paymentType;
        this.cartPaymentModel = cartPaymentModel;
    }

    /** The message the payment screens show when the cart has none of its own. */
    public void setDefaultMessageCommunication(String message) {
        this.defaultMessageCommunication = message == null ? "" : message;
    }

    public String getDefaultMessageCommunication() {
        return defaultMessageCommunication;
    }

    /**
     * Stores the library's network settings and the signed-in user's details (the library's UI
     * config holds them: name, email, mobile number and customer id), with the cart's supercash
     * balance and whether the cart uses it (its wallet balance and wallet flag).
     */
    public void initSdk() {
        User user = User.getInstance(context);
        PaymentSdk.getInstance().saveConfig(context, NKUtils.buildPaymentConfig(context, user));
        PaymentSdk.getInstance().saveUiConfig(context, new UiConfig.UiConfigBuilder()
                .setFirstName(user.getFirstName())
                .setLastName(user.getLastName())
                .setEmailId(user.getEmailAddress())
                .setMobileNumber(user.getMobileNumber())
                .setCustomerId(user.getCustomerId())
                .setWalletBalance(cartPaymentModel.getCart() == null ? null : String.valueOf(cartPaymentModel.getCart().getRewardPointsAvailable()))
                .setWalletEnabled(cartPaymentModel.getIsWalletEnabled())
                .build());
    }

    public void setCartPaymentModel(CartPaymentModel cartPaymentModel) {
        this.cartPaymentModel = cartPaymentModel;
    }

    /**
     * Gives the library the payment to take: its type, the amount payable, the cart's subtotal and
     * shipping (in the fields its invoice reads them from), whether cash on delivery is open and
     * the cart's message on it, and whether the payment screen offers the supercash balance (its
     * card flag).
     */
    public void setPaymentParameters() {
        if (cartPaymentModel == null) {
            return;
        }
        // The library reads the payment methods the cart allows as its "cart items".
        List<PaymentMethods> methods = new ArrayList<>();
        if (cartPaymentModel.getAvailablePaymentMethods() != null) {
            for (String key : cartPaymentModel.getAvailablePaymentMethods()) {
                // The app's cart names cash on delivery "cash"; the library knows it as "cod".
                PaymentMethods method = PaymentMethods.parsePaymentMethodKey("cash".equalsIgnoreCase(key) ? "cod" : key);
                if (method != null) {
                    methods.add(method);
                }
            }
        }
        RemoteConfigParameters remoteConfig = new RemoteConfigParameters();
        remoteConfig.setMessageCommunication(defaultMessageCommunication);
        PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder()
                .setPaymentType(paymentType)
                .setCartItems(methods)
                .setAmount(cartPaymentModel.getGrandTotal())
                .setCashbackAmount(cartPaymentModel.getSubtotal())
                .setPayableAmount(cartPaymentModel.getShipping())
                .setCodEnabled(cartPaymentModel.isCodAvailable())
                .setCodMessage(cartPaymentModel.getCartKeyCodMsg())
                .setSaveCardEnabled(true)
                .setRemoteConfig(remoteConfig)
                .setCall(buildCallbacks());
        builder.setCardEnabled(RemoteConfigHelper.isEnabled("ss_wallet_checkout"));
        PaymentRequest request = builder.build();
        PaymentSdk.getInstance().setPaymentRequest(request);
    }

    /**
     * The library's events go to the app's analytics. How a cart's payment ended opens the app's
     * order summary (paid, or cash on delivery) or its payment failure screen; a wallet load or gift
     * card that stays unpaid shows the library's failure message.
     */
    private PaymentCallbacks buildCallbacks() {
        PaymentCallbacks callbacks = new PaymentCallbacks();
        callbacks.setPaymentEventsCallback(new AnalyticsEventsFromPaymentSdk(context, cartPaymentModel).mPaymentEventsCallback);
        callbacks.setPaymentStatusCallback(new IPaymentStatusCallback() {
            @Override
            public void onPaymentSuccess(PaymentSuccess paymentSuccess) {
                if (PaymentType.Cart.equals(paymentType)) {
                    openOrderScreen(V2OrderSummaryActivity.class, paymentSuccess.getOrderResponse());
                }
            }

            @Override
            public void onPaymentFailed(PaymentFail paymentFail) {
                if (PaymentType.Cart.equals(paymentType)) {
                    openOrderScreen(PaymentFailureActivity.class, paymentFail.getOrderResponse());
                } else {
                    Toast.makeText(context, paymentFail.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        return callbacks;
    }

    /** Opens the order's screen with the extras the app's payment step hands it. */
    private void openOrderScreen(Class<?> screen, OrderResponse order) {
        Intent intent = new Intent(context, screen);
        if (order != null) {
            intent.putExtra("orderIdKey", order.getOrderId());
            intent.putExtra("orderGrandTotalKey", order.getTotalAmount());
        }
        intent.putExtra("isCodAvailableKey", cartPaymentModel != null && cartPaymentModel.isCodAvailable());
        context.startActivity(intent);
    }

    /** Opens the library's payment screen (the wallet load screen for a wallet load). */
    public void openAllPaymentsScreen() {
        setPaymentParameters();
        PaymentSdk.getInstance().startPayment(context);
    }

    /** Shows the library's saved payment methods in the caller's container. */
    public void openSavedPaymentsScreen(int containerId) {
        setPaymentParameters();
        PaymentSdk.getInstance().showFragment(context, containerId);
    }
}
