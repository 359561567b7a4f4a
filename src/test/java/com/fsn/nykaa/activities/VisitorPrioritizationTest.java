/*
 * Answers the chat screen's getChatParams request from the mock server with a failure that carries
 * a waiting-room error code, opens the chat screen, and checks what follows. For code 6002 that is
 * the next started activity and its web page; for code 6001 it is the stored wait time and the
 * visitor-wait header on later requests. Each test gets a fresh PdpServer, which is shut down
 * afterwards.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.fsn.nykaa.nykaanetwork.ApiPrioritizationPrefs;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The waiting room: a server answer with error 6002 replaces the app with the waiting page it
 * names; an answer with error 6001 makes the app wait the given time, during which every request
 * tells the server this visitor has been waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorPrioritizationTest {

    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new PdpServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Setting up the chat screen sends the getChatParams request that each test answers.
     */
    private void openChat() {
        Robolectric.buildActivity(ChatScreenActivity.class, new Intent(app, ChatScreenActivity.class)).setup();
    }

    @Test
    public void aWaitingRoomAnswerReplacesTheAppWithTheWaitingPage() {
        server.answer("omsApis/getChatParams", new MockResponse().setBody("{\"status\":\"fail\",\"error\":6002,"
                + "\"web_url\":\"https://queue.shop.example/wait\",\"attributed_title\":\"Hold on\"}"));
        openChat();
        Intent[] started = new Intent[1];
        // The waiting page is started only after the answer comes back from another thread, so the
        // poll keeps the first intent found in a one-slot array, since a lambda cannot assign a
        // local variable.
        PdpServer.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(VisitorPrioritizationActivity.class.getName(), started[0].getComponent().getClassName());
        // CLEAR_TASK means the waiting page replaces the app's task rather than opening on top of
        // it.
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        VisitorPrioritizationActivity room = Robolectric.buildActivity(VisitorPrioritizationActivity.class, started[0]).setup().get();
        WebView page = room.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("https://queue.shop.example/wait", shadowOf(page).getLastLoadedUrl());
        // With a web page to show, the native title view stays gone.
        assertEquals(View.GONE, room.findViewById(R.id.title_tv).getVisibility());
    }

    @Test
    public void duringTheWaitEveryRequestSaysTheVisitorHasWaited() {
        server.answer("omsApis/getChatParams", new MockResponse().setBody("{\"status\":\"fail\",\"error\":6001,"
                + "\"wait_time_in_seconds\":120,\"message\":\"Busy\"}"));
        openChat();
        // The answer asks for 120 s, so the stored end time lies about two minutes ahead; waiting
        // only for more than 60 s ahead leaves room for the time the answer took to arrive.
        assertTrue(PdpServer.waitFor(() -> ApiPrioritizationPrefs.getWaitTime(app) > System.currentTimeMillis() + 60_000));
        // The first request went out before any wait was known, so it carries no visitor-wait
        // header.
        assertNull(server.request("omsApis/getChatParams").getHeader("visitor-wait"));

        openChat();
        // The list is rebuilt on each poll from every recorded request until two getChatParams
        // requests have arrived; the second one was sent during the wait.
        List<RecordedRequest> asked = new ArrayList<>();
        PdpServer.waitFor(() -> {
            asked.clear();
            for (RecordedRequest request : server.requests) {
                if (request.getPath().contains("omsApis/getChatParams")) asked.add(request);
            }
            return asked.size() == 2;
        });
        // When the second request never came, this fails with the collected requests as its
        // message instead of throwing on a missing element.
        assertNotNull(asked.toString(), asked.size() == 2 ? asked.get(1).getHeader("visitor-wait") : null);
        assertEquals("true", asked.get(1).getHeader("visitor-wait"));
    }
}
