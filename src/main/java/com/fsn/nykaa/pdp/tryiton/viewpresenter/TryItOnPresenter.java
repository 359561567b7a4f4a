/*
 * Presenter for the try-it-on screen. It takes the product from the fragment arguments, or fetches
 * it by id when none was passed, and hands it to the view. It also wraps the inherited product
 * actions so that analytics fire before add-to-cart and notify-me requests go out. The order is
 * loadArguments first, which may send the pull request, and then onResponse, which stores the
 * product and shows it if a view is still attached. The view reference is shared state: after
 * refreshView clears it, loadArguments does nothing and responses update no screen.
 */
package com.fsn.nykaa.pdp.tryiton.viewpresenter;

import android.content.Context;
import android.os.Bundle;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.tryiton.view.contracts.TryItOnView;
import com.fsn.nykaa.pdp.tryiton.viewpresenter.contracts.TryItOnPresenterContract;
import com.fsn.nykaa.superstore.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TryItOnPresenter extends ProductActionHandler implements TryItOnPresenterContract{

    TryItOnView view;
    Context context;
    FilterQuery filterQuery;
    Product product;
    /**
     * Set only by loadArguments, and each stays null when the Bundle lacks its key; productId is
     * what buildRequestParams sends when no product was passed.
     */
    String productId, viewedLocation, tryItOnType, shadesId;
    private static AnalyticsManager.ProductAction addedToCartEvent = AnalyticsManager.ProductAction.Product_Added_To_Cart;

    public TryItOnPresenter(Context context, TryItOnView view) {
        super(context, view);
        this.view = view;
        this.context = context;
    }

    /**
     * Callers guard the view: loadArguments returns early on null and onResponse checks it first.
     */
    private void displayProduct() {
        view.showTryItOnProduct(product);
        if (filterQuery != null &&
                (filterQuery.getQueryType() == FilterQuery.FilterType.Search || filterQuery
                        .getQueryType() == FilterQuery.FilterType.Brand || filterQuery
                        .getQueryType() == FilterQuery.FilterType.Category || filterQuery
                        .getQueryType() == FilterQuery.FilterType.Offer)) {
            filterQuery.getTitle();

        } else if (filterQuery != null && filterQuery.getCategory() != null) {
            filterQuery.getCategory().getName().toString();
        }

    }

    @Override
    public void sendApiRequest(HashMap params, String requestTag) {
        // The store id is added before the tag is examined, so every request carries it, including
        // those passed straight to the super call.
        params.put("store", getStoreId());

        switch (requestTag) {

            case "pdp_add_to_cart":
                // This branch reads product.name, so it needs a product already loaded; four
                // trackers fire before the request is delegated.
                NykaaAnalytics.getInstance(context).trackAddToCartWithLabel(context.getApplicationContext(), product, "ProductDetailPage:" + product.name, getStoreId());
                NykaaAnalytics.getInstance(context).trackAddToCart(context.getApplicationContext(), product, getStoreId());
                NykaaAnalytics.getInstance(context).trackAddToCartConversion(context.getApplicationContext(), context.getResources().getString(R.string.conversion_id), addedToCartEvent, product, getStoreId());
                NykaaAnalytics.getInstance(context).trackAddToCartFromScreen(context.getApplicationContext(), product, "ProductDetailPage", getStoreId());

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Product_Name", product.name);
                    // Added_From is set only for Search, Brand, Category or Offer queries;
                    // otherwise the event carries just Product_Name.
                    if (filterQuery != null &&
                            (filterQuery.getQueryType() == FilterQuery.FilterType.Search || filterQuery
                                    .getQueryType() == FilterQuery.FilterType.Brand || filterQuery
                                    .getQueryType() == FilterQuery.FilterType.Category || filterQuery
                                    .getQueryType() == FilterQuery.FilterType.Offer)) {
                        jsonObject.put("Added_From", filterQuery.getTitle());
                    }
                } catch (JSONException e) {
                    // A JSON failure is only logged, and the UI event is still sent with whatever
                    // fields were already put.
                    e.printStackTrace();
                }
                NykaaAnalytics.getInstance(context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.AddToCart,jsonObject);
                super.sendApiRequest(params, requestTag);

                break;

            case "pdp_notify_me":

                // Notify-me logs one UI event and three product events, then goes out through the
                // super call like every other tag.
                NykaaAnalytics.getInstance(context).trackUiEvent(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.NotifyMe);
                NykaaAnalytics.getInstance(context).trackNotifyMe(context.getApplicationContext(), product, "ProductDetailPage", getStoreId());
                NykaaAnalytics.getInstance(context).trackNotifyMeFromScreen(context.getApplicationContext(), product, "ProductDetailPage", getStoreId());
                NykaaAnalytics.getInstance(context).trackNotifyMeChildProduct(context.getApplicationContext(), ProductModelHelper.getInstance(context).getSelectedChildProduct(product), getStoreId());

                super.sendApiRequest(params, requestTag);
                break;
            default:
                super.sendApiRequest(params, requestTag);
                break;
        }
    }


    @Override
    public void loadArguments(Bundle args) {
        // Once refreshView has cleared the view, arguments are ignored and nothing is requested.
        if (view == null) {
            return;
        }

        if (args != null) {
            product = args.getParcelable("pdpproductdata");
            productId = args.getString("pdpproductid");
            viewedLocation = args.getString("com.fsn.nykaa.fragments.TryItOnFragment.viewedLocation");
            tryItOnType = args.getString("com.fsn.nykaa.activities.ProductDetailsFragment.tryitonType");
            shadesId = args.getString("com.fsn.nykaa.activities.ProductDetailsFragment.shadesid");
        }

        // A passed product is shown at once; otherwise it is fetched by id and shown later in
        // onResponse.
        if (product == null) {
            sendApiRequest(buildRequestParams(), "tryitonpullproductrequest");
        } else {
            displayProduct();
        }
    }

    @Override
    public void refreshView() {
        // Dropping the view makes pending responses skip displayProduct and later loadArguments
        // calls return early.
        view = null;
    }

    @Override
    public void onResponse(Object response, String requestTag) {
        switch (requestTag) {
            case "tryitonpullproductrequest":
                // The response replaces any earlier product, display waits for an attached view,
                // and the inherited handler still sees the response.
                product = (Product) response;
                if (view != null) {
                    displayProduct();
                }

                super.onResponse(response, requestTag);
                break;

            default:
                super.onResponse(response, requestTag);
        }
    }

    @Override
    public HashMap buildRequestParams() {
        // Pull request body: the product id and a fixed landing marker, with the store id added
        // later by sendApiRequest.
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("from_landing", "TRYITON");
        return params;
    }
}
