/*
 * Callbacks the product list presenter drives: the list model with its tracker and query, guided
 * items with the selected count, deals data, API errors, loading state, and notices for cart,
 * wishlist and restored filters.
 */
package com.fsn.nykaa.plp.view.contracts;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.plp.model.PLPModel;

import java.util.ArrayList;

import org.json.JSONObject;

public interface PLPView extends ProductUiCallbacks {

    void onCartUpdated();

    void onWishlistChanged();

    void showProductList(PLPModel plpModel, SearchTracker searchTracker, FilterQuery filterQuery);

    void showApiError(NykaaNetworkRequest.ApiError2 exception, String tag);

    void showGuidedItems(ArrayList guidedItems, int currentSelection);

    void setLoading(boolean isLoading);

    void onFiltersRestored();

    void showDealsPage(JSONObject result);
}
