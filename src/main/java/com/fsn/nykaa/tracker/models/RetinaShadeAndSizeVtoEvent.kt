package com.fsn.nykaa.tracker.models

import com.fsn.nykaa.pdp.models.Product

/**
 * Shade and sizes vto  tracking
 */

data class RetinaShadeAndSizeVtoEvent(
    var childProductId : Int? = -1,
    var product: Product? = null
)
