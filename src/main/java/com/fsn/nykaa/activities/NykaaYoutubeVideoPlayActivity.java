/*
 * Plays one YouTube video in an embedded player fragment. onCreate finds the fragment, starts its
 * initialization with the key returned by decryptFun, and reads the video id from the launching
 * intent. The player library then calls back into this activity. onInitializationSuccess attaches
 * the state listener and loads the video. onInitializationFailure shows either a recovery dialog
 * under request code 1 or a toast. A result for request code 1 retries initialization, and the
 * inner listener closes the screen with a slide transition when playback ends.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.utils.EncodingUtilsKtKt;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class NykaaYoutubeVideoPlayActivity extends NykaaBaseActivity implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayerSupportFragment playerFragment;
    private PlayerStateListener playerStateListener;
    /**
     * Filled from the intent extra in onCreate; it stays null when there are no extras or the key
     * is absent, and that null is what loadVideo then receives.
     */
    private String videoKey;

    protected YouTubePlayer.Provider getPlayerProvider() {
        return playerFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one passed to getErrorDialog in onInitializationFailure, so only a
        // return from that recovery dialog retries initialization. resultCode is not checked.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            String encryptedKey = EncodingUtilsKtKt.decryptFun();
            getPlayerProvider().initialize(encryptedKey, this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Same slide-out transition as the end-of-video path in PlayerStateListener.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video_player);
        ActionBar action_bar = getSupportActionBar();
        if (action_bar != null) {
            action_bar.setTitle(TextStyleUtils.interMediumText(this,getString(R.string.nykaa_gallery)));
            action_bar.setHomeButtonEnabled(true);
            action_bar.setDisplayHomeAsUpEnabled(true);
        }
        // If the layout holds no fragment with this id, initialization never starts and neither
        // callback below runs.
        playerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
        if (playerFragment != null) {
            String encryptedKey = EncodingUtilsKtKt.decryptFun();
            playerFragment.initialize(encryptedKey, this);
        }

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            videoKey = extras.getString("com.fsn.nykaa.activities.NykaaYoutubeVideoPlayActivity.videoKey");
        }

        // Created here but attached to the player only in onInitializationSuccess.
        playerStateListener = new PlayerStateListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.global, menu);
        return true;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A recoverable error gets the library's dialog with request code 1, which leads back to
        // onActivityResult. Any other error only shows a toast and leaves the screen without
        // video.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else {
            String errorMessage = getString(R.string.player_error);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStateChangeListener(playerStateListener);
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
        // When the player reports a restored state, loadVideo is skipped so the restored playback
        // is not restarted.
        if (!wasRestored) {
            player.loadVideo(videoKey);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves exactly like the back button, including its transition.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String videoId) {
        }


        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
            // Reaching the end of the video closes the activity, so the user returns to the
            // previous screen without pressing back.
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
        }

        @Override
        public void onAdStarted() {
        }
    }
}
