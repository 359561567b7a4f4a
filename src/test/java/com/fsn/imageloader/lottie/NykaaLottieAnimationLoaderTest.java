/*
 * Checks under Robolectric that the Lottie loader view reports the end of its animation to the
 * callback it was given. It also checks that it stops reporting once that callback is cleared, and
 * that it hides itself as GONE when asked.
 */
package com.fsn.imageloader.lottie;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The animation view tells its callback when the animation has ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NykaaLottieAnimationLoaderTest {

    /**
     * The smallest composition that can play to an end: no layers, a 10 by 10 canvas, and frames 0
     * to 10 at 30 per second.
     */
    private static final String TEN_FRAMES = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":10,\"w\":10,\"h\":10,\"layers\":[]}";

    @Test
    public void reportsTheEndOfTheAnimationToItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With system animations off, an animation goes straight to its last frame and ends.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        NykaaLottieAnimationLoader loader = new NykaaLottieAnimationLoader(activity, null);
        activity.setContentView(loader);
        List<Animator> ended = new ArrayList<>();
        // Each reported end appends its Animator, so the list's size counts the ends the loader
        // passed on.
        loader.setILottieAnimationCallback(ended::add);
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(TEN_FRAMES, "ten").getValue();
        loader.setComposition(composition);

        // With the duration scale at zero, the restart reaches its last frame at once, so the end
        // is already counted when this call returns.
        loader.restartAnimation();

        assertEquals(1, ended.size());

        // With the callback cleared, a restart must still run without failing, and the count must
        // stay at one.
        loader.setILottieAnimationCallback(null);
        loader.restartAnimation();
        assertEquals(1, ended.size());

        // False maps to GONE, not INVISIBLE, so the view also gives up its space.
        loader.setLottieVisibility(false);
        assertEquals(View.GONE, loader.getVisibility());
    }
}
