package com.fsn.nykaa.app_update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.FeedbackDialogActivity;
import com.fsn.nykaa.activities.VersionUpdateActivity;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Which update the app asks for: the force and soft upgrade rules of the remote config document,
 * as the config listener reads them, applied to the running version; a forced update the store
 * cannot run sends the user to the app's own upgrade screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateRuleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Publishes the config document on the in-memory Firestore, as the console would, and lets the app read it. */
    private void publishConfig(String appUpgrade) throws Exception {
        DocumentReference config = FirebaseFirestore.getInstance().collection("nykaadist").document("config");
        Map<String, Object> fields = new HashMap<>();
        fields.put("app_upgrade", appUpgrade);
        Field stored = DocumentReference.class.getDeclaredField("fields");
        stored.setAccessible(true);
        stored.set(config, fields);
        FirestoreManager.getInstance(app).listenConfig();
    }

    @After
    public void publishNoUpgrade() throws Exception {
        // the rules live in process-wide singletons: leave none in force for the tests that follow
        publishConfig("{\"force_upgrade\":{\"max_version\":0,\"specific_version_included\":[]},"
                + "\"soft_upgrade\":{\"max_version\":0,\"specific_version_included\":[]}}");
    }

    @Test
    public void forceWinsOverSoftAndListedVersionsCount() throws Exception {
        publishConfig("{\"force_upgrade\":{\"max_version\":18000,\"specific_version_included\":[18534],\"message\":\"Please update\",\"image_url\":\"\"},"
                + "\"soft_upgrade\":{\"max_version\":18300,\"specific_version_included\":[18700]}}");
        AppUpdateHelper helper = AppUpdateHelper.getInstance();

        assertEquals(AppUpdateHelper.UpdateType.FORCE, helper.resolveUpdateType(app, 17999));
        assertEquals(AppUpdateHelper.UpdateType.FORCE, helper.resolveUpdateType(app, 18000));
        assertEquals(AppUpdateHelper.UpdateType.FORCE, helper.resolveUpdateType(app, 18534));
        assertEquals(AppUpdateHelper.UpdateType.SOFT, helper.resolveUpdateType(app, 18001));
        assertEquals(AppUpdateHelper.UpdateType.SOFT, helper.resolveUpdateType(app, 18700));
        assertEquals(AppUpdateHelper.UpdateType.NORMAL, helper.resolveUpdateType(app, 18301));
    }

    @Test
    public void aForcedUpdateTheStoreCannotRunOpensTheUpgradeScreen() throws Exception {
        publishConfig("{\"force_upgrade\":{\"max_version\":18600,\"specific_version_included\":[],\"message\":\"This version is retired\",\"image_url\":\"\"},"
                + "\"soft_upgrade\":{\"max_version\":18700,\"specific_version_included\":[]}}");

        Intent feedback = new Intent(app, FeedbackDialogActivity.class).putExtra("orderIdKey", "7781");
        FeedbackDialogActivity screen = Robolectric.buildActivity(FeedbackDialogActivity.class, feedback).setup().get();

        AccountFixture.waitUntil("the upgrade screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VersionUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("This version is retired", next.getStringExtra("com.fsn.activities.api.NykaaResponseListener.Update.text"));
    }
}
