/*
 * Compound view that inflates a super-cash offer card into itself and fills it from one active
 * offer. bind() formats the start and end dates, writes the offer texts, picks the lock icon and
 * sets the layout's data-binding variables. It also wires two clicks: the card calls the caller's
 * callback, and the details button opens a LoyaltyBottomSheetFragment. Each bind shows the
 * super-cash text section and hides the brand logo, the second expiry date and the progress
 * widget.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import com.fsn.nykaa.common.domain.usecase.DateRangeType
import com.fsn.nykaa.databinding.AbstractSuperCashWidgetBinding
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

class LoyaltySuperCashWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the card's views are children of this ConstraintLayout.
     */
    private val binding: AbstractSuperCashWidgetBinding =
        AbstractSuperCashWidgetBinding
            .inflate(LayoutInflater.from(context), this, true)


    fun bind(
        offer: LoyaltyModel.ActiveOffer,
        getDateInfoUseCase: DateInfoFormatter,
        animateProgressBarUseCase: ProgressBarUseCase?,
        childFragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope?,
        onSuperCashWidgetClicked: () -> Unit
    ) {
        // Offer dates arrive as strings in the "yyyy-M-dd hh:mm:ss" pattern and are reformatted to
        // the DD_MMM form; the end date is shown after the start date.
        val endDate = getDateInfoUseCase.format(
            DateRangeType.DD_MMM,
            "yyyy-M-dd hh:mm:ss",
            offer.offerEndDate
        )
        val startDate = getDateInfoUseCase.format(
            DateRangeType.DD_MMM,
            "yyyy-M-dd hh:mm:ss",
            offer.offerStartDate
        )
        // These are layout data-binding variables; position is always 0 here, since this view
        // shows a single offer rather than a list row.
        binding.offer = offer
        binding.progressUseCase = animateProgressBarUseCase
        binding.scope = lifecycleScope
        binding.position = 0
        binding.apply {
            offerTitle.text = offer.offerDetailsMessageV2.offerTitle
            offerDates.text = "$startDate - $endDate"
            offerNextMessage.text = offer.nextOfferMessage
            offerSubtitle.text = offer.offerDetailsMessageV2.offerSubtitle
            offerDescription.text = offer.offerDetailsMessageV2.tierDescription
            // The lock icon depends only on tierPassed, set by updateLockIcon below.
            updateLockIcon(offer)

            // Taps on the card body are handed to the caller; only the details button opens the
            // sheet.
            container.setOnClickListener {
                onSuperCashWidgetClicked()
            }

            detailsButton.setOnClickListener {
                openOfferDetails(
                    offer,
                    animateProgressBarUseCase,
                    childFragmentManager,
                    it
                )
            }
            // Forces this view's fixed section layout, whatever the bound layout variables would
            // otherwise show.
            tvOfferExpiryDate2.hide()
            ivBrand.hide()
            clSupercashWidgetText.show()
            loyaltyProgressWidgetView.hide()
        }
    }

    private fun updateLockIcon(offer: LoyaltyModel.ActiveOffer) {
        binding.apply {
            // A tierPassed of 0 shows the lock; any other value, including negatives, shows the
            // positive-filled alert icon.
            if (offer.tierPassed == 0) {
                ivLock.setImageResource(R.drawable.icon_loyalty_lock)
            } else {
                ivLock.setImageResource(R.drawable.alert_positive_filled)
            }
        }

    }

    private fun openOfferDetails(
        offer: LoyaltyModel.ActiveOffer,
        animateProgressBarUseCase: ProgressBarUseCase?,
        childFragmentManager: FragmentManager,
        view: View
    ) {
        // Disabling the tapped button stops repeated taps from opening several sheets; it is
        // enabled again only by the sheet's dismiss callback.
        view.isEnabled = false
        val sheet = LoyaltyBottomSheetFragment.newInstance(
            offer,
            LoyaltyBottomSheetFragment.SheetSource.WalletScreen,
            animateProgressBarUseCase
        )
        // The sheet is shown through the caller's child FragmentManager with no tag, so it cannot
        // be found by tag later.
        sheet.show(childFragmentManager, null)
        sheet.onDismissCallback = {
            view.isEnabled = true
        }
    }
}
