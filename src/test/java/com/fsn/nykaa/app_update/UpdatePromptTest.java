package com.fsn.nykaa.app_update;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fsn.nykaa.activities.VersionUpdateActivity;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.authentication.views.activities.SignInTest;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The update prompt a server answer opens (error 5001: forced, 5000: optional), here on the sign-in
 * form's first request: with no image named it shows the bundled one; Update opens the app's store
 * listing, and Cancel, offered only for an optional update, takes a signed-out user on to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        AuthServer.forgetRestClient();
        User.clearUser(server.app);
    }

    @After
    public void tearDown() throws Exception {
        // an optional prompt opens once per process: let the next test's answers open it again
        NykaaRestClient.debugEnabled = false;
        server.shutdown();
    }

    /** The sign-in form's existence check answered with the update error; the prompt it opens. */
    private VersionUpdateActivity promptOn(int error, String message) {
        // an optional update still answers the request (here: the account exists, by email)
        server.answer("/customer/check_existence", "{\"status\":\"fail\",\"error\":" + error + ",\"title\":\"Update available\","
                + "\"message\":\"" + message + "\",\"image_url\":\"\",\"response\":"
                + "{\"is_exists\":true,\"origin\":\"email\",\"is_verified\":1,\"name\":\"Asha\"}}");
        SignInTest.openFormAndSubmit(server, "asha@example.com");
        Intent[] started = new Intent[1];
        AuthServer.runUntil(() -> (started[0] = shadowOf(server.app).getNextStartedActivity()) != null
                && started[0].getComponent() != null
                && VersionUpdateActivity.class.getName().equals(started[0].getComponent().getClassName()));
        assertNotNull("no update prompt", started[0]);
        assertEquals(error, started[0].getIntExtra("com.fsn.activities.api.NykaaResponseListener.Update.type", 0));
        return server.open(VersionUpdateActivity.class, started[0]);
    }

    @Test
    public void aForcedUpdateShowsTheBundledImageAndUpdateOpensTheStoreListing() {
        VersionUpdateActivity prompt = promptOn(5001, "This version is retired");
        View root = prompt.getWindow().getDecorView();

        Touch.shownText(root, "This version is retired");
        ImageView image = prompt.findViewById(R.id.update_network_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        assertNull(findText(root, "Cancel"));
        Touch.tap(findText(root, "Update"));

        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + prompt.getPackageName(), store.getDataString());
    }

    @Test
    public void anOptionalUpdateCancelledTakesASignedOutUserToSignIn() {
        VersionUpdateActivity prompt = promptOn(5000, "A new version is out");
        // the device's task list: the app's task started from the sign-in form, not from home
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(server.app, LoginActivity.class);
        shadowOf((ActivityManager) server.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Touch.tap(findText(prompt.getWindow().getDecorView(), "Cancel"));

        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(WelcomeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }
}
