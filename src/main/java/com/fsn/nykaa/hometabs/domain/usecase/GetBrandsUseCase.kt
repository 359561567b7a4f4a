/*
 * Loads the brand menu through HomeTabsRepository and turns a successful response into the
 * HomeTabsContent for the home tabs. The untyped success payload is parsed into BrandMenuResponse,
 * then buildWrapper filters and sorts the brands, indexes them by first letter, name and category,
 * and orders the category filters. Any Failure from the repository is returned unchanged.
 */
package com.fsn.nykaa.hometabs.domain.usecase

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.domain.model.HomeTabsContent
import com.fsn.nykaa.hometabs.domain.repository.HomeTabsRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson

class GetBrandsUseCase(private val brandsRepository: HomeTabsRepository) {

    private val TAG: String = GetBrandsUseCase::class.java.simpleName
    private val defaultPriority = 99

    internal class BrandNameComparator : Comparator<BrandMenuResponse.Brand> {
        /**
         * This is plain String.compareTo, so the sort is case-sensitive: names starting with A–Z
         * come before names starting with a–z.
         */
        override fun compare(b1: BrandMenuResponse.Brand, b2: BrandMenuResponse.Brand) = b1.name.compareTo(b2.name)
    }

    internal class CategoryPriorityComparator : Comparator<BrandMenuResponse.Filters.Category> {
        /**
         * compareValues sorts ascending, so a lower priority value places a category earlier.
         */
        override fun compare(c1: BrandMenuResponse.Filters.Category, c2: BrandMenuResponse.Filters.Category) =
            compareValues(c1.priority, c2.priority)
    }

    suspend fun getBrandsWrapper(brandIds: Set<String>?): ApiResult<HomeTabsContent> {
        return when (val apiResponse = brandsRepository.fetchHomeTabs(hashMapOf())) {
            is ApiResult.Success<*> -> {
                Logger.logDebug(TAG, "ApiResponse.Success")
                // fetchHomeTabs returns ApiResult<*>, so the data is written back to JSON and read
                // into BrandMenuResponse to get a typed object.
                val res: BrandMenuResponse = Gson().fromJson(
                    apiResponse.data.toJsonString(),
                    BrandMenuResponse::class.java
                )
                val wrapper = buildWrapper(res, brandIds)
                Logger.logDebug(TAG, "ApiResponse.Success  getBrandsWrapper() is completed")
                ApiResult.Success(wrapper)
            }
            is ApiResult.Failure -> {
                Logger.logInfo(TAG, "ApiResponse.Error")
                apiResponse
            }
        }
    }

    private fun buildWrapper(res: BrandMenuResponse, brandIds: Set<String>?): HomeTabsContent {

        val wrapper = HomeTabsContent()
        val brandList = res.brands
        val brands = brandList.sortedWith(BrandNameComparator())
        // When brandIds is given, a brand is kept only if its trimmed id is in the set, so an
        // empty set yields an empty tabList. Otherwise every brand is kept, and tabList stays in
        // name order either way.
        if (isNotNull(brandIds)) {
            for (brand in brands) {
                if (brandIds != null && brandIds.contains(brand.id.trim())) {
                    wrapper.tabList.add(brand)
                }
            }
        } else {
            wrapper.tabList.addAll(brands)
        }


        // brandMap records the tabList index at which the uppercased first character changes; an
        // empty name has no first character and is left out of it.
        var currentChar = wrapper.tabList.firstOrNull()?.name?.uppercase()?.firstOrNull()
        if (currentChar != null) wrapper.brandMap[currentChar] = 0
        // For example, the names Adidas, Apple, Biba give brandMap A→0 and B→2. menuMap collects
        // each category's brands in tabList order, and filterMap keeps the later id for a repeated
        // name.
        for ((index, brand) in wrapper.tabList.withIndex()) {
            wrapper.filterMap[brand.name] = brand.id
            for (categoryId in brand.categoryIds) {
                if (!wrapper.menuMap.containsKey(categoryId)) {
                    wrapper.menuMap[categoryId] = ArrayList()
                }
                wrapper.menuMap[categoryId]?.add(brand)
            }
            val nextChar = brand.name.uppercase().firstOrNull()
            if (nextChar != null && nextChar != currentChar) {
                wrapper.brandMap[nextChar] = index
                currentChar = nextChar
            }
        }

        //for category filters
        if (RemoteConfigHelper.isEnabled("ss_brand_tab_categories_priorities")) {
            val filters = res.filters
            for (category in filters.categories) {
                // Each priority is overwritten from the config entry keyed by categoryId, with 99
                // passed as the default. sortedWith is stable, so equal priorities keep the
                // response order.
                category.priority = RemoteConfigHelper.getIntConfig(
                    "ss_brand_tab_categories_priorities",
                    category.categoryId,
                    defaultPriority
                )
            }
            val fitlersCategories = filters.categories.sortedWith(CategoryPriorityComparator())

            if (fitlersCategories.isNotEmpty())
                wrapper.sectionList.addAll(fitlersCategories)

        } else {
            val categories = res.filters.categories
            if (categories.isNotEmpty())
                wrapper.sectionList.addAll(categories)
        }

        // Every section gets the response's filter keys, whichever branch above ordered them.
        for (categories in wrapper.sectionList) {
            categories.filterKey = res.filters.keys
        }
        return wrapper
    }

}
