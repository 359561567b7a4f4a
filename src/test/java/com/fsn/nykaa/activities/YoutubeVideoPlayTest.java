package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The YouTube player screen (the start names it; no screen of the app opens it): with no player
 * service on the host it opens with its player's place and says the video could not be played.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoPlayTest {

    @Test
    public void theScreenOpensAndSaysTheVideoCouldNotBePlayed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NykaaYoutubeVideoPlayActivity.class)
                .putExtra("com.fsn.nykaa.activities.NykaaYoutubeVideoPlayActivity.videoKey", "dQw4w9WgXcQ");
        ActivityController<NykaaYoutubeVideoPlayActivity> screen = Robolectric.buildActivity(NykaaYoutubeVideoPlayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The video could not be played.", ShadowToast.getTextOfLatestToast());
        assertEquals("Video", screen.get().getSupportActionBar().getTitle().toString());
        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(com.fsn.nykaa.superstore.R.id.youtube_fragment).isAdded());
        screen.close();
    }
}
