@file:JvmName("b")

package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * 绘制工具类
 */
private val a_4: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

fun a(drawable: Drawable): Size {
    return c(drawable)
}

/**
 * 获取主线程Handler
 */
fun b(): Handler {
    return d()
}


private fun c(drawable: Drawable): Size {
    // Only return a finite intrinsic size if the drawable has a (non-negative)
    // intrinsic width and height.
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
        // One negative side makes the whole size Unspecified; a zero side still gives a finite
        // Size.
        Size.Unspecified
    }
}

private fun d(): Handler {
    // The Handler is created on first call and then reused; its lazy does no locking.
    return a_4.value
}
