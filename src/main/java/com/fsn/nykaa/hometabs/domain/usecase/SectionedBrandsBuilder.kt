/*
 * Flattens a brand list into rows for a sectioned list: an optional recommendation row, then a
 * header row for each first letter followed by that letter's brands. It sorts brandsList in place
 * and fills the constructor's collections, so results also reach the caller through them. The two
 * lists are cleared on each build but the two maps are not, so letters from an earlier build
 * remain until overwritten.
 */
package com.fsn.nykaa.hometabs.domain.usecase

import android.text.TextUtils
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.domain.model.AlphabeticHeader
import com.fsn.nykaa.hometabs.domain.model.SectionedBrand
import com.fsn.nykaa.hometabs.presentation.HomeTabMode
import java.util.Locale

class SectionedBrandsBuilder(
    private var brandsList: ArrayList<BrandMenuResponse.Brand>,
    private var showAlphabetIndex: Boolean,
    private var brandsListSectioned: ArrayList<SectionedBrand>,
    private var brandsAlphabetsList: ArrayList<String>,
    private var scrollViewAlphabetMap: HashMap<String, Int>,
    private var brandListMap: HashMap<String, Int>
) {
    /**
     * Compares only the uppercased first letter, and an empty name sorts before every other name.
     * sortWith is stable, so names with the same letter keep their incoming order.
     */
    private object BrandFirstLetterComparator {
        fun compareFirstLetters(o1: BrandMenuResponse.Brand, o2: BrandMenuResponse.Brand): Int {
            if (o1.name.isEmpty() || o2.name.isEmpty()) return o2.name.isEmpty().compareTo(o1.name.isEmpty())
            val letter1 = o1.name[0].toString().uppercase(Locale.getDefault())
            val letter2 = o2.name[0].toString().uppercase(Locale.getDefault())
            return letter1.compareTo(letter2)
        }
    }

    fun buildSectionedBrands(): ArrayList<SectionedBrand> {
        brandsListSectioned.clear()
        brandsAlphabetsList.clear()

        var showSearch = RemoteConfigHelper.isEnabled("ss_brand_reco_brand_search_input_widget")

        var lastAlphabet = ""
        // The recommendation row is added only when the remote flag and showAlphabetIndex are both
        // on. The empty string paired with it makes the letters start at index 1 in
        // brandsAlphabetsList.
        if (showSearch && showAlphabetIndex) {
            brandsListSectioned.add(
                SectionedBrand(
                    HomeTabMode.BrandsRecommendation,
                    null,
                    null
                )
            )
            brandsAlphabetsList.add("")
        }

        // Empty names sort first and are skipped below, so they add no row. Names starting with
        // 0–9 sort next to each other and share one # header.
        brandsList.sortWith(BrandFirstLetterComparator::compareFirstLetters)

        val listSize = brandsList.size
        for (i in 0 until listSize) {
            val brand = brandsList[i]
            if (brand.name.isNotEmpty()) {
                val firstChar: String = if (Character.isDigit(brand.name[0])) {
                    "#"
                } else {
                    brand.name[0].toString().uppercase(Locale.getDefault())
                }
                // For example, with both flags on and the names Avon, Axe, Biba, the rows are
                // recommendation, A, Avon, Axe, B, Biba. scrollViewAlphabetMap then gets A→1 and
                // B→2, and brandListMap gets A→1 and B→4, the header positions.
                if (!TextUtils.equals(lastAlphabet, firstChar)) {
                    if (showAlphabetIndex) {
                        scrollViewAlphabetMap[firstChar] = brandsAlphabetsList.size
                        brandListMap[firstChar] = brandsListSectioned.size
                    }

                    brandsAlphabetsList.add(firstChar)
                    brandsListSectioned.add(
                        SectionedBrand(
                            HomeTabMode.AlphabeticSearch,
                            null,
                            AlphabeticHeader(firstChar)
                        )
                    )
                    lastAlphabet = firstChar
                }
                brandsListSectioned.add(
                    SectionedBrand(
                        HomeTabMode.BrandsList,
                        brand,
                        null
                    )
                )
            }
        }
        return brandsListSectioned
    }
}
