/*
 * Drives the loyalty view model against a local mock server. setUp signs in, builds the repository
 * and the three use cases from the same providers the app's component uses, and resets the loyalty
 * state to idle. Each test then queues one server answer, sends the get-loyalty intent through
 * request(), and reads the state that follows. The state lives in one flow on the view model's
 * companion, so the resets before and after every test keep one test's answer from satisfying
 * another test's wait.
 */
package com.fsn.nykaa.loyalty.presentation;

import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.common.di.CoroutineScopeProvider;
import com.fsn.nykaa.common.di.ErrorHandlerProvider;
import com.fsn.nykaa.common.di.NetworkClientProvider;
import com.fsn.nykaa.common.di.SharedPreferencesProvider;
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel;
import com.fsn.nykaa.loyalty.di.LoyaltyApiModule;
import com.fsn.nykaa.loyalty.di.LoyaltyRepositoryModule;
import com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository;
import com.fsn.nykaa.loyalty.domain.usecase.FilteredLoyaltyInfoUseCase;
import com.fsn.nykaa.loyalty.domain.usecase.LoyaltyInfoUseCase;
import com.fsn.nykaa.loyalty.domain.usecase.TargetEarningUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user's loyalty: the running offers with their tiers and the super cash they can still earn,
 * as the rewards screens ask for them (the view model wired as the app's component wires it).
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointsTest {
    /**
     * One server per test: started in setUp and shut down in tearDown, and it answers with the
     * responses queued on it in order.
     */
    private MockWebServer server;
    private LoyaltyViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        AccountFixture.signIn(app, 3);
        LoyaltyRepository repository = LoyaltyRepositoryModule.provideLoyaltyRepository(LoyaltyApiModule.provideLoyaltyApi(),
                NetworkClientProvider.provideNetworkClient(app), SharedPreferencesProvider.provideSharedPreferences(app));
        viewModel = new LoyaltyViewModel(new LoyaltyInfoUseCase(repository), new TargetEarningUseCase(repository),
                new FilteredLoyaltyInfoUseCase(repository), CoroutineScopeProvider.provideCoroutineScope(), ErrorHandlerProvider.provideErrorHandler());
        // A loaded or error state left in the shared flow by an earlier test would end request()'s
        // wait at once, so the flow is brought back to idle and checked before any test runs.
        viewModel.resetState();
        waitUntil("the idle state", () -> LoyaltyViewModel.Companion.getFilteredStateFlow().getValue() instanceof LoyaltyInfoUiState.IdleLoyaltyInfoState);
    }

    @After
    public void tearDown() throws Exception {
        // Leaves the process-wide flow idle for the tests that run after this class.
        viewModel.resetState();
        server.shutdown();
    }

    private LoyaltyInfoUiState request() throws Exception {
        // runBlocking bridges into the suspending send: the lambda passes its continuation on to
        // send. The call returns once the intent is in the channel, not once the answer has
        // arrived.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> viewModel.getEventChannel().send(LoyaltyInfoIntent.GetLoyaltyInfoIntent.INSTANCE, continuation));
        // Only a loaded state or an error state ends the wait. Idle, or any state in between,
        // keeps it polling.
        waitUntil("the loyalty answer", () -> {
            LoyaltyInfoUiState state = LoyaltyViewModel.Companion.getFilteredStateFlow().getValue();
            return state instanceof LoyaltyInfoUiState.LoyaltyInfoState || state instanceof LoyaltyInfoUiState.LoyaltyInfoErrorState;
        });
        return LoyaltyViewModel.Companion.getFilteredStateFlow().getValue();
    }

    @Test
    public void activeOffersArriveWithTheirTiersAndStoreOffersFirst() throws Exception {
        // Two offers come in server order: a BRAND offer first, then a SUPERSTORE offer with two
        // tiers (targets 5000 and 10000, rewards 200 and 640) and one past earning.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"totalPotentialEarning\":840,"
                + "\"activeOffers\":["
                + "{\"offerId\":7,\"offerName\":\"Brand Week\",\"offerLevel\":\"BRAND\",\"potentialSupercashEarning\":200.0,\"tierPassed\":1},"
                + "{\"offerId\":11,\"offerName\":\"Summer Glow Rewards\",\"offerLevel\":\"SUPERSTORE\",\"potentialSupercashEarning\":640.0,\"tierPassed\":2,"
                + "\"tiers\":[{\"reward\":200,\"rewardType\":\"FLAT\",\"target\":5000},{\"reward\":640,\"rewardType\":\"FLAT\",\"target\":10000}]}],"
                + "\"pastEarning\":[{\"earning\":120,\"month\":\"May\",\"status\":\"CREDITED\"}]}}"));

        LoyaltyInfoUiState state = request();

        // The 5 second timeout returns null when no request reached the server, and the next line
        // then fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/superstore-aggregator/loyalty/offer-rules/get-user-loyalty", request.getRequestUrl().encodedPath());
        // String.valueOf(state) is the failure message, so a wrong state is printed as it is.
        assertTrue(String.valueOf(state), state instanceof LoyaltyInfoUiState.LoyaltyInfoState);
        LoyaltyModel loyalty = ((LoyaltyInfoUiState.LoyaltyInfoState) state).getData();
        assertEquals(840.0, loyalty.getTotalPotentialEarning(), 0.001);
        // The SUPERSTORE offer, sent second, is expected at index 0 and the BRAND offer at index
        // 1, so store-level offers come back first.
        LoyaltyModel.ActiveOffer first = loyalty.getActiveOffers().get(0);
        assertEquals("Summer Glow Rewards", first.getOfferName());
        assertEquals(2, first.getTierPassed());
        // Index 1 is the second tier, the one with target 10000 and reward 640.
        assertEquals(640.0, first.getTiers().get(1).getReward(), 0.001);
        assertEquals("Brand Week", loyalty.getActiveOffers().get(1).getOfferName());
        assertEquals("May", loyalty.getPastEarning().get(0).getMonth());
    }

    @Test
    public void aRefusedRequestBecomesAnErrorStateWithTheServersCode() throws Exception {
        // A 401 status with a JSON error body; the test expects this to end as an error state
        // rather than a loaded one.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":401,\"message\":\"Session expired\"}"));

        LoyaltyInfoUiState state = request();

        assertTrue(String.valueOf(state), state instanceof LoyaltyInfoUiState.LoyaltyInfoErrorState);
        // The error's refreshCode() is expected to carry the HTTP status, 401 here.
        assertEquals(401, ((LoyaltyInfoUiState.LoyaltyInfoErrorState) state).getError().refreshCode());
    }
}
