/*
 * Lists a product's combo offers as a collapsible list. Collapsed, it shows the first offer and a
 * show more row; expanded, it shows every offer followed by a show less row. getItemCount and
 * getItemViewType both derive the rows from comboOffers and the expanded flag, so setComboOffers
 * and the two toggle handlers call notifyDataSetChanged after changing either one. Offer rows show
 * the name, first tag, image, rating and price with discount. Tapping an offer row opens the
 * product page with extras built from the offer and from the productName set by the host view.
 */
package com.fsn.nykaa.pdp.combooffers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.pdp.models.ComboOffers
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.widget.CustomFontSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class ComboOffersAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view type ids only need to differ from each other; show more and show less both use
     * ShowMoreViewHolder.
     */
    private val viewTypeOffer = 14
    private val viewTypeShowMore = 45
    private val viewTypeShowLess = 46
    /**
     * Starts null, which gives zero rows until setComboOffers is called.
     */
    private var comboOffers: ArrayList<ComboOffers>? = null
    private val inflater: LayoutInflater
    private val context: Context
    private var productName: String? = null
    private var productId: String? = null
    /**
     * Starts false, so a new adapter shows the collapsed form; onShowMoreClick and onShowLessClick
     * are the only code that changes it.
     */
    private var expanded = false

    init {
        inflater = LayoutInflater.from(context)
        this.context = context
    }

    fun setComboOffers(comboOffers: ArrayList<ComboOffers>) {
        // Keeps the caller's list instance and redraws every row, because the row count depends on
        // the list's size.
        this.comboOffers = comboOffers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (comboOffers != null) {
            // Row counts: an empty list gives 0, one offer gives 1 with no toggle, more than one
            // offer collapsed gives 2 (the first offer plus show more), and expanded gives size
            // plus 1. For example, 3 offers give 2 rows collapsed and 4 expanded.
            if (comboOffers!!.isEmpty()) 0 else if (comboOffers!!.size == 1) 1 else if (comboOffers!!.size > 1 && !expanded) 2 else comboOffers!!.size + 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (comboOffers != null) {
            // Position 0 is always an offer. When expanded, positions below size are offers and
            // position size is show less; when collapsed, the only later position, 1, is show
            // more. With 3 offers expanded, positions 0 to 2 are offers and 3 is show less.
            return if (position == 0) viewTypeOffer else if (position < comboOffers!!.size && expanded) viewTypeOffer else if (expanded) viewTypeShowLess else viewTypeShowMore
        }
        // Reached only with a null list, when getItemCount returns 0 and no row asks for a type.
        return viewTypeShowMore
    }

    fun setProductId(productId: String) {
        this.productId = productId
    }

    fun setProductName(productName: String) {
        this.productName = productName
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The holder casts below depend on this type matching the one onCreateViewHolder used to
        // build the holder for this position.
        val viewType = getItemViewType(position)
        if (viewType == viewTypeOffer) {
            val offerHolder = holder as ComboOfferViewHolder
            if (comboOffers != null) {
                // Offer rows always sit at positions below the list size, so the position indexes
                // the list directly.
                val offers = comboOffers!![position]
                if (offers != null) {
                    // The listener is set again on every bind, so a recycled row opens the offer
                    // it now shows.
                    offerHolder.comboProductLayout.setOnClickListener { onOfferClick(offers, this, it) }
                    offerHolder.titleView.text = offers.name
                    if (offers.dynamic_tags == null || offers.dynamic_tags.isEmpty()) {
                        offerHolder.tagView.visibility = View.GONE
                    } else {
                        // Only the first dynamic tag is shown, upper-cased with the default
                        // locale.
                        val tag: String? = offers.dynamic_tags.get(0)
                        if (tag != null && tag.isNotEmpty()) {
                            offerHolder.tagView.visibility = View.VISIBLE
                            offerHolder.tagView.text = tag.uppercase(Locale.getDefault())

                            // Tags match without regard to case. FEATURED, OFFER or OFFERS, NEW
                            // and BESTSELLER each get their own color, and any other tag leaves
                            // the text color as it was.
                            if (tag.equals("FEATURED", ignoreCase = true)) {
                                offerHolder.tagView.setTextColor(
                                    context.resources.getColor(R.color.featured_tag_color),
                                )
                            } else if (tag.equals("OFFER", ignoreCase = true) || tag.equals("OFFERS", ignoreCase = true)) {
                                offerHolder.tagView.setTextColor(context.resources.getColor(R.color.offer_tag_color))
                            } else if (tag.equals("NEW", ignoreCase = true)) {
                                offerHolder.tagView.setTextColor(
                                    context.resources.getColor(R.color.new_tag_color),
                                )
                            } else if (tag.equals("BESTSELLER", ignoreCase = true)) {
                                offerHolder.tagView.setTextColor(
                                    context.resources.getColor(R.color.bestseller_tag_color),
                                )
                            }
                        }
                    }

                    if (offers.all_images != null && offers.all_images.url != null) {
                        offerHolder.productImageLayout.visibility = View.VISIBLE
                        var url: String = offers.all_images.url
                        // YouTube watch links are replaced by their thumbnail image: the text
                        // after the last watch?v= becomes the video id, so a link ending in
                        // watch?v=abc123 loads the 0.jpg thumbnail for abc123. If the marker is
                        // missing, lastIndexOf returns -1 and the id is taken from index 7 onward.
                        if (url.contains("www.youtube.com")) {
                            val videoUrlId = url.substring(url.lastIndexOf("watch?v=") + 8, url.length)
                            url = "https://img.youtube.com/vi/$videoUrlId/0.jpg"
                        }
                        // The no-image drawable is passed for both drawable arguments, and the
                        // image is scaled with FitCenter.
                        ImageLoader2.getInstance().loadImage(
                            offerHolder.productImage,
                            url,
                            R.drawable.ic_noimage_placeholder_filled,
                            R.drawable.ic_noimage_placeholder_filled,
                            Bitmap.CompressFormat.PNG,
                            100,
                            ImageScaleType.FitCenter,
                        )
                    } else {
                        offerHolder.productImageLayout.visibility = View.GONE
                    }
                    // rating
                    if (offers.rating != null && offers.rating > 0) {
                        try {
                            offerHolder.ratingBar.rating = offers.rating.toFloat()
                            // The label keeps at most one decimal place (4.36 becomes 4.4) and is
                            // inserted into the rating string resource.
                            val decimalFormat: NumberFormat = DecimalFormat("#.#")
                            val ratingText = context.getString(
                                R.string.rating,
                                decimalFormat.format(offers.rating),
                            )
                            offerHolder.ratingText.text = ratingText
                            offerHolder.ratingBar.visibility = View.VISIBLE
                            offerHolder.ratingText.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            offerHolder.ratingBar.visibility = View.GONE
                            offerHolder.ratingText.visibility = View.GONE
                        }
                    } else {
                        offerHolder.ratingBar.visibility = View.GONE
                        offerHolder.ratingText.visibility = View.GONE
                    }
                    val discount = offers.discount
                    // Only a discount above zero after toInt shows the discount badge and
                    // divider_1; otherwise just the list price is shown.
                    if (discount != null && discount.toInt() > 0) {
                        if (offers.price != null) {
                            val priceText = TextStyleUtils.formatRupees(offers.price)
                            if (offers.final_price != null) {
                                // Puts the original price, a space, then the final price into one
                                // text, so the spans below can style the first priceText.length
                                // characters.
                                val discountedPrice =
                                    "$priceText " + TextStyleUtils.formatRupees(offers.final_price)

                                offerHolder.finalPriceView.setText(
                                    discountedPrice,
                                    TextView.BufferType.SPANNABLE,
                                )
                                // Because the text was set with BufferType.SPANNABLE, it can be
                                // read back as a Spannable and styled in place.
                                val spannable = offerHolder.finalPriceView.text as Spannable

                                // Only the original price part is styled as struck through
                                spannable.setSpan(
                                    StrikethroughSpan(),
                                    0,
                                    priceText.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                                // The size, color, font and 0.9 relative-scale spans also cover
                                // only the original price, so the space and final price keep the
                                // view's default style.
                                spannable.setSpan(
                                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_size_14)),
                                    0,
                                    priceText.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                                spannable.setSpan(
                                    ForegroundColorSpan(context.resources.getColor(R.color.steel)),
                                    0,
                                    priceText.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                                spannable.setSpan(
                                    CustomFontSpan(context, R.font.inter_regular),
                                    0,
                                    priceText.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                                spannable.setSpan(
                                    RelativeSizeSpan(0.9f),
                                    0,
                                    priceText.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            } else {
                                // With no final price, only the original price is shown, without
                                // styling.
                                offerHolder.finalPriceView.text = priceText
                            }
                        } else {
                            // A missing price falls back to final_price, and to 0.0 when that is
                            // also null.
                            offerHolder.finalPriceView.text = TextStyleUtils.formatRupees(offers.final_price ?: 0.0)
                        }

                        offerHolder.discountView.visibility = View.VISIBLE
                        offerHolder.divider1.visibility = View.VISIBLE
                        // The badge shows the integer discount followed by % Off; for example, 25
                        // gives 25% Off.
                        offerHolder.discountView.text = "" + discount.toInt() + "% Off"
                    } else {
                        // With no discount, the list price is shown, or 0.0 formatted when price
                        // is null.
                        offerHolder.finalPriceView.text = TextStyleUtils.formatRupees(offers.price ?: 0.0)
                        offerHolder.discountView.visibility = View.GONE
                        offerHolder.divider1.visibility = View.GONE
                    }
                }
            }
            val size = if (comboOffers != null) comboOffers!!.size else 0
            // The row separator is hidden when there is exactly one offer, because no other row
            // follows it.
            offerHolder.divider.visibility = if (size == 1) View.GONE else View.VISIBLE
        } else if (viewType == viewTypeShowMore) {
            val showMoreHolder = holder as ShowMoreViewHolder
            // Rotation is set on every bind because show more and show less rows reuse the same
            // recycled holders: 0 degrees here, 180 for show less.
            showMoreHolder.expandIcon.rotation = 0.0f
            showMoreHolder.showMoreText.text = context.getString(R.string.show_more)
            // A click expands the list, and the full refresh turns this row into the remaining
            // offers plus a show less row.
            showMoreHolder.showMoreLayout.setOnClickListener { onShowMoreClick(this, it) }
        } else if (viewType == viewTypeShowLess) {
            val showMoreHolder = holder as ShowMoreViewHolder
            showMoreHolder.expandIcon.rotation = 180f
            showMoreHolder.showMoreText.text = context.getString(R.string.show_less)
            showMoreHolder.showMoreLayout.setOnClickListener { onShowLessClick(this, it) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        // Every type other than viewTypeOffer gets the toggle-row layout, so show more and show
        // less share one holder class.
        if (viewType == viewTypeOffer) {
            val itemView = inflater.inflate(R.layout.layout_combo_offer_item, parent, false)
            holder = ComboOfferViewHolder(itemView)
        } else {
            val itemView =
                inflater.inflate(R.layout.list_item_offer_show_more, parent, false)
            holder = ShowMoreViewHolder(itemView)
        }
        return holder!!
    }

    // Creating ViewHolder Class--------------
    class ComboOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView

        val tagView: TextView
        val productImage: AppCompatImageView
        val productImageLayout: ConstraintLayout
        val ratingBar: RatingBar
        val ratingText: TextView
        val finalPriceView: TextView
        val discountView: TextView
        val divider1: View
        val comboProductLayout: ConstraintLayout
        val divider: View

        /**
         * Each view is looked up once when the holder is created and reused across binds.
         */
        init {
            titleView = itemView.findViewById<TextView>(R.id.tv_title)
            tagView = itemView.findViewById<TextView>(R.id.tv_tag)
            productImageLayout =
                itemView.findViewById<ConstraintLayout>(R.id.product_image_layout)
            productImage = itemView.findViewById<AppCompatImageView>(R.id.productImage)
            ratingBar = itemView.findViewById<RatingBar>(R.id.rating_bar)
            ratingText = itemView.findViewById<TextView>(R.id.tv_rating)
            finalPriceView = itemView.findViewById<TextView>(R.id.tv_final_price)
            discountView = itemView.findViewById<TextView>(R.id.discount)
            divider1 = itemView.findViewById<View>(R.id.divider_1)
            comboProductLayout =
                itemView.findViewById<ConstraintLayout>(R.id.comboProduct)
            divider = itemView.findViewById<View>(R.id.divider)
        }
    }

    // Creating ViewHolder Class--------------
    class ShowMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val showMoreLayout: RelativeLayout
        val showMoreText: TextView
        val expandIcon: ImageView

        init {
            showMoreLayout =
                itemView.findViewById<RelativeLayout>(R.id.rl_show_more_offers)
            showMoreText = itemView.findViewById<TextView>(R.id.tv_show_more_offers)
            expandIcon = itemView.findViewById<ImageView>(R.id.expand_image)
        }
    }

    /**
     * Opens the product page for the tapped offer, passing its id and parent id. A FilterQuery of
     * type PDPComboOffer, carrying the host product's name, is added only when setProductName has
     * been called.
     */
    private fun onOfferClick(
        offers: ComboOffers,
        adapter: ComboOffersAdapter,
        it: View,
    ) {
        val bundle = Bundle()
        bundle.putString("product_id", offers.id)
        bundle.putString("parent_product_id", offers.parent_id)
        if (adapter.productName != null) {
            bundle.putParcelable(
                "FILTER_QUERY",
                FilterQuery(
                    FilterQuery.FilterType.PDPComboOffer,
                    (
                        adapter.productName
                    )!!,
                    FilterQuery.FilterSource.PDP,
                ),
            )
        }
        // The activity is started from the context given to the adapter's constructor.
        val intent: Intent = NKUtils.getPdpIntent(adapter.context)
        intent.putExtras(bundle)
        adapter.context.startActivity(intent)
    }

    private fun onShowMoreClick(
        adapter: ComboOffersAdapter,
        it: View,
    ) {
        // Both toggles only flip expanded and refresh every row, since getItemCount and
        // getItemViewType both read it.
        adapter.expanded = true
        adapter.notifyDataSetChanged()
    }

    private fun onShowLessClick(
        adapter: ComboOffersAdapter,
        it: View,
    ) {
        adapter.expanded = false
        adapter.notifyDataSetChanged()
    }
}
