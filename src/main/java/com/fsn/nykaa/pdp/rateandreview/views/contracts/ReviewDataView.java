/*
 * Screen side of combined rating and review submission: the presenter reads ids, rating, title and
 * description, then reports errors and successes for each submission, passing back the review
 * response.
 */
package com.fsn.nykaa.pdp.rateandreview.views.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;

import org.json.JSONObject;

public interface ReviewDataView extends ProductUiCallbacks
{

    String getRating();

    String getProductId();

    String getChildId();

    String getDescription();

    void onReviewSubmitted(JSONObject responseObject);

    void showRatingError();

    void showReviewError();

    void onRatingSubmitted();

    String getReviewTitle();
}
