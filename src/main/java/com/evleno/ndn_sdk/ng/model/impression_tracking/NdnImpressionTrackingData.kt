/*
 * Bundles what is recorded for one impression or click: the rendered widget, child ids, position
 * indices, metadata, video durations and button details.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

import com.evleno.ndn_sdk.server_response.WidgetDataItems
import com.evleno.ndn_sdk.server_response.WidgetItemImage
import com.evleno.ndn_sdk.server_response.WidgetToRender
import org.json.JSONObject

data class NdnImpressionTrackingData @JvmOverloads constructor(
    var widgetToRender: WidgetToRender? = null,
    var childWId: String? = null,
    var childTileId: String? = null,
    var sectionIndex: Int = -1,
    var ItemInSectionIndex: Int = -1,
    var transactionId: String? = null,
    var categories: String? = null,
    var tackingMeta: JSONObject? = null,
    var widgetDataItems: WidgetDataItems? = null,
    var widgetItemImage: WidgetItemImage? = null,
    var videoTotalDuration: Double? = null,
    var videoViewedDuration: Double? = null,
    var isButtonClicked: Boolean? = false,
    val isButtonVersionV2: Boolean = false,
    val buttonTracking: ButtonTracking? = null
)
