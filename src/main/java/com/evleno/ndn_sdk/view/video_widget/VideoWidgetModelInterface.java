package com.evleno.ndn_sdk.view.video_widget;

/**
 * The video item that NdnVideoWidgetPlugin plays: its urls, texts and playback switches, and the
 * playback state it keeps across rebinds.
 */
public interface VideoWidgetModelInterface {

    String getVideo_url();

    String getFull_video_url();

    String getImageUrl();

    String getTitle();

    String getSubTitle();

    float getHeightToWidthAspectRatio();

    String getPrimary_cta_text();

    String getSecondary_cta_label();

    String getSound_control();

    String getContentAlignment();

    String getTextAreaPositionInGrid();

    boolean isShow_full_screen_icon();

    boolean isShow_play_control();

    boolean isShow_timer_label();

    boolean isVideo_auto_play();

    boolean isVideo_loop();

    boolean isShow_video_controls();

    boolean isTap_to_click_through();

    long getVideoElapsedTime();

    void setVideoElapsedTime(long videoElapsedTime);

    void setIsManualPlay(boolean isManualPlay);

    boolean wasCurrentVideoPlaying();

    void setWasCurrentVideoPlaying(boolean wasCurrentVideoPlaying);
}
