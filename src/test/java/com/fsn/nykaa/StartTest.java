package com.fsn.nykaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.model.objects.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the application is created, the splash screen runs its startup and leads a
 * signed-in user to the home screen, a signed-out one to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsASignedInUserHome() throws Exception {
        NykaaApplication app = (NykaaApplication) RuntimeEnvironment.getApplication();
        User.setUpInstance(app, new JSONObject().put("customer_id", "1001").put("firstname", "Asha"));

        Intent next = nextScreenAfterSplash();

        assertEquals(HomeTabsActivity.class.getName(), next.getComponent().getClassName());
        HomeTabsActivity home = Robolectric.buildActivity(HomeTabsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getWindow().getDecorView().isShown());
    }

    @Test
    public void splashLeadsASignedOutUserToTheWelcomeScreen() throws Exception {
        assertEquals(WelcomeLoginActivity.class.getName(), nextScreenAfterSplash().getComponent().getClassName());
    }

    private static Intent nextScreenAfterSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        // The splash waits for the remote config and the region lookup on background threads.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opens the next screen", next);
        return next;
    }
}
