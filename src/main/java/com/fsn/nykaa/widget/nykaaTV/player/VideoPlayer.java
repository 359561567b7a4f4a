package com.fsn.nykaa.widget.nykaaTV.player;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * The one video player the video lists share: a list hands it to the row it plays in, the row's
 * player view shows it on its surface and listens to it. After {@link #release()} the next
 * {@link #getInstance(Context)} makes a new player.
 */
public class VideoPlayer {

    /** A list row that can play the shared player. */
    public interface PlaybackSession {
        /** Playback in this row started (true) or stopped (false). */
        void onPlaybackChanged(boolean playing);

        /** The shared player is handed to this row to play its video. */
        void onSessionStarted(VideoPlayer videoPlayer);
    }

    private static VideoPlayer instance;

    private final ExoPlayer player;
    private float volume = 1f;
    private boolean muted;

    private VideoPlayer(Context context) {
        player = new ExoPlayer.Builder(context.getApplicationContext()).build();
    }

    public static synchronized VideoPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPlayer(context);
        }
        return instance;
    }

    /** Plays the video at the URI from its start. */
    public void play(Uri uri) {
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
        synchronized (VideoPlayer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void setVideoSurface(TextureView textureView) {
        player.setVideoTextureView(textureView);
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        player.removeListener(listener);
    }

    public boolean isMuted() {
        return muted;
    }

    /** Switches the sound off, or back on at the volume it had. */
    public void toggleMute() {
        if (muted) {
            player.setVolume(volume);
        } else {
            volume = player.getVolume() > 0 ? player.getVolume() : 1f;
            player.setVolume(0f);
        }
        muted = !muted;
    }
}
