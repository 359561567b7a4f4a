/*
 * Shows a VideoPlayer's output on a TextureView, with a loading spinner, a mute icon and a retry
 * panel that change as the player reports state. play adds this view's Player.Listener to the
 * given player, points the player at the texture view and starts the uri. Each state change then
 * runs onPlayerStateChange: the first READY after play fades the video in, ENDED calls
 * PlaybackCallback and seeks back to 0, and errors show the retry panel. Taps on the video toggle
 * mute only while the player is ready, and retry replays the last uri. reset hides every overlay
 * and removes the listener from the current player.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.nykaaTV.player.VideoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

public class NykaaTVPlayerView extends FrameLayout implements View.OnClickListener {

    private TextureView surfaceView;
    private ImageView soundIcon;
    private View progressBar;

    public interface PlaybackCallback {
        void onPlaybackEnded();
    }

    private VideoPlayer player;
    private Uri videoUri;
    /**
     * The system's short animation time, used for both fades.
     */
    private int animDuration;
    /**
     * True from play until the first READY. While it is true, buffering keeps the video surface
     * hidden.
     */
    private boolean awaitingFirstFrame;
    private PlaybackCallback callback;
    private View retryLayout;

    public NykaaTVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Cross-fades from spinner to video. setListener(null) clears any listener left on the
     * surface's reused animator. The spinner's alpha goes back to 1 after it is hidden so it shows
     * fully the next time it is visible.
     */
    private void fadeInVideo() {
        surfaceView.setAlpha(0f);
        surfaceView.setVisibility(VISIBLE);
        surfaceView.animate().alpha(1f).setDuration(animDuration).setListener(null);
        progressBar.animate().alpha(0f).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(GONE);
                progressBar.setAlpha(1f);
            }
        });
    }

    private void onPlayerStateChange(boolean playWhenReady, int playbackState) {
        String show = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                show += "buffering";
                soundIcon.setVisibility(GONE);
                retryLayout.setVisibility(GONE);
                setVisibility(VISIBLE);
                // Only before the first frame. Later rebuffering leaves the last frame visible
                // with the spinner over it.
                if (awaitingFirstFrame) {
                    surfaceView.setVisibility(INVISIBLE);
                }
                progressBar.setVisibility(VISIBLE);
                // Taps do nothing while buffering; READY turns them back on.
                surfaceView.setOnClickListener(null);
                break;
            case Player.STATE_ENDED:
                // The callback runs first, then the player goes back to 0 so a later start begins
                // from the start of the video.
                if (callback != null) {
                    callback.onPlaybackEnded();
                }
                if (player != null) {
                    player.seekTo(0);
                }
                show += "ended";
                break;
            case Player.STATE_IDLE:
                show += "idle";
                break;
            case Player.STATE_READY:
                show += "ready";
                if (awaitingFirstFrame) {
                    fadeInVideo();
                } else {
                    // The video is already visible after rebuffering, so the spinner is just
                    // hidden with no fade.
                    progressBar.setVisibility(GONE);
                }
                awaitingFirstFrame = false;
                soundIcon.setVisibility(VISIBLE);
                surfaceView.setOnClickListener(this);
                break;
            default:
                show += "unknown";
                break;
        }
        Logger.logDebug("20672067", show);
    }

    private void init(Context context) {
        // Inflated without a root and then added, so the layout becomes a child of this frame.
        addView(inflate(context, R.layout.exoplayer_video_surface_view, null));
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        surfaceView = findViewById(R.id.video_surface_view);
        soundIcon = findViewById(R.id.iv_sound);
        retryLayout = findViewById(R.id.retry_layout);
        Button retryButton = findViewById(R.id.retry_btn);
        progressBar = findViewById(R.id.progress_b);
        // Hidden until the first READY fades it in.
        surfaceView.setVisibility(INVISIBLE);
        // The retry button is optional in the layout; without it the retry panel has no click.
        if (retryButton != null) {
            retryButton.setOnClickListener(this);
        }
    }

    private void updateSoundIcon(boolean isPlayerSilent) {
        // Shows the mute icon when the player is silent and the unmute icon otherwise.
        soundIcon.setImageResource(isPlayerSilent ? R.drawable.ic_mute : R.drawable.ic_unmute);
    }

    /**
     * Leaves the player field set, so a retry click can still replay the stored uri.
     */
    public void reset() {
        surfaceView.setVisibility(INVISIBLE);
        soundIcon.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
        if (player != null) {
            player.removeListener(eventListener);
        }
    }

    public void play(final VideoPlayer player, Uri uri) {
        Logger.logInfo("Player View", "Play Video: " + uri);
        videoUri = uri;
        this.player = player;
        // Reset for each play call so the new video fades in on its first READY.
        awaitingFirstFrame = true;
        // The listener is added before playback starts so the first buffering state is caught.
        player.addListener(eventListener);
        this.player.setVideoSurface(surfaceView);
        updateSoundIcon(player.isMuted());
        // With a null uri the player is attached and its surface set, but nothing starts.
        if (uri != null) {
            this.player.play(uri);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the retry button and the video surface send their clicks here and are told apart by
        // id.
        switch (v.getId()) {
            case R.id.retry_btn:
                if (videoUri != null && player != null) {
                    player.play(videoUri);
                    retryLayout.setVisibility(GONE);
                }
                break;
            case R.id.video_surface_view:
                if (player != null) {
                    player.toggleMute();
                    updateSoundIcon(player.isMuted());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only state changes and errors are acted on; the other callbacks are left empty.
     */
    private Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onPlaybackSuppressionReasonChanged(@Player.PlaybackSuppressionReason int playbackSuppressionReason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            onPlayerStateChange(playWhenReady, playbackState);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {

            Logger.logError("Player error", error.getMessage(), error);
            // Shows the retry panel and hides the icon and spinner. The video surface stays as it
            // was.
            retryLayout.setVisibility(VISIBLE);
            soundIcon.setVisibility(GONE);
            progressBar.setVisibility(GONE);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }
    };

    /**
     * May be null; then ENDED only rewinds the player.
     */
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }
}
