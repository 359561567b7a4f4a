/*
 * Auto-suggestion fetcher that passes its arguments unchanged to the parent and keeps its own copy
 * of the suggestion text in searchQuery.
 */
package com.fsn.nykaa.multistore;

import android.content.Context;

import com.fsn.nykaa.api.search.AutoSuggestionFetcher;

public class MultiStoreSearchRequest extends AutoSuggestionFetcher {
  private String searchQuery;

  public MultiStoreSearchRequest(Context context, AutoSuggestionListener autoListener, String autoSuggestText) {
    super(context, autoListener, autoSuggestText);
    searchQuery = autoSuggestText;
  }
}
