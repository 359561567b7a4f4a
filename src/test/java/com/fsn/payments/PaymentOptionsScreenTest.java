/*
 * Opens the payment options screen with CheckoutServer answering the options path, and checks what
 * it shows: method titles from the server, the layout of method rows, saved cards and UPI ids,
 * supercash redemption, the card form's pay button, and the error shown when options fail. Most
 * tests open the screen through PaymentTestSupport.openOptions. Others go through BuyerPath's
 * checkout and payment steps, where the options path is fetched once at checkout and again on the
 * payment screen. setUp makes a fresh server before each test, and tearDown shuts it down.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.BuyerPath;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutAddressActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.widget.CashPaymentWidget;
import com.fsn.payments.widget.SavedPaymentMethodsWidget;
import com.fsn.payments.widget.WalletPaymentWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The payments library's options screen, as the checkout's proceed opens it for the cart: the
 * cart's methods under the server's names (mobile wallets and cash on delivery among them), the
 * saved cards, and the server's error when the options cannot be had.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsScreenTest {

    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theCartsMethodsAreListedUnderTheServersNamesWithMobileWalletsAndCashOnDelivery() throws Exception {
        // The keys of paymentMethodNames match the method codes passed after it, so each listed
        // row should show the server's name in place of its default title.
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(
                "\"paymentExtraParamsMap\":{\"paymentMethodNames\":{\"cc\":\"Cards from server\",\"nb\":\"Banks from server\","
                + "\"upi\":\"UPI from server\",\"wallets\":\"Wallets from server\",\"cod\":\"Cash from server\"}}"),
                "cc", "nb", "upi", "wallets", "cod");

        for (String method : new String[]{"Cards from server", "Banks from server", "UPI from server", "Wallets from server", "Cash from server"}) {
            android.widget.TextView title = Touch.shownText(screen.getWindow().getDecorView(), method);
            // the method's title bar: its icon beside its title, and the arrow that opens it
            View bar = title;
            while (!(bar instanceof com.fsn.payments.widget.PaymentMethodTopWidget)) bar = (View) bar.getParent();
            Touch.assertOnOneRow(bar.findViewById(ViewIds.imageViewMethodIcon), title);
            android.widget.ImageView arrow = bar.findViewById(ViewIds.imageViewExpandCollapse);
            assertTrue(arrow.isShown() && arrow.getWidth() > 0 && arrow.getDrawable() != null);
        }
        // the open card row holds its form with no empty lines, its name field a white box
        View card = BuyerPath.find(screen.getWindow().getDecorView(), com.fsn.payments.widget.CardPaymentWidget.class);
        Touch.assertNoEmptyLines(card);
        android.graphics.drawable.Drawable nameBox = Touch.assertShown(card.findViewById(ViewIds.card_holder_name)).getBackground();
        // The name field's background is expected to be a GradientDrawable. Its color state list's
        // default color must be white.
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.GradientDrawable) nameBox).getColor().getDefaultColor());
        Touch.assertNoEmptyLines(PaymentTestSupport.tapRow(screen, com.fsn.payments.widget.UpiPaymentWidget.class));
        // the payment details at the screen's end: each amount beside its title
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(ViewIds.recyclerViewPaymentMethods);
        // A RecyclerView lays out only the items near its scroll position, so it is scrolled to
        // the last item before the subtotal text is looked for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        android.widget.TextView subtotal = Touch.shownText(screen.getWindow().getDecorView(), "Subtotal");
        Touch.assertOnOneRow(subtotal, ((View) subtotal.getParent()).findViewById(ViewIds.tvPaymentItemPrice));
        View wallets = PaymentTestSupport.tapRow(screen, WalletPaymentWidget.class);
        // the wallets row starts at its title bar, with no empty lines above it
        android.view.ViewGroup walletsRow = (android.view.ViewGroup) wallets.getParent();
        // Every sibling that comes before the wallets widget in its parent has to be hidden, so
        // nothing sits above the title bar.
        for (int i = 0; i < walletsRow.indexOfChild(wallets); i++) assertFalse(walletsRow.getChildAt(i).isShown());
        Touch.shownText(wallets, screen.getString(PaymentStringIds.payment_connect_wallet_msg));
        Touch.assertShown(wallets.findViewById(ViewIds.wallet_pay_btn));
    }

    @Test
    public void aCartOfferingWalletCashListsItAsACashRowWithItsPayButton() throws Exception {
        // A cart offering only cards and the wallet-cash code still gets a cash row, under the
        // wallet-cash title.
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(""), "cc", "nykaa_wallet_cash");

        Touch.shownText(screen.getWindow().getDecorView(), screen.getString(PaymentStringIds.payment_method_wallet_cash));
        CashPaymentWidget cash = PaymentTestSupport.tapRow(screen, CashPaymentWidget.class);
        assertTrue(Touch.assertShown(cash.findViewById(ViewIds.buttonPay)).isEnabled());
    }

    @Test
    public void theCashRowShowsTheCartsCashOnDeliveryMessageWhereCashCannotBeTaken() throws Exception {
        server.answer(PaymentTestSupport.OPTIONS_PATH, PaymentTestSupport.options(""));
        // The replace only works if the cart JSON holds the exact text "codAvailable":true. It
        // then swaps in false and a message for the cash row to show.
        String cart = BuyerPath.cart(PaymentTestSupport.METHODS).replace("\"codAvailable\":true",
                "\"codAvailable\":false,\"codMessage\":\"Cash on delivery is not available for this pincode\"");
        Activity screen = BuyerPath.payment(server, cart, ToolbarFragmentContainerActivity.class);
        // The count is 2 because the payment step reaches the screen through the checkout, which
        // fetched the options once already.
        server.await(PaymentTestSupport.OPTIONS_PATH, 2);

        CashPaymentWidget cash = PaymentTestSupport.tapRow(screen, CashPaymentWidget.class);
        Touch.shownText(cash, "Cash on delivery is not available for this pincode");
        // With cash not available, the row shows the cart's message and hides its pay button.
        assertFalse(cash.findViewById(ViewIds.buttonPay).isShown());
    }

    @Test
    public void theSavedCardsAreListedAtCheckoutAndOnThePaymentScreen() throws Exception {
        server.answer(PaymentTestSupport.OPTIONS_PATH, PaymentTestSupport.options("\"savedCardDTOList\":["
                + "{\"token\":\"tok-1\",\"name\":\"Asha Rao\",\"expiryMonth\":\"12\",\"expiryYear\":\"2030\",\"mode\":\"cc\",\"issuer\":\"HDFC\","
                + "\"last4\":\"4242\",\"type\":\"VISA\",\"paymentGateway\":\"razorpay\",\"cardBin\":\"411111\"},"
                + "{\"token\":\"tok-2\",\"name\":\"Asha Rao\",\"expiryMonth\":\"11\",\"expiryYear\":\"2031\",\"mode\":\"dc\",\"issuer\":\"ICICI\","
                + "\"last4\":\"1881\",\"type\":\"MASTERCARD\",\"paymentGateway\":\"payu\",\"cardBin\":\"522222\"}]"));
        V2CheckoutAddressActivity checkout = BuyerPath.checkout(server, BuyerPath.cart(PaymentTestSupport.METHODS));
        // After checkout alone, one options request has been made. The payment screen's request
        // below brings the count to two.
        server.await(PaymentTestSupport.OPTIONS_PATH, 1);
        assertSavedCardsShown(PaymentTestSupport.texts(checkout.getWindow().getDecorView()));

        Activity screen = BuyerPath.payment(server, checkout, ToolbarFragmentContainerActivity.class);
        server.await(PaymentTestSupport.OPTIONS_PATH, 2);
        assertSavedCardsShown(PaymentTestSupport.texts(screen.getWindow().getDecorView()));
    }

    @Test
    public void aSavedUpiIdOpensToItsPayButtonWithNoCvvField() throws Exception {
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(
                "\"customerVpaList\":[{\"vpa\":\"asha@okbank\",\"title\":\"Asha\"}]"), PaymentTestSupport.METHODS);
        SavedPaymentMethodsWidget saved = BuyerPath.find(screen.getWindow().getDecorView(), SavedPaymentMethodsWidget.class);
        Touch.shownText(saved, "asha@okbank");
        Touch.tap(saved.findViewById(ViewIds.paymentMethodTopWidget));
        CheckoutServer.settle(200);

        // A saved UPI id needs no CVV, so neither the field nor an error line may show, and pay is
        // enabled at once.
        assertFalse(saved.findViewById(ViewIds.etCvv).isShown());
        assertFalse(saved.findViewById(ViewIds.textViewErrorMessage).isShown());
        View pay = Touch.assertShown(saved.findViewById(ViewIds.buttonPay));
        assertTrue(pay.isEnabled());
    }

    @Test
    public void aSupercashBalanceShowsOnThePaymentScreenAndTickingItTakesItOffThePayable() throws Exception {
        // the cart's own supercash row is off, so the payment screen is where the balance is used
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Turning the cart's supercash row off moves the supercash choice to the payment screen.
        // The finally block removes the key again so later tests see the default.
        RemoteConfigManager.cachedValues.put("ss_wallet_cart", "{\"enabled\":false}");
        try {
            server.answer(PaymentTestSupport.OPTIONS_PATH, PaymentTestSupport.options(""));
            // The redeem answer sets grandTotal to 800, and that is the payable that has to show
            // after the box is ticked.
            server.answer("/payment/rewards/redeem", "{\"cartId\":\"cart-9\",\"rewardsDTO\":{\"rewardsAvailable\":100,\"rewardsApplied\":100},"
                    + "\"cartPriceDTO\":{\"shipping\":0,\"grandTotal\":800},"
                    + "\"cartTotal\":{\"ruleDiscount\":{\"title\":\"Discount\",\"amount\":0},\"rewardPoints\":{\"title\":\"Supercash\",\"amount\":100},"
                    + "\"discountMinusSupercash\":\"0\"}}");
            // A rewardsDTO is inserted right after the address, with 100 available and 0 applied,
            // so the box starts unticked with a balance of 100.
            String cart = BuyerPath.cart(PaymentTestSupport.METHODS).replace(BuyerPath.ADDRESS, BuyerPath.ADDRESS
                    + "\"rewardsDTO\":{\"rewardsApplied\":0,\"rewardsAvailable\":100,\"rewardPointsRecieve\":0,\"totalRewardsCashback\":0,"
                    + "\"deltaSpendMessage\":\"\",\"maximumRedeemableRewardsPercent\":100},");
            Activity screen = BuyerPath.payment(server, cart, ToolbarFragmentContainerActivity.class);
            server.await(PaymentTestSupport.OPTIONS_PATH, 2);
            View root = screen.getWindow().getDecorView();

            // the balance is offered, unticked, with its label
            android.widget.TextView balance = Touch.assertShown(screen.findViewById(ViewIds.tv_available_balance));
            assertEquals("100", balance.getText().toString());
            Touch.assertOnOneRow(Touch.shownText(root, screen.getString(PaymentStringIds.available_balance)), balance);
            android.widget.CheckBox use = Touch.assertShown(screen.findViewById(ViewIds.cb_superCash));
            assertFalse(use.isChecked());
            Touch.tap(use);
            server.await("/payment/rewards/redeem", 1);

            String sent = server.to("/payment/rewards/redeem").get(0).getBody().readUtf8();
            // The whole available balance is sent as used, as the decimal string "100.0".
            assertTrue(sent, sent.contains("\"used\":\"100.0\""));
            assertTrue(use.isChecked());
            android.widget.TextView applied = Touch.assertShown(screen.findViewById(ViewIds.tv_applied_balance));
            assertEquals("100", applied.getText().toString());
            Touch.assertOnOneRow(Touch.shownText(root, screen.getString(PaymentStringIds.applied_balance)), applied);
            // The payable is looked for in the library's own rupee format, so the check does not
            // depend on how the format is written.
            Touch.shownText(root, com.fsn.payments.infrastructure.util.PaymentUtils.formatRupees(800.0));
        } finally {
            RemoteConfigManager.cachedValues.remove("ss_wallet_cart");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clearingAFilledCardNumberAtOnceTurnsPayOff() throws Exception {
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(""), PaymentTestSupport.METHODS);
        View card = PaymentTestSupport.tapRow(screen, com.fsn.payments.widget.CardPaymentWidget.class);
        ((android.widget.EditText) card.findViewById(ViewIds.card_number)).setText("4111 1111 1111 1111");
        ((android.widget.EditText) card.findViewById(ViewIds.card_expiry)).setText("12/30");
        ((android.widget.EditText) card.findViewById(ViewIds.card_cvv)).setText("123");
        ((android.widget.EditText) card.findViewById(ViewIds.card_holder_name)).setText("Asha Rao");
        CheckoutServer.settle(200);
        assertTrue(Touch.assertShown(card.findViewById(ViewIds.buttonPay)).isEnabled());

        // the whole number selected and deleted in one go
        ((android.widget.EditText) card.findViewById(ViewIds.card_number)).setText("");
        CheckoutServer.settle(200);
        assertFalse(card.findViewById(ViewIds.buttonPay).isEnabled());
    }

    private static void assertSavedCardsShown(List<String> shown) {
        // A saved card shows twelve X's and then its last4, and its issuer joined to the card
        // kind. Mode cc reads Credit Card and mode dc reads Debit Card.
        assertTrue(shown.toString(), shown.contains("XXXXXXXXXXXX4242") && shown.contains("HDFC-Credit Card"));
        assertTrue(shown.toString(), shown.contains("XXXXXXXXXXXX1881") && shown.contains("ICICI-Debit Card"));
    }

    @Test
    public void failedOptionsRequestShowsTheServersErrorMessage() throws Exception {
        server.answer(PaymentTestSupport.OPTIONS_PATH, new MockResponse().setResponseCode(503)
                .setBody("{\"code\":\"503\",\"title\":\"Payments unavailable\",\"message\":\"Please try again in a while\"}"));
        // Only the checkout step runs here, because the options request that fails is the one made
        // at checkout.
        BuyerPath.checkout(server, BuyerPath.cart("cc", "upi"));
        server.await(PaymentTestSupport.OPTIONS_PATH, 1);

        // The server's error is shown, and the screen offers to fetch the options again.
        List<String> shown = new ArrayList<>();
        // The text of every dialog shown so far is gathered, so the check does not depend on which
        // dialog holds the message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown.addAll(PaymentTestSupport.texts(dialog.getWindow().getDecorView()));
        }
        assertTrue(shown.toString(), shown.contains("Please try again in a while"));
        // Both the server's own message and the library's retry prompt have to be shown.
        assertTrue(shown.toString(), shown.contains(app.getString(PaymentStringIds.payment_unable_fetch_options)));
    }
}
