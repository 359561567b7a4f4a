/*
 * Turns one impression or click on an ad-platform widget into two tracking outputs. First it
 * pushes an ImpressionItem onto the PublishSubject the caller passes in. Then it builds a
 * BannerImpression model and hands it to AnalyticsTracker, but only when TrackerProvider supplies
 * a tracker. Product widgets are decoded into a Product and go to trackProductListItem. All other
 * widgets get a banner event name and go to trackTrackerModel. The other members are small helpers
 * for the app label, brand-id splitting and timestamps, plus fixed string values.
 */
package com.fsn.nykaa.tracker

import android.content.Context
import android.text.TextUtils
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionItem
import com.fsn.nykaa.ndnsdk_wrapper.GsonUtils
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.tracker.models.BannerImpression
import com.fsn.nykaa.tracker.provider.TrackerProvider
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.util.Logger
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_response.WidgetDataItems
import com.evleno.ndn_sdk.server_response.WidgetToRender
import java.math.BigDecimal
import org.json.JSONObject

object ImpressionTracker {
    @JvmStatic
    fun getAppName(context: Context): String {
        // Gets the application's display label through the PackageManager and turns it into a
        // plain String.
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    @JvmStatic
    fun splitBrandIds(brandIds: String?): java.util.ArrayList<String> {
        val list: java.util.ArrayList<String> = java.util.ArrayList()
        if (brandIds != null && brandIds.length > 0) {
            if (brandIds.contains(",")) {
                try {
                    val arr: Array<String> = brandIds.split(",").toTypedArray()
                    if (arr.size > 0) {
                        for (item in arr) {
                            // Empty pieces are skipped here, and pieces made only of spaces are
                            // skipped after trimming.
                            if (item.length > 0) {
                                val trimmed = item.trim()
                                if (trimmed.length > 0) list.add(trimmed)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // With no comma, the whole input is added as it is, untrimmed, so " 12 " keeps its
                // spaces.
                list.add(brandIds)
            }
        }
        return list
    }

    /**
     * A fixed SDK version string, rebuilt by the getter on every access.
     */
    @JvmStatic
    val sdkVersion: String
        get() = "1.7.7"

    @JvmStatic
    fun getTimestampInSeconds(): String {
        return try {
            // Divides the epoch millis by 1000, keeping six decimals and truncating. For example,
            // 1234567 ms gives "1234.567000". Any exception makes the method return an empty
            // string.
            val seconds = BigDecimal.valueOf(System.currentTimeMillis())
                .divide(BigDecimal.valueOf(1000), 6, BigDecimal.ROUND_DOWN).toString()
            seconds
        } catch (e: java.lang.Exception) {
            ""
        }

    }

    /**
     * A fixed store-name constant, returned by the getter.
     */
    @JvmStatic
    val superstoreName: String
        get() {
            return "acmemegamart"
        }

    /**
     * Records one widget interaction. The event string picks the click or impression path and the
     * v1 or v2 version. tag is used only as the log tag when building the banner fields fails.
     */
    @JvmStatic
    fun trackImpression(
        event: String,
        ndnImpressionTrackingData: NdnImpressionTrackingData,
        timeStampInMilli: String,
        widgetVersion: String,
        publisher: io.reactivex.subjects.PublishSubject<ImpressionItem>,
        getPageData: String,
        pageData: String,
        tag: String
    ) {
        // Turns the zero-based index into a one-based string, so 0 gives "1". Any negative index
        // gives "-1".
        val section: String = if (ndnImpressionTrackingData.sectionIndex >= 0) {
            (ndnImpressionTrackingData.sectionIndex + 1).toString()
        } else "-1"

        val item: String = if (ndnImpressionTrackingData.ItemInSectionIndex >= 0) {
            (ndnImpressionTrackingData.ItemInSectionIndex + 1).toString()
        } else "-1"

        val impressionItem = ImpressionItem()
        impressionItem.pageKey = event
        var namespace0 = ""
        var namespace1 = ""
        val widget: WidgetToRender? = ndnImpressionTrackingData.widgetToRender
        if (widget != null) {
            namespace0 = widget.inventoryPageType
            namespace1 = widget.inventoryPageSection
        }
        // itemId gets the inventory page section and the section name gets the page type. Both
        // stay empty strings when widgetToRender is null.
        impressionItem.itemId = namespace1
        impressionItem.listName = ndnImpressionTrackingData.childTileId
        impressionItem.setSectionName(namespace0)
        impressionItem.slot = section
        impressionItem.subtitle = item
        impressionItem.extra = ndnImpressionTrackingData.transactionId
        // Each call counts as exactly one impression.
        impressionItem.count = 1
        // The item is published before the banner model is built, so subscribers still receive it
        // if a later step throws.
        publisher.onNext(impressionItem)
        val widgetDataItems: WidgetDataItems? = ndnImpressionTrackingData.widgetDataItems
        val trackerModel = BannerImpression()
        // TextUtils.isEmpty treats null and "" alike. In both cases the current time in millis is
        // used instead.
        var time = if (!TextUtils.isEmpty(timeStampInMilli)) timeStampInMilli else System
                .currentTimeMillis().toString() // impressions timestamp
        // The meta data is only added when the banner fields were filled without an error
        run trackingData@{
            // If any field below throws, return@trackingData leaves only this block. The metadata
            // step is skipped, but the partly filled model is still dispatched below.
            try {
                // The page name depends only on the NKUtils.homePage flag.
                trackerModel.pageName = if (NKUtils.homePage) "Home" else "Landing"
                trackerModel.bannerNamespace2 =
                    if (ndnImpressionTrackingData.childTileId != null) ndnImpressionTrackingData.childTileId else ""
                trackerModel.bannerNamespace0 =
                    namespace0 // inventory page type
                trackerModel.bannerNamespace1 =
                    namespace1 // inventory page section
                // The position is computed as raw index + 1 even when the index is negative. An
                // index of -1 gives 0 here, while the slot string above becomes "-1".
                trackerModel.bannerPosition1 =
                    ndnImpressionTrackingData.sectionIndex + 1 // section position
                trackerModel.bannerPosition2 =
                    ndnImpressionTrackingData.ItemInSectionIndex + 1 // item position within the section
                trackerModel.bannerTransactionId = if (ndnImpressionTrackingData.transactionId != null) ndnImpressionTrackingData.transactionId else ""
                trackerModel.bannerPageData1 = getPageData
                trackerModel.bannerPageData2 = pageData
                // Only a case-insensitive match on the v2 impression event gives "v2". Every other
                // event, clicks included, gives "v1".
                trackerModel.bannerImpressionVersion =
                    if ("adplatform:impressionsv2".equals(
                            event, true
                        )
                    ) "v2" else "v1"
                trackerModel.timeStampInMilli = time
                var brandIds: String? = null
                // Brand ids come from widgetDataItems.brandIds first, then its params' brands. The
                // widget image's brandIds is read only when widgetDataItems is null.
                if (widgetDataItems != null) {
                    if (widgetDataItems.brandIds != null) {
                        brandIds = widgetDataItems.brandIds
                    } else {
                        brandIds = widgetDataItems.widgetDataItemParams?.brands
                    }
                } else if (ndnImpressionTrackingData.widgetItemImage != null) {
                    if (ndnImpressionTrackingData.widgetItemImage?.brandIds != null) {
                        brandIds = ndnImpressionTrackingData.widgetItemImage?.brandIds
                    }
                }
                val bannerBrandIds = splitBrandIds(brandIds)
                // "-1" is added as a placeholder so dnBrandId is never an empty list.
                if (bannerBrandIds.size == 0) {
                    bannerBrandIds.add("-1")
                }
                trackerModel.dnBrandId = bannerBrandIds
                trackerModel.dnWidgetVersion = widgetVersion
            } catch (e: Exception) {
                Logger.logDebug(tag, e.message)
                return@trackingData
            }

            // Adding extra meta data params to the payload
            try {
                // The org.json object is converted to a Gson JsonObject by serializing it to text
                // and parsing it back. If the result is not an object, or parsing fails,
                // trackingMetaData is left unset.
                val extraMetaData: JSONObject? = ndnImpressionTrackingData.tackingMeta
                if (extraMetaData != null) {
                    val je: JsonElement = JsonParser.parseString(extraMetaData.toString())
                    if (je.isJsonObject()) {
                        trackerModel.trackingMetaData = je.getAsJsonObject()
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        // With no tracker, nothing goes past the PublishSubject item published earlier.
        val tracker = TrackerProvider.INSTANCE.tracker
        if (tracker != null) {
            // The type check ignores case, so "product_widget" also takes the product path.
            if (widgetDataItems != null && "PRODUCT_WIDGET".equals(
                    widgetDataItems.childItemType,
                    true
                )
            ) {
                try {
                    // A null widget JSON is replaced by an empty JsonObject, so Gson still has an
                    // object to map into a Product.
                    val widgetDataItemJson: JsonObject =
                        if (widgetDataItems.widgetDataItemJson != null) widgetDataItems.widgetDataItemJson!! else JsonObject()
                    val product =
                        GsonUtils.getInstance().gson.fromJson(widgetDataItemJson, Product::class.java)
                    // Clicks are reported as ProductCardClicked and everything else as
                    // ProductImpression. Both receive the raw zero-based item index, not the +1
                    // position.
                    if ("adplatform:clicks".equals(event, true)) {
                        AnalyticsTracker.trackProductListItem(
                            RetinaEvent.ProductCardClicked.eventName,
                            product,
                            trackerModel,
                            ndnImpressionTrackingData.ItemInSectionIndex
                        )
                    } else {
                        AnalyticsTracker.trackProductListItem(
                            RetinaEvent.ProductImpression.eventName,
                            product,
                            trackerModel,
                            ndnImpressionTrackingData.ItemInSectionIndex
                        )
                    }
                } catch (e: Exception) {
                    e.message
                }
            } else {
                // On the banner path, the event name is stored on the model itself before
                // trackTrackerModel sends it.
                if ("adplatform:clicks".equals(event, true)) {
                    trackerModel.eventName = RetinaEvent.BannerClick.eventName
                } else {
                    trackerModel.eventName = RetinaEvent.BannerImpression.eventName
                }
                AnalyticsTracker.trackTrackerModel(trackerModel)
            }
        }
    }
}
