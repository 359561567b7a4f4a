/*
 * Presenter that submits either a bare rating or a full review for a product, choosing the request
 * by endpoint name. Callers build the matching map with buildRatingParams or buildReviewParams,
 * then pass it to sendApiRequest with product_submit_rating or product_submit_review. onResponse
 * and onError route the result back to the view by that same name. After refreshView clears the
 * view, the builders return null and the callbacks do nothing.
 */
package com.fsn.nykaa.pdp.rateandreview.viewspresenter;

import android.content.Context;

import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.rateandreview.utils.RateReviewNetworkUtil;
import com.fsn.nykaa.pdp.rateandreview.views.contracts.ReviewDataView;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts.ReviewDataContract;

import java.util.HashMap;

import org.json.JSONObject;

public class ReviewDataPresenter extends ProductActionHandler implements ReviewDataContract
{
    private ReviewDataView view;

    private Context context;


    public ReviewDataPresenter(Context context, ReviewDataView view)
    {
        super(context, view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void sendApiRequest(HashMap params, String endPoint)
    {
        // Added before the view check, so the map is changed even if nothing is sent.
        params.put("store", getStoreId());

        if (view == null)
        {
            return;
        }

        switch (endPoint)
        {
            // Both endpoints go through the same submit call; only the endpoint string tells the
            // network layer and the callbacks which one it was.
            case "product_submit_rating":
            case "product_submit_review":
                RateReviewNetworkUtil.getInstance(context).submitReview(params, endPoint, this);
                break;
        }
    }


    @Override
    public void refreshView()
    {
        view = null;
    }


    @Override
    public HashMap buildReviewParams(boolean isSizedVariant)
    {
        // Review map: product_id, child_id only for sized variants, then title, description and
        // rating, all read from the view.
        if (view == null) return null;
        HashMap params = new HashMap();
        params.put("product_id", view.getProductId());
        if (isSizedVariant)
        {
            params.put("child_id", view.getChildId());
        }
        params.put("title", view.getReviewTitle());
        params.put("description", view.getDescription());
        params.put("rating", view.getRating());

        return params;
    }

    @Override
    public HashMap buildRatingParams(boolean isSizedVariant)
    {
        // Same as the review map, without title and description.
        if (view == null) return null;
        HashMap params = new HashMap();
        params.put("product_id", view.getProductId());
        if (isSizedVariant)
        {
            params.put("child_id", view.getChildId());
        }
        params.put("rating", view.getRating());

        return params;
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
            case "product_submit_rating":
                view.showRatingError();
                break;
            case "product_submit_review":
                view.showReviewError();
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
            // Rating success passes no data to the view, while review success hands over the JSON
            // response; responses of any other type are dropped.
            case "product_submit_rating":
                if (object instanceof JSONObject)
                {
                    view.onRatingSubmitted();
                }
                break;
            case "product_submit_review":
                if (object instanceof JSONObject)
                {
                    view.onReviewSubmitted((JSONObject) object);
                }
        }
    }

}
