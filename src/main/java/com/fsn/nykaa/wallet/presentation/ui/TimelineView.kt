package com.fsn.nykaa.wallet.presentation.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * The wallet history's timeline column: a marker for the row's transaction with the line that
 * joins it to the rows above and below. The first row draws no line above its marker, the last
 * none below it, and a lone row none at all.
 */
class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var marker: Drawable? = null
    private var showStartLine = true
    private var showEndLine = true
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val markerSize = (20 * resources.displayMetrics.density).toInt()

    /** Shows or hides the two line halves for a row of the given [viewTypeOf] type. */
    fun initLine(viewType: Int) {
        showStartLine = viewType != LineType.START && viewType != LineType.ONLY_ONE
        showEndLine = viewType != LineType.END && viewType != LineType.ONLY_ONE
        invalidate()
    }

    fun setMarker(drawable: Drawable?) {
        marker = drawable
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(markerSize + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(markerSize + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val markerTop = paddingTop
        val markerBottom = markerTop + markerSize
        if (showStartLine) {
            canvas.drawLine(centerX, 0f, centerX, markerTop.toFloat(), linePaint)
        }
        if (showEndLine) {
            canvas.drawLine(centerX, markerBottom.toFloat(), centerX, height.toFloat(), linePaint)
        }
        marker?.let {
            val left = (centerX - markerSize / 2f).toInt()
            it.setBounds(left, markerTop, left + markerSize, markerBottom)
            it.draw(canvas)
        }
    }

    object LineType {
        const val NORMAL = 0
        const val START = 1
        const val END = 2
        const val ONLY_ONE = 3
    }

    companion object {
        /**
         * The line type of the row at [position] in a list whose last row is at [totalSize] - 1.
         */
        @JvmStatic
        fun viewTypeOf(position: Int, totalSize: Int): Int = when {
            totalSize == 1 -> LineType.ONLY_ONE
            position == 0 -> LineType.START
            position == totalSize - 1 -> LineType.END
            else -> LineType.NORMAL
        }
    }
}
