package com.fsn.nykaa;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Priority;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * Between tests, before Robolectric clears the package manager and the other Android state, lets
 * the threads that NykaaApplication.onCreate starts (network client, SDKs, Mixpanel) finish. A test
 * shorter than they are would otherwise leave them reading settings that are gone, and their
 * exception ends the whole run through Mixpanel's handler. Adds no shadows.
 */
@Priority(Integer.MAX_VALUE)
public class StartThreadsWait implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        await();
    }

    /** Waits, at most 5 s, until no other thread runs code of NykaaApplication (its start threads). */
    public static void await() {
        for (int i = 0; i < 500 && Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey() != Thread.currentThread()
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals(NykaaApplication.class.getName()))); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
