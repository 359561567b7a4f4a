/*
 * Drives the analytics wrapper as the app does and reads back what the analytics library stored
 * for upload. After init with a token, the common-properties singleton is filled and an event is
 * tracked. The helper then polls the library's SQLite file for the stored row and checks the
 * event's own, common and platform properties. The second test backdates the stored times of two
 * super properties and checks that tracking first records an expiry event for the stale one. It
 * also checks that the stale value and its time are removed, while the newer ad id and its time
 * stay.
 */
package com.fsn.mixpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The analytics wrapper as the app calls it: one manager per process, events tracked with their
 * properties plus the common ones, stored by the analytics library for upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MixPanelEventTrackerTest {

    @Test
    public void tracksAnEventWithItsOwnAndTheCommonProperties() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The token given here comes back as the stored event's "token" property, which the last
        // assertion checks.
        MixPanelManager.init(app, "test-token");
        MixPanelCommonEventProperties.getInstance().setLoggedIn(true);
        MixPanelCommonEventProperties.getInstance().setNykaaStore("beauty");

        // CP_WITH_STORE asks for the common properties including the store, so the stored event
        // carries the store set above.
        MixPanelEventTracker.trackMixPanelEvent("product_viewed", new JSONObject().put("sku", "A-100"),
                MixPanelConstants.CommonPropertyType.CP_WITH_STORE);

        JSONObject event = awaitStoredEvent(app, "product_viewed");
        assertNotNull("the event was not recorded", event);
        JSONObject properties = event.getJSONObject("properties");
        assertEquals("A-100", properties.getString("sku"));
        assertEquals(true, properties.getBoolean(CommonEventPropertiesConstant.IsLoggedIn.getValue()));
        assertEquals("beauty", properties.getString(CommonEventPropertiesConstant.NykaaStore.getValue()));
        // The source platform is not set by the test; the wrapper fills it from its fixed values.
        assertEquals(CommonEventPropertiesValues.Platform.getValue(),
                properties.getString(CommonEventPropertiesConstant.SourcePlatform.getValue()));
        assertEquals("test-token", properties.getString("token"));
    }

    @Test
    public void anExpiredAffiliateIdIsDroppedBeforeTheNextEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MixPanelManager.init(app, "expiry-token");
        MixPanelSuperProperties.setAffiliateId("aff-7");
        MixPanelSuperProperties.setAdId("ad-3");
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        // The times are written with commit, not apply, so they are on disk before the tracker
        // reads them. Four days old expires the affiliate id, while one day old leaves the ad id
        // in place.
        MixPanelEventTracker.INSTANCE.getUserSharedPreferences(app).edit()
                .putLong("affiliate_id_time", System.currentTimeMillis() - 4 * day)
                .putLong("ad_id_time", System.currentTimeMillis() - day)
                .commit();

        // This overload also takes the app, which the tracker needs to reach the preferences
        // holding the times.
        MixPanelEventTracker.trackMixPanelEvent("home_viewed", new JSONObject(),
                MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, app);

        // The expiry is stored as an event of its own, naming the dropped super property.
        JSONObject expired = awaitStoredEvent(app, "super_property_expired");
        assertNotNull("the expiry was not recorded", expired);
        assertEquals("affiliate_id", expired.getJSONObject("properties").getString("super_property_name"));
        JSONObject event = awaitStoredEvent(app, "home_viewed");
        assertNotNull(event);
        assertTrue(!event.getJSONObject("properties").has("affiliate_id"));
        assertEquals("ad-3", event.getJSONObject("properties").getString("ad_id"));
        // Dropping the value also removes its stored time, so the next event does not report the
        // expiry again.
        assertTrue(!MixPanelEventTracker.INSTANCE.getUserSharedPreferences(app).contains("affiliate_id_time"));
        assertTrue(MixPanelEventTracker.INSTANCE.getUserSharedPreferences(app).contains("ad_id_time"));
    }

    /** Reads the analytics library's pending-upload store until the named event shows up. */
    private static JSONObject awaitStoredEvent(Application app, String name) throws Exception {
        // A hundred tries with a 100 ms sleep each give the library's background writer about 10
        // seconds.
        for (int i = 0; i < 100; i++) {
            File file = app.getDatabasePath("mixpanel");
            if (file.exists()) {
                // The database is opened read-only and closed on each pass, so every try sees the
                // rows written so far.
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor cursor = db.rawQuery("SELECT data FROM events", null)) {
                    while (cursor.moveToNext()) {
                        // Each row's data column holds one event as JSON, with its name under
                        // "event".
                        JSONObject event = new JSONObject(cursor.getString(0));
                        if (name.equals(event.optString("event"))) {
                            return event;
                        }
                    }
                } catch (android.database.sqlite.SQLiteException notYetCreated) {
                    // the table appears with the first stored event
                }
            }
            Thread.sleep(100);
        }
        // Null rather than a failure, so each caller's assertNotNull can say which event was
        // missing.
        return null;
    }
}
