package com.evleno.ndn_sdk.ng.events

/**
 * Posted on the EventBus when binding a product widget's style fails; the widget at the same item
 * and section position passes it to the client's error logger.
 */
class NdnErrorLoggingEvent(
    val throwable: Throwable,
    position: Int?,
    val sectionPosition: Int?
) {
    val itemPosition: Int? = position
}
