/*
 * Declares five top-level compile-time String constants that other code reaches by importing this
 * package.
 */
package com.evleno.ndn_sdk.config

const val NDN_CACHE: String = "ndn_cache"

const val NDN_IMPRESSION: String = "ndn_impression"

const val KEY_NDN_IMAGE_KIT: String = "ndn_image_kit"

const val FASHION_PAGINATION: String = "ndnConfig"

const val BEAUTY_PAGINATION: String = "NdnPagination"
