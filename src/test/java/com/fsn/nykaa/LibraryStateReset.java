package com.fsn.nykaa;

import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import butterknife.internal.DebouncingOnClickListener;

import com.evleno.tracker.retina.Retina;
import com.evleno.tracker.retina.RetinaAnalyticsBridge;
import com.evleno.tracker.retina.config.RetinaDeviceProperties;
import com.evleno.tracker.retina.retina_db.RetinaRoomManager;
import com.evleno.tracker.retina.utils.RetinaUtil;
import com.fsn.networking.retrofit.RetrofitClient;
import com.fsn.nykaa.tracker.retina.RetinaManager;
import com.fsn.payments.PaymentSdk;
import com.fsn.payments.infrastructure.util.storage.CachedListHolder;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Before each test, clears what libraries keep in statics (two of them finish with main-looper
 * messages, which Robolectric drops when a test ends):
 * - ButterKnife's click debouncer turns itself back on with such a message, so every bound button
 *   of the later tests would ignore taps;
 * - Material's snackbar manager keeps an earlier test's snackbar as the current one, so a new
 *   snackbar waits for that one's dismiss animation, which never runs while a test only idles the
 *   looper;
 * - the local broadcast manager keeps the first test's app and the receivers of every screen an
 *   earlier test left open, so a later test's broadcast reached those screens (one whose list an
 *   earlier test left in the middle of a layout threw);
 * - the file provider keeps the folders of the first test that shared a file, and each test has
 *   folders of its own, so a later test's files were outside every shared folder;
 * - the event tracker keeps in process-wide singletons an earlier test's app, providers, server and
 *   database, and androidx.startup its first app and what it started: the earlier tracker is stopped
 *   and dropped, and the process lifecycle it follows counts no activity, so that a test's app starts
 *   both afresh (the process lifecycle once the test asks for the androidx.startup provider);
 * - the payments library keeps its service, its interceptors and itself in statics, so a screen that
 *   needs the library started found it started by an earlier test: it is dropped, as in a fresh process.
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
        // no main looper yet: the first test of its sandbox, where none of these libraries is loaded
        if (Looper.getMainLooper() != null) {
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(LibraryStateReset.class.getClassLoader(),
                    "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(LibraryStateReset.class.getClassLoader(),
                    "androidx.localbroadcastmanager.content.LocalBroadcastManager"), "mInstance", null);
            ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(LibraryStateReset.class.getClassLoader(),
                    "androidx.core.content.FileProvider"), "sCache")).clear();
            resetTracker();
            ReflectionHelpers.setStaticField(RetrofitClient.class, "service", null);
            ReflectionHelpers.setStaticField(CachedListHolder.class, "instance", null);
            ReflectionHelpers.setStaticField(PaymentSdk.class, "instance", null);
        }
    }

    /**
     * Also for a test that names its own event server: once named, the tracker starts afresh with it.
     * Runs under the tracker's start lock: a screen an earlier test left open sends its scroll
     * impressions a second later from its own thread, and so starts the tracker at any time, reading
     * the event server its app names then; a reset in the middle of that start left a tracker with
     * no sender, which dropped every event.
     */
    public static void resetTracker() {
        ReentrantLock start = ReflectionHelpers.getStaticField(RetinaManager.class, "LOCK");
        start.lock();
        try {
            RetinaAnalyticsBridge bridge = RetinaAnalyticsBridge.Companion.getInstance();
            if (bridge != null) bridge.onDestroy();
            for (Class<?> singleton : new Class<?>[]{Retina.class, RetinaAnalyticsBridge.class, RetinaManager.class,
                    RetinaRoomManager.class, RetinaDeviceProperties.class}) {
                ReflectionHelpers.setStaticField(singleton, "instance", null);
            }
            for (String cached : new String[]{"retinaDeviceProperties", "retinaCommonConfig", "userDataProvider",
                    "errorLogListener", "clientTrackingStatusProvider"}) {
                ReflectionHelpers.setStaticField(RetinaUtil.class, cached, null);
            }
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
            ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            ReflectionHelpers.setField(process, "startedCounter", 0);
            ReflectionHelpers.setField(process, "resumedCounter", 0);
            ReflectionHelpers.setField(process, "pauseSent", true);
            ReflectionHelpers.setField(process, "stopSent", true);
            ReflectionHelpers.setField(process, "registry", new LifecycleRegistry(process));
        } finally {
            start.unlock();
        }
    }
}
