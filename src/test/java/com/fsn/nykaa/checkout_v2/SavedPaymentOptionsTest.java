/*
 * Checks the path from the account screen to the saved payment options, and the deletion of a
 * saved card, against a CheckoutServer that answers with one card, one UPI address and a
 * wallet-linked phone. setUp registers the answers, idles the main looper, then injects a remote
 * config entry that lists the Saved Payments option. tearDown removes that entry and idles again
 * before shutting the server down. The test signs in, configures the payments library, taps the
 * option, follows the started intent into the saved options screen, and checks what is listed,
 * what the delete request carries and what remains.
 */
package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.checkout_v2.views.activities.SavedPaymentOptionActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account's saved payment options, as the account screen's saved payments option opens them
 * (when the remote config lists that option): the saved cards, UPI addresses and the linked wallet
 * from the payment server, and a card deleted on the server after the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPaymentOptionsTest {
    /**
     * Created per test. It holds the canned answers registered in setUp and records the requests
     * the screens make.
     */
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // The card's token and paymentGateway are the values the delete request is later expected
        // to carry.
        server.answer("/payment/info/getInfoForPaymentCreation", "{\"status\":\"success\",\"response\":{"
                + "\"savedCardDTOList\":[{\"token\":\"card-tok-1\",\"issuer\":\"HDFC\",\"mode\":\"cc\",\"last4\":\"4242\",\"type\":\"VISA\",\"paymentGateway\":\"razorpay\"}],"
                + "\"customer_vpa_list\":[{\"vpa\":\"asha@okbank\"}],"
                + "\"is_paytm_user\":true,\"paytmUserDTO\":{\"phone\":\"9876543210\"}}}");
        server.answer("/payment/savedCard/delete", "{\"status\":\"success\",\"response\":{}}");
        // once the started app has stored its remote config values, the account lists its saved payments
        shadowOf(Looper.getMainLooper()).idle();
        // Put in place only after the looper idles, so values the started app stores cannot
        // overwrite this entry.
        RemoteConfigManager.cachedValues.put("my_accounts_revamp_new", "{\"enabled\":true,\"options\":["
                + "{\"title\":\"My Orders\",\"type\":\"ORDERS\",\"actionUrl\":\"\"},"
                + "{\"title\":\"Saved Payments\",\"type\":\"SAVED_PAYMENTS\",\"actionUrl\":\"\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        RemoteConfigManager.cachedValues.remove("my_accounts_revamp_new");
        // Idles after the removal, so work queued on the main looper runs before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    @Test
    public void savedOptionsAreListedAndAConfirmedCardDeletionRemovesTheCard() throws Exception {
        // an approved business (its account opens every option), the payments library set up as the home screen does
        AccountFixture.signIn(app, 3);
        // Configures the library with the signed-in user's payment config before the account
        // screen opens.
        com.fsn.payments.PaymentSdk.getInstance().configure(app, com.fsn.nykaa.NKUtils.buildPaymentConfig(app, com.fsn.nykaa.model.objects.User.getInstance(app)));
        V2MyAccountActivity account = server.open(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).get();
        CheckoutServer.settle(300);
        View option = AccountFixture.findText(account.getWindow().getDecorView(), "Saved Payments");
        // The tap goes to the parent of the matched text view, not to the text itself.
        Touch.tap((View) option.getParent());
        // The tap only records the next intent, so the test checks its target class and then
        // builds that screen from the same intent.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(SavedPaymentOptionActivity.class.getName(), next.getComponent().getClassName());
        SavedPaymentOptionActivity activity = server.open(SavedPaymentOptionActivity.class, next).get();
        server.await("/payment/info/getInfoForPaymentCreation", 1);
        CheckoutServer.until(() -> CheckoutServer.texts(activity.getWindow().getDecorView()).toString().contains("4242"));
        View root = activity.getWindow().getDecorView();
        String shown = CheckoutServer.texts(root).toString();
        // The card shows as its issuer followed by a dash, with the number masked: last4 "4242"
        // appears after twelve X's. The UPI address, a wallet label and the linked phone number
        // share the list.
        assertTrue(shown, shown.contains("HDFC-") && shown.contains("XXXXXXXXXXXX4242") && shown.contains("asha@okbank")
                && shown.contains("PAYTM WALLET") && shown.contains("9876543210"));

        // the card's delete is a 48dp target
        Touch.tap(Touch.assertFingerSized(CheckoutServer.find(activity.findViewById(R.id.saved_option_rv), R.id.delete_iv)));
        // Deletion happens only through the dialog's OK button. The await that follows proves that
        // the request is sent after confirming.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        server.await("/payment/savedCard/delete", 1);
        CheckoutServer.until(() -> !CheckoutServer.texts(activity.getWindow().getDecorView()).toString().contains("4242"));

        String sent = server.to("/payment/savedCard/delete").get(0).getBody().readUtf8();
        // The delete body pairs the card's token with its gateway, both taken from the saved card
        // answer.
        assertTrue(sent, sent.contains("card-tok-1") && sent.contains("razorpay"));
        shown = CheckoutServer.texts(root).toString();
        assertTrue(shown, !shown.contains("4242") && shown.contains("asha@okbank"));
        // The empty-state label stays hidden, because the UPI and wallet entries remain after the
        // card is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.no_option_label).getVisibility());
    }
}
