/*
 * Member-injection hook for filling a MustSellWidgetFragment's dependencies.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget;

public interface MustSellWidgetInjector {
    void inject(MustSellWidgetFragment mustSellWidgetFragment);
}
