/*
 * A HorizontalScrollView that forwards every scroll offset change to one registered listener
 * before the normal scroll handling runs. setListener must be called before the first scroll
 * change, because the listener is a lateinit field.
 */
package com.fsn.nykaa.search

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomHorizontalScroll(context: Context?, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    private lateinit var listner: OnScrollChangedListener

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        listner.onScrolled(l, t, oldl, oldt)
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setListener(onScrollChangedListener: OnScrollChangedListener) {
        listner = onScrollChangedListener
    }

    public interface OnScrollChangedListener {
        fun onScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }
}
