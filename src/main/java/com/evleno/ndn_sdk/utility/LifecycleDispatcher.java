package com.evleno.ndn_sdk.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a page part's pause and resume on to the observers registered here (the widget lists
 * that are currently resumed). The source itself is skipped.
 */
public final class LifecycleDispatcher {

    private static final List<MyLifecycleObserver> observers = new ArrayList<>();

    private LifecycleDispatcher() {
    }

    public static synchronized void addObserver(MyLifecycleObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void removeObserver(MyLifecycleObserver observer) {
        observers.remove(observer);
    }

    public static void dispatchPause(MyLifecycleObserver source) {
        for (MyLifecycleObserver observer : snapshot()) {
            if (observer != source) observer.onPause();
        }
    }

    public static void dispatchResume(MyLifecycleObserver source) {
        for (MyLifecycleObserver observer : snapshot()) {
            if (observer != source) observer.onResume();
        }
    }

    // observers remove themselves while being paused, so the loop runs over a copy
    private static synchronized List<MyLifecycleObserver> snapshot() {
        return new ArrayList<>(observers);
    }
}
