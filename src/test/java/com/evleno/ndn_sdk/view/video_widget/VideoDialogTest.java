/*
 * Launches the full-screen video activity with the extras a video widget sends, then drives it:
 * the title must be shown and the blank subtitle hidden, a tap on the sound control must reach the
 * listener passed in the intent, and closing must broadcast the play state back once and finish
 * the activity.
 */
package com.evleno.ndn_sdk.view.video_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.Touch;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.impression_tracking.NdnVideoImpressionModel;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The full-screen video a video widget's "watch full video" opens: it shows the widget's title,
 * reports a sound toggle as the widget's impression, and on close hands the play state back to
 * the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDialogTest {

    /**
     * Static because the listener reaches the activity through intent serialization, so the
     * activity calls a copy rather than the instance the test built; only a static list is seen by
     * both. It outlives each test, so the test clears it first.
     */
    static final List<NdnVideoImpressionModel> impressions = new ArrayList<>();

    /** The widget's impression listener travels in the intent, so it is serializable. */
    static class RecordingListener implements NdnRecyclerVisitListener {
        @Override
        public void onViewedOrClicked(String event, NdnImpressionTrackingData data) {
        }

        @Override
        public void videoImpression(String event, NdnVideoImpressionModel model) {
            impressions.add(model);
        }
    }

    @Test
    public void fullVideoShowsTheWidgetsTitleReportsSoundAndHandsItsStateBack() {
        impressions.clear();
        Context app = RuntimeEnvironment.getApplication();
        // The extras the widget's watchFullVideo puts in the intent.
        Intent intent = new Intent(app, VideoDialogActivity.class)
                .putExtra("fullVideoUrl", "http://127.0.0.1:1/full.mp4").putExtra("videoUrl", "http://127.0.0.1:1/preview.mp4")
                .putExtra("imageThumbnail", "").putExtra("elapseTime", 0).putExtra("width", 400).putExtra("height", 200)
                .putExtra("volume", 0f).putExtra("isPlaying", true).putExtra("title", "Glow serum").putExtra("subtitle", " ")
                .putExtra("transactionId", "tx-3").putExtra("visitListener", new RecordingListener()).putExtra("Video_ad_type", "brand");
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        ActivityController<VideoDialogActivity> screen = Robolectric.buildActivity(VideoDialogActivity.class, intent).setup();
        VideoDialogActivity video = screen.get();
        assertEquals("Glow serum", Touch.assertShown((TextView) video.findViewById(R.id.tile_title)).getText().toString());
        // The subtitle extra is a single space, and the activity must not show it.
        assertFalse(video.findViewById(R.id.tile_sub_title).isShown());

        Touch.tap(video.findViewById(R.id.volume_control));
        // The first impression recorded is the sound toggle, and it names the full video's URL,
        // not the preview's.
        assertEquals("sound_toggle", impressions.get(0).getVideo_events());
        assertEquals("http://127.0.0.1:1/full.mp4", impressions.get(0).getCurrent_video_url());

        List<Intent> handedBack = new ArrayList<>();
        // The receiver is registered before the close tap so the UpdateVideo broadcast sent on
        // close cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent update) {
                handedBack.add(update);
            }
        }, new IntentFilter("UpdateVideo"));
        Touch.tap(video.findViewById(R.id.close));
        // The closed screen stops before the next tick of its playback timer reaches it.
        screen.pause().stop().destroy();
        // LocalBroadcastManager delivers through a handler on the main looper, so running that
        // looper dispatches the broadcast to the receiver before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, handedBack.size());
        assertTrue(handedBack.get(0).getBooleanExtra("isPlaying", false));
        // The volume handed back is the 0 the intent carried; the -1 default makes a missing extra
        // fail the check.
        assertEquals(0f, handedBack.get(0).getFloatExtra("volume", -1f), 0f);
        assertTrue(video.isFinishing());
    }
}
