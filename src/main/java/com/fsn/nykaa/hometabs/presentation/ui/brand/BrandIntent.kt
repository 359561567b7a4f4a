/*
 * Intents the brand screen sends to request brand category data.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand

sealed class BrandIntent {
    data class GetBrandsCategoriesData(val allowedBrandsIds:Set<String>?): BrandIntent()
}
