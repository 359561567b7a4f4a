/*
 * Guards the ViewPager touch callbacks: each override forwards to the base ViewPager, and if that
 * throws, the exception is recorded through CrashlyticsLogger instead of propagating.
 */
package com.fsn.nykaa.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.fsn.nykaa.firebase.CrashlyticsLogger

abstract class SafeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (ex: Exception) {
            CrashlyticsLogger.recordException(ex)
            // Returning false after a failure means the pager does not take over the gesture, so
            // touch delivery goes on without a crash.
            false
        }

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (ex: Exception) {
            CrashlyticsLogger.recordException(ex)
            false
        }

    }
}
