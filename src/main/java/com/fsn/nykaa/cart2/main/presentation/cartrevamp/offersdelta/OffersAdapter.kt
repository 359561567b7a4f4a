/*
 * Renders cart offers in three row layouts chosen by each offer's typeOfOffer: applied, available
 * and not applicable. The adapter keeps selection and display state (selectedPosition,
 * deltaTextMode, highlightCurrentItem) and passes it, with the constructor's callbacks and view
 * models, into AvailableViewHolder.bind each time a row binds. Available rows show the amount or
 * unique quantity still missing. Their action texts open a product listing filtered to the offer,
 * call cartUpdateCallback.onCartRefresh and dismiss the sheet through dismissBottomSheetCallBack.
 * The selected available row can also show a product widget fed from productList, and every setter
 * changes state and then notifies rows so they rebind.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.NonAppliedOffersBinding
import com.fsn.nykaa.databinding.NonApplicableOffersBinding
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.buildTooltip
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlin.math.roundToInt

/**
 * productList is typed ArrayList<*>, and only its Product entries reach the widget, because bind
 * filters them with filterIsInstance.
 */
class OffersAdapter(
    private val cartUpdateCallback: CartRefreshListener,
    private val context: Context,
    private val dismissBottomSheetCallBack: OfferDismissListener,
    private var productList: ArrayList<*>,
    private val clevertapViewModel: PushClevertapEventViewModel,
    private val cartViewModel: CartViewModel,
    private val refreshOfferBsCallBack: OffersDeltaCallback
) :
    ListAdapter<Offer, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts at -1, which matches no bound row, so no product widget appears until one of the
     * select methods sets a position.
     */
    private var selectedPosition: Int = -1
    /**
     * When true, available rows enable their action texts, show the shop-more wording in
     * nykaa_dist_shade colour and hide the product widget; when false, the texts are disabled and
     * red and the selected row may show the widget.
     */
    private var deltaTextMode: Boolean = false
    /**
     * Only forwarded to the product widget's setProducts; selectPosition clears it and
     * selectPositionHighlighted sets it.
     */
    private var highlightCurrentItem: Boolean = true

    companion object {
        /**
         * Both callbacks compare with ==, so "same item" and "same contents" are one test: an
         * offer that is no longer equal is dispatched as a removal plus an insertion rather than
         * an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Offer>() {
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
     * Selects a row with highlightCurrentItem off; only the row at position is rebound, so any
     * other row keeps whatever it last drew.
     */
    fun selectPosition(position: Int, ) {
        highlightCurrentItem = false
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Rebinds every row, which is how adapter-wide state such as deltaTextMode reaches rows
     * already on screen.
     */
    fun refreshList() {
        notifyDataSetChanged()
    }

    /**
     * The mode affects every available row, so a full refresh is used instead of a single-row
     * notify.
     */
    fun setDeltaTextMode(mode: Boolean) {
        deltaTextMode = mode
        refreshList()
    }

    /**
     * Moves the selection but leaves highlightCurrentItem as the last select call set it.
     */
    fun updatePosition(position: Int){
        selectedPosition = position
        notifyItemChanged(position)
    }
    /**
     * Same as selectPosition, except that the widget receives highlightCurrentItem = true.
     */
    fun selectPositionHighlighted(position: Int) {
        highlightCurrentItem = true
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Replaces the products the widget shows and selects position in one step; only that row
     * rebinds, so it is the only one built from the new list.
     */
    fun submitProductList(products: ArrayList<*>,position: Int){
        productList = products
        selectedPosition = position
        notifyItemChanged(position)
    }
    /**
     * The when covers all three OfferStatus values with no else, and the returned value is what
     * onCreateViewHolder maps back to a holder class.
     */
    override fun getItemViewType(position: Int): Int {
        val offer = getItem(position)
        return when (offer.typeOfOffer) {
            OfferStatus.Applied -> OfferStatus.Applied.value
            OfferStatus.Available -> OfferStatus.Available.value
            OfferStatus.NotApplicable -> OfferStatus.NotApplicable.value
        }
    }

    /**
     * Draws an offer that is already applied: every status line is green "added" with a check
     * icon, and no click listeners are set.
     */
    class AppliedViewHolder(private val binding: NonAppliedOffersBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(offerItem: Offer, itemCount: Int) {
            // Hides the divider on the last row only; this holder has no branch that shows it
            // again.
            if (absoluteAdapterPosition == itemCount - 1) {
                binding.viewItemDivider.hide()
            }
            // A null or empty totalUniqueQuantityMessage picks the single-line layout; otherwise
            // the two-action layout shows the amount and quantity lines together.
            if (offerItem.totalUniqueQuantityMessage.isNullOrEmpty()) {
                binding.appliedContent.layoutParent.hide()
                binding.offerItemContent.layoutParent.show()
                binding.offerItemContent.descriptionText.text = offerItem.description
                binding.offerItemContent.statusText.text = binding.offerItemContent.statusText.context.getString(R.string.added)
                binding.offerItemContent.statusText.setTextColor(ContextCompat.getColor(binding.offerItemContent.statusText.context,R.color.positive_green))
                binding.offerItemContent.icon.setImageResource(R.drawable.ic_coupon_applied_check)
            } else {
                binding.offerItemContent.layoutParent.hide()
                binding.appliedContent.layoutParent.show()
                binding.appliedContent.description.text = offerItem.description
                binding.appliedContent.subtitle.text = offerItem.subtitle
                binding.appliedContent.totalUniqueQuantity.text =offerItem.totalUniqueQuantityMessage
                binding.appliedContent.primaryAction.text = binding.appliedContent.primaryAction.context.getString(R.string.added)
                binding.appliedContent.secondaryAction.text = binding.appliedContent.secondaryAction.context.getString(R.string.added)
                binding.appliedContent.primaryAction.setTextColor(ContextCompat.getColor(binding.appliedContent.primaryAction.context,R.color.positive_green))
                binding.appliedContent.secondaryAction.setTextColor(ContextCompat.getColor(binding.appliedContent.secondaryAction.context,R.color.positive_green))
                binding.offerItemContent.statusText.setTextColor(ContextCompat.getColor(binding.offerItemContent.statusText.context,R.color.positive_green))
                binding.appliedContent.amountIcon.setImageResource(R.drawable.ic_coupon_applied_check)
                binding.appliedContent.quantityIcon.setImageResource(R.drawable.ic_coupon_applied_check)
                binding.appliedContent.statusIcon.setImageResource(R.drawable.ic_coupon_applied_check)
                // Applied rows never show the product widget.
                binding.appliedContent.productWidget.hide()
            }
        }
    }

    /**
     * Receives the adapter's state and callbacks as bind parameters instead of holding the
     * adapter, so every bind sees the current selectedPosition and deltaTextMode.
     */
    class AvailableViewHolder(private val binding: NonAppliedOffersBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            offerItem: Offer, itemCount: Int,
            cartUpdateCallback: CartRefreshListener,
            context: Context,
            dismissBottomSheetCallBack: OfferDismissListener,
            selectedPosition: Int,
            productList: ArrayList<*>,
            clevertapViewModel: PushClevertapEventViewModel,
            cartViewModel: CartViewModel,
            deltaTextMode: Boolean,
            highlightCurrentItem: Boolean,
            refreshOfferBsCallBack: OffersDeltaCallback
        ) {
            // Both branches are set because a recycled holder may have hidden its divider as the
            // last row earlier.
            if (absoluteAdapterPosition == itemCount - 1) {
                binding.viewItemDivider.hide()
            } else {
                binding.viewItemDivider.show()
            }
            // Without a quantity message only the amount gap is shown, in the single-line layout.
            if (offerItem.totalUniqueQuantityMessage.isNullOrEmpty()) {
                binding.appliedContent.layoutParent.visibility = View.GONE
                binding.offerItemContent.layoutParent.visibility = View.VISIBLE
                // The amount is rounded before formatting; for example, deltaAmount 149.6 becomes
                // 150 and is passed to shop_more_amount_v2.
                binding.offerItemContent.statusText.text = context.getString(R.string.shop_more_amount_v2).format(offerItem.deltaAmount.roundToInt())
                // The else branch clears the listener, so a recycled row cannot keep the click
                // action of an offer that had isViewProducts set.
                if(offerItem.isViewProducts)
                    binding.offerItemContent.statusText.setOnClickListener {
                    cartUpdateCallback.onCartRefresh()
                    // Builds the listing filter from offerId and title with query type
                    // OfferProducts, starting at page 1 with page counter 1.
                    val offer =  com.fsn.nykaa.model.objects.Offer.generateOffer(offerItem.offerId.toString(),offerItem.title)
                    val filterQuery = FilterQuery(
                        offer,
                        FilterQuery.FilterSource.PDP
                    )
                    filterQuery.queryType = FilterQuery.FilterType.OfferProducts
                    filterQuery.setPageNo(1)
                    filterQuery.setPageCounter(1)
                    val bundle = Bundle()
                    // The filter travels to the listing screen under the "FILTER_QUERY" extra key.
                    bundle.putParcelable("FILTER_QUERY", filterQuery)
                    binding.offerItemContent.statusText.context?.let { context ->
                        val intent: Intent = NKUtils.getPlpIntent(binding.offerItemContent.statusText.context)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    // The sheet is dismissed after the listing activity has been started.
                    dismissBottomSheetCallBack.onDismiss()
                }
                else binding.offerItemContent.statusText.setOnClickListener(null)
                binding.offerItemContent.descriptionText.text = offerItem.description

            } else {
                binding.offerItemContent.layoutParent.hide()
                binding.appliedContent.layoutParent.show()
                binding.appliedContent.description.text = offerItem.description
                binding.appliedContent.subtitle.text = offerItem.subtitle
                binding.appliedContent.totalUniqueQuantity.text =offerItem.totalUniqueQuantityMessage
                // A disabled view does not receive clicks, so the listeners set below only act
                // when deltaTextMode is true.
                binding.appliedContent.primaryAction.isEnabled = deltaTextMode
                binding.appliedContent.secondaryAction.isEnabled = deltaTextMode
                // A positive deltaAmount means the cart is still short of the offer's amount; zero
                // or less shows the green "added" state instead, so deltaAmount 0.0 gives a check
                // icon.
                if(offerItem.deltaAmount > 0.0){
                    // Outside delta mode the rounded amount is passed as a String to
                    // shop_more_amount_v3 in red; in delta mode it is passed as an Int to
                    // shop_more_amount_v2 in the shade colour.
                    if(deltaTextMode.not()) {
                        binding.appliedContent.primaryAction.text =
                            binding.appliedContent.primaryAction.context.getString(R.string.shop_more_amount_v3)
                                .format(offerItem.deltaAmount.roundToInt().toString())
                        binding.appliedContent.primaryAction.setTextColor(
                            ContextCompat.getColor(
                                binding.appliedContent.primaryAction.context,
                                R.color.wallet_credit_red_text
                            )
                        )
                    } else {
                        binding.appliedContent.primaryAction.text = binding.appliedContent.primaryAction.context.getString(R.string.shop_more_amount_v2).format(offerItem.deltaAmount.roundToInt())
                        binding.appliedContent.primaryAction.setTextColor(ContextCompat.getColor(binding.appliedContent.primaryAction.context,R.color.nykaa_dist_shade))

                    }
                    binding.appliedContent.amountIcon.setImageResource(R.drawable.icon_radio_button)
                } else {
                    binding.appliedContent.primaryAction.text = binding.appliedContent.primaryAction.context.getString(R.string.added)
                    binding.appliedContent.amountIcon.setImageResource(R.drawable.ic_coupon_applied_check)
                    binding.appliedContent.primaryAction.setTextColor(ContextCompat.getColor(binding.appliedContent.primaryAction.context, R.color.positive_green))
                }
                // The quantity line follows the same rule: deltaUniqueQuantity above zero shows
                // the server message, and zero or less shows green "added".
                if(offerItem.deltaUniqueQuantity > 0) {
                    if (deltaTextMode.not()){
                        binding.appliedContent.secondaryAction.text =
                            offerItem.deltaUniqueQuantityMessage
                        binding.appliedContent.secondaryAction.setTextColor(
                            ContextCompat.getColor(
                                binding.appliedContent.secondaryAction.context,
                                R.color.wallet_credit_red_text
                            )
                        )
                    }else{
                        // In delta mode the quantity message is wrapped by the shop_more_arrow
                        // format string.
                        binding.appliedContent.secondaryAction.text = binding.appliedContent.secondaryAction.context.getString(R.string.shop_more_arrow).format(offerItem.deltaUniqueQuantityMessage)
                        binding.appliedContent.secondaryAction.setTextColor(ContextCompat.getColor(binding.appliedContent.secondaryAction.context,R.color.nykaa_dist_shade))
                    }
                    binding.appliedContent.quantityIcon.setImageResource(R.drawable.icon_radio_button)
                } else {
                    binding.appliedContent.quantityIcon.setImageResource(R.drawable.ic_coupon_applied_check)
                    binding.appliedContent.secondaryAction.text = binding.appliedContent.secondaryAction.context.getString(R.string.added).format()
                    binding.appliedContent.secondaryAction.setTextColor(
                        ContextCompat.getColor(
                            binding.appliedContent.secondaryAction.context,
                            R.color.positive_green
                        )
                    )
                }

                // Both listeners are cleared first, so a recycled holder keeps no click action
                // when the checks below do not set a new one.
                binding.appliedContent.primaryAction.setOnClickListener(null)
                binding.appliedContent.secondaryAction.setOnClickListener(null)
                if(offerItem.isViewProducts) {

                    // The amount text becomes clickable only while an amount gap remains; it calls
                    // onCartRefresh before it opens the listing.
                    if(offerItem.deltaAmount > 0.0) {
                        binding.appliedContent.primaryAction.setOnClickListener {
                            cartUpdateCallback.onCartRefresh()
                            val offer = com.fsn.nykaa.model.objects.Offer.generateOffer(offerItem.offerId.toString(), offerItem.title)
                            val filterQuery = FilterQuery(
                                offer,
                                FilterQuery.FilterSource.PDP
                            )
                            filterQuery.queryType = FilterQuery.FilterType.OfferProducts
                            filterQuery.setPageNo(1)
                            filterQuery.setPageCounter(1)
                            val bundle = Bundle()
                            bundle.putParcelable("FILTER_QUERY", filterQuery)
                            binding.appliedContent.primaryAction.context?.let { context ->
                                val intent: Intent =
                                    NKUtils.getPlpIntent(binding.appliedContent.primaryAction.context)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }
                            dismissBottomSheetCallBack.onDismiss()
                        }
                    }
                    // The quantity text is clickable only while a quantity gap remains; unlike the
                    // amount text, it calls onCartRefresh last, after dismissing the sheet.
                    if(offerItem.deltaUniqueQuantity > 0) {
                        binding.appliedContent.secondaryAction.setOnClickListener {
                            val offer = com.fsn.nykaa.model.objects.Offer.generateOffer(offerItem.offerId.toString(), offerItem.title)
                            val filterQuery = FilterQuery(
                                offer,
                                FilterQuery.FilterSource.PDP
                            )

                            filterQuery.queryType = FilterQuery.FilterType.OfferProducts
                            filterQuery.setPageNo(1)
                            filterQuery.setPageCounter(1)
                            val bundle = Bundle()
                            bundle.putParcelable("FILTER_QUERY", filterQuery)
                            binding.appliedContent.primaryAction.context?.let { context ->
                                val intent: Intent =
                                    NKUtils.getPlpIntent(binding.appliedContent.secondaryAction.context)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }
                            dismissBottomSheetCallBack.onDismiss()
                            cartUpdateCallback.onCartRefresh()
                        }
                    }

                    // The widget needs three things: delta mode off, some amount or quantity gap
                    // left, and this row being the selected one. For example, with
                    // selectedPosition 2, row 2 with deltaAmount 50 shows it and every other row
                    // hides it.
                    if (deltaTextMode.not() && (offerItem.deltaAmount > 0.0 || offerItem.deltaUniqueQuantity > 0 )) {
                        if (selectedPosition == absoluteAdapterPosition) { // Show the widget for the selected item
                            binding.appliedContent.productWidget.show()
                            // Non-Product entries are dropped and the rest are copied into a new
                            // ArrayList. The widget gets a FilterQuery built from this offer with
                            // the UniqueLineCutsWidget source.
                            binding.appliedContent.productWidget.setProducts(
                                ArrayList(productList.filterIsInstance<Product>()),
                                RecommendationWidgetType.UniqueLineCutsWidget,
                                FilterQuery(
                                    offerItem,
                                    FilterQuery.FilterSource.UniqueLineCutsWidget
                                ),
                                cartViewModel,
                                clevertapViewModel,
                                highlightCurrentItem,
                                cartUpdateCallback,
                                refreshOfferBsCallBack
                            )
                        } else {
                            binding.appliedContent.productWidget.hide()
                        }
                    }
                    else binding.appliedContent.productWidget.hide()
                } else binding.appliedContent.productWidget.hide()
                binding.appliedContent.description.text = offerItem.description
            }
        }
    }
    /**
     * currentList.size is passed so each holder can tell whether it is the last row and drop its
     * divider.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val offer = getItem(position)
            when (holder) {
                is AppliedViewHolder -> holder.bind(offer, currentList.size)
                is AvailableViewHolder -> holder.bind(
                    offer, currentList.size, cartUpdateCallback, context,
                    dismissBottomSheetCallBack, selectedPosition, productList, clevertapViewModel, cartViewModel,deltaTextMode, highlightCurrentItem,refreshOfferBsCallBack,
                )

                is NotApplicableViewHolder -> holder.bind(offer, currentList.size)
            }
    }

    /**
     * Applied and available rows inflate the same NonAppliedOffersBinding layout and differ only
     * in how they bind; any other viewType throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
          return when {
            viewType == OfferStatus.Applied.value -> AppliedViewHolder(
                NonAppliedOffersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            viewType == OfferStatus.Available.value -> AvailableViewHolder(
                NonAppliedOffersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            viewType == OfferStatus.NotApplicable.value -> NotApplicableViewHolder(
                NonApplicableOffersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }

    /**
     * Shows an offer that no longer applies, with its description and a warning icon that toggles
     * a tooltip carrying whyReason.
     */
    class NotApplicableViewHolder(private val binding: NonApplicableOffersBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(offerItem: Offer, itemCount: Int) {
            if (absoluteAdapterPosition == itemCount - 1) {
                binding.viewItemDivider.hide()
            }

            binding.messageText.text = offerItem.description
            binding.titleText.text = binding.titleText.context.getString(R.string.not_applicable_anymore)
            // The flag is a local captured by the click lambda, so each bind starts with the
            // tooltip treated as hidden.
            var isTooltipShown = false
            binding.imgWarning.setOnClickListener {
                isTooltipShown = showWhyTooltip(binding.imgWarning,isTooltipShown,offerItem)
            }
        }

        /**
         * Flips the tooltip state and returns the new value, for example false becomes true after
         * a show. A new tooltip is built on every call, and when whyReason is null nothing is
         * built but the flag still flips.
         */
        private fun showWhyTooltip(view: View, isTooltipShown:Boolean,offer: Offer): Boolean {
            var toolTipStatus = isTooltipShown
            if (toolTipStatus.not()) {
                offer.whyReason?.let { reason ->
                    buildTooltip(
                        view.context,
                        view,
                        reason,
                        80,
                        4
                    ).show()
                }
                toolTipStatus = true
            } else {
                offer.whyReason?.let { reason ->
                    buildTooltip(
                        view.context,
                        view,
                        reason,
                        80,
                        4
                    ).dismiss()
                }
                toolTipStatus = false
            }
            return toolTipStatus
        }
    }
}
