/*
 * Search screen contract that adds suggestion refresh, suggestion clearing and an active-search
 * check.
 */
package com.fsn.nykaa.search.personalisedsearch;

import com.fsn.nykaa.nykaabase.product.ProductActions;

public interface PersonalisedSearchView extends ProductActions {

    void refreshSuggestions();

    boolean isSearchActive();

    void clearSuggestions();

}
