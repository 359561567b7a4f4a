package com.fsn.nykaa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.activities.VideoStreamActivity;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's Hilt component serves a Hilt screen: its activity component and the view models it builds. */
@RunWith(RobolectricTestRunner.class)
public class HiltInjectionTest {

    @Test
    public void aHiltScreenGetsItsComponentAndViewModelsFromTheAppComponent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VideoStreamActivity.class)
                .putExtra("youtube_link", "https://video.example/live/1.m3u8").putExtra("title", "Live");
        VideoStreamActivity activity = Robolectric.buildActivity(VideoStreamActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the application's component hands the screen its activity component
        assertTrue(((GeneratedComponentManagerHolder) app).generatedComponent() instanceof AbstractAppInjectorBase);
        Object component = activity.generatedComponent();
        assertTrue(component instanceof ActivityComponent);
        assertTrue(component instanceof AbstractActivityComponent);

        // the view model the screen tracks its events with takes use cases: only the component's factory builds it
        PushClevertapEventViewModel tracking = new ViewModelProvider(activity).get(PushClevertapEventViewModel.class);
        assertNotNull(tracking);
        assertSame(tracking, new ViewModelProvider(activity).get(PushClevertapEventViewModel.class));
    }
}
