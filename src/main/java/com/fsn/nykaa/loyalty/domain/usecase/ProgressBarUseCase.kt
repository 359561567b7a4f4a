package com.fsn.nykaa.loyalty.domain.usecase

import androidx.lifecycle.LifecycleCoroutineScope
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class ProgressBarUseCase {

    private val tag = ProgressBarUseCase::class.java.simpleName
    private val tierLimit = 20

    /**
     * Each entry is the cumulative bar percentage where the tier at that index ends. Tier counts
     * outside 1..4 get evenly spaced entries ending at 100.
     */
    private fun getProgressSteps(tierCount: Int): Array<Double> {
        // Determine progress steps based on the number of tiers
        return when (tierCount) {
            1 -> arrayOf(100.0)  // Only one tier (100% to cover all)
            2 -> arrayOf(50.0, 100.0)  // Two tiers (50% after the first tier, 100% for the second tier)
            3 -> arrayOf(33.0, 66.0, 100.0)  // Three tiers (33%, 66%, 100%)
            4 -> arrayOf(25.0, 50.0, 75.0, 100.0)  // Four tiers (25%, 50%, 75%, 100%)
            else -> Array(tierCount) { (it + 1) * 100.0 / tierCount }  // Default case (even steps ending at 100% for any other tier count)
        }
    }

    /**
     * The same table is used when the revamp flag is on, with different spacing between tiers.
     */
    private fun getRevampProgressSteps(tierCount: Int): Array<Double> {
        return when (tierCount) {
            1 -> arrayOf(100.0)  // Only one tier (100% to cover all)
            2 -> arrayOf(33.33, 100.0)  // Two tiers (33.33% after the first tier, 100% for the second tier)
            3 -> arrayOf(22.0, 60.0, 100.0)  // Three tiers (22%, 60%, 100%)
            4 -> arrayOf(14.28, 42.85, 71.5, 100.0)  // Four tiers (14.28%, 42.85%, 71.5%, 100%)
            else -> Array(tierCount) { (it + 1) * 100.0 / tierCount }  // Default case (even steps ending at 100% for any other tier count)
        }
    }


    // Function to dynamically change progress bar with increments based on the number of tiers
    fun updateProgress(
        scope: LifecycleCoroutineScope?,
        activeOffer: LoyaltyModel.ActiveOffer,
        tiers: List<LoyaltyModel.ActiveOffer.Tier>,
        updateProgressBar: (Int) -> Unit,
        updateTargetSuccessIcon: () -> Unit,
        finalProgress: (Double) -> Unit
    ) {

        val progressSteps = if (RemoteConfigHelper.reader.isEnabled("ss_loyalty_widget_revamp")) getRevampProgressSteps(tiers.size) else getProgressSteps(tiers.size)
        // The tiers list must not be empty, because the last tier's target is always read.
        val targetForFullProgress = tiers[tiers.size - 1].target
        var iconCounter = 0
        // These -1 values stay in place only when every tier has been passed.
        var nextTierPercent = -1.0
        var nextTierTarget = -1.0

        var prevTierTarget = 0.0
        var prevTierPercent = 0.0
        var progressPercentage = 0.0

        if (activeOffer.tierPassed != tiers.size) {
            nextTierTarget = tiers[activeOffer.tierPassed].target
            nextTierPercent = progressSteps[activeOffer.tierPassed]
        }
        if (activeOffer.tierPassed != 0) {
            prevTierTarget = tiers[activeOffer.tierPassed - 1].target
            prevTierPercent = progressSteps[activeOffer.tierPassed - 1]
            progressPercentage = progressSteps[activeOffer.tierPassed - 1]
        }

        // With steps 33/66/100, targets 100/200/300, tierPassed 1 and potentialProgress 150, this
        // is ((150-100)/100*100)*(66-33)/100 = 16.5, which truncates to 16. The total becomes
        // 33+16 = 49.
        val progress = ((((activeOffer.potentialProgress.toInt() - prevTierTarget).toFloat() / (nextTierTarget - prevTierTarget)) * 100) * (nextTierPercent - prevTierPercent) / 100).toInt()
        // Partial progress is added only above the previous target and below the final one.
        // Otherwise the bar stays at the last passed tier's step.
        if ((prevTierTarget.roundToInt() + 1) <= activeOffer.potentialProgress.toInt() && activeOffer.potentialProgress.toInt() < targetForFullProgress.roundToInt()) {
            progressPercentage += progress
        }
        if(progressPercentage > 100.0)
            progressPercentage = 100.0

        Logger.logVerbose(tag, "progressPercentage- $progressPercentage")
        finalProgress(progressPercentage)
        // With a null scope, nothing animates, but finalProgress has already been reported.
        scope?.launchWhenStarted {
            // Each 1% step waits 20 ms, so a full bar takes about 2 s.
            for (i in 1..progressPercentage.roundToInt()) {
                Logger.logVerbose(tag, "binding.progressBarTarget.progress- $i")
                updateProgressBar(i)
                // iconCounter advances one step at a time, so each tier marker fires once.
                if (i >= progressSteps[iconCounter]) {
                    iconCounter++
                    Logger.logVerbose(tag, "calling updateTargetSuccessIcon for progress- $i")
                    updateTargetSuccessIcon()
                }
                delay(tierLimit.toLong())
            }
        }
    }
}
