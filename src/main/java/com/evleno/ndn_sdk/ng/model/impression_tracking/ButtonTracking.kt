/*
 * Carries a button's type, text, status and position, plus its full and selected widget filter
 * maps.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

class ButtonTracking(
    val buttonType: String? = null,
    val buttonText: String? = null,
    val buttonStatus: Boolean? = false,
    val buttonPosition: Int? = null,
    val widgetFiltersAll: Map<Int?, String?>? = null,
    val widgetFiltersSelected: Map<Int?, String?>? = null
)
