/*
 * Opens the home tabs activity signed in against an AccountFixture server and taps the wallet tab.
 * The dispatcher answers the balance, transaction and loyalty offer paths, records every
 * transaction request, and returns 404 for anything else. Tests wait for shown text with
 * waitUntil, follow navigation through the tab host's NavHostFragment, and measure row positions
 * in the window. Every test must call openWalletTab, because tearDown uses the controller it
 * stores. tearDown also clears the offer flag and resets the process-wide loyalty state.
 */
package com.fsn.nykaa.wallet.presentation.ui;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment;
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel;
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The wallet tab of the home tabs: the balance and the latest transactions from the server, "view
 * more" leading to the transaction history, and the running super cash offer with its details and
 * "view all" leading to the rewards screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPageTest {
    private MockWebServer server;
    private Application app;
    private ActivityController<HomeTabsActivity> controller;
    /**
     * A copy-on-write list, because the dispatcher adds to it on server threads while tests read
     * its size on the main thread.
     */
    private final List<RecordedRequest> transactionRequests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched on the end of the encoded path, so any base path before it still routes.
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/vault/system/info/getVaultParamsWithUserDetails")) {
                    // A balance of 1250.5 shows as "1250.50" on the tab and as "1,250.50" in the
                    // history.
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"userDetailsDTO\":{\"totalBalance\":1250.5}}}");
                }
                if (path.endsWith("/vault/transaction/info/getTransactionsForNykaaD")) {
                    // Recorded before answering, so the count reflects how often the transaction
                    // list was fetched.
                    transactionRequests.add(request);
                    // Odd rows are credits (credit_nykaa_rewards, CREDIT) and even rows are debits
                    // (redeem_wallet, DEBIT). The amount is 100 × i, so row 1 is a 100 credit
                    // shown as "+ ₹100.00", and rows from the second on are preceded by a comma.
                    StringBuilder rows = new StringBuilder();
                    // cashback credits (with their expiry) and purchases, in turn
                    for (int i = 1; i <= 5; i++) {
                        boolean credit = i % 2 == 1;
                        rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"customerId\":5021,\"amount\":").append(100 * i)
                                .append(",\"status\":\"SUCCESS\",\"transactionType\":\"").append(credit ? "credit_nykaa_rewards" : "redeem_wallet")
                                .append("\",\"transactionDirection\":\"").append(credit ? "CREDIT" : "DEBIT").append("\",\"referenceId\":\"77").append(i)
                                .append("\",\"externalReferenceId\":\"77").append(i).append("\",\"subType\":\"order\",\"description\":\"Order 77").append(i)
                                .append("\",\"created\":1700000000000,\"expiry\":\"2026-6-30 11:59:59\",\"ruleId\":\"R").append(i).append("\",\"ruleTitle\":\"Cashback\",\"ruleDescription\":\"On order 77").append(i).append("\"}");
                    }
                    return new MockResponse().setBody("{\"status\":\"success\",\"data\":{\"transactionsDTOList\":[" + rows + "],\"lastTransactionKey\":\"k5\"}}");
                }
                if (path.endsWith("/loyalty/offer-rules/get-user-loyalty")) {
                    // One active offer; its title "Shop more, earn more" is what the offer test
                    // waits for.
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"totalPotentialEarning\":640,\"activeOffers\":["
                            + "{\"offerId\":11,\"offerName\":\"Summer Glow Rewards\",\"offerLevel\":\"SUPERSTORE\",\"potentialSupercashEarning\":640.0,"
                            + "\"tierPassed\":1,\"offerStartDate\":\"2026-5-01 00:00:00\",\"offerEndDate\":\"2026-5-31 11:59:59\","
                            + "\"offerTitle\":\"Shop more, earn more\",\"nextOfferMessage\":\"Spend 3000 more to earn 640\","
                            + "\"offerDetailsMessageV2\":{\"offerTitle\":\"Shop more, earn more\",\"offerSubtitle\":\"Earn up to 640 Supercash\","
                            + "\"tierDescription\":\"Shop for 10000 this month\",\"currentTierMessage\":\"Tier 1 reached\"},"
                            + "\"tiers\":[{\"reward\":200,\"rewardType\":\"FLAT\",\"target\":5000},{\"reward\":640,\"rewardType\":\"FLAT\",\"target\":10000}]}]}}");
                }
                // Any other path gets 404 rather than a body.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Signs a user in before any screen is built, so the wallet calls go out as that user.
        AccountFixture.signIn(app, 3);
        AppApiClient.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        // Removes the offer flag so later tests start without the widget.
        RemoteConfigManager.cachedValues.remove("ss_loyalty_supercash_widget_on_wallet_screen");
        // The loyalty state is one flow for the whole process: it is left idle for later tests.
        new ViewModelProvider(controller.get()).get(LoyaltyViewModel.class).resetState();
        // Uses the controller from openWalletTab and takes the activity through the rest of its
        // lifecycle before the server stops.
        controller.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void theWalletTabShowsTheBalanceAndTheLatestTransactionsAndViewMoreOpensTheHistory() throws Exception {
        HomeTabsActivity activity = openWalletTab(false);
        View root = activity.getWindow().getDecorView();

        waitUntil("the balance", () -> findText(root, "1250.50") != null);
        RecyclerView transactions = activity.findViewById(R.id.rv_transactions);
        // The adapter holds six items for the five rows the server sent.
        waitUntil("the transactions", () -> transactions.getAdapter().getItemCount() == 6);
        // The first transaction request asks for the nykaaD domain.
        assertEquals("nykaaD", transactionRequests.get(0).getRequestUrl().queryParameter("domain"));
        Touch.shownText(root, "1250.50");
        // the balance reads in rupees: the sign stands on the amount's row, and each transaction shows its coin
        android.widget.TextView rupee = activity.findViewById(R.id.tv_supercash_inr_text);
        assertEquals("₹", rupee.getText().toString());
        Touch.assertOnOneRow(rupee, activity.findViewById(R.id.ss_amount));
        Touch.assertShown(transactions.getChildAt(0).findViewById(R.id.iv_ss_yellow_coin));
        // a credit's green reads on the page, and each row reads as one: a row's last line ("Expiring on")
        // stands clearly farther from the next row's date and amount than from the lines of its own row
        Touch.assertReadableOn(Touch.shownText(root, "+ ₹100.00"), root);
        // upper is the first row (a credit, ending in its expiry line) and lower is the second
        // row.
        List<android.widget.TextView> upper = shownLines(transactions.getChildAt(0)), lower = shownLines(transactions.getChildAt(1));
        assertTrue(upper.get(upper.size() - 1).getText().toString().startsWith("Expiring on"));
        // within becomes the largest gap between consecutive lines of either row: each line's top
        // minus the previous line's top and height.
        int within = 0;
        for (List<android.widget.TextView> row : List.of(upper, lower)) {
            for (int i = 1; i < row.size(); i++) within = Math.max(within, top(row.get(i)) - top(row.get(i - 1)) - row.get(i - 1).getHeight());
        }
        // between is the gap from the bottom of the first row's last line to the top of the second
        // row's first line.
        int between = top(lower.get(0)) - top(upper.get(upper.size() - 1)) - upper.get(upper.size() - 1).getHeight();
        // Rows must be at least 8 dp farther apart than any gap inside a row. At density 3, with
        // within at 6 px, between must reach 30 px.
        assertTrue("rows " + between + " px apart, a row's lines up to " + within + " px", between >= within + 8 * app.getResources().getDisplayMetrics().density);
        assertFalse("Try again shows after a good load", findText(root, "Try again") != null);

        Touch.tap(activity.findViewById(R.id.tv_view_more));

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeTabHostFragment);
        // Viewing more moves the host's navigation to the transaction history destination.
        waitUntil("the history", () -> host.getNavController().getCurrentDestination().getId() == R.id.walletTransactionsFragment);
        // The history shows the balance with a grouping comma.
        waitUntil("the history's balance", () -> findText(root, "1,250.50") != null);
        Touch.shownText(root, "1,250.50");
    }

    @Test
    public void backFromTheHistoryTheWalletTabListsEachLatestTransactionOnce() throws Exception {
        HomeTabsActivity activity = openWalletTab(false);
        waitUntil("the transactions", () -> ((RecyclerView) activity.findViewById(R.id.rv_transactions)).getAdapter().getItemCount() == 6);
        Touch.tap(activity.findViewById(R.id.tv_view_more));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeTabHostFragment);
        // the history and the tab both hold an rv_transactions and a pb_incenter: each is read in the shown screen
        Supplier<View> shown = () -> host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        // A count of two requests means the history has made its own fetch after the tab's first
        // one.
        waitUntil("the history's transactions", () -> host.getNavController().getCurrentDestination().getId() == R.id.walletTransactionsFragment
                && transactionRequests.size() == 2 && ((RecyclerView) shown.get().findViewById(R.id.rv_transactions)).getAdapter().getItemCount() > 0);

        activity.getOnBackPressedDispatcher().onBackPressed();

        // Going back fetches again (three or more requests), and the wait lasts until the shown
        // screen's progress bar is hidden.
        waitUntil("the tab's transactions again", () -> host.getNavController().getCurrentDestination().getId() != R.id.walletTransactionsFragment
                && transactionRequests.size() >= 3 && !shown.get().findViewById(R.id.pb_incenter).isShown());
        // Still six items after the refetch, so the reload replaced the rows instead of adding to
        // them.
        assertEquals(6, ((RecyclerView) shown.get().findViewById(R.id.rv_transactions)).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWalletsSupercashOfferOpensItsDetailsAndViewAllOpensTheRewardsScreen() throws Exception {
        HomeTabsActivity activity = openWalletTab(true);
        View root = activity.getWindow().getDecorView();
        waitUntil("the offer", () -> findText(root, "Shop more, earn more") != null);

        Touch.tap(Touch.assertFingerSized(activity.findViewById(R.id.tv_view_all)));
        // Robolectric records the started LoyaltyActivity without leaving the wallet, so the
        // Details tap below still acts on this screen.
        assertEquals(LoyaltyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Touch.tap(Touch.assertFingerSized(Touch.shownText(root, "Details")));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeTabHostFragment);
        // The bottom sheet is looked for among the child fragments of the host's first fragment.
        List<Fragment> shown = host.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        assertTrue(shown.toString(), shown.get(0) instanceof LoyaltyBottomSheetFragment);
    }

    /** The row's shown lines of text, top to bottom. */
    private static List<android.widget.TextView> shownLines(View row) {
        List<android.widget.TextView> lines = new java.util.ArrayList<>();
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) row).getChildAt(i);
            if (child instanceof android.widget.TextView && child.isShown() && ((android.widget.TextView) child).getText().length() > 0) lines.add((android.widget.TextView) child);
        }
        lines.sort(java.util.Comparator.comparingInt(WalletPageTest::top));
        return lines;
    }

    /**
     * The view's y position in the window, in pixels.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The home tabs as the app opens them, and the wallet tab touched. */
    private HomeTabsActivity openWalletTab(boolean offerOnWallet) {
        // Built from the intent the app uses for its home tabs, then set up through resume.
        controller = Robolectric.buildActivity(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(app)).setup();
        // the started app stores its remote config values first; the wallet's offer widget is switched on after
        shadowOf(Looper.getMainLooper()).idle();
        // The flag's value is a JSON object, with enabled set to true.
        if (offerOnWallet) RemoteConfigManager.cachedValues.put("ss_loyalty_supercash_widget_on_wallet_screen", "{\"enabled\":true}");
        // Touches the wallet item to open the tab; the activity is returned for the test and kept
        // in controller for tearDown.
        Touch.tap(controller.get().findViewById(R.id.walletInfoFragment));
        return controller.get();
    }
}
