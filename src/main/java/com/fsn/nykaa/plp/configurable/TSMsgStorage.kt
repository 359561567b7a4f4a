/*
 * Keeps a next message for a product under its parent product id.
 */
package com.fsn.nykaa.plp.configurable

data class TSMsgStorage(val parentProductId: String?, val productId: String?, val nextMsg: String)
