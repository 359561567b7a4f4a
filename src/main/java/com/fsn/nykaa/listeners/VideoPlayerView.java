package com.fsn.nykaa.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Contract a video item view implements to report its quality and its playing and fullscreen
 * state, and to expose its duration, live indicator, image and text views.
 */
public interface VideoPlayerView {
    ContentQuality getQuality();

    boolean isPlaying();

    boolean isFullscreen();

    TextView getDurationView();

    View getLiveIndicator();

    AppCompatImageView getImageView();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getCategoryView();

    TextView getViewsView();

    TextView getLikesView();

    enum ContentQuality {
        LOW, MEDIUM, HIGH
    }
}
