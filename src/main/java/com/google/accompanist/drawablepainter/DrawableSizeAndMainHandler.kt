/*
 * Two public helpers delegate to private ones. One turns a Drawable's intrinsic pixel width and
 * height into a Compose Size, or Size.Unspecified if either is negative. The other returns a
 * single lazily created Handler bound to the main Looper. JvmName exposes both to Java under this
 * class name.
 */
@file:JvmName("DrawableSizeAndMainHandler")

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
private val MAIN_HANDLER: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

fun getIntrinsicSize(drawable: Drawable): Size {
    return computeIntrinsicSize(drawable)
}

/**
 * 获取主线程Handler
 */
fun getMainHandler(): Handler {
    return readMainHandler()
}


private fun computeIntrinsicSize(drawable: Drawable): Size {
    // Only return a finite intrinsic size if the drawable has a (non-negative)
    // intrinsic width and height.
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}

private fun readMainHandler(): Handler {
    return MAIN_HANDLER.value
}
