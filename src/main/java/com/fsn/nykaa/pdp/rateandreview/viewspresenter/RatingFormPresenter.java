/*
 * Presenter for the rating-only screen. It restores a product, rating and option from launch
 * arguments, builds rating parameters from the view and submits them under the
 * product_submit_review page name. The view is held until refreshView clears it; after that every
 * method returns early, and buildRatingParams returns null. Responses and errors come back through
 * onResponse and onError keyed by the same page name, so the string passed to sendApiRequest must
 * match the cases there.
 */
package com.fsn.nykaa.pdp.rateandreview.viewspresenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.rateandreview.utils.RateReviewNetworkUtil;
import com.fsn.nykaa.pdp.rateandreview.views.contracts.RatingFormView;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts.RatingFormContract;

import java.util.HashMap;

import org.json.JSONObject;

public class RatingFormPresenter extends ProductActionHandler implements RatingFormContract
{
    private RatingFormView view;

    private Product product;

    private Context context;


    public RatingFormPresenter(Context context, RatingFormView view)
    {
        super(context, view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void sendApiRequest(HashMap params, String pageName)
    {
        // The store id is added before the view check, so the caller's map gains it even when no
        // request is sent.
        params.put("store", getStoreId());

        if (view == null)
        {
            return;
        }

        // Only product_submit_review starts a request; any other page name is ignored.
        switch (pageName)
        {
            case "product_submit_review":
                RateReviewNetworkUtil.getInstance(context).submitReview(params, pageName, this);
                break;
        }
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
            // The product is parcelled inside a nested bundle under the key bundle; without it the
            // product field keeps its previous value.
            Bundle productBundle=bundle.getBundle("bundle");
            if(productBundle!=null)
            {
                product = productBundle.getParcelable("productObject");
            }

            String productId = bundle.getString("productId", "");
            float rating = bundle.getFloat("productRating", 0f);
            // Missing keys fall back to rating 0 and option 0, which are still pushed to the view.
            int selectedOptionPos = bundle.getInt("selected_option_position", 0);
            view.selectOption(selectedOptionPos);
            view.setRating(rating);
            if (TextUtils.isEmpty(productId))
            {
                view.showProductIdMissing();
            }

        }
        // Runs even when the bundle is null, so a product kept from an earlier call is shown
        // again.
        if (product != null)
        {
            view.showProduct();
        }
    }


    @Override
    public void refreshView()
    {
        view = null;
    }


    @Override
    public HashMap buildRatingParams(boolean isSizedVariant)
    {
        if (view == null)
        {
            return null;
        }

        HashMap params = new HashMap();
        params.put("product_id", view.getProductId());

        // For a sized variant the map holds product_id, child_id and rating; otherwise child_id is
        // left out.
        if (isSizedVariant)
        {
            params.put("child_id", view.getChildId());
        }

        params.put("rating", view.getRating());
        return params;
    }

    @Override
    public void onError(NykaaNetworkRequest.ApiError2 error, String pageName)
    {
        if (view == null)
        {
            return;
        }

        switch (pageName)
        {
            case "product_submit_review":
                view.showRatingError();
                break;
        }
    }


    @Override
    public void onResponse(Object object, String pageName)
    {
        if (view == null)
        {
            return;
        }

        switch (pageName)
        {
            case "product_submit_review":
                // A response that is not a JSONObject produces no callback.
                if (object instanceof JSONObject)
                {
                    view.onRatingSubmitted();
                }
                break;
        }
    }

}
