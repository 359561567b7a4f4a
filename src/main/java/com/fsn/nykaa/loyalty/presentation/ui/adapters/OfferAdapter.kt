/*
 * Binds each ActiveOffer into one data-bound card and routes taps on it. bindOffer first lets
 * OfferViewHolder.bind push the offer, progress use case, scope and position into the binding and
 * choose between the progress widget and the tier message. It then overwrites title, dates, brand
 * logo and text style from the offer and the showBrandLogo flag. The details button opens a
 * LoyaltyBottomSheetFragment through the child fragment manager. The brand container either calls
 * openBrandTabCallBack or starts a product-list activity with a brand or category filter. Both
 * taps are reported to LoyaltyMixpanelTracker with the position from the last bind.
 */
package com.fsn.nykaa.loyalty.presentation.ui.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import com.fsn.nykaa.common.domain.usecase.DateRangeType
import com.fsn.nykaa.databinding.AbstractSuperCashWidgetBinding
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.BrandData
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.mixpanel.helper.LoyaltyMixpanelTracker
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Category
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

internal class OfferAdapter(
    private val context: Context,
    private val getDateInfoUseCase: DateInfoFormatter,
    private val childFragmentManager: FragmentManager,
    private val showBrandLogo: Boolean,
    private val loyaltyUseCase: ProgressBarUseCase?,
    private val source: LoyaltyBottomSheetFragment.SheetSource,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val openBrandTabCallBack: () -> Unit,
    private val openPlp: () -> Unit
) : ListAdapter<ActiveOffer, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Offers are matched by offerId, so an offer whose fields change keeps its row and is
         * rebound, while a new offerId counts as a different item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ActiveOffer>() {
            override fun areItemsTheSame(oldItem: ActiveOffer, newItem: ActiveOffer): Boolean =
                oldItem.offerId == newItem.offerId

            override fun areContentsTheSame(oldItem: ActiveOffer, newItem: ActiveOffer): Boolean =
                oldItem == newItem
        }

        const val ITEM_SPACING = 8
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val binding =
            DataBindingUtil.inflate<AbstractSuperCashWidgetBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_loyalty_target,
                parent,
                false
            )
        return OfferViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only OfferViewHolder.
        bindOffer(holder as OfferViewHolder, position)
    }

    fun bindOffer(holder: OfferViewHolder, position: Int) {
        // Marking the holder not recyclable keeps RecyclerView from putting it back in the
        // recycled pool.
        holder.setIsRecyclable(false)
        val offer = getItem(position)
        // Both dates are parsed with the same input pattern and formatted as DD_MMM. The results
        // fill two expiry views, one prefixed with "Shop From", and showBrandLogo decides which
        // one shows.
        val endDate =
            getDateInfoUseCase.format(DateRangeType.DD_MMM, "yyyy-M-dd hh:mm:ss", offer.offerEndDate)
        val startDate =
            getDateInfoUseCase.format(DateRangeType.DD_MMM, "yyyy-M-dd hh:mm:ss", offer.offerStartDate)

        // holder.bind runs first so the text set below is written after the binding's own
        // expressions have been flushed.
        holder.bind(offer, loyaltyUseCase, lifecycleScope, position, source)

        val binding = holder.binding
        // Flushing here leaves nothing pending that could later be applied over the text and
        // visibility set below.
        binding.executePendingBindings()

        // Dynamic Data
        binding.offerTitle.text = offer.offerDetailsMessageV2.offerTitle
        binding.tvOfferExpiryDate2.text = "Shop From $startDate - $endDate"
        binding.tvOfferExpiryDate.text = "$startDate - $endDate"
        binding.offerNextMessage.text = offer.nextOfferMessage
        binding.offerDetailsText.text = offer.offerDetailsMessageV2.tierDescription

        // Dynamic Styling
        if (showBrandLogo) {
            binding.ivBrand.show()

            // SINGLE_BRAND reads the first brand's image and sets none when the list is empty. Any
            // other offerLevel leaves ivBrand visible without setting a new image.
            when (offer.offerLevel) {
                "SUPERSTORE" -> binding.ivBrand.setImageResource(R.drawable.superstore_logo)
                "MULTI_BRAND" -> ImageLoader2.getInstance().loadImage(binding.ivBrand, offer.parentVendorImageUrl, ImageScaleType.FitCenter)
                "SINGLE_BRAND" -> offer.brandData.firstOrNull()?.let { ImageLoader2.getInstance().loadImage(binding.ivBrand, it.imgUrl, ImageScaleType.FitCenter) }
            }

            // setTextAppearance can also set the text colour from the style, so the explicit
            // colour is applied after it to take effect.
            binding.offerTitle.setTextAppearance(R.style.buttonMedium)
            binding.offerTitle.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            binding.tvOfferExpiryDate.hide()
            binding.tvOfferExpiryDate2.show()
        } else {
            binding.ivBrand.hide()

            binding.offerTitle.setTextAppearance(R.style.subtitleSmall)
            binding.offerTitle.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            binding.tvOfferExpiryDate.show()
            binding.tvOfferExpiryDate2.hide()
        }

        // Interaction
        binding.brandContainer.setOnClickListener { view ->
            onBrandClick(offer, binding, position, view)
        }

        // Both listeners capture offer and position from this bind, so tracking reports the
        // position the card had when last bound.
        binding.detailsButton.setOnClickListener { view ->
            onDetailsClick(offer, binding, position, view)
        }
    }

    private fun onDetailsClick(
        offer: ActiveOffer,
        binding: AbstractSuperCashWidgetBinding,
        position: Int,
        view: View
    ) {
        // Disabled until the bottom sheet is dismissed to avoid opening it twice
        view.isEnabled = false

        val bottomSheetFragment: LoyaltyBottomSheetFragment =
            LoyaltyBottomSheetFragment.newInstance(
                offer,
                source,
                loyaltyUseCase
            )
        bottomSheetFragment.show(
            childFragmentManager,
            null
        )
        // show() commits a fragment transaction rather than attaching at once, so this callback is
        // in place before the sheet can be dismissed.
        bottomSheetFragment.onDismissCallback = {
            view.isEnabled = true
        }
        LoyaltyMixpanelTracker.trackSchemeMoreInfoClicked(
            binding.detailsButton.context,
            position,
            offer,
            source
        )
    }

    private fun onBrandClick(
        offer: ActiveOffer,
        binding: AbstractSuperCashWidgetBinding,
        position: Int,
        view: View
    ) {
        // Navigation runs before tracking, so the event is logged whether openOfferTarget opens
        // the list or only switches to the brand tab.
        openOfferTarget(offer, offer.offerLevel)
        LoyaltyMixpanelTracker.trackSchemeShopNowClicked(
            binding.brandContainer.context,
            position,
            offer,
            source
        )
    }

    private fun openOfferTarget(
        offer: ActiveOffer,
        offerLevel: String?
    ) {
        val brandData: List<BrandData> = offer.brandData

        // With a null offerLevel, the nullable equals returns false and the brand check decides.
        // An empty brandData list also returns here, which keeps the brandData[0] reads below from
        // failing.
        if (offerLevel.equals("SUPERSTORE") || brandData.isEmpty()) {
            openBrandTabCallBack.invoke()
            return
        }
        // Example: MULTI_BRAND with a categoryId filters by that category, named from offerName.
        // MULTI_BRAND without one, or SINGLE_BRAND, filters by the first brand's id and name.
        val plpFilterQuery = if (offerLevel.equals("MULTI_BRAND") && offer.categoryId.isNotNull()) {
            val category: Category = Category.generateCategory(offer.categoryId, offer.offerName)
            FilterQuery(category, FilterQuery.FilterSource.LoyaltyTarget)
        } else {
            val brand: Brand = Brand.generateBrand(brandData[0].brandId, brandData[0].brandName)
            FilterQuery(brand, FilterQuery.FilterSource.LoyaltyTarget)
        }

        val bundle = Bundle()
        bundle.putParcelable("FILTER_QUERY", plpFilterQuery)
        // The title is always the first brand's name, even when the filter is by category.
        bundle.putString("LIST_TITLE", brandData[0].brandName)

        val startIntent: Intent = NKUtils.getPlpIntent(context)
        startIntent.putExtras(bundle)
        if (source === LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen) {
            startIntent.putExtra("source", "OrderConfirmationScreen")
            // Assigning flags replaces any flags getPlpIntent had set, leaving only
            // FLAG_ACTIVITY_CLEAR_TOP.
            startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // openPlp runs before the activity starts, whichever source opened the sheet.
        openPlp.invoke()
        context.startActivity(startIntent)
    }

    class OfferViewHolder(
        val binding: AbstractSuperCashWidgetBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            offer: ActiveOffer,
            progressUseCase: ProgressBarUseCase?,
            scope: LifecycleCoroutineScope?,
            position: Int,
            source: LoyaltyBottomSheetFragment.SheetSource
        ) {
            // The variables are flushed with executePendingBindings so the layout's expressions
            // reach the views before the visibility switches below.
            binding.offer = offer
            binding.progressUseCase = progressUseCase
            binding.scope = scope
            binding.position = position
            binding.executePendingBindings()

            // Home and DetailsScreen show the progress widget, bound with false as its last
            // argument. Every other source shows the tier message row with the lock icon instead.
            if (source == LoyaltyBottomSheetFragment.SheetSource.Home || source == LoyaltyBottomSheetFragment.SheetSource.DetailsScreen) {
                binding.loyaltyProgressWidgetView.bind(
                    offer,
                    progressUseCase,
                    scope,
                    position,
                    false
                )
                binding.loyaltyProgressWidgetView.show()
                binding.clSupercashWidgetText.hide()
            } else {
                binding.loyaltyProgressWidgetView.hide()
                binding.clSupercashWidgetText.show()
                applyLockIcon(offer)
                binding.tvSupercashText.text = offer.offerDetailsMessageV2.currentTierMessage
            }
        }

        private fun applyLockIcon(offer: ActiveOffer) {
            // Only tierPassed equal to 0 shows the lock; any other value, negative included, shows
            // the positive icon.
            if (offer.tierPassed == 0) {
                binding.ivLock.setImageResource(R.drawable.icon_loyalty_lock)
            } else {
                binding.ivLock.setImageResource(R.drawable.alert_positive_filled)
            }
        }
    }
}
