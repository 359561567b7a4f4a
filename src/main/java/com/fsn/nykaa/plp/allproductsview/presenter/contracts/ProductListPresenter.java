/*
 * Product actions plus the list's loads by query, filters or recommendations, and the resume and
 * pause hooks the fragment calls on start and stop.
 */
package com.fsn.nykaa.plp.allproductsview.presenter.contracts;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.nykaabase.product.ProductActions;

public interface ProductListPresenter extends ProductActions {

    void loadProducts();

    void loadByQuery(String query);

    void resume();

    void pause();

    void applyFilters(String pageName, FilterQuery filterQuery);

    void loadRecommendations();

}
