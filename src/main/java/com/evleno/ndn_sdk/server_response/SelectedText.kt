package com.evleno.ndn_sdk.server_response

/**
 * A selected chip's or tab's text has the same fields as the unselected one.
 */
typealias SelectedText = UnSelectedText
