/*
 * Screen side of the rating flow: the presenter reads product id, child id and rating as strings,
 * and pushes back rating, option, errors and success.
 */
package com.fsn.nykaa.pdp.rateandreview.views.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;

public interface RatingFormView extends ProductUiCallbacks
{

    String getRating();

    String getProductId();

    String getChildId();

    void setRating(float rating);

    void selectOption(int pos);

    void showRatingError();

    void showProductIdMissing();

    void showProduct();

    void onRatingSubmitted();
}
