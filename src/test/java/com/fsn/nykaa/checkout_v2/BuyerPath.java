package com.fsn.nykaa.checkout_v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutAddressActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.PaymentSdk;

import org.robolectric.RuntimeEnvironment;

/**
 * The buyer's way to payment as the user taps it, against a CheckoutServer: the cart icon opens
 * the cart (a two-item cart with a delivery address, from the server), its proceed button opens
 * the checkout, and the checkout's Proceed to pay opens the payment screen.
 */
public final class BuyerPath {
    /** The cart's delivery address (a cart answer without it has none). */
    public static final String ADDRESS = "\"addressDTO\":{\"addressId\":\"77\",\"firstName\":\"Asha\",\"lastName\":\"Rao\","
            + "\"street\":\"12 Hill Road\",\"city\":\"Pune\",\"postcode\":\"411001\",\"contactNumber\":\"9876543210\"},";

    /** The cart answer: two items, a delivery address, the given payment methods (cash on delivery open). */
    public static String cart(String... paymentMethods) {
        StringBuilder methods = new StringBuilder();
        for (String method : paymentMethods) methods.append(methods.length() == 0 ? "" : ",").append('"').append(method).append('"');
        String items = "[{\"productId\":\"1001\",\"name\":\"Rose Lip Balm\",\"quantity\":1,\"price\":300,\"maxSaleableQty\":5},"
                + "{\"productId\":\"1002\",\"name\":\"Kohl Kajal\",\"quantity\":1,\"price\":600,\"maxSaleableQty\":5}]";
        return "{\"status\":\"success\",\"response\":{\"itemCount\":2,\"quantity\":2,"
                + "\"cartFlagDTO\":{\"isCheckoutAllowed\":true,\"isOrderAllowed\":true},"
                + "\"cartTotal\":{\"grandTotal\":{\"amount\":900},\"subTotal\":{\"amount\":900},\"totalMrp\":{\"amount\":1000}},"
                + ADDRESS
                + "\"availablePaymentMethodDTO\":{\"paymentMethodList\":[" + methods + "],\"codAvailable\":true},"
                + "\"itemsGrouped\":[{\"brandId\":\"7\",\"brandName\":[\"Lumi\"],\"numberOfItems\":2,\"items\":" + items + "}],"
                + "\"items\":" + items + "}}";
    }

    private BuyerPath() {
    }

    /** Opens the cart from the cart icon with the given cart answer and taps its proceed button. */
    public static V2CheckoutAddressActivity checkout(CheckoutServer server, String cart) throws Exception {
        // the payments library's session starts empty, as in a new process
        PaymentSdk.getInstance().clearSession(RuntimeEnvironment.getApplication());
        server.answer("cart/refresh", cart);
        Intent intent = new Intent();
        intent.putExtra("openFromWhere", "CartIcon");
        NKUtils.setCartActivityClass(RuntimeEnvironment.getApplication(), intent);
        V2CartActivity cartScreen = server.open(V2CartActivity.class, intent).get();
        server.await("cart/refresh", 1);
        Touch.tap(cartScreen.mProceedButton);
        CheckoutServer.settle(200);
        V2CheckoutAddressActivity checkout = server.open(V2CheckoutAddressActivity.class, shadowOf(cartScreen).getNextStartedActivity()).get();
        server.background(cartScreen);
        CheckoutServer.settle(300);
        return checkout;
    }

    /** From the cart to the checkout, whose proceed button opens the payment screen (of the given type). */
    public static <T extends Activity> T payment(CheckoutServer server, String cart, Class<T> type) throws Exception {
        return payment(server, checkout(server, cart), type);
    }

    /** Taps the checkout's Proceed to pay and returns the payment screen (of the given type) it opens. */
    public static <T extends Activity> T payment(CheckoutServer server, V2CheckoutAddressActivity checkout, Class<T> type) throws Exception {
        proceed(checkout);
        CheckoutServer.settle(200);
        T payment = server.open(type, shadowOf(checkout).getNextStartedActivity()).get();
        server.background(checkout);
        CheckoutServer.settle(300);
        return payment;
    }

    /**
     * Taps the way on to payment the checkout shows: Proceed to pay (the payments library's, or the
     * app's own when the library is off), or More payment options under the saved methods.
     */
    public static void proceed(V2CheckoutAddressActivity checkout) throws InterruptedException {
        View root = checkout.getWindow().getDecorView();
        String more = checkout.getString(R.string.payment_more_title);
        String pay = checkout.getString(R.string.proceed_to_pay);
        CheckoutServer.until(() -> CheckoutServer.texts(root).contains(more) || CheckoutServer.texts(root).contains(pay));
        boolean saved = CheckoutServer.texts(root).contains(more);
        Touch.tap(Touch.shownText(root, saved ? more : pay));
    }

    /** The first visible view of the type under the given view. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
