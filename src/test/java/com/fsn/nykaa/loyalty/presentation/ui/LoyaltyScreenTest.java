/*
 * Opens the rewards screen with the intent the overflow menu builds, against a mock server that
 * the app's API client is pointed at, and checks what the screen shows after a good load and after
 * a failed one. open() creates the activity, resets the process-wide loyalty state to idle, and
 * only then starts and shows the screen. tearDown resets the state again and ends the activity's
 * lifecycle. Each test queues its server answers in the order the screen asks for them.
 */
package com.fsn.nykaa.loyalty.presentation.ui;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState;
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The rewards screen as the overflow menu opens it: the running offer from the server with the
 * super cash it can still earn and its tier targets.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyScreenTest {
    private MockWebServer server;
    private Application app;
    /**
     * Set only in open(). tearDown uses it to run the rest of the lifecycle, so every test must
     * call open().
     */
    private ActivityController<LoyaltyActivity> controller;
    /**
     * Taken from the activity's ViewModelProvider in open(). tearDown resets the shared state
     * through it.
     */
    private LoyaltyViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        AccountFixture.signIn(app, 3);
        // Sends the app's API calls to the mock server for the whole test.
        AppApiClient.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        // The loyalty state is one flow for the whole process: it is left idle for later tests.
        viewModel.resetState();
        waitUntil("the idle state", () -> LoyaltyViewModel.Companion.getFilteredStateFlow().getValue() instanceof LoyaltyInfoUiState.IdleLoyaltyInfoState);
        // The activity was resumed and made visible in open(), so it is paused, stopped and
        // destroyed in that order.
        controller.pause().stop().destroy();
        server.shutdown();
    }

    /**
     * One SUPERSTORE offer with 640 still to earn and progress 7000, between its tier targets of
     * 5000 and 10000, plus the title and the next-offer message the first test reads back.
     */
    private static final String OFFER = "{\"status\":\"success\",\"response\":{\"totalPotentialEarning\":640,\"activeOffers\":["
            + "{\"offerId\":11,\"offerName\":\"Summer Glow Rewards\",\"offerLevel\":\"SUPERSTORE\",\"potentialSupercashEarning\":640.0,"
            + "\"potentialProgress\":7000,\"tierPassed\":1,\"offerStartDate\":\"2026-5-01 00:00:00\",\"offerEndDate\":\"2026-5-31 11:59:59\","
            + "\"offerTitle\":\"Shop more, earn more\",\"nextOfferMessage\":\"Spend 3000 more to earn 640\","
            + "\"tiers\":[{\"reward\":200,\"rewardType\":\"FLAT\",\"target\":5000},{\"reward\":640,\"rewardType\":\"FLAT\",\"target\":10000}]}]}}";

    /** The rewards screen as the overflow menu opens it, from a fresh start of the loyalty state. */
    private LoyaltyActivity open() throws Exception {
        // The balance goes in as the string "150", which getSuperCashBalance is expected to return
        // unchanged. The boolean extra marks an opening from the option menu.
        Intent intent = NKUtils.getLoyaltyIntent(app).putExtra("SUPER_CASH_BALANCE", "150").putExtra("isClickedFromOptionMenu", true);
        // Only create() runs here, so the shared state can be reset to idle before start, resume
        // and visible.
        controller = Robolectric.buildActivity(LoyaltyActivity.class, intent).create();
        // A state loaded by an earlier screen would be shown without asking: start from idle, as a fresh start does.
        viewModel = new ViewModelProvider(controller.get()).get(LoyaltyViewModel.class);
        viewModel.resetState();
        waitUntil("the idle state", () -> LoyaltyViewModel.Companion.getFilteredStateFlow().getValue() instanceof LoyaltyInfoUiState.IdleLoyaltyInfoState);
        return controller.start().resume().visible().get();
    }

    @Test
    public void rewardsScreenShowsTheRunningOfferWithItsEarningAndTierTargets() throws Exception {
        server.enqueue(new MockResponse().setBody(OFFER));
        LoyaltyActivity activity = open();

        TextView earnings = activity.findViewById(R.id.tv_loyalty_earnings);
        // The answer arrives off the main thread, so the test polls until the earnings view reads
        // "640". contentEquals compares the text whatever CharSequence type holds it.
        waitUntil("the offer", () -> "640".contentEquals(earnings.getText()));
        // takeRequest without a timeout would block until a request arrives. The wait above has
        // already seen the answer, so the request has been made.
        assertEquals("/superstore-aggregator/loyalty/offer-rules/get-user-loyalty", server.takeRequest().getRequestUrl().encodedPath());
        Touch.assertShown(earnings);
        assertEquals("Summer Glow Rewards", Touch.assertShown((TextView) activity.findViewById(R.id.tv_offer_name)).getText().toString());
        assertEquals("Shop more, earn more", Touch.assertShown((TextView) activity.findViewById(R.id.tvOfferTitle)).getText().toString());
        assertEquals("Spend 3000 more to earn 640", Touch.assertShown((TextView) activity.findViewById(R.id.tv_summary)).getText().toString());
        // findText returns null when no view in the window shows "Try again". The string is the
        // failure message.
        assertNull("Try again shows after a good load", findText(activity.getWindow().getDecorView(), "Try again"));
        assertEquals("150", activity.getSuperCashBalance());
    }

    @Test
    public void aFailedLoadShowsTryAgainWhoseTapShowsTheOffer() throws Exception {
        // The first load gets this 500, and the retry gets the OFFER queued next, because
        // MockWebServer serves queued responses in order.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"error\":500,\"message\":\"Try later\"}"));
        server.enqueue(new MockResponse().setBody(OFFER));
        LoyaltyActivity activity = open();
        View root = activity.getWindow().getDecorView();
        waitUntil("Try again", () -> findText(root, "Try again") != null);

        // The tap makes the screen ask again, which takes the second queued answer.
        Touch.tap(findText(root, "Try again"));

        waitUntil("the offer", () -> findText(root, "Summer Glow Rewards") != null);
        Touch.shownText(root, "Summer Glow Rewards");
        // After the retry succeeds, "Try again" no longer shows anywhere in the window.
        assertNull(findText(root, "Try again"));
    }
}
