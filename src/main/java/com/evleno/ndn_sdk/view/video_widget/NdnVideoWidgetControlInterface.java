package com.evleno.ndn_sdk.view.video_widget;

/**
 * Stops every playing video of the page.
 */
public interface NdnVideoWidgetControlInterface {

    void stopAll();
}
