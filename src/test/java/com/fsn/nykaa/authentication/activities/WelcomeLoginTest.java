/*
 * Opens the welcome screen straight through Robolectric, with no local server, and follows its
 * title tap to the sign-in form by reading the intent the screen starts. The first test checks
 * which extras go along and that a result from the form finishes the welcome screen with the same
 * code. The second builds the form from that intent and closes it with its cross.
 */
package com.fsn.nykaa.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.content.Intent;
import android.widget.TextView;

import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The welcome screen a signed-out shopper lands on leads to the sign-in form, handing on where the
 * sign-in was asked from, and hands the finished sign-in back.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeLoginTest {

    @Test
    public void tappingTheTitleOpensTheSignInForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeLoginActivity.class);
        // from_where comes back nested in the next intent's "bundle" extra, while screen_name
        // stays a top-level extra, as the assertions below check.
        intent.putExtra("from_where", "cart");
        intent.putExtra("screen_name", "Cart");
        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class, intent).setup().get();

        // The title is found by the text of its string resource, so a change to that text still
        // matches.
        TextView title = AuthServer.findText(activity.getWindow().getDecorView(), activity.getString(R.string.welcome_login_title));
        assertNotNull(title);
        Touch.tap(title);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getBundleExtra("bundle").getString("from_where"));
        assertEquals("Cart", next.getStringExtra("screen_name"));

        // The form's sign-in goes back through this screen to the one that asked for it.
        shadowOf(activity).receiveResult(next, 106, new Intent().putExtra("bundle", next.getBundleExtra("bundle")));
        assertTrue(activity.isFinishing());
        assertEquals(106, shadowOf(activity).getResultCode());
    }

    @Test
    public void theSignInFormsCrossIsAFingersSizeAndClosesIt() {
        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeLoginActivity.class)).setup().get();
        Touch.tap(AuthServer.findText(activity.getWindow().getDecorView(), activity.getString(R.string.welcome_login_title)));
        // The form is built from the exact intent the welcome screen started, so it sees the same
        // extras.
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        Touch.tap(Touch.assertFingerSized(form.findViewById(R.id.iv_close)));
        assertTrue(form.isFinishing());
    }
}
