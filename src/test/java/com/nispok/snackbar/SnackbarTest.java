/*
 * Robolectric test of both timing paths of a built snackbar. A short one disappears once the
 * looper's clock passes LENGTH_SHORT's millis. An indefinite one with an action survives a
 * simulated minute, until a tap on its action label runs the listener, here a method reference to
 * dismiss.
 */
package com.nispok.snackbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.nispok.snackbar.enums.SnackbarType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A snackbar hides itself when its duration is up; an indefinite one stays until its action
 * label is tapped and the action listener dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SnackbarTest {

    @Test
    public void shortSnackbarHidesAfterItsDurationAndIndefiniteOneWaitsForItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        Snackbar shortBar = Snackbar.with(activity).text("Saved").type(SnackbarType.MULTI_LINE)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
        SnackbarManager.show(shortBar, container, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shortBar.isShowing());
        // The clock advance is the duration's own getMillis value, so the check still holds if
        // LENGTH_SHORT's length changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Snackbar.SnackbarDuration.LENGTH_SHORT.getMillis()));
        assertFalse(shortBar.isShowing());

        // With swipe dismissal turned off, the action listener is the only path to dismissal that
        // this test exercises.
        Snackbar errorBar = Snackbar.with(activity).text("No connection").actionLabel("Retry")
                .swipeToDismiss(false)
                .actionListener(Snackbar::dismiss)
                .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE);
        SnackbarManager.show(errorBar, container, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A full simulated minute with no hide shows that the indefinite duration schedules no
        // timed dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(errorBar.isShowing());

        // The action label is found by position: the snackbar's second child is a row whose second
        // child is the label. A change to Snackbar's view layout breaks these casts.
        LinearLayout row = (LinearLayout) errorBar.getChildAt(1);
        TextView action = (TextView) row.getChildAt(1);
        // No looper idle follows, so the listener's dismiss has to take effect during the tap
        // itself.
        Touch.tap(action);
        assertFalse(errorBar.isShowing());
    }
}
