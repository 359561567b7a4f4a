/*
 * Exposes three fixed label strings through companion getters, so callers read the text while the
 * constants stay private.
 */
package com.fsn.nykaa.common.data.utils

abstract class ProductLabels {
    companion object {
        private const val QUANTITY_LABEL = "Quantity"
        private const val MARGIN_LABEL = "Margin"
        private const val RATIO_LABEL = "Ratio"
        fun getQuantityLabel(): String = QUANTITY_LABEL

        fun getMarginLabel(): String = MARGIN_LABEL

        fun getRatioLabel(): String = RATIO_LABEL
    }
}
