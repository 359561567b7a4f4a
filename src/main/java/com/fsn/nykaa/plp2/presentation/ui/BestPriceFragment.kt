/*
 * Shows a product's best-price offers: the best trade-scheme tile, the best coupon tile, the
 * remaining trade-scheme offers and cart coupons, or a no-offer panel when the product has no best
 * price but carries no-offer data. newInstance puts the product into the arguments and
 * onCreateView reads it back. The whole screen is rebound on every onResume, so cart changes made
 * on screens launched from here show up on return. bindOffers runs the per-section binders first
 * and then reads the group visibilities they set to decide headers, separators and container
 * visibility, so that order must be kept.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.databinding.FragmentBestPriceBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TSOffer
import com.fsn.nykaa.plp.view.OfferSelectionListener
import com.fsn.nykaa.plp2.presentation.ui.adapter.CouponOffersAdapter
import com.fsn.nykaa.plp2.presentation.ui.adapter.TradeSchemeAdapter
import com.fsn.nykaa.plp2.presentation.utills.openBestPriceProducts
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.ViewUtils.formatProfitMargin
import com.fsn.nykaa.utils.ViewUtils.getColorCompat
import com.fsn.nykaa.utils.ViewUtils.hide
import com.fsn.nykaa.utils.ViewUtils.show
import com.fsn.nykaa.utils.showCoachMark
import kotlin.math.absoluteValue
import kotlin.properties.Delegates

class BestPriceFragment : PlpHiltFragment() {

    private lateinit var binding: FragmentBestPriceBinding
    private var product: Product? = null
    /**
     * Assigned only when the arguments contain productDetails; reading it before that throws
     * IllegalStateException.
     */
    private var selectedPosition by Delegates.notNull<Int>()
    /**
     * Set only by newInstance and not kept in the arguments, so it is null for an instance built
     * any other way and every callback?. call then does nothing.
     */
    private var callback: PlpViewCallbacks? = null

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * result API requires. The result code and data are ignored; any return from the launched
     * screen asks the callback to refresh filters.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            Logger.logDebug("BestPriceFragment", "plpResultLauncher ActivityResultCallback")
            callback?.onFilterClicked()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_best_price_fragment, container , false)

        arguments?.let {
            // newInstance writes both keys together, so checking one key is enough to read both.
            if (it.containsKey("productDetails") ) {
                product = it.getParcelable("productDetails")
                selectedPosition = it.getInt("selectedCount")
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Logger.logDebug("BestPriceFragment", "onResume")
        // Rebinding here rather than once in onViewCreated picks up cart and applied-scheme state
        // that changed while another screen was on top.
        bindBestPrice(product)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (::binding.isInitialized) {
            // Both lists sit inside a scrolling parent, so their own nested scrolling is turned
            // off.
            binding.rvCartOffers.isNestedScrollingEnabled = false
            binding.rvOtherTs.isNestedScrollingEnabled = false
            hide(binding.progressBar)
        }
        Logger.logDebug("BestPriceFragment", "onViewCreated")
    }

    private fun bindBestPrice(product: Product?) {
        // Skips only when the host activity reports it is finishing; a null activity does not stop
        // the bind, since null != true.
        if (activity?.isFinishing != true) {
            // The empty state needs both a missing best price and present no-offer data; when both
            // are null, bindOffers runs and hides the sections itself.
            if (this.product?.bestPrice == null && this.product?.noOfferData != null) {
                show(binding.clNoBestOffer)
                showNoBestOffer()
            } else {
                hide(binding.clNoBestOffer)
                bindOffers(product)
            }
        }
    }

    private fun bindOffers(product: Product?) {
        if( product != null && product.bestPrice != null ){
            binding.clBestPriceProgress.setBackgroundResource(R.drawable.rounded_border_green_4dp)
        }else{
            binding.clBestPriceProgress.setBackgroundResource(0)
        }
        // These two calls must run before the when block below, which reads the group visibilities
        // they set to show or hide the other-offers header.
        bindTsOffers(product = product, recyclerView = binding.rvOtherTs, group = binding.groupOtherTSOffer)
        bindCouponOffers(product = product, recyclerView = binding.rvCartOffers, group = binding.groupCartOffer)

        when {
            binding.groupOtherTSOffer.visibility == View.VISIBLE ||
                    binding.groupCartOffer.visibility == View.VISIBLE -> {
                show(binding.tvOtherOffer)
            }

            else -> {
                hide(binding.tvOtherOffer)
            }
        }

        if (product != null && product.bestPrice != null && product.bestPrice?.bestTsOffer != null) {
            bindBestTsOffer(product = product)
        } else {
            hide(binding.groupBestTS)
        }

        if (product != null && product.bestPrice != null && product.bestPrice?.bestOffers != null) {
            bindBestOffers(bestOffers = product.bestPrice?.bestOffers!!, group = binding.groupBestOffer)
        } else {
            hide(binding.groupBestOffer)
        }

        // The separator only makes sense between two tiles, so it needs both best sections
        // visible.
        binding.verticalSeparator.visibility = if (binding.groupBestTS.visibility == View.VISIBLE && binding.groupBestOffer.visibility == View.VISIBLE) {
            View.VISIBLE
        }else {
            View.GONE
        }

        binding.clOfferDetails.visibility =
            if (binding.groupBestTS.visibility == View.VISIBLE ||
                binding.groupBestOffer.visibility == View.VISIBLE
            ) { View.VISIBLE
            } else {
                View.GONE
            }

        // Limit on how many times the coachmark may be shown, read from remote config with 5 as
        // the default.
        val coachmarkCount = RemoteConfigHelper
            .getIntConfig("ss_coachmark_shown_limit", "data", 5)

        // A coachmark is shown only while the bottom-sheet flag is set and the stored count is
        // under the limit. It prefers the best-offer margin text and falls back to the
        // trade-scheme margin. After showing, the count goes up and the flag is cleared, so one
        // flag setting yields at most one coachmark. With a limit of 5 and a count of 4 it shows
        // once more and the count becomes 5.
        if (NKUtils.isBpBottomSheetShown(binding.tvBestProfitMargin.context)) {
            if (NKUtils.getBottomSheetCoachmarkCount(binding.tvBestProfitMargin.context) < coachmarkCount) {
                if (binding.tvBestProfitMargin.visibility == View.VISIBLE) {
                    showCoachMark(
                        binding.tvBestProfitMargin,
                        binding.tvBestProfitMargin.context.getString(R.string.achieve_offer),
                        binding.tvBestProfitMargin.context.getString(R.string.achieve_offer_desc)
                    )
                    NKUtils.incrementBottomSheetCoachmarkCount(binding.tvBestProfitMargin.context)
                    NKUtils.setBpBottomSheetShown(binding.tvBestProfitMargin.context, false)
                } else if (binding.tvBestTsProfitMargin.visibility == View.VISIBLE) {
                    showCoachMark(
                        binding.tvBestTsProfitMargin,
                        binding.tvBestTsProfitMargin.context.getString(R.string.achieve_offer),
                        binding.tvBestTsProfitMargin.context.getString(R.string.achieve_offer_desc)
                    )
                    NKUtils.incrementBottomSheetCoachmarkCount(binding.tvBestTsProfitMargin.context)
                    NKUtils.setBpBottomSheetShown(binding.tvBestTsProfitMargin.context, false)
                }
            }
        }



        // When the best-offer tile is alone, its message and icon get explicit margins: 8 on the
        // sides and top for the text, 4 on the sides and 8 on top for the icon.
        if ((binding.groupBestTS.visibility != View.VISIBLE) && (binding.groupBestOffer.visibility == View.VISIBLE)) {
            applyMargins(binding.tvBestOfferMsg, resources.getDimensionPixelSize(R.dimen.dimen_8), resources.getDimensionPixelSize(R.dimen.dimen_8))
            applyMargins(binding.ivBestOffer, resources.getDimensionPixelSize(R.dimen.dimen_4), resources.getDimensionPixelSize(R.dimen.dimen_8))
        }
    }

    private fun applyMargins(view: View, sidePadding: Int, topPadding: Int) {
        // Throws ClassCastException if the parent's layout params are not MarginLayoutParams. The
        // bottom margin is always set to 0.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(sidePadding, topPadding, sidePadding, 0)
    }

    /**
     * Lists the trade-scheme offers vertically, leaving out as many leading offers as
     * countAppliedOffers reports. Selecting an offer or the group otherwise hidden is driven by
     * whether otherTsOffers is non-empty.
     */
    private fun bindTsOffers(product: Product?, recyclerView: RecyclerView, group: Group) {
        if (product != null &&
            product.otherTsOffers != null &&
            product.otherTsOffers!!.isNotEmpty()
        ) {
            recyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )

            recyclerView.adapter =
                TradeSchemeAdapter(
                    requireContext(),
                    product,
                    removeFirstOffers(
                        countAppliedOffers(product.otherTsOffers!!),
                        product
                    ),
                    TradeSchemeAdapter.TradeSchemeSource.FROM_SHADES,
                    object : OfferSelectionListener {
                        override fun onOfferSelected(product: Product, offer: TSOffer?) {
                            callback?.onBackPressed2()
                        }
                    },
                    (activity as BestPriceBottomSheetActivity).filterQuery
                )

            show(group)
        } else {
            hide(group)
        }
    }

    /**
     * Coupons are listed horizontally, and selecting one has no effect here.
     */
    private fun bindCouponOffers(product: Product?, recyclerView: RecyclerView, group: Group) {
        if (product != null &&
            product.allCartOfferAndCouponsData != null &&
            product.allCartOfferAndCouponsData?.coupons != null &&
            product.allCartOfferAndCouponsData!!.coupons!!.isNotEmpty()
        ) {
            recyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )

            recyclerView.adapter = CouponOffersAdapter(
                requireContext(),
                product,
                product.allCartOfferAndCouponsData!!.coupons!!,
                CouponOffersAdapter.CouponDisplayMode.VIEW_CART,
                object : OfferSelectionListener {
                    override fun onOfferSelected(product: Product, offer: TSOffer?) {

                    }
                }
            )
            show(group)
        } else {
            hide(group)
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun bindBestTsOffer(product: Product) {
        val bestTsOffer  = product.bestPrice?.bestTsOffer
        // A null base quantity leaves groupBestTS as it was; the non-null check also lets the
        // later !! in buildTsOfferStatus succeed.
        if (activity?.isFinishing != true && bestTsOffer?.tsBaseQuantity != null) {

            show(binding.groupBestTS)
            binding.tvBestTsMsg.text = bestTsOffer.message
            // A missing profit or margin amount is shown as 0.0.
            binding.tvBestTsProfitMargin.setText(
                formatProfitMargin(
                    requireContext().getString(R.string.plp_bp_profit_margin_pc),
                    bestTsOffer.profit ?: 0.0,
                    bestTsOffer.marginAmount ?: 0.0
                )
            )

            // first is the quantity text for the button, second is true only when the scheme
            // counts as achieved.
            val data = buildTsOfferStatus(requireContext(), bestTsOffer, product)

            binding.tvAddTsCount.setText(data.first)
            // When achieved, the tile turns green and the count text becomes plain, unclickable
            // text. Otherwise it is styled as a blue button that closes this screen through the
            // callback.
            if (data.second) {
                binding.ivBestTradeScheme.setImageResource(R.drawable.ic_best_price_achieved)
                binding.verticalSeparator.setBackgroundColor(getColorCompat(this, R.color.color_cart_green))

                binding.tvAddTsCount.apply {
                    setBackgroundResource(0)
                    setTextColor(
                        (getColorCompat(
                            this@BestPriceFragment,
                            R.color.color_plp_selected_shade_count
                        ))
                    )
                    setOnClickListener(null)
                }

            } else {
                binding.ivBestTradeScheme.setImageResource(R.drawable.ic_best_price_ts_available)
                binding.verticalSeparator.setBackgroundColor(getColorCompat(this, R.color.color_plp_shade))
                binding.tvAddTsCount.apply {
                    setBackgroundResource(R.drawable.rounded_corner_app_blue_8dp)
                    setTextColor(
                        getColorCompat(
                            this@BestPriceFragment,
                            R.color.white
                        )
                    )
                    setOnClickListener(::onTsOfferClick)
                }

            }

        }
    }

    /**
     * Only the first offer is displayed and opened, even when the list holds several.
     */
    private fun bindBestOffers(bestOffers: ArrayList<Offer>, group: Group) {
        if (bestOffers.isNotEmpty()) {
            show(group)
            binding.tvBestOfferMsg.text = bestOffers[0].description
            binding.tvBestProfitMargin.text = formatProfitMargin(
                requireContext().getString(R.string.plp_bp_profit_margin_pc),
                bestOffers[0].profit,
                bestOffers[0].profitAmount
            )
            binding.tvBestOfferDetails.setOnClickListener { onBestOfferClick(bestOffers, it) }
        } else {
            hide(group)
        }
    }

    private fun onBestOfferClick(bestOffers: ArrayList<Offer>, view: View) {
        // Launched through resultLauncher so that returning triggers onFilterClicked.
        openBestPriceProducts(bestOffers[0], resultLauncher)
    }

    private fun onTsOfferClick(view: View) {
        callback?.onBackPressed2()
    }

    // Drops as many offers from the front of the list as are already applied.
    private fun removeFirstOffers(
        noOfAppliedOffers: Int,
        productDetail: Product
    ): ArrayList<TSOffer> {
        // A copy of the product's list, so the removals below leave product.otherTsOffers whole
        // for the next bind.
        val offerList: ArrayList<TSOffer> = ArrayList(productDetail.otherTsOffers)
        // An empty range when the count is 0, so nothing is removed. The count comes from
        // countAppliedOffers over this same list, at most one per offer, so it never exceeds the
        // size. With offers [A, B, C] and a count of 1, [B, C] is returned.
        for (x in 1..noOfAppliedOffers) {
            offerList.removeAt(0)
        }
        return offerList
    }

    /**
     * Counts an offer only when this fragment's product id has a cart entry and its sku has an
     * applied scheme, and the offer's base quantity is below the applied baseQty. It uses the
     * product field, not the list's owner. With base quantities 2, 5, 10 and an applied baseQty of
     * 5, only 2 counts (2-5<0, 5-5=0), so the result is 1.
     */
    private fun countAppliedOffers(
        otherTsOffers: ArrayList<TSOffer>
    ): Int {

        var appliedCount = 0
        val tsOfferAppliedOnProduct = User.getCartItemWithQty(context)
        val appliedTsOfferDetails = User.getAppliedTSOnProduct(context)
        otherTsOffers.forEach { offer ->
            tsOfferAppliedOnProduct?.get(product?.id)?.let {
                appliedTsOfferDetails?.get(product?.sku)?.let {
                    if ((offer.tsBaseQuantity?.toInt() ?: 0) - (appliedTsOfferDetails[product?.sku]?.baseQty
                            ?: 0) < 0
                    ) {
                        appliedCount++
                    }
                }
            }
        }
        return appliedCount
    }

    /**
     * Adds up cart quantities over every shade in the product's shade group and marks the scheme
     * applied if any shade's sku has an applied scheme. Returns the button text and whether the
     * scheme is achieved.
     */
    private fun buildTsOfferStatus(
        context: Context,
        item: TSOffer,
        productDetail: Product
    ): Pair<String, Boolean> {

        var totalProductCartQty = 0
        var tsOfferApplied = false
        val appliedTsOfferDetails = User.getAppliedTSOnProduct(context)
        val group = User.getProductShadeCount(context)
        val cartItemDataMap = User.getCartItemDataMap(context)

        if (group != null && group[productDetail.id] != null) {

            group[productDetail.id]?.forEach {
                val myCartItem = cartItemDataMap?.get(it.productId)
                val cartQty = cartItemDataMap?.get(it.productId)?.qty ?: 0
                totalProductCartQty += cartQty
                if (appliedTsOfferDetails?.get(myCartItem?.sku) != null) {
                    tsOfferApplied = true
                }
            }

            // Achieved needs a positive cart total that reaches the base quantity with a scheme
            // applied. With a base of 6 and 8 in the cart, the text reports 6 added and the flag
            // is true.
            if (totalProductCartQty > 0  && totalProductCartQty >= (item.tsBaseQuantity?.toInt() ?: 0)  && tsOfferApplied) {
                val quantityToShow = item.tsBaseQuantity!!.toInt()
                return if (totalProductCartQty - quantityToShow >= 0) {
                    Pair(
                        String.format(
                            context.getString(R.string.plp_bp_ts_added),
                            quantityToShow
                        ), true
                    )
                } else {
                    Pair(
                        String.format(context.getString(R.string.ts_add_count), totalProductCartQty),
                        false
                    )
                }
            } else {
                // Not achieved: with a base of 6 and 4 in the cart, -2 gives "add 2 more". With 8
                // in the cart but no applied scheme, the text reports 8 added and the flag stays
                // false.
                val quantityToShow =  totalProductCartQty - (item.tsBaseQuantity?.toInt() ?: 0)
                return if (quantityToShow >= 0) {
                    Pair(
                        String.format(
                            context.getString(R.string.plp_bp_ts_added),
                            totalProductCartQty
                        ), false
                    )
                } else {
                    Pair(
                        String.format(
                            context.getString(R.string.ts_add_count),
                            quantityToShow.absoluteValue
                        ),
                        false
                    )
                }
            }

        } else {
            // The product has no shade group entry, so the prompt asks for the full base quantity.
            return Pair(
                String.format(
                    context.getString(R.string.ts_add),
                    item.tsBaseQuantity!!.toInt()
                ), false
            )
        }
    }

    /**
     * Hides the offer sections so only the no-offer panel remains.
     */
    private fun showNoBestOffer() {
        hide(binding.tvOtherOffer)
        hide(binding.clBestPriceProgress)
        hide(binding.groupOtherTSOffer)
        hide(binding.groupCartOffer)
        hide(binding.groupBestTS)

        // Without an image address the loader shows its fallback.
        ImageLoader2.getInstance().loadImage(
            binding.ivNoOffers,
            this.product?.noOfferData?.imageUrl,
            R.drawable.offer_ldb,
            R.drawable.offer_ldb
        )

        // Falls back to the generic label when there is no no-offer message.
        binding.tvNoTsMessage.text = if (this.product?.noOfferData != null && this.product?.noOfferData?.message != null) this.product?.noOfferData?.message else getString(
            R.string.label_no_best_offer
        )
    }

    companion object {

        /**
         * The position is stored under selectedCount and read back into selectedPosition. The
         * callbacks live only on this instance, outside the arguments.
         */
        fun newInstance(productDetail: Product,position:Int,callbacks: PlpViewCallbacks): BestPriceFragment {
            val bestPriceFragment = BestPriceFragment()
            bestPriceFragment.arguments = bundleOf(
                "productDetails" to productDetail,
                "selectedCount" to position
            )
            bestPriceFragment.callback = callbacks
            return bestPriceFragment
        }
    }
}
