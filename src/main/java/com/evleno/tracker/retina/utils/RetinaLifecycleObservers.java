/*
 * Static hooks for registering a RetinaLifecycleObserver in several ways; none keeps any state, so
 * the order of calls does not matter.
 */
package com.evleno.tracker.retina.utils;

public abstract class RetinaLifecycleObservers {

    /**
     * The body is empty, so the observer argument is ignored, even when it is null.
     */
    public static void bindObserver(RetinaLifecycleObserver observer) {
    }

    public static void unbindObserver(RetinaLifecycleObserver observer) {
    }

    public static void attachObserver(RetinaLifecycleObserver observer) {
    }

    public static void detachObserver(RetinaLifecycleObserver observer) {
    }

    public static void clearObserver(RetinaLifecycleObserver observer) {
    }
}
