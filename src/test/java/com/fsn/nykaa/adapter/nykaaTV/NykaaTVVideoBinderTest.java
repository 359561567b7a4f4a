/*
 * Builds a NykaaTVListItemView directly, binds it to a NykaaTVVideo that Gson parses from a small
 * JSON string, and reads the texts and visibility of its child views. Swatch is set up before each
 * test, because every card is built after it.
 */
package com.fsn.nykaa.adapter.nykaaTV;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.swatch.Swatch;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVListItemView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What a video card shows: counts in short form, the duration in its largest unit, live videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NykaaTVVideoBinderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, ahead of any card construction in that test.
        Swatch.factory.initialize(app, Swatch.Platform.BEAUTY);
    }

    private NykaaTVListItemView card(String videoJson) {
        NykaaTVListItemView card = new NykaaTVListItemView(app);
        // The second argument of bindVideo is passed as null for every card here.
        card.bindVideo(new Gson().fromJson(videoJson, NykaaTVVideo.class), null);
        return card;
    }

    @Test
    public void countsAreShortenedToTheirLargestUnitWithOneDecimalWhenItIsNotZero() {
        NykaaTVListItemView card = card("{\"video_title\":\"Smoky eyes\",\"like_count\":999,\"view_count\":15300,\"duration\":45}");
        assertEquals("Smoky eyes", card.getTitleView().getText().toString());
        assertEquals("999 likes", card.getLikesView().getText().toString());
        assertEquals("15.3K views", card.getViewsView().getText().toString());

        card = card("{\"like_count\":1000,\"view_count\":2000000,\"duration\":45}");
        assertEquals("1K likes", card.getLikesView().getText().toString());
        assertEquals("2M views", card.getViewsView().getText().toString());

        card = card("{\"like_count\":1999999999,\"view_count\":-1500,\"duration\":45}");
        assertEquals("1.9B likes", card.getLikesView().getText().toString());
        assertEquals("-1.5K views", card.getViewsView().getText().toString());
    }

    @Test
    public void durationShowsOnlyItsLargestUnitAndIsHiddenForLiveVideos() {
        // Durations are in seconds, and lower units are dropped: 125 is 2 min 5 s and shows "2
        // min", and 3725 is 1 h 2 min 5 s and shows "1 hr".
        assertEquals("45 sec", card("{\"duration\":45}").getDurationView().getText().toString());
        assertEquals("2 min", card("{\"duration\":125}").getDurationView().getText().toString());
        assertEquals("1 hr", card("{\"duration\":3725}").getDurationView().getText().toString());

        // A live video hides the duration even though one (600) is set.
        NykaaTVListItemView live = card("{\"duration\":600,\"is_live\":true}");
        assertEquals(View.GONE, live.getDurationView().getVisibility());
        assertEquals(View.VISIBLE, live.getLiveIndicator().getVisibility());
        // Without is_live the indicator stays hidden.
        assertEquals(View.GONE, card("{\"duration\":600}").getLiveIndicator().getVisibility());
    }
}
