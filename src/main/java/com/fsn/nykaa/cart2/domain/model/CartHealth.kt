/*
 * Derives display values from a Cart. The two scores come from the second entry of healthBuckets.
 * The two flags compare the featured-SKU share and the amount still missing against fixed
 * thresholds.
 */
package com.fsn.nykaa.cart2.domain.model

import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import kotlin.math.roundToInt

val Cart.primaryHealthScore: Int
    get() = if (isNotNull(healthBuckets) && healthBuckets.isNotEmpty() && healthBuckets.size > 2) {
        healthBuckets[1].featuredUpperLimit.roundToInt()
    } else 0

val Cart.secondaryHealthScore: Int
    get() = if (isNotNull(healthBuckets) && healthBuckets.isNotEmpty() && healthBuckets.size > 2) {
        healthBuckets[1].featuredLowerLimit.roundToInt()
    } else 0

val Cart.isFeaturedSkuFullyShared: Boolean
    get() = featuredSkuSharePercentage >= 100

val Cart.isMinOrderAmountMet: Boolean
    get() = deltaCartSubTotalMinTotalOrderAmount <= 0
