package com.evleno.tracker.retina.utils

import androidx.lifecycle.LifecycleObserver

/**
 * The app lifecycle callbacks the SDK reacts to.
 */
interface RetinaLifecycleObserver : LifecycleObserver {
    fun onDestroy()
    fun onPause()
    fun onResume()
}
