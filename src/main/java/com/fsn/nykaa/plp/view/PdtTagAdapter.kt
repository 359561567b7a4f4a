/*
 * Shows each PdtTag as a label chip with a title, a rounded background and an optional image, in a
 * RecyclerView. onCreateViewHolder inflates the item layout as an ImageLabelCardBinding, and
 * onBindViewHolder passes the tag at that position to the holder's bind. bind sets the title
 * colour and weight, builds a new GradientDrawable each time for the fill, corner radius and
 * border, and loads or hides the image through ImageLoader2. The inner holder reads the adapter's
 * font-name fields and context to choose a typeface.
 */
package com.fsn.nykaa.plp.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.databinding.ImageLabelCardBinding
import com.fsn.nykaa.pdp.models.PdtTag
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.dpToPx

class PdtTagAdapter(
    val context: Context,
    private val pdtTagList: ArrayList<PdtTag>
) : RecyclerView.Adapter<PdtTagAdapter.PdtTagViewHolder>() {

    inner class PdtTagViewHolder(private val pltPdtTagsBinding: ImageLabelCardBinding) :
        RecyclerView.ViewHolder(pltPdtTagsBinding.root) {
        /**
         * Taken from the layout when the holder is created, so a recycled holder can go back to
         * the layout's own title colours when a later tag has no colour that parses.
         */
        private val defaultTitleColors = pltPdtTagsBinding.categoryLabel.textColors

        fun bind(item: PdtTag) {
            // A colour string Color.parseColor cannot read is skipped. Any other failure ends
            // binding silently. Views not yet set keep whatever the recycled holder last showed.
            try {
                with(pltPdtTagsBinding) {
                    categoryLabel.text = item.title
                    val titleColor = parseColorOrNull(item.titleColor)
                    if (titleColor != null) categoryLabel.setTextColor(titleColor)
                    else categoryLabel.setTextColor(defaultTitleColors)
                    categoryLabel.setTypeface(resolveTypeface(item.fontweight))
                    val gradientDrawable = GradientDrawable()
                    if (!TextUtils.isEmpty(item.bgColor)) {
                        if (!TextUtils.isEmpty(item.transparency)) {
                            // The transparency text goes in just after the first character. For
                            // example, bgColor "#FF0000" with transparency "80" becomes
                            // "#80FF0000", which parseColor reads as ARGB with alpha 0x80. If the
                            // joined string does not parse, the background gets no fill.
                            parseColorOrNull(
                                item.bgColor.substring(0, 1) + item.transparency + item.bgColor.substring(
                                    1,
                                    item.bgColor.length
                                )
                            )?.let { gradientDrawable.setColor(it) }
                        } else
                            parseColorOrNull(item.bgColor)?.let { gradientDrawable.setColor(it) }
                    }
                    // The dimension is read in pixels, cut to an Int and then passed through
                    // dpToPx with the view's context to give the corner radius.
                    gradientDrawable.cornerRadius = root.context?.let {
                        dpToPx(
                            it,
                            root.resources.getDimension(R.dimen.dimen_30).toInt()
                        )
                    }!!.toFloat()
                    if (!TextUtils.isEmpty(item.borderColor)) {
                        // GradientDrawable takes the stroke width in pixels, so the border is 2px
                        // wide on every screen density.
                        parseColorOrNull(item.borderColor)?.let { gradientDrawable.setStroke(2, it) }
                    }
                    imageContainer.background = gradientDrawable
                    // Visibility is set in both branches, so a recycled holder never keeps the
                    // last tag's image state.
                    if (TextUtils.isEmpty(item.imageUrl)) {
                        categoryImage.visibility = View.GONE
                    } else {
                        categoryImage.visibility = View.VISIBLE
                        ImageLoader2.getInstance().loadImage(
                            categoryImage,
                            item.imageUrl,
                            R.drawable.ic_sizechart_tick_filled,
                            R.drawable.ic_sizechart_tick_unfilled
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Gives null for a null input, through the elvis return, and for any string that
         * Color.parseColor rejects.
         */
        private fun parseColorOrNull(color: String?): Int? {
            return try {
                Color.parseColor(color ?: return null)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Matching is exact and case-sensitive. Semibold uses the medium font, and null or unknown
         * weights fall back to regular.
         */
        private fun resolveTypeface(fontWeight: String?): Typeface {
            val fontResId = when (fontWeight) {
                regularFontName -> R.font.inter_regular
                mediumFontName, semiboldFontName -> R.font.inter_medium
                else -> R.font.inter_regular
            }

            return TextStyleUtils.getCachedFont(context, fontResId)
        }
    }

    val regularFontName = "inter_regular"
    val mediumFontName = "inter_medium"
    val semiboldFontName = "inter_semibold"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdtTagViewHolder {
        // The generic binding is cast, so item_plp_pdt_tags must generate ImageLabelCardBinding or
        // the cast throws.
        val pdtTagBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_plp_pdt_tags,
                parent, false
            ) as ImageLabelCardBinding
        return PdtTagViewHolder(pdtTagBinding)
    }

    /**
     * The list is held by reference, so changes made to it elsewhere only show after the matching
     * notify call.
     */
    override fun getItemCount() = pdtTagList.size

    override fun onBindViewHolder(holder: PdtTagViewHolder, position: Int) {
        holder.bind(pdtTagList[position])
    }
}
