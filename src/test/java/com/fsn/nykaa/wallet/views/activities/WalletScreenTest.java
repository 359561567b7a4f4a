/*
 * Drives the wallet screen under Robolectric against a local mock HTTP server, checking four
 * things: the balances taken from the wallet-details reply, the cash-history screen opened from
 * the wallet, the empty and failed cases, and the path in from the account page. Each test
 * enqueues its replies before building an activity, because building it sends the request. It then
 * takes the recorded request to check its path, and polls with waitUntil until the views show the
 * reply. The last test swaps in a path-based dispatcher and a remote-config entry, and removes the
 * entry in a finally block so later tests never see it.
 */
package com.fsn.nykaa.wallet.views.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The wallet: a signed-in user's balance from the server, and the cash history the wallet opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreenTest {
    /**
     * Shared wallet-details reply. Its totalBalance 1250.5 is expected to show as "₹ 1250.5", its
     * walletBalance 1000 as "₹ 1000.0", and the wallet currency name as the cash title. The tests
     * expect the cash-history link to be visible with view_transaction set to 1.
     */
    private static final String DETAILS = "{\"status\":\"success\",\"response\":{"
            + "\"vaultExtraParamsMap\":{\"currency_names\":{\"wallet\":\"Store Cash\",\"promotion\":\"Store Rewards\"},"
            + "\"flags\":{\"android\":{\"load_wallet\":1,\"view_transaction\":1}},"
            + "\"limits\":{\"maximum_load\":10000,\"average_load\":500,\"minimum_load\":1,\"wallet_limit\":20000},"
            + "\"offer_image\":[]},"
            + "\"userDetailsDTO\":{\"totalBalance\":1250.5,\"user\":{\"customerId\":\"5021\",\"walletBalance\":1000,\"rewardBalance\":250.5}}}}";

    /**
     * Each test gets its own server from the fixture, and it is shut down after the test; enqueued
     * replies are served in order, one per request.
     */
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before signing in and before any activity is built, so every request the screens
        // send reaches this server.
        server = AccountFixture.startServer();
        AccountFixture.signIn(app, 3);
    }

    @After
    public void tearDown() throws Exception {
        // A fresh server per test keeps a reply left unread in one test from answering a request
        // in the next.
        server.shutdown();
    }

    @Test
    public void walletShowsTheBalancesTheServerReturns() throws Exception {
        // Enqueued before the activity is built, since building it through setup() already sends
        // the details request.
        server.enqueue(new MockResponse().setBody(DETAILS));

        NykaaWalletActivity activity = Robolectric.buildActivity(NykaaWalletActivity.class, new Intent(app, NykaaWalletActivity.class)).setup().get();

        // takeRequest waits up to five seconds and returns null on timeout, so a request that was
        // never sent fails on the next line.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/vault/system/info/getVaultParamsWithUserDetails", request.getRequestUrl().encodedPath());
        TextView total = activity.findViewById(R.id.tvWalletAmount);
        // The reply is handled off the test thread, so this polls until the total matches;
        // contentEquals compares the CharSequence without converting it.
        waitUntil("the balance", () -> "₹ 1250.5".contentEquals(total.getText()));
        assertEquals("Store Cash", ((TextView) activity.findViewById(R.id.tvNykaaCashTitle)).getText().toString());
        assertEquals("₹ 1000.0", ((TextView) activity.findViewById(R.id.tvNykaaCashAmt)).getText().toString());
        // The history link is expected to be visible with the flag in DETAILS.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cash_history).getVisibility());
    }

    @Test
    public void cashHistoryListsTheWalletTransactions() throws Exception {
        server.enqueue(new MockResponse().setBody(DETAILS));
        NykaaWalletActivity wallet = Robolectric.buildActivity(NykaaWalletActivity.class, new Intent(app, NykaaWalletActivity.class)).setup().get();
        // Consumes the details request so the next takeRequest returns the transactions request,
        // not this one.
        server.takeRequest(5, TimeUnit.SECONDS);
        waitUntil("the history link", () -> wallet.findViewById(R.id.tv_cash_history).getVisibility() == View.VISIBLE);

        Touch.tap(wallet.findViewById(R.id.tv_cash_history));
        // Robolectric records started intents instead of launching them, so the test builds the
        // history screen itself from this intent, keeping whatever it carries.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletTransactionsActivity.class.getName(), next.getComponent().getClassName());

        // One credit of 300, expected to show as "+₹300", and one debit of 120, expected as
        // "-₹120"; the sign comes from transactionDirection.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"totalPages\":1,\"dataList\":["
                + "{\"amount\":300,\"transactionDirection\":\"credit\",\"title\":\"Refund for order 7781\",\"description\":\"Order cancelled\",\"created\":\"1700000000000\"},"
                + "{\"amount\":120,\"transactionDirection\":\"debit\",\"title\":\"Paid for order 7790\",\"description\":\"Used at checkout\",\"created\":\"1700100000000\"}]}}"));
        WalletTransactionsActivity history = Robolectric.buildActivity(WalletTransactionsActivity.class, next).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/vault/transaction/info", request.getRequestUrl().encodedPath());
        // The history asks only for the cash vault, which the vaultType query parameter shows.
        assertEquals("CASH", request.getRequestUrl().queryParameter("vaultType"));
        View root = history.getWindow().getDecorView();
        waitUntil("the transactions", () -> findText(root, "Refund for order 7781") != null);
        assertNotNull(findText(root, "-₹120"));
        // the screen's title sits in its bar
        assertEquals(history.findViewById(R.id.toolbar), Touch.shownText(root, history.getString(R.string.title_wallet_cash_transaction)).getParent());
        // the credited amount's green reads on white (at least 4.5:1)
        Touch.assertReadableOn(Touch.shownText(root, "+₹300"), android.graphics.Color.WHITE);
    }

    @Test
    public void anEmptyCashHistorySaysSo() throws Exception {
        server.enqueue(new MockResponse().setBody(DETAILS));
        NykaaWalletActivity wallet = Robolectric.buildActivity(NykaaWalletActivity.class, new Intent(app, NykaaWalletActivity.class)).setup().get();
        server.takeRequest(5, TimeUnit.SECONDS);
        // isShown also requires every ancestor to be visible, a stricter check than the plain
        // visibility test used above.
        waitUntil("the history link", () -> wallet.findViewById(R.id.tv_cash_history).isShown());
        Touch.tap(wallet.findViewById(R.id.tv_cash_history));

        // An empty dataList with totalPages 0 should bring up the no-transactions view and must
        // not leave the bottom progress bar showing.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"totalPages\":0,\"dataList\":[]}}"));
        WalletTransactionsActivity history = Robolectric.buildActivity(WalletTransactionsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        server.takeRequest(5, TimeUnit.SECONDS);
        View root = history.getWindow().getDecorView();
        waitUntil("the empty history", () -> history.findViewById(R.id.llNoTransactions).isShown());
        Touch.shownText(root, "No transactions yet");
        assertFalse(history.findViewById(R.id.progressBarBottom).isShown());
    }

    @Test
    public void aFailedWalletLoadShowsTheErrorPage() throws Exception {
        // A 500 with a fail body: the screen must show its error page, hide the wallet layout and
        // wire the retry button.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"status\":\"fail\",\"message\":\"Vault unavailable\"}"));

        NykaaWalletActivity activity = Robolectric.buildActivity(NykaaWalletActivity.class, new Intent(app, NykaaWalletActivity.class)).setup().get();

        server.takeRequest(5, TimeUnit.SECONDS);
        waitUntil("the error page", () -> activity.findViewById(R.id.rlError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.svWalletLayout).getVisibility());
        assertTrue(activity.findViewById(R.id.retry_home).hasOnClickListeners());
    }

    /**
     * The wallet as the account page's Wallet option opens it: a failed load shows the error page
     * alone (not the add-money form over it), and Try again brings the balances and the form.
     */
    @Test
    public void walletOptionShowsTheErrorPageAloneAndTryAgainLoadsTheWallet() throws Exception {
        AccountFixture.signIn(app, 2);
        // Counts wallet-details requests: the first one fails with a 500, and every later one,
        // including the retry, gets DETAILS.
        AtomicInteger walletLoads = new AtomicInteger();
        // A dispatcher replaces the enqueue queue so the account page's own requests are answered
        // by path in any order; any other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // The wallet path must match exactly, while the user paths are matched by suffix,
                // which allows any prefix before them.
                if (path.equals("/vault/system/info/getVaultParamsWithUserDetails")) {
                    return walletLoads.getAndIncrement() == 0
                            ? new MockResponse().setResponseCode(500).setBody("{\"status\":\"fail\",\"message\":\"Vault unavailable\"}")
                            : new MockResponse().setBody(DETAILS);
                }
                if (path.endsWith("/user/user_details")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_id\":\"5021\",\"firstname\":\"Asha\","
                            + "\"lastname\":\"Rao\",\"email\":\"asha@mail.test\",\"mobile_number\":\"9800011122\",\"nykaad_registration_status\":2}}");
                }
                if (path.endsWith("/bulkuser/nykaadData")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"businessInfo\":{\"businessName\":\"Rao Beauty Mart\"}}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The account page builds its options from this cached config entry; the test taps the
        // Wallet option, whose type is WALLET.
        RemoteConfigManager.cachedValues.put("my_accounts_revamp_new", "{\"enabled\":true,\"options\":["
                + "{\"iconUrl\":\"\",\"title\":\"My Orders\",\"type\":\"ORDERS\",\"actionUrl\":\"\"},"
                + "{\"iconUrl\":\"\",\"title\":\"Wallet\",\"type\":\"WALLET\",\"actionUrl\":\"\"}]}");
        try {
            V2MyAccountActivity account = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
            // The tap goes to the label's parent, the option's row, rather than to the text
            // itself.
            Touch.tap(((View) findText(account.getWindow().getDecorView(), "Wallet").getParent()));
            Intent next = shadowOf(account).getNextStartedActivity();
            assertEquals(NykaaWalletActivity.class.getName(), next.getComponent().getClassName());
            NykaaWalletActivity wallet = Robolectric.buildActivity(NykaaWalletActivity.class, next).setup().get();

            // With the first load failed, the error page must be shown alone: neither the
            // add-money button nor the history link may be shown.
            waitUntil("the error page", () -> wallet.findViewById(R.id.rlError).isShown());
            assertFalse(wallet.findViewById(R.id.btnAddAmount).isShown());
            assertFalse(wallet.findViewById(R.id.tv_cash_history).isShown());
            // Retry sends the second details request, which the counter answers with DETAILS.
            Touch.tap(wallet.findViewById(R.id.retry_home));

            TextView total = wallet.findViewById(R.id.tvWalletAmount);
            waitUntil("the balance", () -> "₹ 1250.5".contentEquals(total.getText()));
            Touch.assertShown(total);
            Touch.shownText(wallet.getWindow().getDecorView(), "Total balance");
            Touch.assertShown(wallet.findViewById(R.id.btnAddAmount));
            // After a successful retry the error page must be gone.
            assertFalse(wallet.findViewById(R.id.rlError).isShown());
        } finally {
            // Removed even when an assertion fails, so the entry cannot leak into other tests.
            RemoteConfigManager.cachedValues.remove("my_accounts_revamp_new");
        }
    }
}
