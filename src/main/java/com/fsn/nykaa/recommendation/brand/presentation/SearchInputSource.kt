package com.fsn.nykaa.recommendation.brand.presentation

/**
 * Identifies where the brand search was triggered from.
 */
enum class SearchInputSource(val value: Int) {
    /**
     * value is fixed per source and is not the ordinal. Numbering starts at 1 with Unknown.
     */
    Unknown(1),
    HomeTabSearchInput(2),
    BrandTabSearchInput(3);

    companion object
}
