/*
 * Pairs a product id with a count; either may be null.
 */
package com.fsn.nykaa.plp.configurable

data class ShadeStorage(val productId: String?, val count: Int?)
