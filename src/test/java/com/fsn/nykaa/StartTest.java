package com.fsn.nykaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.common.presentation.ui.CommonPositiveNegativeFragment;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.Function;

/**
 * The start: the application is created, the splash screen runs its startup and leads a
 * signed-in user to the home screen, a signed-out one to the welcome screen; a version the remote
 * config blocks gets the dialog asking for an update, whose button closes the app.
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

    @Test
    public void aBlockedVersionIsToldToUpdateAndItsButtonClosesTheApp() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());
        config.setDefaultsAsync(Collections.singletonMap("ss_app_version_code_blocked", "{\"enabled\":true,\"version_code\":18534}"));
        try {
            DialogFragment dialog = startSplash(splashScreen -> (DialogFragment) splashScreen.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CommonPositiveNegativeFragment).findFirst().orElse(null));
            assertNotNull("the splash shows the blocking dialog", dialog);
            FragmentActivity splash = dialog.requireActivity();
            View sheet = dialog.getDialog().getWindow().getDecorView();
            Touch.shownText(sheet, splash.getString(R.string.ss_app_version_block_title));
            Touch.shownText(sheet, splash.getString(R.string.ss_app_version_block_desc));

            Touch.tap(Touch.shownText(sheet, splash.getString(R.string.close_the_app)));

            assertTrue(splash.isFinishing());
        } finally {
            config.setDefaultsAsync(Collections.singletonMap("ss_app_version_code_blocked", "{}"));
        }
    }

    private static Intent nextScreenAfterSplash() throws InterruptedException {
        Intent next = startSplash(splash -> shadowOf(splash).getNextStartedActivity());
        assertNotNull("the splash opens the next screen", next);
        return next;
    }

    /** Starts the splash as the launcher does and runs it until {@code look} finds what it shows or opens (null if it never does). */
    private static <T> T startSplash(Function<FragmentActivity, T> look) throws InterruptedException {
        FragmentActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        T found = null;
        // The splash waits for the remote config and the region lookup on background threads.
        for (int i = 0; i < 100 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            found = look.apply(splash);
        }
        return found;
    }
}
