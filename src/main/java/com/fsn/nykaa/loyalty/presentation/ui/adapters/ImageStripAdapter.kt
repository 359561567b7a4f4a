/*
 * Shows a list of image URL strings, loading each with ImageLoader2 into one of two layouts. The
 * constructor flag picks the layout for every row. With it set, SizedImageViewHolder rows are
 * sized from the screen width and given end margins by position. Without it, ImageViewHolder rows
 * only load the image. Lists go in through ListAdapter, so updates are diffed off the main thread
 * with the string callback below.
 */
package com.fsn.nykaa.loyalty.presentation.ui.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.databinding.MultiBrandImageLoyaltyBinding
import com.fsn.nykaa.databinding.MultiBrandLoyaltyBinding
import com.fsn.nykaa.utils.percentOfScreenWidth

/**
 * useBrandLayout is fixed for the adapter's lifetime, so all rows share one view type and the two
 * holder kinds never mix in one list.
 */
internal class ImageStripAdapter(
    private val useBrandLayout: Boolean
) : ListAdapter<String, RecyclerView.ViewHolder>(
    diffCallback
) {

    companion object {
        private const val VIEW_TYPE_BRAND = 1
        private const val VIEW_TYPE_IMAGE = 2

        /**
         * An item is identified by its whole string, so identity and content checks agree. A URL
         * that changes is reported as one removal plus one insertion, not an in-place change, and
         * two equal strings count as the same item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (useBrandLayout) VIEW_TYPE_BRAND else VIEW_TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_BRAND -> {
                val binding = MultiBrandLoyaltyBinding.inflate(inflater, parent, false)
                SizedImageViewHolder(binding)
            }
            VIEW_TYPE_IMAGE -> {
                val binding = MultiBrandImageLoyaltyBinding.inflate(inflater, parent, false)
                ImageViewHolder(binding)
            }
            else -> {
                // Fallback, though ideally should not happen with defined view types
                val binding = MultiBrandImageLoyaltyBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                ImageViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Margins are set again on every bind because holders are recycled; a holder last shown at
        // the end would otherwise keep its 20dp end margin at a middle position.
        when (holder) {
            is SizedImageViewHolder -> {
                // Apply margins to distinguish between first, middle, and last items
                when (position) {
                    // When itemCount is 1, position 0 also equals itemCount - 1, but this branch
                    // is checked first, so a lone item gets the 8dp end margin, not 20dp.
                    0 -> {
                        // First item: no start margin, 8dp end margin
                        applyMargins(
                            holder,
                            leftMarginDp = 0f,
                            rightMarginDp = SizedImageViewHolder.ITEM_SPACING.toFloat()
                        )
                    }
                    itemCount - 1 -> {
                        // Last item: no start margin, 20dp end margin
                        applyMargins(
                            holder,
                            leftMarginDp = 0f,
                            rightMarginDp = 20f
                        )
                    }
                    else -> {
                        // Middle items: no start margin, 8dp end margin
                        applyMargins(
                            holder,
                            leftMarginDp = 0.toFloat(),
                            rightMarginDp = SizedImageViewHolder.ITEM_SPACING.toFloat()
                        )
                    }
                }
                // The image is loaded after the margins are set, and bind itself never reads the
                // position.
                holder.bind(getItem(position))
            }
            is ImageViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    /**
     * Applies start and end margins to the item view for proper spacing
     */
    private fun applyMargins(
        holder: SizedImageViewHolder,
        leftMarginDp: Float,
        rightMarginDp: Float
    ) {
        // The cast throws if the item's params aren't MarginLayoutParams;
        // RecyclerView.LayoutParams extends that class, so items created for a RecyclerView meet
        // it.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val displayMetrics = holder.binding.rootLayout.context.resources.displayMetrics

        // Convert dp to pixels
        val leftMarginPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMarginDp, displayMetrics)
                .toInt()
        // applyDimension multiplies by the screen density and toInt truncates: at density 2.75,
        // 8dp gives 22px and 20dp gives 55px.
        val rightMarginPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMarginDp, displayMetrics)
                .toInt()

        layoutParams.marginStart = leftMarginPx
        layoutParams.marginEnd = rightMarginPx
        // Reassigning the params makes the view pick up the new margins in its next layout pass.
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * ViewHolder for the brand image items.
     * Width and height are set in code before the image is loaded.
     */
    class SizedImageViewHolder(val binding: MultiBrandLoyaltyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val ITEM_SPACING = 8
        }

        /**
         * Size is applied before the load, so the image view already has its final dimensions.
         * Both helpers pass 15 to percentOfScreenWidth, so width and height come out equal and the
         * root is square.
         */
        fun bind(item: String) {
            // Size the item
            applyFixedWidth(binding)
            applyFixedHeight(binding)
            // Load Image
            ImageLoader2.getInstance().loadImage(
                binding.ivMultiBrandImage,
                item,
                ImageScaleType.None
            )
        }

        private fun applyFixedWidth(binding: MultiBrandLoyaltyBinding) {
            val params = binding.rootLayout.layoutParams
            val context = binding.rootLayout.context

            params.width = percentOfScreenWidth(context, 15)

            // Reassign params to ensure layout update
            binding.rootLayout.layoutParams = params
            binding.rootLayout.requestLayout()
        }

        private fun applyFixedHeight(binding: MultiBrandLoyaltyBinding) {
            val params = binding.rootLayout.layoutParams
            val context = binding.rootLayout.context

            params.height = percentOfScreenWidth(context, 15)

            // Reassign params to ensure layout update
            binding.rootLayout.layoutParams = params
            binding.rootLayout.requestLayout()
        }
    }

    /**
     * ViewHolder for plain image items.
     */
    class ImageViewHolder(
        private val binding: MultiBrandImageLoyaltyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val ITEM_SPACING = 8
        }

        /**
         * Only loads the image; this holder keeps the inflated layout's own size and margins.
         */
        fun bind(item: String) {
            ImageLoader2.getInstance().loadImage(
                binding.image,
                item,
                ImageScaleType.None
            )
        }
    }
}
