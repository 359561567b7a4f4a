package com.fsn.nykaa.authentication.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.model.objects.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The periodic session check: a session the server no longer accepts is marked invalid (the home
 * screen then asks the shopper to sign in again), one it accepts stays valid.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    private static final String CHECK = "/apis/customer/checksessionifexist";
    private AuthServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        User.setUpInstance(server.app, new JSONObject().put("customer_id", "501").put("firstname", "Asha")
                .put("authentication_token", "tok-501").put("nykaad_registration_status", 3));
        NKUtils.setSessionInvalid(server.app, false);
        // The check queues its request on the context the Facebook SDK holds, which the SDK's start-up
        // provider sets: a device starts the manifest's providers with the process, Robolectric when
        // their authority is first asked for.
        server.app.getContentResolver().acquireContentProviderClient("com.fsn.nykaa.superstore.FacebookInitProvider").close();
    }

    @After
    public void tearDown() throws Exception {
        executor.shutdownNow();
        server.shutdown();
    }

    private ListenableWorker.Result runSessionCheck() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        CheckSessionPeriodicWorker worker = new CheckSessionPeriodicWorker(server.app, params);
        AtomicReference<Object> result = new AtomicReference<>();
        // The check waits for its answer, which comes back on the main looper: run it beside it.
        executor.execute(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c)));
            } catch (Throwable e) {
                result.set(e);
            }
        });
        AuthServer.runUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError("the session check failed", (Throwable) result.get());
        return (ListenableWorker.Result) result.get();
    }

    @Test
    public void aSessionTheServerRefusesIsMarkedInvalid() throws Exception {
        server.answer(CHECK, 401, "{\"status\":\"fail\"}");

        assertEquals(ListenableWorker.Result.success(), runSessionCheck());

        assertTrue(server.request(CHECK).getBody().readUtf8().contains("\"key\":\"tok-501\""));
        assertTrue(NKUtils.isSessionInvalid(server.app));
    }

    @Test
    public void aSessionTheServerAcceptsStaysValid() {
        server.answer(CHECK, "{\"status\":\"success\"}");

        assertEquals(ListenableWorker.Result.success(), runSessionCheck());

        assertFalse(NKUtils.isSessionInvalid(server.app));
        assertEquals(User.UserStatus.LoggedIn, User.getUserStatus(server.app));
    }
}
