/*
 * Checks the chat screen against a test server. Each test gives the server a reply for the
 * chat-parameters request and opens the screen. It then either reads the address the web view ends
 * up loading, or waits for the error dialog. The loaded address's query parameters, and the JSON
 * inside its custom_fields, are compared with the reply's fields. The request body is read back to
 * check the mode the screen asked for. A new server is made before each test and shut down after
 * it, so no reply carries over from one test to the next.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.superstore.R;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The support chat, as the payment failure screen and the help centre open it: the chat page is
 * loaded with the parameters the server hands out for this customer, or an error closes the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * Made new in setUp and shut down in tearDown, so each test starts with no replies set.
     */
    private PdpServer server;

    @Before
    public void setUp() throws Exception {
        server = new PdpServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The intent carries no extras, so the chat screen has to fetch its own parameters; setup()
     * runs create, start and resume before returning.
     */
    private ChatScreenActivity openChat() {
        return Robolectric.buildActivity(ChatScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatScreenActivity.class)).setup().get();
    }

    /** The address the chat screen loads once the server has answered its parameters. */
    private Uri chatPageUrl() {
        WebView page = openChat().findViewById(R.id.wvChat);
        // The page is loaded only after the parameters reply arrives, so reading the address
        // earlier would give null and Uri.parse would fail.
        PdpServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        return Uri.parse(shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void chatPageOpensWithTheCustomersChatParameters() throws Exception {
        server.answer("omsApis/getChatParams", "{\"hash\":\"h-77\",\"unqTxnId\":\"tx-5\",\"name\":\"Asha\","
                + "\"email\":\"asha@mail.test\",\"phoneNo\":\"9800011122\",\"deviceToken\":\"\"}");
        Uri url = chatPageUrl();
        // The reply has no host field, so this checks the chat page's own address rather than
        // anything taken from the reply.
        assertEquals("shop.chat.example", url.getHost());
        assertEquals("Asha", url.getQueryParameter("name"));
        // user_id is filled from the reply's email; the reply has no separate user field.
        assertEquals("asha@mail.test", url.getQueryParameter("user_id"));
        assertEquals("9800011122", url.getQueryParameter("phone"));
        // custom_fields holds a JSON object that wraps each value under "value"; for example, hash
        // h-77 appears as {"hash":{"value":"h-77"}}.
        JSONObject fields = new JSONObject(url.getQueryParameter("custom_fields"));
        assertEquals("h-77", fields.getJSONObject("hash").getString("value"));
        assertEquals("tx-5", fields.getJSONObject("unqTxnId").getString("value"));
        JSONObject asked = new JSONObject(server.request("omsApis/getChatParams").getBody().readUtf8());
        assertEquals("popout", asked.getString("mode"));
    }

    @Test
    public void failedChatParametersShowAnErrorWhoseCloseLeavesTheChat() {
        // An HTTP 500 with an empty JSON body stands for a failed parameters call.
        server.answer("omsApis/getChatParams", new MockResponse().setResponseCode(500).setBody("{}"));
        ChatScreenActivity chat = openChat();
        // The failure arrives off the main thread, so the dialog only appears after waiting.
        PdpServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong please try again after sometime.",
                Touch.assertShown((TextView) dialog.findViewById(R.id.dialog_description)).getText().toString());
        Touch.tap(dialog.findViewById(R.id.dialog_cancel));
        // Closing the error dialog must finish the whole chat screen, not just dismiss the dialog.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aNameWithSpacesAndAnAmpersandAndAnEmailWithPlusReachTheChatWhole() throws Exception {
        server.answer("omsApis/getChatParams", "{\"hash\":\"h-77\",\"unqTxnId\":\"tx-5\",\"name\":\"Asha Rao & Co\","
                + "\"email\":\"asha+shop@mail.test\",\"phoneNo\":\"9800011122\",\"deviceToken\":\"\"}");
        Uri url = chatPageUrl();
        // getQueryParameter decodes its result, so these pass only if the screen encodes the
        // values. Left raw, the & would cut the name down to "Asha Rao ", and the + would decode
        // to a space.
        assertEquals("Asha Rao & Co", url.getQueryParameter("name"));
        assertEquals("asha+shop@mail.test", url.getQueryParameter("email"));
        assertEquals("asha+shop@mail.test", url.getQueryParameter("user_id"));
    }
}
