/*
 * Member-injection hook for filling a ProductRecommendationWidgetFragment's dependencies.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget;

public interface ProductRecommendationWidgetInjector {
    void inject(ProductRecommendationWidgetFragment productRecommendationWidgetFragment);
}
