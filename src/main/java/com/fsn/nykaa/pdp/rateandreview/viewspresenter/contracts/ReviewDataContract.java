/*
 * Presenter operations that build the review and rating request maps, each optionally carrying a
 * child id.
 */
package com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts;

import com.fsn.nykaa.nykaabase.product.ProductActions;

import java.util.HashMap;

public interface ReviewDataContract extends ProductActions
{

    HashMap buildReviewParams(boolean isSizedImage);

    HashMap buildRatingParams(boolean isSizedImage);
}
