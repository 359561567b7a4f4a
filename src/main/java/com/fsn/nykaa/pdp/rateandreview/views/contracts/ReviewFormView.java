/*
 * Screen side of the full review form: the presenter hands it the restored product and rating,
 * reads title, description and rating, and drives its loading, retry, error and result states.
 */
package com.fsn.nykaa.pdp.rateandreview.views.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;
import com.fsn.nykaa.pdp.models.Product;

import org.json.JSONObject;

public interface ReviewFormView extends ProductUiCallbacks
{
    void showProduct(Product product);

    String getRating();

    void setRating(float rating);

    String getDescription();

    void showSubmitResult(JSONObject response);

    void showProductIdMissing();

    /**
     * Cleared with an empty message when a submission fails.
     */
    void setLoading(boolean isLoading, String loadingMessage);

    void showRetry();

    String getReviewTitle();

    void showErrorMessage(String title, String msg, int code);
}
