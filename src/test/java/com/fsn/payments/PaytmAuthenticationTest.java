/*
 * Exercises wallet linking from the mobile wallets row when paytmUser is false. Tapping the wallet
 * pay button starts PaytmAuthenticationActivity. On open it calls registerUser and gets a state
 * token. It then sends the typed OTP, with that state and the mobile number, to validateOtp. The
 * first test follows a successful check back to the row's balance. The second recreates the link
 * screen while a delayed OTP check is pending, and checks that the old dialog is gone and
 * registration runs again.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.payments.main.activity.PaytmAuthenticationActivity;
import com.fsn.payments.widget.WalletPaymentWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/**
 * Linking the Paytm wallet from the mobile wallets row of the cart's payment screen: an OTP is
 * requested for the mobile number, and the checked OTP links the wallet, whose balance the row
 * then shows with the top-up the cart needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PaytmAuthenticationTest {

    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // The state ST-9 returned by registration must come back in the OTP check request.
        server.answer("/payment/paytmAutoDebit/registerUser", "{\"state\":\"ST-9\"}");
        // A balance of 250.5 against the 900 cart leaves 649.5, which the row is expected to show
        // as ₹650.
        server.answer("/payment/paytmAutoDebit/validateOtp", "{\"balance\":250.5}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theCheckedOtpLinksTheWalletAndTheRowShowsItsBalance() throws Exception {
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options("\"paytmUser\":false"), PaymentTestSupport.METHODS);
        WalletPaymentWidget wallets = PaymentTestSupport.tapRow(screen, WalletPaymentWidget.class);
        Touch.tap(wallets.findViewById(ViewIds.wallet_pay_btn));

        // The link screen is started without a result, so it is read with getNextStartedActivity
        // and opened through the server helper.
        Intent toLink = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaytmAuthenticationActivity.class.getName(), toLink.getComponent().getClassName());
        PaytmAuthenticationActivity link = server.open(PaytmAuthenticationActivity.class, toLink).get();
        // the user's stored number is filled in and its OTP asked for by itself
        server.await("/payment/paytmAutoDebit/registerUser", 1);
        // Polls in 100 ms steps, at most 100 times, until the OTP layout turns visible after
        // registration answers.
        for (int i = 0; i < 100 && link.findViewById(ViewIds.layout_otp).getVisibility() != View.VISIBLE; i++) CheckoutServer.settle(100);
        assertEquals("9876543210", ((EditText) link.findViewById(ViewIds.ed_paytm_mob_no)).getText().toString());
        // the number is introduced by what it is for
        Touch.shownText(link.getWindow().getDecorView(), link.getString(PaymentStringIds.payment_connect_paytm_acc));
        Touch.assertShown(link.findViewById(ViewIds.layout_otp));

        ((EditText) link.findViewById(ViewIds.ed_otp)).setText("482913");
        Touch.tap(link.findViewById(ViewIds.btn_submit_otp));
        server.await("/payment/paytmAutoDebit/validateOtp", 1);
        String check = server.to("/payment/paytmAutoDebit/validateOtp").get(0).getBody().readUtf8();
        // The check body must carry the typed OTP, the registration state and the prefilled number
        // together.
        assertTrue(check, check.contains("\"otp\":\"482913\"") && check.contains("\"state\":\"ST-9\"")
                && check.contains("\"mobileNumber\":\"9876543210\""));
        // Tapping the linked-status button closes the link screen; the row then shows the balance
        // from the check.
        Touch.tap(link.findViewById(ViewIds.btn_linked_acc_status));
        assertTrue(link.isFinishing());

        CheckoutServer.settle(100);
        List<String> row = PaymentTestSupport.texts(wallets);
        assertTrue(row.toString(), row.contains("₹250.5"));
        assertTrue(row.toString(), row.contains(screen.getString(PaymentStringIds.payment_add_money_and_pay, "₹650")));
    }

    @Test
    public void theOtpCheckDialogGoesWithTheLinkScreenWhenThePhoneIsTurned() throws Exception {
        // The OTP check answer is held back one second, so the checking dialog is still up when
        // the screen is recreated.
        server.answer("/payment/paytmAutoDebit/validateOtp", new MockResponse().setBodyDelay(1, TimeUnit.SECONDS).setBody("{\"balance\":250.5}"));
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options("\"paytmUser\":false"), PaymentTestSupport.METHODS);
        WalletPaymentWidget wallets = PaymentTestSupport.tapRow(screen, WalletPaymentWidget.class);
        Touch.tap(wallets.findViewById(ViewIds.wallet_pay_btn));
        PaytmAuthenticationActivity link = server.open(PaytmAuthenticationActivity.class, shadowOf(screen).getNextStartedActivity()).get();
        server.await("/payment/paytmAutoDebit/registerUser", 1);
        CheckoutServer.until(() -> link.findViewById(ViewIds.layout_otp).isShown());
        ((EditText) link.findViewById(ViewIds.ed_otp)).setText("482913");
        Touch.tap(link.findViewById(ViewIds.btn_submit_otp));
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());

        // the screen is built anew when the phone is turned while the OTP is being checked; the
        // old screen's dialog goes with it, and the new screen asks for a new OTP
        link.recreate();
        CheckoutServer.settle(100);
        // recreate replaces the instance, so the old link screen is destroyed and its checking
        // dialog must no longer show.
        assertTrue(link.isDestroyed());
        assertFalse(checking.isShowing());
        server.await("/payment/paytmAutoDebit/validateOtp", 1);
        // 1500 ms outlasts the one-second delay, so the late answer has arrived by now. The
        // rebuilt screen registers again, which gives two registerUser requests.
        CheckoutServer.settle(1500);
        assertEquals(2, server.to("/payment/paytmAutoDebit/registerUser").size());
    }
}
