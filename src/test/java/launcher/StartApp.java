/*
 * The start property chooses the first intent. A value containing a colon is parsed as a URI and
 * opened with ACTION_VIEW inside the app's package, any other non-empty value is used as an
 * activity class name, and an empty value gives the launcher intent. launch resolves the intent to
 * a class, builds and resumes that activity, and lets the main looper and real time run so
 * background startup can proceed. start then follows up to five further activity starts, prints
 * visible text depth-first and draws the decor view into a bitmap.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the app's Application and the manifest's launcher activity (or the activity
 * or deep link given as -Dstart=...) on Robolectric, lets the main looper run, follows the
 * activities it starts, prints the screen's visible text and saves a PNG of it (-Dstart.png=...).
 * Run by the README's start command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.contains(":")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start)).setPackage(app.getPackageName());
        } else if (!start.isEmpty()) {
            intent = new Intent().setClassName(app, start);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        }
        Activity activity = launch(app, intent);
        // At most five hops, so a screen that keeps starting activities cannot loop forever.
        for (int hops = 0; hops < 5; hops++) {
            // A start can be recorded on the application or on the current activity, so both are
            // checked, the application first.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            activity = launch(app, next);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printText(root);
        String png = System.getProperty("start.png", "target/screen.png");
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height when the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // The class's native graphics mode is what makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + png);
    }

    private static Activity launch(Application app, Intent intent) throws InterruptedException {
        // An implicit intent, such as the launcher or a deep link, is resolved through the package
        // manager. The first match is used, and no match is an error.
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalArgumentException("no activity for " + intent);
            intent.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        }
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException if the named class exists but is not an
            // Activity.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not in the build: " + intent.getComponent().getClassName(), e);
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The app's startup work also runs on background threads in real time: let both clocks
        // run until the screen starts the next one, or for at most 30 seconds.
        for (int i = 0; i < 150 && shadowOf(app).peekNextStartedActivity() == null
                && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            // Each pass moves simulated time forward 200 ms, then sleeps 200 ms of real time. The
            // loop condition uses peek, which leaves a pending start in place for start() to take
            // with getNextStartedActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(200);
        }
        // A final 10 seconds of simulated time runs main-thread tasks that were posted with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return activity;
    }

    private static void printText(View view) {
        // Views that are not visible, and all their descendants, are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Only non-blank text is printed; whitespace-only labels are dropped.
            if (text != null && text.toString().trim().length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
        }
    }
}
