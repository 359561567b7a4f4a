/*
 * A WebView that never handles touches itself: each press runs the click path, and every touch is
 * then reported as unhandled, so parent views receive the gesture.
 */
package com.fsn.nykaa.nykaacustomviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class NonScrollableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(
    context, attrs, defStyleAttr
) {
    override fun performClick(): Boolean {
        super.performClick()
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            performClick()
        }
        return false
    }
}
