package com.evleno.ndn_sdk.server_response

/**
 * A selected chip's or tab's corners have the same fields as the unselected one's.
 */
typealias SelectedIndividualCornerRadius = UnselectedIndividualCornerRadius
