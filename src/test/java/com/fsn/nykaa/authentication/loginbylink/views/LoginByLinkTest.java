/*
 * Follows an emailed sign-in link through the app's deep-link screen to the link sign-in screen,
 * against a local AuthServer, with the stored user cleared before each test. openLink drains the
 * intents the deep-link screen starts until it reaches the link screen's intent. The tests answer
 * the loginvialink request with success or refusal. A success stores the user and finishes the
 * screen. A refusal leaves the user pending and shows the server's title and message, where "Try
 * again" repeats the request and the cross closes the screen.
 */
package com.fsn.nykaa.authentication.loginbylink.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in through an emailed sign-in link, followed by a signed-out user: the link's token goes
 * to the server, whose answer either signs the user in or is shown to them with a "Try again".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByLinkTest {
    /**
     * A successful reply to the link request; its authentication_token is the value the first test
     * expects to find stored afterwards.
     */
    private static final String SIGNED_IN = "{\"status\":\"success\",\"response\":{\"customer_id\":\"501\",\"firstname\":\"Asha\","
            + "\"lastname\":\"Rao\",\"email\":\"asha@example.com\",\"mobile_number\":\"9876543210\",\"authentication_token\":\"tok-501\","
            + "\"nykaad_registration_status\":3}}";
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        User.clearUser(server.app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The emailed sign-in link followed by a signed-out user: the link screen opens the screen it names. */
    private LoginByLinkActivity openLink(String token) {
        // The token rides in the link's query string and is passed on unchanged, so each test can
        // look for its own token in the request body.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/?dl_type=login&token=" + token));
        DeeplinkNotificationActivity links = server.open(DeeplinkNotificationActivity.class, link);
        // Runs the deep-link screen's posted work, so the activities it starts are queued before
        // the loop reads them.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // getNextStartedActivity removes each intent it returns, so the loop walks the queue once
        // and stops at the link screen's intent, or at null when the queue runs out.
        while ((next = shadowOf(links).getNextStartedActivity()) != null
                && !LoginByLinkActivity.class.getName().equals(next.getComponent().getClassName())) {
            // the welcome screen a link not at the task's root starts beneath it
        }
        // null here means every started intent was read and none was for the link screen.
        assertNotNull("no sign-in link screen started", next);
        return server.open(LoginByLinkActivity.class, next);
    }

    @Test
    public void aSignInLinkSignsTheUserIn() throws Exception {
        server.answer("/customer/loginvialink", SIGNED_IN);

        LoginByLinkActivity activity = openLink("link-7f3a");

        // The form-encoded body sends the link's token as loginlink_token; request waits up to 10
        // s for the call.
        assertTrue(server.request("/customer/loginvialink").getBody().readUtf8().contains("loginlink_token=link-7f3a"));
        AuthServer.runUntil(activity::isFinishing);
        assertEquals(User.UserStatus.LoggedIn, User.getUserStatus(server.app));
        assertEquals("tok-501", User.getInstance(server.app).getAuthenticationToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedLinkShowsTheServersMessageAndTryAgainAsksAgain() {
        server.answer("/customer/loginvialink", "{\"status\":\"fail\",\"title\":\"Link expired\",\"message\":\"This sign-in link has expired\"}");

        LoginByLinkActivity activity = openLink("link-old");
        // The message view exists only once the refusal is handled, so the test waits for it
        // before reading it.
        AuthServer.runUntil(() -> activity.findViewById(R.id.tv_message) != null);

        assertEquals("This sign-in link has expired", Touch.assertShown((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        // A refused link leaves the user in the LoginPending status the cleared setup gives.
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
        assertFalse(activity.isFinishing());

        // The dispatcher looks up the answers on every request, so swapping the answer now makes
        // the retry that "Try again" sends succeed.
        server.answer("/customer/loginvialink", SIGNED_IN);
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "Try again"));
        AuthServer.runUntil(activity::isFinishing);
        assertEquals(User.UserStatus.LoggedIn, User.getUserStatus(server.app));
    }

    @Test
    public void aRefusedLinksTitleShowsAndItsCloseCrossClosesTheScreen() {
        server.answer("/customer/loginvialink", "{\"status\":\"fail\",\"title\":\"Link expired\",\"message\":\"This sign-in link has expired\"}");

        LoginByLinkActivity activity = openLink("link-old");
        // The cross appears with the refusal's step, so the test waits for it before checking
        // sizes.
        AuthServer.runUntil(() -> activity.findViewById(R.id.iv_cross) != null);

        Touch.shownText(activity.getWindow().getDecorView(), "Link expired");
        Touch.assertFingerSized(activity.findViewById(R.id.iv_cross));
        Touch.assertFingerSized(AccountFixture.findText(activity.getWindow().getDecorView(), "Try again"));
        Touch.tap(activity.findViewById(R.id.iv_cross));
        assertTrue(activity.isFinishing());
        // Closing after a refusal does not sign the user in.
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
    }
}
