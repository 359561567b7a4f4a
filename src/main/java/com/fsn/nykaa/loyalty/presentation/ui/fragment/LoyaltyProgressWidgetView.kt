/*
 * Draws a loyalty offer as a progress bar with two, three or four reward steps, a pointer icon and
 * a progress bubble. bind waits for the progress bar's first pre-draw so its measured width is
 * known. It then picks a layout by tier count: the chosen config method fills each step through
 * bindReward and bindTierIcon, sets top margins, shows one pointer and returns an end margin for
 * the bar. A layout-change listener on the bar then calls animateProgress, which sets the bar's
 * progress and places the bubble from later global-layout passes. The binding and the single
 * stored layout listener are the state shared across calls.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.LifecycleCoroutineScope
import com.fsn.mixpanel.Utils
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.databinding.ViewLoyaltyProgressWidgetBinding
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.invisible
import com.fsn.nykaa.utils.show

/**
 * View acting as custom xml for Loyalty Progress Widget.
 * Exposes a *bind* function to hook data which binds the incoming tiers to the UI.
 */
class LoyaltyProgressWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the widget layout's views become direct children of
     * this ConstraintLayout when the view is constructed.
     */
    private val binding = ViewLoyaltyProgressWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var position: Int = 0

    /**
     * The layout listener from the latest bind; it is kept so the next bind can detach it first.
     * It is null until the first pre-draw callback of a bind has run.
     */
    private var progressLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * @fromBottomSheet: It is a flag used to indicate whether the loyalty progress widget row
     * is being displayed in the bottomSheet or Any other screen.
     */

    fun bind(
        activeOffer: LoyaltyModel.ActiveOffer,
        animateProgressBarUseCase: ProgressBarUseCase?,
        lifecycleScope: LifecycleCoroutineScope?,
        position: Int,
        fromBottomSheet: Boolean,
    ) {
        this.position = position
        val cashbackType = activeOffer.cashbackType
        // The block runs once, just before the bar's next draw, and then removes itself; by then
        // measuredWidth holds the real pixel width that the margin fractions below need.
        OneShotPreDrawListener.add(binding.progressBarTarget) {
            // Pixel width that each config method scales into an end margin; for an 800 px bar
            // this gives 200 for two tiers, 140 for three and 100 for four.
            val progressBarWidth = binding.progressBarTarget.measuredWidth
            val tiersList: List<ActiveOffer.Tier> = activeOffer.tiers
            val tierPassed = activeOffer.tierPassed
            // Title and subtitle both show the same formatted potentialProgress value.
            binding.titleText.text = Utils.formatToIndianCurrency(activeOffer.potentialProgress)
            binding.subtitleText.text = Utils.formatToIndianCurrency(activeOffer.potentialProgress)
            // Every pointer is hidden first so that only the one chosen by a config method stays
            // visible; otherwise a pointer shown by an earlier bind of this view would remain.
            listOf(
                binding.icProgressPointer1, binding.icProgressPointer2, binding.icProgressPointer3,
                binding.icProgressPointer4, binding.icProgressPointer5, binding.icProgressPointer6,
                binding.icProgressPointer7, binding.icProgressPointer8, binding.icProgressPointer9
            ).forEach { it.hide() }

            // The tier count selects which of the three target groups is shown, and the chosen
            // branch yields the bar's end margin in pixels.
            val startMargin = when (tiersList.size) {
                2 -> {
                    applyTopMarginTo(binding.itemFour.root)
                    config2StepsLoyaltyCard(
                        progressBarWidth,
                        tiersList,
                        cashbackType,
                        tierPassed,
                        fromBottomSheet
                    )
                }

                3 -> {
                    applyTopMarginTo(binding.itemFour.root)
                    config3StepsLoyaltyCard(
                        progressBarWidth,
                        tiersList,
                        cashbackType,
                        tierPassed,
                        fromBottomSheet
                    )
                }

                // For four tiers, item four's 36 dp top margin is left to config4StepsLoyaltyCard,
                // which sets it for every tierPassed except 2.
                4 -> {
                    config4StepsLoyaltyCard(
                        progressBarWidth,
                        tiersList,
                        cashbackType,
                        tierPassed,
                        fromBottomSheet
                    )
                }
                // Unsupported tier count: no target group is shown and no end margin is applied.
                else -> {
                    binding.group3Targets.invisible()
                    binding.group4Targets.invisible()
                    binding.group2Targets.invisible()
                    0
                }
            }

            // The cast assumes the bar's parent is a ConstraintLayout. Assigning the params
            // requests a new layout, and the listener added below sees the bounds change from that
            // pass if the bar's size actually changes.
            val baseLayoutParam = binding.progressBarTarget.layoutParams as ConstraintLayout.LayoutParams
            baseLayoutParam.marginEnd = startMargin
            binding.progressBarTarget.layoutParams = baseLayoutParam

            // Detaches the listener from a previous bind so that repeated binds on the same view
            // do not stack up progress animations.
            progressLayoutListener?.let { binding.progressBarTarget.removeOnLayoutChangeListener(it) }
            // Runs animateProgress only when the bar's bounds really moved, for example when the
            // new marginEnd narrows it. The listener stays attached, so every later bounds change
            // runs it again.
            progressLayoutListener = View.OnLayoutChangeListener { view, l, t, r, b, oldL, oldT, oldR, oldB ->
                if (l != oldL || t != oldT || r != oldR || b != oldB) {
                    binding.progressBarTarget.apply {
                        animateProgress(
                            this,
                            activeOffer,
                            animateProgressBarUseCase,
                            lifecycleScope
                        )
                    }
                }
            }
            binding.progressBarTarget.addOnLayoutChangeListener(progressLayoutListener)
        }
    }

    /**
     * Shows the two-target group and binds items three and six as tiers one and two. Returns a
     * quarter of the bar width as the end margin.
     */
    private fun config2StepsLoyaltyCard(
        progressBarWidth: Int,
        tiersList: List<ActiveOffer.Tier>,
        cashbackType: String?,
        tierPassed: Int,
        fromBottomSheet: Boolean
    ): Int {
        binding.group3Targets.invisible()
        binding.group4Targets.invisible()
        binding.group2Targets.show()
        val startMargin = (progressBarWidth * 0.25).toInt()
        // The step number passed is the tier index plus one; bindReward compares it with
        // tierPassed to choose normal or grey colours.
        bindReward(cashbackType, binding.itemThree.root, 1, tierPassed, tiersList[0].rewardType, tiersList[0].reward)
        bindReward(cashbackType, binding.itemSix.root, 2, tierPassed, tiersList[1].rewardType, tiersList[1].reward)

        // For tierPassed k, earlier steps get the closed icon, step k gets the unlocked icon and
        // later steps get the lock. Every step except step k gets the 36 dp top margin. A value
        // outside 0..2 matches no branch, so no icons are set and no pointer is shown.
        when (tierPassed) {
            0 -> {
                applyTopMarginTo(binding.itemThree.root)
                applyTopMarginTo(binding.itemSix.root)
                bindTierIcon(binding.itemThree.root, false, false, tiersList[0].target)
                bindTierIcon(binding.itemSix.root, false, false, tiersList[1].target)
                binding.icProgressPointer1.show()
            }

            1 -> {
                applyTopMarginTo(binding.itemSix.root)
                bindTierIcon(binding.itemThree.root, true, true, tiersList[0].target)
                bindTierIcon(binding.itemSix.root, false, false, tiersList[1].target)
                binding.icProgressPointer1.show()
            }

            2 -> {
                applyTopMarginTo(binding.itemThree.root)
                bindTierIcon(binding.itemThree.root, false, true, tiersList[0].target)
                bindTierIcon(binding.itemSix.root, true, true, tiersList[1].target)

                // Outside the bottom sheet the second pointer marks the last step; in the bottom
                // sheet the first pointer is used instead.
                if (!fromBottomSheet)
                    binding.icProgressPointer2.show()
                else {
                    binding.icProgressPointer2.hide()
                    binding.icProgressPointer1.show()
                }
            }
        }

        return startMargin
    }

    /**
     * The three-tier layout shows the three-target group on items two, five and eight. It returns
     * 17.5% of the bar width as the end margin, for example 140 px for 800 px.
     */
    private fun config3StepsLoyaltyCard(
        progressBarWidth: Int,
        tiersList: List<ActiveOffer.Tier>,
        cashbackType: String?,
        tierPassed: Int,
        fromBottomSheet: Boolean
    ): Int {
        binding.group3Targets.show()
        binding.group4Targets.invisible()
        binding.group2Targets.invisible()
        val startMargin = (progressBarWidth * 0.175).toInt()
        bindReward(cashbackType, binding.itemTwo.root, 1, tierPassed, tiersList[0].rewardType, tiersList[0].reward)
        bindReward(cashbackType, binding.itemFive.root, 2, tierPassed, tiersList[1].rewardType, tiersList[1].reward)
        bindReward(cashbackType, binding.itemEight.root, 3, tierPassed, tiersList[2].rewardType, tiersList[2].reward)

        // Same pattern as the two-tier case. With tierPassed 2, item two is closed, item five is
        // unlocked and without margin, and item eight is locked.
        when (tierPassed) {
            0 -> {
                applyTopMarginTo(binding.itemTwo.root)
                applyTopMarginTo(binding.itemFive.root)
                applyTopMarginTo(binding.itemEight.root)
                bindTierIcon(binding.itemTwo.root, false, false, tiersList[0].target)
                bindTierIcon(binding.itemFive.root, false, false, tiersList[1].target)
                bindTierIcon(binding.itemEight.root, false, false, tiersList[2].target)
                binding.icProgressPointer3.show()
            }

            1 -> {
                applyTopMarginTo(binding.itemFive.root)
                applyTopMarginTo(binding.itemEight.root)
                bindTierIcon(binding.itemTwo.root, true, true, tiersList[0].target)
                bindTierIcon(binding.itemFive.root, false, false, tiersList[1].target)
                bindTierIcon(binding.itemEight.root, false, false, tiersList[2].target)
                binding.icProgressPointer3.show()
            }

            2 -> {
                applyTopMarginTo(binding.itemTwo.root)
                applyTopMarginTo(binding.itemEight.root)
                bindTierIcon(binding.itemTwo.root, false, true, tiersList[0].target)
                bindTierIcon(binding.itemFive.root, true, true, tiersList[1].target)
                bindTierIcon(binding.itemEight.root, false, false, tiersList[2].target)

                // Pointers four and five mark the second and third steps. The bottom sheet always
                // falls back to pointer three.
                if (!fromBottomSheet) {
                    binding.icProgressPointer4.show()
                } else {
                    binding.icProgressPointer4.hide()
                    binding.icProgressPointer3.show()
                }
            }

            3 -> {
                applyTopMarginTo(binding.itemTwo.root)
                applyTopMarginTo(binding.itemFive.root)
                bindTierIcon(binding.itemTwo.root, false, true, tiersList[0].target)
                bindTierIcon(binding.itemFive.root, false, true, tiersList[1].target)
                bindTierIcon(binding.itemEight.root, true, true, tiersList[2].target)
                if (!fromBottomSheet) {
                    binding.icProgressPointer5.show()
                } else {
                    binding.icProgressPointer5.hide()
                    binding.icProgressPointer3.show()
                }
            }
        }

        return startMargin
    }

    /**
     * The four-tier layout shows the four-target group on items one, four, seven and nine. It
     * returns an eighth of the bar width as the end margin, for example 100 px for 800 px.
     */
    private fun config4StepsLoyaltyCard(
        progressBarWidth: Int,
        tiersList: List<ActiveOffer.Tier>,
        cashbackType: String?,
        tierPassed: Int,
        fromBottomSheet: Boolean
    ): Int {
        binding.group3Targets.invisible()
        binding.group4Targets.show()
        binding.group2Targets.invisible()
        val startMargin = (progressBarWidth * 0.125).toInt()
        bindReward(cashbackType, binding.itemOne.root, 1, tierPassed, tiersList[0].rewardType, tiersList[0].reward)
        bindReward(cashbackType, binding.itemFour.root, 2, tierPassed, tiersList[1].rewardType, tiersList[1].reward)
        bindReward(cashbackType, binding.itemSeven.root, 3, tierPassed, tiersList[2].rewardType, tiersList[2].reward)
        bindReward(cashbackType, binding.itemNine.root, 4, tierPassed, tiersList[3].rewardType, tiersList[3].reward)

        // tierPassed 0 and 1 both use pointer six; values 2, 3 and 4 use pointers seven, eight and
        // nine outside the bottom sheet and pointer six inside it.
        when (tierPassed) {
            0 -> {
                applyTopMarginTo(binding.itemOne.root)
                applyTopMarginTo(binding.itemFour.root)
                applyTopMarginTo(binding.itemSeven.root)
                applyTopMarginTo(binding.itemNine.root)
                bindTierIcon(binding.itemOne.root, false, false, tiersList[0].target)
                bindTierIcon(binding.itemFour.root, false, false, tiersList[1].target)
                bindTierIcon(binding.itemSeven.root, false, false, tiersList[2].target)
                bindTierIcon(binding.itemNine.root, false, false, tiersList[3].target)
                binding.icProgressPointer6.show()
            }

            1 -> {
                applyTopMarginTo(binding.itemFour.root)
                applyTopMarginTo(binding.itemSeven.root)
                applyTopMarginTo(binding.itemNine.root)
                bindTierIcon(binding.itemOne.root, true, true, tiersList[0].target)
                bindTierIcon(binding.itemFour.root, false, false, tiersList[1].target)
                bindTierIcon(binding.itemSeven.root, false, false, tiersList[2].target)
                bindTierIcon(binding.itemNine.root, false, false, tiersList[3].target)
                binding.icProgressPointer6.show()
            }

            2 -> {
                applyTopMarginTo(binding.itemOne.root)
                applyTopMarginTo(binding.itemSeven.root)
                applyTopMarginTo(binding.itemNine.root)
                bindTierIcon(binding.itemOne.root, false, true, tiersList[0].target)
                bindTierIcon(binding.itemFour.root, true, true, tiersList[1].target)
                bindTierIcon(binding.itemSeven.root, false, false, tiersList[2].target)
                bindTierIcon(binding.itemNine.root, false, false, tiersList[3].target)

                if (!fromBottomSheet)
                    binding.icProgressPointer7.show()
                else {
                    binding.icProgressPointer7.hide()
                    binding.icProgressPointer6.show()
                }
            }

            3 -> {
                applyTopMarginTo(binding.itemOne.root)
                applyTopMarginTo(binding.itemFour.root)
                applyTopMarginTo(binding.itemNine.root)
                bindTierIcon(binding.itemOne.root, false, true, tiersList[0].target)
                bindTierIcon(binding.itemFour.root, false, true, tiersList[1].target)
                bindTierIcon(binding.itemSeven.root, true, true, tiersList[2].target)
                bindTierIcon(binding.itemNine.root, false, false, tiersList[3].target)
                if (!fromBottomSheet)
                    binding.icProgressPointer8.show()
                else {
                    binding.icProgressPointer8.hide()
                    binding.icProgressPointer6.show()
                }
            }

            4 -> {
                applyTopMarginTo(binding.itemOne.root)
                applyTopMarginTo(binding.itemFour.root)
                applyTopMarginTo(binding.itemSeven.root)
                bindTierIcon(binding.itemOne.root, false, true, tiersList[0].target)
                bindTierIcon(binding.itemFour.root, false, true, tiersList[1].target)
                bindTierIcon(binding.itemSeven.root, false, true, tiersList[2].target)
                bindTierIcon(binding.itemNine.root, true, true, tiersList[3].target)

                if (!fromBottomSheet)
                    binding.icProgressPointer9.show()
                else {
                    binding.icProgressPointer9.hide()
                    binding.icProgressPointer6.show()
                }
            }
        }
        return startMargin
    }


    /**
     * Fills one step's reward label and colours it by step position. It is called before
     * bindTierIcon, which sets the text of the same target-amount view that this method colours.
     */
    private fun bindReward(
        cashbackType: String?,
        view: View,
        position: Int,
        tierPassed: Int,
        cashbackPriceType: String?,
        cashbackValue: Double
    ) {
        val iconAndPercentageLayout = view.findViewById<LinearLayout>(R.id.llIconAndPercentageLayout)
        val offTextLayout = view.findViewById<ConstraintLayout>(R.id.clOffText)
        val superCashImageView = view.findViewById<ImageView>(R.id.img_supercash)
        val rupeeTextView = view.findViewById<TextView>(R.id.tv_rupee)
        val offTextView = view.findViewById<TextView>(R.id.tv_off)
        val offAmountTextView = view.findViewById<TextView>(R.id.tv_off_value)
        val percentageTextView = view.findViewById<TextView>(R.id.tv_percentage)
        val rewardValueTextView = view.findViewById<TextView>(R.id.tv_target_amount)

        // A DISCOUNT cashback shows the off-text block. For FLAT the amount is formatted as
        // currency and the rupee view is shown; for any other price type the value is formatted
        // with a percent sign appended and the rupee view is hidden.
        if (cashbackType == "DISCOUNT") {
            if (cashbackPriceType == "FLAT") {
                offAmountTextView.text = Utils.formatToIndianCurrency(cashbackValue)
                rupeeTextView.show()
            } else {
                offAmountTextView.text = "${Utils.formatAmount(cashbackValue)}%"
                rupeeTextView.hide()
            }
            // invisible rather than gone keeps the hidden block's space, so the step's size is the
            // same for both cashback types.
            iconAndPercentageLayout.invisible()
            offTextLayout.show()
        } else {
            iconAndPercentageLayout.show()
            offTextLayout.invisible()
            if (cashbackPriceType == "FLAT") {
                percentageTextView.text = Utils.formatToIndianCurrency(cashbackValue)
            } else {
                percentageTextView.text = "${Utils.formatAmount(cashbackValue)}%"
            }
        }

        // Steps numbered at or above tierPassed use primary colours and the coin icon, and lower
        // steps turn grey. With tierPassed 2, step 1 is grey while steps 2 and 3 stay primary.
        if (position >= tierPassed) {
            superCashImageView.setImageResource(R.drawable.icon_supercash_coin)
            rupeeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            offTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            offAmountTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            percentageTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            rewardValueTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        } else {
            superCashImageView.setImageResource(R.drawable.ic_super_coin_grey)
            rupeeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            offTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            offAmountTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            percentageTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            rewardValueTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        }
    }

    /**
     * Chooses the step icon from two flags. When stepStatusInLoyalty is false the lock is shown
     * whatever the other flag is; when it is true, isLastAccessRached picks unlocked over closed.
     */
    private fun bindTierIcon(
        root: View,
        isLastAccessRached: Boolean,
        stepStatusInLoyalty: Boolean,
        tierValue: Double
    ) {
        val tierImageView = root.findViewById<ImageView>(R.id.img_step)
        val tierValueTextView = root.findViewById<TextView>(R.id.tv_target_amount)
        if (stepStatusInLoyalty) {
            if (isLastAccessRached) {
                tierImageView.setImageResource(R.drawable.ic_step_unlocked)
            } else {
                tierImageView.setImageResource(R.drawable.ic_step_closed)
            }
        } else {
            tierImageView.setImageResource(R.drawable.icon_loyalty_lock)
        }
        // The label is "ON " followed by the tier's target amount formatted as currency.
        tierValueTextView.text =
            "ON " + Utils.formatToIndianCurrency(
                tierValue
            )
    }

    /**
     * Sets the bar's progress and places the bubble. There are three cases: no progress, every
     * tier passed, or a value computed by the use case.
     */
    private fun animateProgress(
        bar: ProgressBar,
        activeOffer: ActiveOffer,
        animateProgressBarUseCase: ProgressBarUseCase?,
        lifecycleScope: LifecycleCoroutineScope?
    ) {
        var bubbleMarginStart = 0
        // The value is truncated by toInt, so any potentialProgress below 1, for example 0.6,
        // counts as zero and both bubbles are hidden.
        if (activeOffer.potentialProgress.toInt() == 0) {
            bar.progress = 0
            binding.llProgressBubble.hide()
            binding.llProgressBubbleRectangle.hide()
        } else {
            // When tierPassed equals the tier count the bar is filled to 100 and only the round
            // bubble is placed, with its centre at the bar's end.
            if (activeOffer.tiers.size == activeOffer.tierPassed) {
                bar.progress = 100
                binding.llProgressBubbleRectangle.hide()
                // The bubble's width is known only after layout, so the margin is computed in the
                // next global-layout pass of the view tree.
                binding.llProgressBubble.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Bar width minus half the bubble width plus 16 dp. For example, with a
                        // 600 px bar, an 80 px bubble and 16 dp = 32 px, the margin is 600 - 40 +
                        // 32 = 592.
                        bubbleMarginStart =
                            (((bar.width) - (binding.llProgressBubble.width.div(2))) + NKUtils.dpToPx(
                                context,
                                16
                            ).toInt())


                        val bubbleLayoutParams =
                            binding.llProgressBubble.layoutParams as ConstraintLayout.LayoutParams

                        bubbleLayoutParams.marginStart = bubbleMarginStart

                        binding.llProgressBubble.layoutParams = bubbleLayoutParams

                        // Remove the listener to avoid multiple callbacks
                        binding.llProgressBubble.viewTreeObserver.removeGlobalOnLayoutListener(this)

                    }
                })
            } else {
                // Only finalProgress changes the view, since the other two callbacks are empty.
                // When the use case is null, nothing is updated and the bar keeps its previous
                // progress.
                animateProgressBarUseCase?.updateProgress(
                    scope = lifecycleScope,
                    activeOffer = activeOffer,
                    tiers = activeOffer.tiers,
                    updateProgressBar = {

                    },
                    updateTargetSuccessIcon = {

                    }, finalProgress = { progress ->
                        bar.progress = progress.toInt()
                        binding.llProgressBubble.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Centres the bubble on the progress point and adds 16 dp. At 40%
                                // of a 600 px bar with an 80 px bubble and 32 px for 16 dp, this
                                // gives 240 - 40 + 32 = 232.
                                bubbleMarginStart =
                                    ((((progress.toFloat().div(100)) * bar.width) - (binding.llProgressBubble.width.div(
                                        2
                                    ))).toInt() + NKUtils.dpToPx(
                                        context,
                                        16
                                    ).toInt())
                                // Below 16 dp, a centred bubble would reach left of the progress
                                // point's start area. For example, 5% gives 30 - 40 + 32 = 22 <
                                // 32, so the rectangle bubble is used instead, with its start at
                                // the point: 30 + 32 = 62.
                                if (bubbleMarginStart < NKUtils.dpToPx(context, 16).toInt()) {
                                    bubbleMarginStart = (((progress.toFloat().div(100)) * bar.width).toInt() + NKUtils.dpToPx(context, 16).toInt())
                                    binding.llProgressBubble.hide()
                                    binding.llProgressBubbleRectangle.show()
                                    binding.llProgressBubble.viewTreeObserver.removeGlobalOnLayoutListener(this)

                                    // The rectangle was hidden until just now, so its margin is
                                    // applied in its own later global-layout pass, using the
                                    // bubbleMarginStart captured above.
                                    binding.llProgressBubbleRectangle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener
                                            {
                                        override fun onGlobalLayout() {

                                            val bubbleLayoutParams =  binding.llProgressBubbleRectangle.layoutParams as ConstraintLayout.LayoutParams

                                            bubbleLayoutParams.marginStart = bubbleMarginStart

                                            binding.llProgressBubbleRectangle.layoutParams = bubbleLayoutParams

                                            // Remove the listener to avoid multiple callbacks
                                            binding.llProgressBubbleRectangle.viewTreeObserver.removeGlobalOnLayoutListener(this)

                                        }
                                    })
                                } else {
                                    // The centred position fits, so the round bubble is shown with
                                    // the computed margin and the rectangle is hidden.
                                    binding.llProgressBubble.show()
                                    binding.llProgressBubbleRectangle.hide()
                                    val bubbleLayoutParams =
                                        binding.llProgressBubble.layoutParams as  ConstraintLayout.LayoutParams

                                    bubbleLayoutParams.marginStart = bubbleMarginStart

                                    binding.llProgressBubble.layoutParams = bubbleLayoutParams

                                    // Remove the listener to avoid multiple callbacks
                                    binding.llProgressBubble.viewTreeObserver.removeGlobalOnLayoutListener(this)
                                }
                            }
                        })
                    })
            }
        }
    }

    /**
     * Resets the view's margins to start 0, top 36 dp, end 0 and bottom 0; the top is 108 px at a
     * density of 3. Any start, end or bottom margin the view had is cleared.
     */
    private fun applyTopMarginTo(view: View) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = NKUtils.dpToPx(context, 36).toInt()  // Convert to pixels
        layoutParams.setMargins(0, topMargin, 0, 0)
        view.layoutParams = layoutParams
    }

    companion object
}
