package com.fsn.nykaa.wallet.presentation.ui;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The wallet page as the overflow menu, the wallet link and the wallet push open it: the balance
 * and the latest transactions from the server, and "view more" leading to the transaction history.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPageTest {
    private MockWebServer server;
    private Application app;
    private ActivityController<WalletActivity> controller;
    private final List<RecordedRequest> transactionRequests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/vault/system/info/getVaultParamsWithUserDetails")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"userDetailsDTO\":{\"totalBalance\":1250.5}}}");
                }
                if (path.endsWith("/vault/transaction/info/getTransactionsForNykaaD")) {
                    transactionRequests.add(request);
                    StringBuilder rows = new StringBuilder();
                    for (int i = 1; i <= 5; i++) {
                        rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"amount\":").append(100 * i)
                                .append(",\"transactionDirection\":\"CREDIT\",\"description\":\"Order 77").append(i).append("\",\"created\":1700000000000}");
                    }
                    return new MockResponse().setBody("{\"status\":\"success\",\"data\":{\"transactionsDTOList\":[" + rows + "],\"lastTransactionKey\":\"k5\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        AccountFixture.signIn(app, 3);
        AppApiClient.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void walletShowsTheBalanceAndTheLatestTransactionsAndViewMoreOpensTheHistory() throws Exception {
        controller = Robolectric.buildActivity(WalletActivity.class, NKUtils.getWalletIntent(app)).setup();
        WalletActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();

        waitUntil("the balance", () -> findText(root, "1250.50") != null);
        RecyclerView transactions = activity.findViewById(R.id.rv_transactions);
        waitUntil("the transactions", () -> transactions.getAdapter().getItemCount() == 6);
        assertEquals("nykaaD", transactionRequests.get(0).getRequestUrl().queryParameter("domain"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_view_more).getVisibility());

        activity.findViewById(R.id.tv_view_more).performClick();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitUntil("the history", () -> host.getNavController().getCurrentDestination().getId() == R.id.walletTransactionsFragment);
        waitUntil("the history title", () -> findText(root, activity.getString(R.string.transaction_history)) != null);
        assertNotNull(findText(root, "1,250.50"));
    }
}
