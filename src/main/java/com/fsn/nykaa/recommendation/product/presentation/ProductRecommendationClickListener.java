/*
 * Callback reporting a tapped recommended product along with its list position.
 */
package com.fsn.nykaa.recommendation.product.presentation;

import com.fsn.nykaa.pdp.models.Product;

public interface ProductRecommendationClickListener {
    void onProductClicked(int position, Product product);
}
