package com.evleno.ndn_sdk.ng.utility

import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler

// Initializer for the lazily created placeholder handler; each call builds a new instance.
internal object NdnFashionPwv2BindingAdapterPlaceholderHandler : () -> NdnPlaceholderHandler {
    /**
     * Same body as NdnBindingAdapterPlaceholderHandler, so the two never share a handler instance.
     */
    override fun invoke(): NdnPlaceholderHandler = NdnPlaceholderHandler()
}
