package com.fsn.nykaa.common.presentation.compose.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppDimens {
    val strokeWidth = 1.dp

    /**
     * strokeThin is 2dp, twice strokeWidth's 1dp.
     */
    val strokeThin = 2.dp
    val spacing4 = 4.dp
    val spacing8 = 8.dp
    val spacing12 = 12.dp
    val spacing16 = 16.dp
    val size18 = 18.dp
    val size20 = 20.dp
    val size24 = 24.dp
    val size26 = 26.dp
    val size36 = 36.dp
    val size40 = 40.dp
    val size52 = 52.dp
    val size90 = 90.dp
    val size112 = 112.dp

    /** Horizontal padding of a section header: the standard 16dp spacing. */
    val headerHorizontalPadding = spacing16

    /**
     * Sp values are TextUnits, not numbers.
     */
    val fontSmall = 10.sp

    /**
     * fontXSmall is 8sp, below fontSmall at 10sp.
     */
    val fontXSmall = 8.sp
    val fontMedium = 16.sp
}
