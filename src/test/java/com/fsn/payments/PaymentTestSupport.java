package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.BuyerPath;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.checkout_v2.views.activities.PaymentFailureActivity;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the payment tests: the payments library's options screen as the user reaches it
 * (cart icon, the cart's proceed, the checkout's proceed), a method's row tapped, a gateway run.
 */
final class PaymentTestSupport {

    static final String OPTIONS_PATH = "/payment/info/getInfoForPaymentCreation";
    /** The payment methods of the cart most tests use: cards, banks, UPI, EMI, mobile wallets and cash on delivery. */
    static final String[] METHODS = {"cc", "dc", "nb", "upi", "emi", "wallets", "cod"};

    private PaymentTestSupport() {
    }

    /** The options answer: the banks of net banking and the given further members (JSON, may be empty). */
    static String options(String members) {
        return "{\"cacheTimeForDevices\":\"0\",\"netBankingList\":["
                + "{\"name\":\"Axis Bank\",\"payUCode\":\"AXIB\",\"razorPayCode\":\"UTIB\",\"cashFreeCode\":\"3003\",\"priority\":1,\"status\":true},"
                + "{\"name\":\"Canara Bank\",\"payUCode\":\"CABB\",\"razorPayCode\":\"CNRB\",\"cashFreeCode\":\"3030\",\"priority\":2,\"status\":true}]"
                + (members.isEmpty() ? "" : "," + members) + "}";
    }

    /** The library's payment screen for a two-item cart of 900 with these methods, once the options answer (given) has come. */
    static ToolbarFragmentContainerActivity openOptions(CheckoutServer server, String options, String... methods) throws Exception {
        server.answer(OPTIONS_PATH, options);
        ToolbarFragmentContainerActivity screen = BuyerPath.payment(server, BuyerPath.cart(methods), ToolbarFragmentContainerActivity.class);
        server.await(OPTIONS_PATH, 2);
        return screen;
    }

    /**
     * Opens the row of the method the widget type shows (taps its title bar, unless the screen
     * opened it already), and returns the widget.
     */
    static <T extends View> T tapRow(Activity screen, Class<T> widget) throws InterruptedException {
        T found = BuyerPath.find(screen.getWindow().getDecorView(), widget);
        if (!found.findViewById(ViewIds.linearLayoutBottomContainer).isShown()) Touch.tap(found.findViewById(ViewIds.paymentMethodTopWidget));
        CheckoutServer.settle(200);
        return found;
    }

    /** Fills the card form of the cards row with a test card and taps pay. */
    static void payWithTestCard(View card) throws InterruptedException {
        ((android.widget.EditText) card.findViewById(ViewIds.card_number)).setText("4111 1111 1111 1111");
        ((android.widget.EditText) card.findViewById(ViewIds.card_expiry)).setText("12/30");
        ((android.widget.EditText) card.findViewById(ViewIds.card_cvv)).setText("123");
        ((android.widget.EditText) card.findViewById(ViewIds.card_holder_name)).setText("Asha Rao");
        CheckoutServer.settle(200);
        Touch.tap(card.findViewById(ViewIds.buttonPay));
    }

    /**
     * Runs the gateway screen the payment screen started for its result (the stand-in answers
     * unpaid) and hands that result back; returns the gateway's intent.
     */
    static Intent runGateway(CheckoutServer server, Activity screen, Class<? extends Activity> gateway) throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(gateway.getName(), started.intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(gateway, started.intent).setup().get();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        shadowOf(screen).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return started.intent;
    }

    /**
     * The app's payment failure screen is opened for the order of 900 (once the payment's status
     * has come); it shows the failed payment, and its Retry Payment takes a tap and goes back.
     */
    static void assertFailureScreenFor(CheckoutServer server, String orderId) throws InterruptedException {
        Intent[] failure = {null};
        waitFor(() -> {
            for (Intent next; failure[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && PaymentFailureActivity.class.getName().equals(next.getComponent().getClassName())) failure[0] = next;
            }
            return failure[0] != null;
        });
        assertEquals(orderId, failure[0].getStringExtra("orderIdKey"));
        assertEquals(900.0, failure[0].getDoubleExtra("orderGrandTotalKey", 0), 0.001);
        server.answer("/checkout/payment/response/v2", "{\"status\":\"success\",\"response\":{\"orderId\":\"" + orderId + "\",\"status\":\"failed\"}}");
        PaymentFailureActivity screen = server.open(PaymentFailureActivity.class, failure[0]).get();
        server.await("/checkout/payment/response/v2", 1);
        Touch.shownText(screen.getWindow().getDecorView(), screen.getString(com.fsn.nykaa.superstore.R.string.payment_failed));
        Touch.tap(Touch.shownText(screen.getWindow().getDecorView(), "Retry Payment"));
        assertTrue(screen.isFinishing());
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
