/*
 * Presenter for the full review form. restoreArguments must run first: it stores the product,
 * product id and rating from launch arguments, and buildReviewParams reads the product id from
 * that state rather than from the view. sendApiRequest logs the submission and the review content
 * for analytics before posting. The result comes back through onResponse or onError, which either
 * show the response or reset loading and offer a retry. Once refreshView clears the view, every
 * entry point returns early.
 */
package com.fsn.nykaa.pdp.rateandreview.viewspresenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.rateandreview.utils.RateReviewNetworkUtil;
import com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity;
import com.fsn.nykaa.pdp.rateandreview.views.contracts.ReviewFormView;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts.ReviewFormContract;

import java.util.HashMap;

import org.json.JSONObject;

public class ReviewFormPresenter extends ProductActionHandler implements ReviewFormContract
{
    private ReviewFormView view;

    /**
     * Set only by restoreArguments; null before it runs and empty when the argument is missing.
     */
    private String productId;

    /**
     * Rating from launch arguments, 0 by default; submissions read the rating from the view
     * instead.
     */
    private float rating;

    private Product product;

    private Context context;


    public ReviewFormPresenter(Context context, ReviewFormView view)
    {
        super(context, view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void sendApiRequest(HashMap params, String endPoint)
    {
        // Added before the view check, so the caller's map gains the store id even when nothing is
        // sent.
        params.put("store", getStoreId());

        if (view == null)
        {
            return;
        }

        switch (endPoint)
        {
            case "product_submit_review":
                // Both analytics calls run before the request, so a submission is logged even if
                // it later fails.
                NykaaAnalytics.getInstance(context).trackUiEvent(AddRatingActivity.SCREEN, AnalyticsManager.UiEvent.ReviewSubmited);
                NykaaAnalytics.getInstance(context).trackReviewSubmit(context,productId,view.getDescription(),view.getRating(),product);
                RateReviewNetworkUtil.getInstance(context).submitReview(params, endPoint, this);
                break;
        }
    }


    @Override
    public HashMap buildReviewParams()
    {
        if (view == null)
        {
            return null;
        }
        HashMap params = new HashMap();
        // customer_id comes from the signed-in user rather than from the view.
        params.put("customer_id", User.getInstance(context).getCustomerId());
        params.put("product_id", productId);
        params.put("title", view.getReviewTitle());
        params.put("description", view.getDescription());
        params.put("rating", view.getRating());
        return params;
    }


    @Override
    public void restoreArguments(Bundle bundle)
    {
        if (view == null)
        {
            return;
        }

        if (bundle != null)
        {
            Bundle productBundle = bundle.getBundle("bundle");
            // A missing nested bundle clears any product from an earlier call.
            product = productBundle != null ? (Product) productBundle.getParcelable("productObject") : null;
            productId = bundle.getString("productId", "");
            rating = bundle.getFloat("productRating", 0f);
            view.setRating(rating);

            if (TextUtils.isEmpty(productId))
            {
                view.showProductIdMissing();
            }

        }
        if (product != null)
        {
            view.showProduct(product);
        }
    }


    @Override
    public void refreshView()
    {
        view = null;
    }

    @Override
    public void onError(NykaaNetworkRequest.ApiError2 error, String endPoint)
    {
        if (view == null)
        {
            return;
        }

        switch (endPoint)
        {
            case "product_submit_review":
                // Loading is cleared before the error is shown, using the title, message and code
                // from the API error, and a retry is offered.
                view.setLoading(false, "");
                view.showErrorMessage(error.getTitle(), error.getMessage2(), error.getCode());
                view.showRetry();
                break;
        }
    }


    @Override
    public void onResponse(Object object, String endPoint)
    {
        if (view == null)
        {
            return;
        }

        switch (endPoint)
        {
            case "product_submit_review":
                // Success is tracked before the type check, so even a non-JSON response counts,
                // though only a JSONObject reaches the view.
                NykaaAnalytics.getInstance(context).trackReviewSubmitSuccess(context);
                if (object instanceof JSONObject)
                {
                    view.showSubmitResult((JSONObject) object);
                }
                break;
        }
    }

}
