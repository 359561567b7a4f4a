package com.fsn.nykaa.recommendation.product.presentation.widget

/**
 * The recommendation widget as the must-sell products widget: the same screen, injected through
 * its own entry point; the creator's arguments ("widget_source" = MustSellSku) pick what it loads.
 */
class MustSellWidgetFragment : ProductRecommendationWidgetHiltFragment()
