/*
 * Stacks a StyledPlayerView and a VideoControlView, both filling the frame, and drives them
 * together: the player goes to both, the controller switch covers both, and the title, fullscreen,
 * retry, navigation and interval settings go straight to the control view.
 */
package com.fsn.nykaa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * A video surface with the player's own controls and the screen's {@link VideoControlView} on
 * top (back, title, fullscreen, previous/next, retry, interval marks).
 */
public class SimpleExoPlayerView extends FrameLayout {

    protected final StyledPlayerView playerView;
    protected final VideoControlView controlView;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new StyledPlayerView(context);
        // The control view is added second, so the FrameLayout draws it above the video.
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new VideoControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        // Both views get the same player, so they control and show the same playback.
        playerView.setPlayer(player);
        controlView.setPlayer(player);
    }

    public void setUseController(boolean useController) {
        playerView.setUseController(useController);
        // Turning the controller off also takes the overlay out of layout with GONE.
        controlView.setVisibility(useController ? VISIBLE : GONE);
    }

    public void setVideoTitle(String title) {
        controlView.setVideoTitle(title);
    }

    public void setIsFullScreen(boolean fullScreen) {
        controlView.setIsFullScreen(fullScreen);
    }

    public void setRetryView(boolean visible) {
        controlView.setRetryView(visible);
    }

    public void setNavigationEnabled(boolean nextEnabled, boolean previousEnabled) {
        controlView.setNavigationEnabled(nextEnabled, previousEnabled);
    }

    public void setIntervals(long[] intervals) {
        controlView.setIntervals(intervals);
    }

    public void setOnIntervalListener(VideoControlView.OnIntervalListener listener) {
        controlView.setOnIntervalListener(listener);
    }
}
