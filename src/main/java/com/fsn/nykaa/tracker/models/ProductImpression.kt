/*
 * Holds the optional context that goes with a product impression event, as one mutable bag of
 * values.
 */
package com.fsn.nykaa.tracker.models

import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPModel
import org.json.JSONObject

/**
 * Every field has a default (null, -1 or empty string), so a caller can create it empty and fill
 * in only what it has, as trackPageLoad does.
 */
data class ProductImpression (
        var productPosition : Int = -1,
        var plpModel: PLPModel? = null,
        var pdpProductModel: Product? = null,
        var filterQuery: FilterQuery? = null,
        var trackingMetaData: JSONObject? = null,
        var pageLoadEventPojo: PageLoadPojo? = null,
        var productBannerImpression: BannerImpression? = null,
        var product: com.fsn.nykaa.model.objects.Product? = null,
        var eventName:String?= ""
)
