/*
 * Callbacks for closing a product recommendation widget: one hides it, the other reacts to a
 * dismissal.
 */
package com.fsn.nykaa.recommendation.product.presentation;

public interface ProductRecommendationDismissListener {
    void hideWidget();

    void onDismiss();
}
