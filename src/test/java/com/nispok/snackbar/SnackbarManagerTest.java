/*
 * Robolectric tests of the snackbar manager, which keeps a single current snackbar. Show, replace
 * and dismiss all take effect only when the main looper runs its posted work, so each step idles
 * the looper before checking the container's children, the manager's current snackbar and each
 * view's showing flag. The second test depends on the view's own timed hide and moves the looper's
 * clock forward to trigger it.
 */
package com.nispok.snackbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The snackbar manager keeps one snackbar on screen: show adds it to the container, a second
 * show takes the first one's place, dismiss removes the current one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SnackbarManagerTest {

    @Test
    public void showsReplacesAndDismissesTheCurrentSnackbar() {
        // setup() takes the activity through create, start and resume, so its window can host the
        // container.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        SnackbarView first = new SnackbarView(activity);
        // The third argument is false here and true for the replacement below; the test checks
        // only the end state, not what the flag changes.
        SnackbarManager.show(first, container, false);
        // Nothing happens until the main thread runs the posted work.
        assertEquals(0, container.getChildCount());
        // Running every due main-looper task is what performs the posted show.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, SnackbarManager.getCurrentSnackbar());
        assertTrue(first.isShowing());
        assertSame(container, first.getParent());

        SnackbarView second = new SnackbarView(activity);
        SnackbarManager.show(second, container, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, SnackbarManager.getCurrentSnackbar());
        // One child after the replacement shows that the first view was removed, not stacked under
        // the second.
        assertEquals(1, container.getChildCount());
        assertSame(second, container.getChildAt(0));
        assertFalse(first.isShowing());

        SnackbarManager.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aShownSnackbarHidesItselfWhenItsTimeIsUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        SnackbarView snackbar = new SnackbarView(activity);
        SnackbarManager.show(snackbar, container, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbar.isShowing());

        // Moving the paused main looper's clock forward by exactly DISMISS_DELAY_MILLIS makes the
        // delayed hide due; a shorter advance would leave the snackbar attached.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(SnackbarView.DISMISS_DELAY_MILLIS));
        assertFalse(snackbar.isShowing());
        // A null parent shows that the timed hide also detaches the view from the container, not
        // only marks it hidden.
        assertNull(snackbar.getParent());
    }
}
