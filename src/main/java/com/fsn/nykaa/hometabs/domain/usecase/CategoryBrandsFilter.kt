/*
 * Returns the brands that belong to any selected category by looking each categoryId up in the
 * content's menuMap. The lists are merged through a HashSet, so a brand listed under several
 * categories appears once. When nothing matches, including an empty selection, it returns every
 * brand in tabList.
 */
package com.fsn.nykaa.hometabs.domain.usecase

import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.domain.model.HomeTabsContent

class CategoryBrandsFilter(
    private val filteredList: ArrayList<BrandMenuResponse.Filters.Category>,
    private val brandsCategoriesWrapper: HomeTabsContent
) {

    fun getFilteredBrands(): ArrayList<BrandMenuResponse.Brand> {
        val filteredBrandsList: ArrayList<BrandMenuResponse.Brand> = ArrayList()
        val filteredBrandsSet = HashSet<BrandMenuResponse.Brand>()
        for (category in filteredList) {

            if (brandsCategoriesWrapper.menuMap.containsKey(category.categoryId)) {
                brandsCategoriesWrapper.menuMap[category.categoryId]?.let { brandsList ->
                    filteredBrandsSet.addAll(brandsList)
                }
            }
        }

        if (filteredBrandsSet.isEmpty()) {
            filteredBrandsSet.addAll(brandsCategoriesWrapper.tabList)
        }
        // The result follows HashSet iteration order, not the name order of tabList.
        filteredBrandsList.addAll(filteredBrandsSet)
        return filteredBrandsList
    }
}
