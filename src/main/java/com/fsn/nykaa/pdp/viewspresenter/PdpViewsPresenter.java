/*
 * Routes product-page network requests and their results. Every request gets the store id added;
 * the pincode delivery check goes to ProductNetworkUtils with this presenter as the callback, and
 * all other tags go to ProductActionHandler. For the pincode tag, a response or error is passed to
 * the ProductListView, and other tags fall through to the superclass. Once refreshView has cleared
 * the view reference, all later callbacks are dropped.
 */
package com.fsn.nykaa.pdp.viewspresenter;

import android.content.Context;

import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.views.contracts.ProductListView;
import com.fsn.nykaa.pdp.viewspresenter.contracts.PdpPresenterContract;

import java.util.HashMap;

public class PdpViewsPresenter extends ProductActionHandler implements PdpPresenterContract {

    private ProductListView views;

    private Context context15;

    public PdpViewsPresenter(Context context, ProductListView listView) {
        super(context, listView);
        this.context15 = context;
        this.views = listView;
    }

    @Override
    public void sendApiRequest(HashMap params, String requestTag) {
        // Writes into the caller's map before the switch, so requests delegated to the superclass
        // also carry the store id.
        params.put("store", getStoreId());
        switch (requestTag) {
            case "com.fsn.nykaa.PDPFragment.pincodecheckrequest":
                ProductNetworkUtils.getInstance(context15).fetchPincodeDeliveryCheck(params, requestTag, this);
                break;
            default:
                super.sendApiRequest(params, requestTag);
                break;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Runs after super.refreshView; with views null, the guards in onError and onResponse
        // ignore any callback that arrives late.
        views = null;
    }

    @Override
    public void onError(NykaaNetworkRequest.ApiError2 error, String requestTag) {
        if (views == null)
            return;
        switch (requestTag) {
            case "com.fsn.nykaa.PDPFragment.pincodecheckrequest":
                views.handleApiError(error, requestTag);
                break;
            default:
                super.onError(error, requestTag);
        }
    }

    @Override
    public void onResponse(Object jsonObject, String requestTag) {
        if (views == null)
            return;
        switch (requestTag) {
            case "com.fsn.nykaa.PDPFragment.pincodecheckrequest":
                // The response object is handed over unparsed, so the view must interpret it for
                // this tag.
                views.showComboList(jsonObject);
                break;
            default:
                super.onResponse(jsonObject, requestTag);
                break;
        }
    }
}
