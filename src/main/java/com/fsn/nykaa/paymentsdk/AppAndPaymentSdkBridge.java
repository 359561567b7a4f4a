package com.fsn.nykaa.paymentsdk;

import android.content.Context;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.payments.PaymentSdk;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.enums.PaymentType;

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

    /** Stores the library's network settings for the signed-in user. */
    public void initSdk() {
        PaymentSdk.getInstance().saveConfig(context, NKUtils.buildPaymentConfig(context, User.getInstance(context)));
    }

    public void setCartPaymentModel(CartPaymentModel cartPaymentModel) {
        this.cartPaymentModel = cartPaymentModel;
    }

    /** Gives the library the payment to take: its type, amount and whether cash on delivery is open. */
    public void setPaymentParameters() {
        if (cartPaymentModel == null) {
            return;
        }
        // The library reads the payment methods the cart allows as its "cart items".
        List<PaymentMethods> methods = new ArrayList<>();
        if (cartPaymentModel.getAvailablePaymentMethods() != null) {
            for (String key : cartPaymentModel.getAvailablePaymentMethods()) {
                PaymentMethods method = PaymentMethods.parsePaymentMethodKey(key);
                if (method != null) {
                    methods.add(method);
                }
            }
        }
        PaymentRequest request = new PaymentRequest.PaymentRequestBuilder()
                .setPaymentType(paymentType)
                .setCartItems(methods)
                .setAmount(cartPaymentModel.getGrandTotal())
                .setPayableAmount((float) cartPaymentModel.getGrandTotal())
                .setCodEnabled(cartPaymentModel.isCodAvailable())
                .build();
        PaymentSdk.getInstance().setPaymentRequest(request);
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
