/*
 * Draws a triangular tooltip arrow with a fill and an optional outline, sized to the drawable's
 * bounds. The fill and outline paths are rebuilt whenever the bounds change, and are built on
 * first draw if the bounds were never set. Drawing paints the background color first, then the
 * outline, then the fill on top, so the fill covers the inner half of the centred stroke and only
 * the outer half shows. The alpha, color and color filter setters change only the fill paint, and
 * opacity is worked out from that paint alone.
 */
package com.fsn.nykaa.swatch.widget.tooltip

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt

/**
 * Draws a triangular tooltip arrow. [direction] selects where the tip points:
 * 0 = left, 1 = top, 2 = right, 3 = bottom.
 */
class TooltipDrawable(
    @ColorInt fillColor: Int, private val direction: Int,
    fillStroke: Boolean, @ColorInt strokeColor: Int, strokeWidth: Float
) : ColorDrawable() {

    /**
     * Nothing in this class assigns this, so it stays 0, a fully transparent color, and the
     * drawColor call in draw adds nothing visible under normal blending.
     */
    private var backgroundColor: Int = 0
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fillPath: Path? = null
    private var strokePath: Path? = null
    /**
     * When false, the outline path is still created but stays empty, so draw strokes nothing yet
     * does not rebuild the path on every frame.
     */
    private val hasStroke = fillStroke

    init {
        fillPaint.color = fillColor
        // A transparent stroke color falls back to the fill color, so the outline then only
        // enlarges the arrow: a 2px stroke adds 1px outside each edge.
        strokePaint.color = if (strokeColor != Color.TRANSPARENT) strokeColor else fillColor
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
    }

    /**
     * Synchronized on the drawable so a rebuild from onBoundsChange and a lazy build from draw
     * cannot interleave on the shared path field.
     */
    @Synchronized
    private fun buildFillPath(bounds: Rect) {
        fillPath = Path()
        // Coordinates start at 0,0 and use only the bounds' width and height, not their left or
        // top offset. For 16x8 bounds and direction 1, the points are (0,8), (8,0) and (16,8): the
        // base runs along the bottom edge and the tip sits at the top centre. A direction outside
        // 0..3 leaves the path empty.
        when (direction) {
            1 -> { // top
                fillPath?.moveTo(0f, bounds.height().toFloat())
                fillPath?.lineTo(bounds.width().toFloat() / 2, 0f)
                fillPath?.lineTo(bounds.width().toFloat(), bounds.height().toFloat())
                fillPath?.lineTo(0f, bounds.height().toFloat())
            }
            3 -> { // bottom
                fillPath?.moveTo(0f, 0f)
                fillPath?.lineTo(bounds.width().toFloat() / 2, bounds.height().toFloat())
                fillPath?.lineTo(bounds.width().toFloat(), 0f)
                fillPath?.lineTo(0f, 0f)
            }
            0 -> { // left
                fillPath?.moveTo(bounds.width().toFloat(), bounds.height().toFloat())
                fillPath?.lineTo(0f, bounds.height().toFloat() / 2)
                fillPath?.lineTo(bounds.width().toFloat(), 0f)
                fillPath?.lineTo(bounds.width().toFloat(), bounds.height().toFloat())

            }
            2 -> { // right
                fillPath?.moveTo(0f, 0f)
                fillPath?.lineTo(bounds.width().toFloat(), bounds.height().toFloat() / 2)
                fillPath?.lineTo(0f, bounds.height().toFloat())
                fillPath?.lineTo(0f, 0f)

            }
        }
        // Closing after the final lineTo back to the start point makes the stroke join at that
        // corner instead of leaving two open ends.
        fillPath?.close()
    }

    @Synchronized
    private fun buildStrokePath(bounds: Rect) {
        strokePath = Path()
        // Duplicates the fill geometry so the outline traces exactly the same triangle.
        if (hasStroke) {
            when (direction) {
                1 -> { // top
                    strokePath?.moveTo(0f, bounds.height().toFloat())
                    strokePath?.lineTo(bounds.width().toFloat() / 2, 0f)
                    strokePath?.lineTo(bounds.width().toFloat(), bounds.height().toFloat())
                    strokePath?.lineTo(0f, bounds.height().toFloat())

                }
                3 -> { // bottom
                    strokePath?.moveTo(0f, 0f)
                    strokePath?.lineTo(bounds.width().toFloat() / 2, bounds.height().toFloat())
                    strokePath?.lineTo(bounds.width().toFloat(), 0f)
                    strokePath?.lineTo(0f, 0f)

                }
                0 -> { // left
                    strokePath?.moveTo(bounds.width().toFloat(), bounds.height().toFloat())
                    strokePath?.lineTo(0f, bounds.height().toFloat() / 2)
                    strokePath?.lineTo(bounds.width().toFloat(), 0f)
                    strokePath?.lineTo(bounds.width().toFloat(), bounds.height().toFloat())

                }
                2 -> { // right
                    strokePath?.moveTo(0f, 0f)
                    strokePath?.lineTo(bounds.width().toFloat(), bounds.height().toFloat() / 2)
                    strokePath?.lineTo(0f, bounds.height().toFloat())
                    strokePath?.lineTo(0f, 0f)

                }
            }
        }
        strokePath?.close()
    }

    /**
     * Both paths are normally built by onBoundsChange, and the null checks only cover a draw that
     * happens before any bounds were set.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        if (strokePath == null) {
            buildStrokePath(bounds)
        }
        strokePath?.let { canvas.drawPath(it, strokePaint) }

        if (fillPath == null) {
            buildFillPath(bounds)
        }

        canvas.drawPath(fillPath!!, fillPaint)
    }

    /**
     * The filter test comes first because a color filter can alter the drawn alpha, so the paint's
     * own alpha can no longer vouch for opacity. For example, a fill of 0x80FF0000 has alpha 128
     * and reports TRANSLUCENT.
     */
    override fun getOpacity(): Int = when {
            fillPaint.colorFilter != null -> PixelFormat.TRANSLUCENT
            Color.alpha(fillPaint.color) == 255 -> PixelFormat.OPAQUE
            Color.alpha(fillPaint.color) == 0 -> PixelFormat.TRANSPARENT
            else -> PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        buildStrokePath(bounds)
        buildFillPath(bounds)
    }

    /**
     * Only the fill changes, and the stroke keeps the alpha it took from its color in init.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColor(color: Int) {
        fillPaint.color = color
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter

    }

    companion object {
        const val ARROW_SIZE = 8
    }
}
