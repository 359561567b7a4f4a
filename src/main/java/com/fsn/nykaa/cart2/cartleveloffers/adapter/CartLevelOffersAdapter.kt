/*
 * Shows cart-level offers as a RecyclerView list with one row per Offer. The adapter inflates each
 * row and passes the offer to the view holder with a flag that stays false only until the
 * adapter's first bind. Applied offers get a green message; unapplied offers get a delta message
 * or description, an optional reached/eligible amount, and an add button. The add button refreshes
 * the cart through both listeners and then opens a product listing filtered by that offer. A
 * see-details icon shows the offer description in a tooltip.
 */
package com.fsn.nykaa.cart2.cartleveloffers.adapter

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.cart.CartViewListener
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.databinding.CartOfferWidgetItemBinding
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.widget.tooltip.Tooltip
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.showTooltip
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.TextStyleUtils
import kotlin.jvm.internal.Ref

class CartLevelOffersAdapter(
    private val context: Context,
    private val cartUpdateCallback: CartRefreshListener,
    private val cartOfferItemCallbacks: CartViewListener
) :
    ListAdapter<Offer, RecyclerView.ViewHolder>(OFFER_DIFF_CALLBACK) {

    companion object {
        const val DEFAULT_SPACING = 8
        /**
         * Both checks use full equality, so any changed field makes DiffUtil treat the offer as a
         * different item: a removal plus an insertion rather than an in-place change.
         */
        private val OFFER_DIFF_CALLBACK: DiffUtil.ItemCallback<Offer> =
            object : DiffUtil.ItemCallback<Offer>() {
                override fun areItemsTheSame(
                    oldItem: Offer,
                    newItem: Offer
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: Offer,
                    newItem: Offer
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    /**
     * Set after the first bind and never reset, so only the first row bound in the adapter's
     * lifetime can reach the bindView call in the holder.
     */
    private var hasBeenBound = false

    private fun bindItem(
        holder: CartOfferViewHolder,
        position: Int
    ) {
        val offer = getItem(position)
        holder.bind(
            offer,
            context,
            hasBeenBound,
            cartOfferItemCallbacks
        )
        hasBeenBound = true
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CartOfferViewHolder {
        val binding =
            CartOfferWidgetItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CartOfferViewHolder(binding, cartUpdateCallback)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates CartOfferViewHolder.
        bindItem(holder as CartOfferViewHolder, position)
    }

    class CartOfferViewHolder(
        private val binding: CartOfferWidgetItemBinding,
        private val cartUpdateCallback: CartRefreshListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun showTooltip(
            isTooltipDismissedRecently: Ref.BooleanRef,
            offer: Offer,
            currentToolTip: Ref.ObjectRef<Tooltip?>,
            view: View
        ) {
            // The first lambda below sets this flag and clears it 300 ms later, so a tap arriving
            // within 300 ms of that callback shows no new tooltip.
            if (isTooltipDismissedRecently.element) return

            // An offer with no description shows nothing, and currentToolTip keeps its previous
            // value.
            offer.description?.let { description ->
                currentToolTip.element = showTooltip(
                    view.context,
                    view,
                    description,
                    Gravity.BOTTOM,
                    4,
                    {
                        // This lambda re-enables the icon, drops the stored tooltip and starts the
                        // 300 ms block; the second lambda disables the icon.
                        view.isEnabled = true
                        currentToolTip.element = null
                        isTooltipDismissedRecently.element = true
                        view.postDelayed({ isTooltipDismissedRecently.element = false }, 300)
                    },
                    {
                        view.isEnabled = false
                    }
                )
                currentToolTip.element?.show()
            }
        }

        private fun openOfferProducts(offer: Offer, context: Context) {
            // Converts the cart offer into the listing's Offer model, passing the id as a string.
            val offer = com.fsn.nykaa.model.objects.Offer.generateOffer(
                offer.offerId.toString(),
                offer.title
            )
            val query = FilterQuery(offer, FilterQuery.FilterSource.Cart)
            query.queryType = FilterQuery.FilterType.OfferProducts
            // The listing opens at its first page.
            query.setPageNo(1)
            query.setPageCounter(1)
            val bundle = Bundle()
            bundle.putParcelable("FILTER_QUERY", query)
            // The intent is built from the add button's context but started with the context
            // passed in.
            val intent = NKUtils.getPlpIntent(binding.clAddButton.context)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        private fun bindAppliedOffer(offer: Offer) {
            binding.tvOfferDeltaMsg.apply {
                text = offer.appliedOfferMessage
                setTextColor(ContextCompat.getColor(context, R.color.green_text))
                show()
            }
            binding.tvCartOfferLadderAmount.hide()
            binding.clAddButton.hide()
            binding.tvSeeDetails.show()
        }

        private fun bindUnappliedOffer(
            offer: Offer,
            context: Context,
            cartOfferItemCallbacks: CartViewListener
        ) {
            // Delta message and the see-details icon
            binding.tvOfferDeltaMsg.apply {
                // The delta message is used only when it is non-null, is not the literal text
                // "null", and deltaAmount is positive. Otherwise the description is shown and the
                // see-details icon is hidden, because its tooltip would only repeat that
                // description.
                if (!offer.offerDeltaMessage.isNull() && offer.offerDeltaMessage != "null" && offer.deltaAmount > 0) {
                    text = offer.offerDeltaMessage
                    binding.tvSeeDetails.show()
                } else {
                    text = offer.description
                    binding.tvSeeDetails.hide()
                }
                setTextColor(ContextCompat.getColor(this.context, R.color.text_secondary))
                show()
            }

            // Ladder amount: reached amount / eligible amount
            if (offer.eligibleAmount > 0 && offer.deltaAmount > 0 && offer.eligibleAmount > offer.deltaAmount) {
                // For example, eligibleAmount 999 and deltaAmount 300 show the reached amount 699,
                // a slash, then 999, each rounded and formatted. The condition keeps the reached
                // amount positive.
                binding.tvCartOfferLadderAmount.text =
                    TextStyleUtils.formatRupees(NKUtils.roundPrice(offer.eligibleAmount - offer.deltaAmount)) +
                            context.getString(R.string.slash) + TextStyleUtils.formatRupees(NKUtils.roundPrice(offer.eligibleAmount))
                binding.tvCartOfferLadderAmount.show()
            } else {
                binding.tvCartOfferLadderAmount.hide()
            }

            // Click listener for Add Button
            if (offer.isViewProducts) {
                // The listener is attached only when the button is shown.
                binding.clAddButton.show()
                binding.clAddButton.setOnClickListener {
                    onAddButtonClicked(
                        cartOfferItemCallbacks,
                        offer,
                        context
                    )
                }
            } else {
                binding.clAddButton.hide()
            }
        }

        private fun onAddButtonClicked(
            cartOfferItemCallbacks: CartViewListener,
            offer: Offer,
            context: Context
        ) {
            // Both refresh callbacks run before the listing activity is started.
            cartUpdateCallback?.onCartRefresh()
            cartOfferItemCallbacks.onRefresh()
            openOfferProducts(offer, context)
        }

        fun bind(
            offer: Offer,
            context: Context,
            hasBeenBound: Boolean,
            cartOfferItemCallbacks: CartViewListener
        ) {
            // Fresh refs on every bind give the click closure below its own mutable tooltip state
            // for this offer.
            val isTooltipDismissedRecently = Ref.BooleanRef()
            binding.tvOfferName.apply {
                text = offer.title
                show()
            }

            if (offer.offerApplied)
                bindAppliedOffer(offer)
            else
                bindUnappliedOffer(offer, context, cartOfferItemCallbacks)

            val currentToolTip = Ref.ObjectRef<Tooltip?>()
            // The listener is set for applied and unapplied offers alike, but it only matters
            // while the icon is visible.
            binding.tvSeeDetails.setOnClickListener { view ->
                showTooltip(
                    isTooltipDismissedRecently, offer, currentToolTip, view
                )
            }

            // bindView receives the message view at most once per adapter, from the first bound
            // row whose message is visible.
            if (!hasBeenBound && binding.tvOfferDeltaMsg.visibility == View.VISIBLE) {
                cartOfferItemCallbacks.bindView(binding.tvOfferDeltaMsg)
            }
        }
    }
}
