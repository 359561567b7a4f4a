package com.evleno.ndn_sdk.view.video_widget;

public interface NdnVideoWidgetControlInterface {
}
