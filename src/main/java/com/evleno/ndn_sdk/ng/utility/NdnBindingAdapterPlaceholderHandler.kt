package com.evleno.ndn_sdk.ng.utility

import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler

// Initializer for the lazily created placeholder handler; each call builds a new instance.
internal object NdnBindingAdapterPlaceholderHandler : () -> NdnPlaceholderHandler {
    /**
     * Because this is an object, it can be passed directly wherever a handler-producing function
     * is expected.
     */
    override fun invoke(): NdnPlaceholderHandler = NdnPlaceholderHandler()
}
