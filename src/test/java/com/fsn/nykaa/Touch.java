package com.fsn.nykaa;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's finger and eye for the tests, at the phone's size robolectric.properties gives:
 * {@link #tap} brings a view into the window (its scroll parents scroll to it) and touches its
 * centre through the window's root view, down then up, as a finger does. It fails the test when
 * the user could not make that touch: the view is hidden, disabled, 0 px, outside the window,
 * covered by another view or by a dialog or pop-up that takes the touch, or shows no word or picture.
 * {@link #assertShown} checks that a view a test reads is on the screen. Each waits, as a user does,
 * up to 5 s for the view or text to show and for a dialog over it to close, once the server has answered.
 */
public final class Touch {
    private Touch() {
    }

    /** Touches the centre of the view as a finger does. */
    public static void tap(View view) {
        idle();
        String name = name(view);
        float[] at = bringIntoWindow(view, name);
        assertTrue(name + " is disabled", view.isEnabled());
        assertTrue(name + " shows no word or picture", showsSomething(view));
        View root = view.getRootView();
        View above = windowAbove(view, root, at);
        // as a user waits for a progress dialog to close once the server has answered
        for (int i = 0; i < 50 && above != null; i++) {
            pause();
            idle();
            above = windowAbove(view, root, at);
        }
        if (above != null) fail(name + " is under another window, which takes the touch; it shows " + texts(above));
        View taker = taker(root, at[0], at[1]);
        if (taker != null && !onOneLine(view, taker)) {
            fail(name + " is covered by " + name(taker) + ", which takes the touch");
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // a list's row takes the tap once it has shown it is pressed, as time passes after the finger lifts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Checks that the view is shown to the user: visible with its parents, not 0 px, in the window (scrolled to). */
    public static <T extends View> T assertShown(T view) {
        idle();
        bringIntoWindow(view, name(view));
        return view;
    }

    /** The shown text view under root whose text contains the given text, or a failure. */
    public static TextView shownText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // as a user waits for the screen to show it once the server has answered
        for (int i = 0; i < 50; i++) {
            if (i > 0) pause();
            idle();
            found.clear();
            collect(root, text, found);
            for (TextView view : found) {
                if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) return assertShown(view);
            }
        }
        for (TextView view : found) {
            if (view.isShown()) return assertShown(view);
        }
        fail("no shown text \"" + text + "\"" + (found.isEmpty() ? "" : " (" + found.size() + " hidden)"));
        return null;
    }

    /** Checks that the shown label and amount read as one row: side by side, the label before the amount. */
    public static void assertOnOneRow(View label, View amount) {
        assertShown(label);
        assertShown(amount);
        int[] l = new int[2];
        int[] a = new int[2];
        label.getLocationInWindow(l);
        amount.getLocationInWindow(a);
        boolean sideBySide = l[0] + label.getWidth() <= a[0]
                && l[1] < a[1] + amount.getHeight() && a[1] < l[1] + label.getHeight();
        assertTrue(name(label) + " is not on the row of " + name(amount), sideBySide);
    }

    /** Checks that a control the user touches is at least 48 dp tall, the size a finger takes; returns it. */
    public static <T extends View> T assertFingerSized(T view) {
        assertShown(view);
        assertTrue(name(view) + " is " + view.getHeight() + " px", view.getHeight() >= Math.round(48 * view.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Checks that the text reads on the colour of the given view's background (a colour or a solid picture): at least 4.5:1. */
    public static void assertReadableOn(TextView text, View background) {
        Drawable drawn = background.getBackground();
        int colour;
        if (drawn instanceof android.graphics.drawable.ColorDrawable) {
            colour = ((android.graphics.drawable.ColorDrawable) drawn).getColor();
        } else {
            assertTrue(name(background) + " has no colour of its own", drawn instanceof android.graphics.drawable.BitmapDrawable);
            colour = ((android.graphics.drawable.BitmapDrawable) drawn).getBitmap().getPixel(0, 0);
        }
        assertReadableOn(text, colour, name(background));
    }

    /** Checks that the text reads on the given colour (one the code paints, or the screen's white): at least 4.5:1. */
    public static void assertReadableOn(TextView text, int colour) {
        assertReadableOn(text, colour, String.format("#%08X", colour));
    }

    private static void assertReadableOn(TextView text, int colour, String on) {
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), colour);
        assertTrue(name(text) + " reads at " + contrast + ":1 on " + on, contrast >= 4.5);
    }

    /** Checks that no shown line under the view is an empty text (fields aside, whose hints their boxes hold). */
    public static void assertNoEmptyLines(View view) {
        if (!view.isShown() || view.getHeight() == 0) return;
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            assertTrue(name(view) + " is an empty line", String.valueOf(((TextView) view).getText()).trim().length() > 0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertNoEmptyLines(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** Scrolls the view's scroll parents to it; returns its centre in the window, after checking the user sees it there. */
    private static float[] bringIntoWindow(View view, String name) {
        // as a user waits for the control to show once the server has answered
        for (int i = 0; i < 50 && !(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0); i++) {
            pause();
            idle();
        }
        assertTrue(name + " is not on a screen", view.isAttachedToWindow());
        assertTrue(name + " is hidden", view.isShown());
        assertTrue(name + " is 0 px (" + view.getWidth() + "x" + view.getHeight() + ")", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            fail(name + " lies outside the window at " + (int) x + "," + (int) y + " (window " + root.getWidth() + "x" + root.getHeight() + ")");
        }
        for (View parent = view; parent.getParent() instanceof ViewGroup; parent = (View) parent.getParent()) {
            ViewGroup group = (ViewGroup) parent.getParent();
            int[] groupAt = new int[2];
            group.getLocationInWindow(groupAt);
            if (x < groupAt[0] || y < groupAt[1] || x >= groupAt[0] + group.getWidth() || y >= groupAt[1] + group.getHeight()) {
                fail(name + " lies outside " + name(group) + ", which clips it");
            }
        }
        return new float[]{x, y};
    }

    /**
     * A dialog or pop-up of the same screen shown over the view's window that takes a touch at the
     * window's point: one that holds the point, or a modal one, which takes every touch.
     */
    private static View windowAbove(View view, View root, float[] at) {
        List<View> windows;
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            windows = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        android.app.Activity screen = activity(view.getContext());
        for (int i = windows.indexOf(root) + 1; i > 0 && i < windows.size(); i++) {
            View window = windows.get(i);
            if (!window.isShown() || window.getWidth() == 0 || activity(window.getContext()) != screen) continue;
            int flags = window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    ? ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
            boolean modal = (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            int[] windowAt = new int[2];
            window.getLocationOnScreen(windowAt);
            float x = rootAt[0] + at[0] - windowAt[0];
            float y = rootAt[1] + at[1] - windowAt[1];
            if (modal || (x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight())) return window;
        }
        return null;
    }

    /** The words a window shows, to name it in a failure. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static android.app.Activity activity(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof android.app.Activity ? (android.app.Activity) context : null;
    }

    /** The view that takes a touch at x, y: the topmost view there that handles touches, as the views dispatch it. */
    private static View taker(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            // the highest child gets the touch first, and among equal heights the last drawn
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            List<View> order = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                int j = i;
                while (j + 1 < children.size() && children.get(j + 1).getZ() == children.get(i).getZ()) j++;
                for (int k = j; k >= i; k--) order.add(children.get(k));
                i = j;
            }
            for (View child : order) {
                View taker = taker(child, x, y);
                if (taker != null) return taker;
            }
        }
        // a tool bar takes every touch that reaches it, clickable or not
        return view.isClickable() || view.isLongClickable() || view instanceof androidx.appcompat.widget.Toolbar
                || view instanceof android.widget.Toolbar ? view : null;
    }

    private static boolean contains(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return x >= location[0] && y >= location[1] && x < location[0] + view.getWidth() && y < location[1] + view.getHeight();
    }

    /** One is the other or holds it. */
    private static boolean onOneLine(View a, View b) {
        return holds(a, b) || holds(b, a);
    }

    private static boolean holds(View outer, View inner) {
        for (Object v = inner; v instanceof View; v = ((View) v).getParent()) {
            if (v == outer) return true;
        }
        return false;
    }

    /** A word (text or description) or a picture the user sees on the view or inside it. */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return false;
        CharSequence description = view.getContentDescription();
        if (description != null && description.toString().trim().length() > 0) return true;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) return true;
            if (view instanceof CompoundButton) return false;
            for (Drawable drawable : ((TextView) view).getCompoundDrawables()) {
                if (drawable != null) return true;
            }
            return false;
        }
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
            }
            return false;
        }
        // a custom view draws itself (a rating bar, a player, a chart)
        return view.getClass() != View.class || view.getBackground() != null;
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }

    /** A tenth of a second of the user's time, for the request threads to run. */
    private static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
