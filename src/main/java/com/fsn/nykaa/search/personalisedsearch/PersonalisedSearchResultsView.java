/*
 * Display contract for personalised search results: render a JSON response, show an empty state
 * and toggle visibility.
 */
package com.fsn.nykaa.search.personalisedsearch;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;

import org.json.JSONObject;

public interface PersonalisedSearchResultsView extends ProductUiCallbacks {


    void showResults(JSONObject response);

    void showEmptyResults();

    void setResultsVisible(boolean visible);
}
