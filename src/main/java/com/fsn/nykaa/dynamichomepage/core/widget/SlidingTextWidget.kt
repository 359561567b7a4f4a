/*
 * Builds a horizontally scrolling header with a fixed-width title column followed by two rows of
 * tappable text tags. The title fades as the row scrolls. The owner should set onItemClickListener
 * and then call setComponents, which sizes the title column from a third of the screen width and
 * then calls addTags. Tags alternate between the two rows by position, and a tap reports the tag's
 * position in the component.
 */
package com.fsn.nykaa.dynamichomepage.core.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.fsn.nykaa.databinding.SlidingTextWidgetBinding
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel
import com.fsn.nykaa.search.CustomHorizontalScroll
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.extension.dpToPx
import com.fsn.nykaa.util.extension.scrollAlpha
import kotlin.math.roundToInt

class SlidingTextWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var mContext: Context
    /**
     * Set to 0.33 of the screen width in pixels, but only when the context is an Activity;
     * otherwise it stays 0 and the title column gets zero width. For example, a 1080 px wide
     * screen gives 356.4, which setComponents rounds to a padding of 356.
     */
    var marginPx = 0f
    var padding = 0
    lateinit var binding: SlidingTextWidgetBinding
    lateinit var component: ComponentModel
    lateinit var onItemClickListener: OnItemClickListener

    init {
        mContext = context
        inflateBinding()
        if (context is Activity) {
            val metrics = DisplayMetrics()
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics)
            marginPx = 0.33f * metrics.widthPixels
        }
    }


    fun inflateBinding() {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SlidingTextWidgetBinding.inflate(inflater, this, true)
        binding.scrollView.setListener(object : CustomHorizontalScroll.OnScrollChangedListener {
            override fun onScrolled(x: Int, y: Int, oldx: Int, oldy: Int) {
                // A zero duration makes the alpha follow each scroll event at once. padding is 0
                // until setComponents runs.
                binding.titleText.animate()
                        .alpha(x.scrollAlpha(padding))
                        .setInterpolator(LinearInterpolator()).setDuration(0).start()
            }
        })
    }

    fun addTags() {
        for (i in 0 until component.count()) {
            // Even positions go to the top row, odd positions to the bottom row
            val isFirstRow = i % 2 == 0
            val inflatedView: View
            // The container is passed only so the tag's layout params resolve against it, and
            // attachToRoot is false. The view is actually added to tailLayout or rootLayout
            // further down.
            inflatedView = if (isFirstRow) {
                LayoutInflater.from(mContext).inflate(R.layout.layout_tag, binding.root.findViewById<ViewGroup>(R.id.topContainer), false)
            } else {
                LayoutInflater.from(mContext).inflate(R.layout.layout_tag, binding.root.findViewById<ViewGroup>(R.id.bottomContainer), false)
            }

            val tagText = inflatedView.findViewById<TextView>(R.id.tvTag)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            // Positions 0 and 1 are the first tag of each row. They start 16dp in when the
            // subtitle is null or empty, otherwise at padding, the title column width.
            if (i == 0 || i == 1) {
                val subTitle = component.getSubTitle()
                val startMargin: Int = if (subTitle.isNullOrEmpty()) 16.dpToPx() else padding
                if (i == 0) {
                    params.setMargins(startMargin, 13.dpToPx(), 5.dpToPx(), 10.dpToPx())
                } else {
                    params.setMargins(startMargin, 0, 5.dpToPx(), 13.dpToPx())
                }
            } else {
                // Later tags get no start margin. Top-row tags keep 12dp above them, and
                // bottom-row tags keep 12dp below them.
                if (isFirstRow) {
                    params.setMargins(0, 12.dpToPx(), 5.dpToPx(), 10.dpToPx())
                } else {
                    params.setMargins(0, 0, 5.dpToPx(), 12.dpToPx())
                }
            }
            tagText.layoutParams = params

            // Reports i, the item's position in the component, not its index within its row. The
            // lateinit listener must be set before any tap, or the tap throws.
            tagText.setOnClickListener { v: View -> onItemClickListener.onItemClick(v, i) }
            // Every item must be an ActionableItem, or this cast throws.
            tagText.text = (component.getItem(i) as ActionableItem).title

            if (isFirstRow) {
                binding.tailLayout.addView(inflatedView)
            } else {
                binding.rootLayout.addView(inflatedView)
            }
        }
    }

    /**
     * The subTitle argument fills titleText. subtitleText shows the title argument, and is hidden
     * when that title is null or empty.
     */
    fun setTitles(title: String?, subTitle: String?) {
        binding.titleText.text = subTitle
        if (title.isNullOrEmpty()) {
            binding.subtitleText.visibility = GONE
        } else {
            binding.subtitleText.visibility = VISIBLE
            binding.subtitleText.text = title
        }
    }

    fun setComponents(component: ComponentModel) {
        this.component = component
        // padding must be set before addTags, because the first tag in each row uses it as its
        // start margin.
        padding = marginPx.roundToInt()
        val params = binding.titleText.layoutParams
        params.width = padding
        binding.titleText.layoutParams = params
        addTags()

    }


    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
