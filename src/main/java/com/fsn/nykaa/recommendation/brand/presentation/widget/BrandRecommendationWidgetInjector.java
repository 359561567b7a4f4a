/*
 * Member-injection hook for filling a BrandRecommendationWidgetFragment's dependencies.
 */
package com.fsn.nykaa.recommendation.brand.presentation.widget;

public interface BrandRecommendationWidgetInjector {
    void inject(BrandRecommendationWidgetFragment fragment);
}
