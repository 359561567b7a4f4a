/*
 * Plain holder for one filter tag. Its selection flag starts false and can be changed later.
 */
package com.evleno.ndn_sdk.server_response

class FilterModel(val index: Int?, val tagName: String? = null, var isTagSelected: Boolean = false)
