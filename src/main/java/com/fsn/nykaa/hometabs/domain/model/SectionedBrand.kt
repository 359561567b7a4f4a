package com.fsn.nykaa.hometabs.domain.model

import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.presentation.HomeTabMode

/**
 * Normalized model for brand section list (used by domain builder).
 */
data class SectionedBrand(
    val type: HomeTabMode,
    val brand: BrandMenuResponse.Brand?,
    val alphabeticHeader: AlphabeticHeader?
)
