/*
 * Marker interface that inherits all product actions and adds no members of its own.
 */
package com.fsn.nykaa.rate_and_review_bridge;

import com.fsn.nykaa.nykaabase.product.ProductActions;

public interface RateAndReviewBridge extends ProductActions {
}
