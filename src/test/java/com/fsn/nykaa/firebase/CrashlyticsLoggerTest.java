package com.fsn.nykaa.firebase;

import static org.junit.Assert.assertEquals;

import com.evleno.tracker.retina.utils.RetinaApiCallFailure;

import org.junit.Test;

/** The app's report of a failed events post of the tracker, as its error listener hands it on. */
public class CrashlyticsLoggerTest {

    @Test
    public void reportsAFailedEventsPostWithItsStatusAndMessage() {
        RetinaApiCallFailure failure = new RetinaApiCallFailure();
        failure.setHttpStatus("503");
        failure.setResponseMsg("busy");
        Exception reported = CrashlyticsLogger.INSTANCE.reportApiFailure(failure);
        assertEquals("error code = 503error msg =busy", reported.getMessage());
    }
}
