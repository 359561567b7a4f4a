// Stand-in for the YouTube Android Player API's player fragment (device-level video service, not served by any registry).
package com.google.android.youtube.player;

import androidx.fragment.app.Fragment;

/** Holds the player's place in a layout; with no player service on the host, initialization reports it missing. */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
