package com.evleno.ndn_sdk.ng.events

import com.evleno.ndn_sdk.ng.enums.ButtonType
import com.evleno.ndn_sdk.server_response.FilterModel

/**
 * A tap on a filter chip or tab of a widget list: the list's filters, the tapped position and
 * what kind of button it was.
 */
class ClickEvent(
    val filterList: List<FilterModel>?,
    val position: Int?,
    val eventType: ButtonType
)
