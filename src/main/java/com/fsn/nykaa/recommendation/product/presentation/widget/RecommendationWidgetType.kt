/*
 * Lists recommendation widget kinds by integer code; findByValue throws NoSuchElementException
 * when no constant has the given code.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

enum class RecommendationWidgetType(val value: Int) {
    Unknown(1),
    Cart(2),
    Home(3),
    CartHealthFeatureProductsBottomSheet(4),
    PlpBuyAgain(5),
    MustSellSku(6),
    ItemItem(7),
    UniqueLineCutsWidget(8);

    companion object {
        fun findByValue(value: Int): RecommendationWidgetType =
            values().first { it.value == value }
    }
}
