/*
 * Holds a flat set of mutable fields, mostly text plus two position numbers, a string list and a
 * Gson JsonObject, with no logic of its own.
 */
package com.fsn.nykaa.tracker.models

import com.google.gson.JsonObject

/**
 * Every property has a default, so an instance can be built empty and filled in later; some
 * nullable fields start as "" and others as null, and generated equals treats those as different.
 */
data class BannerImpression(

    var pageName: String? = "",

    var bannerPosition1: Int? = null,

    var bannerPosition2: Int? = null,

    var bannerNamespace0: String? = "",

    var bannerNamespace1: String? = "",

    var bannerNamespace2: String? = "",


    var bannerTransactionId: String? = "",

    var bannerImpressions: String? = null,

    var bannerPageData1: String? = null,

    var bannerPageData2: String? = null,

    var bannerImpressionVersion: String? = null,

    var timeStampInMilli: String? = "",

    var eventName: String = "",

    var eventType: String? = "",

    var dnWidgetType: String = "",

    var dnWidgetVersion: String = "",

    var trackingMeta: String = "",

    var dnBrandId: ArrayList<String>? = null,

    var trackingMetaData: JsonObject? = null
)
