/*
 * Robolectric tests of the crash log cache's save-and-drain cycle, run against real
 * SharedPreferences. A drain returns the saved logs and clears them. Stored text that is not valid
 * JSON makes drain return null and stays in storage unchanged.
 */
package com.payu.crashlogger.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The crash log cache keeps logs until they are drained, and a drain empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashLogCacheTest {

    @Test
    public void drainReturnsTheSavedLogsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashLogCache cache = new CrashLogCache(app);
        cache.saveLogs(new JSONArray().put(new JSONObject().put("event", "crash").put("ts", 42)));

        JSONArray drained = cache.drainLogs();
        assertEquals(1, drained.length());
        assertEquals("crash", drained.getJSONObject(0).getString("event"));
        // A second drain gives an empty array, not null, because the first drain cleared the saved
        // logs.
        assertEquals(0, cache.drainLogs().length());
    }

    @Test
    public void unreadableLogsAreNotDrained() {
        Application app = RuntimeEnvironment.getApplication();
        // The bad value is written straight into the preference file and key that the cache reads;
        // commit makes the write complete before the cache is created.
        app.getSharedPreferences("PAYU_CRASHLYTICS_APP_PREF", 0).edit().putString("KEY_PAYU_LOGS", "not json").commit();
        assertNull(new CrashLogCache(app).drainLogs());
        // A failed parse must leave the stored string in place rather than erase it.
        assertEquals("not json", app.getSharedPreferences("PAYU_CRASHLYTICS_APP_PREF", 0).getString("KEY_PAYU_LOGS", ""));
    }
}
