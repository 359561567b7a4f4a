/*
 * Shows a single horizontally scrolling row of text tags built from a ComponentModel, beside a
 * title column that is a third of the screen wide. The title's alpha follows the scroll offset.
 * The init block inflates the binding and measures the screen. setComponents must run next: it
 * stores the component, turns the measured margin into padding, sizes the title and calls
 * populateTags, which rebuilds every tag. The scroll listener reads padding, so it sees zero until
 * setComponents runs.
 */
package com.fsn.nykaa.plp.view.ui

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
import com.fsn.nykaa.databinding.SlidingOneRowWidgetBinding
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel
import com.fsn.nykaa.search.CustomHorizontalScroll
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.extension.dpToPx
import com.fsn.nykaa.util.extension.scrollAlpha
import kotlin.math.roundToInt

class SlidingWidgetSingleRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mContext: Context
    lateinit var component: ComponentModel
    /**
     * One third of the screen width in pixels; it stays 0 when the context is not an Activity.
     */
    var marginPx = 0f
    var padding = 0
    lateinit var binding: SlidingOneRowWidgetBinding

    init {
        mContext = context
        inflateBinding()
        // Example: a 1080 px wide screen gives 0.33 × 1080 = 356.4.
        if (context is Activity) {
            val metrics = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(metrics)
            marginPx = 0.33f * metrics.widthPixels
        }
    }

    // Tag clicks are currently not handled.
    private fun onItemClick(row: SlidingWidgetSingleRow, position: Int, view: View?) {

    }

    fun inflateBinding() {
        val inflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SlidingOneRowWidgetBinding.inflate(inflater, this, true)

        binding.topProductsHorizontalScrollView.setListener(
            object : CustomHorizontalScroll.OnScrollChangedListener {
                override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
                    // The alpha comes from the horizontal offset l measured against padding, and a
                    // zero duration applies it at once on every scroll event.
                    binding.title.animate().alpha(l.scrollAlpha(padding))
                        .setInterpolator(LinearInterpolator())
                        .setDuration(0).start()
                }
            })
    }

    fun populateTags() {
        // Clearing first keeps repeated populateTags calls from stacking duplicate tags.
        binding.topProductsImageLayout.removeAllViews()
        val count = component.count()
        for (i in 0 until count) {
            val tag = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_tag_plp, binding.root.findViewById(R.id.topContainer),
                    false)
            val tvTag = tag.findViewById<TextView>(R.id.tvTag)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The first tag starts at padding when the component has a subtitle, otherwise at
            // 16dp, and gets a 13dp top margin where later tags get 12dp.
            if (i == 0) {
                layoutParams.setMargins(
                    if (!component.getSubTitle().isNullOrEmpty()) padding else 16.dpToPx(),
                    13.dpToPx(), 8.dpToPx(), 10.dpToPx()
                )
                tvTag.layoutParams = layoutParams
            } else {
                layoutParams.setMargins(0, 12.dpToPx(), 8.dpToPx(), 10.dpToPx())
                tvTag.layoutParams = layoutParams
            }
            tvTag.setOnClickListener { view -> onItemClick(this, i, view) }
            // Every item up to count() must be an ActionableItem, because the cast throws for any
            // other type.
            tvTag.text = (component.getItem(i) as ActionableItem).getTitle()
            binding.topProductsImageLayout.addView(tag)
        }
    }

    fun setComponents(component: ComponentModel) {
        this.component = component
        // Example: a marginPx of 356.4 rounds to a padding of 356 px, which becomes the title's
        // width.
        this.padding = marginPx.roundToInt()
        val layoutParams: ViewGroup.LayoutParams = binding.title.layoutParams
        layoutParams.width = padding
        binding.title.layoutParams = layoutParams
        populateTags()
    }

    fun setOnClickListener(onClickListener: OnRowClickListener) {

    }

    interface OnRowClickListener {
    }

}
