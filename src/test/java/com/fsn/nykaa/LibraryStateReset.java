package com.fsn.nykaa;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Before each test, clears what three libraries keep in statics from earlier tests (the first two
 * finish it with main-looper messages, which Robolectric drops when a test ends):
 * - ButterKnife's click debouncer turns itself back on with such a message, so every bound button
 *   of the later tests would ignore taps;
 * - Material's snackbar manager keeps an earlier test's snackbar as the current one, so a new
 *   snackbar waits for that one's dismiss animation, which never runs while a test only idles the
 *   looper;
 * - the file provider keeps the folders of the first test that shared a file, and each test has
 *   folders of its own, so a later test's files were outside every shared folder.
 * It also gives the process a last uncaught-exception handler that prints the exception before the
 * exit Mixpanel's own handler makes (without one it exits with code 10 and says nothing).
 */
public class LibraryStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                System.err.println("Uncaught in " + thread.getName() + ":");
                error.printStackTrace();
                System.exit(10);
            });
        }
        // no main looper yet: the first test of its sandbox, where neither library is loaded
        if (Looper.getMainLooper() != null) {
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(LibraryStateReset.class.getClassLoader(),
                    "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
            ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(LibraryStateReset.class.getClassLoader(),
                    "androidx.core.content.FileProvider"), "sCache")).clear();
        }
    }
}
