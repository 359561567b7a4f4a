/*
 * Receives one impression event per call; ImpressionRecorder implements it.
 */
package com.fsn.nykaa.dynamichomepage.impression_tracking;

public interface ImpressionSink {
    void record(String tabName, String sectionName, String suffix, String moduleName, String containerTitle, String widgetTitle,String brandId, String catId);
}
