package com.fsn.nykaa.app_update;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Which update the app asks for: the force and soft upgrade rules of the remote config document,
 * as the config listener reads them, applied to the running version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateRuleTest {

    /** Puts the config document on the in-memory Firestore, as the console would publish it. */
    private static void publishConfig(String appUpgrade) throws Exception {
        DocumentReference config = FirebaseFirestore.getInstance().collection("nykaadist").document("config");
        Map<String, Object> fields = new HashMap<>();
        fields.put("app_upgrade", appUpgrade);
        Field stored = DocumentReference.class.getDeclaredField("fields");
        stored.setAccessible(true);
        stored.set(config, fields);
    }

    @Test
    public void forceWinsOverSoftAndListedVersionsCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        publishConfig("{\"force_upgrade\":{\"max_version\":18000,\"specific_version_included\":[18534],\"message\":\"Please update\",\"image_url\":\"\"},"
                + "\"soft_upgrade\":{\"max_version\":18300,\"specific_version_included\":[18700]}}");
        FirestoreManager.getInstance(app).listenConfig();
        AppUpdateHelper helper = AppUpdateHelper.getInstance();

        assertEquals(AppUpdateHelper.UpdateType.FORCE, helper.resolveUpdateType(app, 17999));
        assertEquals(AppUpdateHelper.UpdateType.FORCE, helper.resolveUpdateType(app, 18000));
        assertEquals(AppUpdateHelper.UpdateType.FORCE, helper.resolveUpdateType(app, 18534));
        assertEquals(AppUpdateHelper.UpdateType.SOFT, helper.resolveUpdateType(app, 18001));
        assertEquals(AppUpdateHelper.UpdateType.SOFT, helper.resolveUpdateType(app, 18700));
        assertEquals(AppUpdateHelper.UpdateType.NORMAL, helper.resolveUpdateType(app, 18301));
        assertEquals("Please update", FirestoreManager.getInstance(app).getUpgradeInfo().getName());
    }
}
