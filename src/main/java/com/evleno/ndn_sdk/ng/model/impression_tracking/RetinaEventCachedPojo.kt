/*
 * Cached impression event, with a flag saying whether its timestamp is refreshed on replay.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

data class RetinaEventCachedPojo(
    var event: String?,
    var ndnImpressionTrackingData: NdnImpressionTrackingData?,
    var timeStamp: String?,
    var widgetVersion: String?,
    var timeStampShouldUpdate: Boolean = false
)
