package com.fsn.nykaa.authentication.loginbylink.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in through an emailed sign-in link: the link's token goes to the server, whose answer
 * either signs the user in or is shown to them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByLinkTest {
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

    /** The screen as a sign-in link's deep link opens it. */
    private LoginByLinkActivity openLink(String token) {
        return Robolectric.buildActivity(LoginByLinkActivity.class,
                new Intent(server.app, LoginByLinkActivity.class).putExtra("token", token)).setup().get();
    }

    @Test
    public void aSignInLinkSignsTheUserIn() throws Exception {
        server.answer("/customer/loginvialink", "{\"status\":\"success\",\"response\":"
                + "{\"customer_id\":\"501\",\"firstname\":\"Asha\",\"authentication_token\":\"tok-501\"}}");

        LoginByLinkActivity activity = openLink("link-7f3a");

        assertTrue(server.request("/customer/loginvialink").getBody().readUtf8().contains("loginlink_token=link-7f3a"));
        AuthServer.runUntil(activity::isFinishing);
        assertEquals(User.UserStatus.LoggedIn, User.getUserStatus(server.app));
        assertEquals("tok-501", User.getInstance(server.app).getAuthenticationToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedLinkShowsTheServersMessage() {
        server.answer("/customer/loginvialink", "{\"status\":\"fail\",\"title\":\"Link expired\",\"message\":\"This sign-in link has expired\"}");

        LoginByLinkActivity activity = openLink("link-old");
        AuthServer.runUntil(() -> activity.findViewById(R.id.tv_message) != null);

        assertEquals("This sign-in link has expired", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
        assertFalse(activity.isFinishing());
    }
}
