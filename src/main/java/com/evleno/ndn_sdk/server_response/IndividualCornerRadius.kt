package com.evleno.ndn_sdk.server_response

/**
 * Per-corner radii; the same fields as the unselected state's corners.
 */
typealias IndividualCornerRadius = UnselectedIndividualCornerRadius
