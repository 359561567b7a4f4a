/*
 * Fragment extension that opens the product list screen filtered to the products of a best-price
 * offer, starting at page one. It uses the caller's result launcher, so the fragment receives the
 * screen's result. A null offer is passed to FilterQuery as it is.
 */
package com.fsn.nykaa.plp2.presentation.utills

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.data.api.model.Offer

fun Fragment.openBestPriceProducts(
    bestOffer: Offer?,
    plpResultLauncher: ActivityResultLauncher<Intent>
) {
    val filterQuery: FilterQuery = FilterQuery(bestOffer, FilterQuery.FilterSource.BestPrice)
    filterQuery.setQueryType(FilterQuery.FilterType.OfferProducts)
    filterQuery.setPageNo(1)
    val bundle = Bundle()
    bundle.putParcelable("FILTER_QUERY", filterQuery)
    val intent =
        NKUtils.getPlpIntent(context)
    intent.putExtras(bundle)
    plpResultLauncher.launch(intent)
}
