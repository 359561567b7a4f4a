package com.evleno.ndn_sdk.view.video_widget;

public class VideoWidgetModelInterface {
}
