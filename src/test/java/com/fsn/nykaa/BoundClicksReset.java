package com.fsn.nykaa;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Before each test, lets ButterKnife-bound clicks through again: its click debouncer turns itself
 * back on with a main-looper message, which Robolectric drops when a test ends right after a click,
 * so that every bound button of the later tests would ignore taps.
 */
public class BoundClicksReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // no main looper yet: the first test of its sandbox, where the debouncer is not loaded
        if (Looper.getMainLooper() != null) {
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
    }
}
