package com.fsn.nykaa.nykaacustomviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var viewGroup: ViewGroup? = null

    init {
        // Lets a tap give this view focus, so the page can take key input afterwards.
        setFocusableInTouchMode(true)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Keep the page nudged off the top so touches at scroll position 0 are still handled as scrolls
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (scrollY <= 0) {
                scrollTo(0, 1)
            }
        }

        return super.onTouchEvent(event)
    }
}
