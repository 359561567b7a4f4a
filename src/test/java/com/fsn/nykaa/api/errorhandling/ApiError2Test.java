/*
 * Builds ApiError2 with a status code, message and title, optionally gives it a config JSON
 * through setJson, and then runs parseStatusErrors or parseOtherErrors to see which text and page
 * URL win. Going by the assertions, the second constructor argument is the message and the third
 * is the title.
 */
package com.fsn.nykaa.api.errorhandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiError2Test {

    /**
     * Two 503 entries, the first disabled, test the skipping rule; code 104 has an entry under
     * otherErrors, and 107 has none.
     */
    private static final String CONFIG = "{\"enabled\":true,"
            + "\"errors\":[{\"statusCode\":503,\"enabled\":false,\"errorTitle\":\"Off\"},"
            + "{\"statusCode\":503,\"enabled\":true,\"errorTitle\":\"Down\",\"errorMessage\":\"Back soon\","
            + "\"errorPageUrl\":\"https://help.example/down\"}],"
            + "\"otherErrors\":[{\"errorNumber\":104,\"enabled\":true,\"errorTitle\":\"Slow\",\"errorMessage\":\"Try again\"}]}";

    @Test
    public void statusErrorTakesTheFirstEnabledConfigEntryAndShowsTheRefId() throws Exception {
        ApiError2 error = new ApiError2(503, "Service Unavailable", "", null);
        error.setJson(new JSONObject(CONFIG));

        error.parseStatusErrors();
        // The reference id is set after parsing and is still appended to the message, on a new
        // line.
        error.setRefId("R-42");

        assertEquals("Down", error.getTitle());
        assertEquals("Back soon\nRefId: R-42", error.getMessage());
        assertEquals("https://help.example/down", error.getPageUrl());
        assertEquals(503, error.getStatusCode());
    }

    @Test
    public void otherErrorsReplaceTheStatusOrFallBackToBuiltInText() throws Exception {
        ApiError2 timeout = new ApiError2(0, "", "", null);
        timeout.setJson(new JSONObject(CONFIG));
        // A matching otherErrors entry also replaces the status code: 0 becomes 104.
        timeout.parseOtherErrors(104);
        assertEquals(104, timeout.getStatusCode());
        assertEquals("Slow", timeout.getTitle());

        ApiError2 unknownHost = new ApiError2(0, "", "", null);
        unknownHost.setJson(new JSONObject(CONFIG));
        // 107 has no config entry, so the built-in text is used and the status stays 0.
        unknownHost.parseOtherErrors(107);
        assertEquals(0, unknownHost.getStatusCode());
        assertEquals("UnKnownHostException", unknownHost.getTitle());
        assertEquals("Unable to connect to server, please try a different network", unknownHost.getMessage());
    }

    @Test
    public void disabledOrMissingConfigKeepsTheConstructorText() throws Exception {
        ApiError2 error = new ApiError2(503, "Service Unavailable", "Busy", null);
        // Parsing before any JSON is set leaves the constructor text in place and does not throw.
        error.parseStatusErrors();
        // The top-level "enabled":false disables every entry, including an enabled 503 entry.
        error.setJson(new JSONObject("{\"enabled\":false,\"errors\":[{\"statusCode\":503,\"enabled\":true,\"errorTitle\":\"Down\"}]}"));
        error.parseStatusErrors();

        assertEquals("Busy", error.getTitle());
        assertEquals("Service Unavailable", error.getMessage());
        assertNull(error.getPageUrl());
    }
}
