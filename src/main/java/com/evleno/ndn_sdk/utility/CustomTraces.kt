/*
 * Lists the named trace points for load stages, API calls and processing methods.
 */
package com.evleno.ndn_sdk.utility

import java.util.Locale

enum class CustomTraces {
    NDN_LOAD,
    NDN_FETCH_WIDGET_LIST_API_CALL,
    NDN_PERSONALISED_API_CALL,
    NDN_RENDERING,

    METHOD_ALL_REAL_ESTATE_WIDGETS,
    METHOD_PROCESSING_COMING_RESPONSE,
    METHOD_PROCESS_SECTION_RESULT,

    METHOD_PERSONALIZED_WIDGETS,
    METHOD_PERSONALIZATION_RESPONSE,
    METHOD_PARSE_PERSONALIZATION_RESPONSE,
    METHOD_SET_STYLE,

    NDN_TOTAL_TRACE_LOAD;

    /**
     * Uses Locale.ENGLISH so the result does not depend on the device locale, e.g. NDN_LOAD gives
     * ndn_load.
     */
    fun toLowerCase(): String {
        return name.lowercase(Locale.ENGLISH)
    }
}
