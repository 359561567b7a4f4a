package com.fsn.nykaa.api.search;

import com.fsn.nykaa.api.FilterQuery;

/**
 * Base for entries shown as search suggestions; each must supply its display text and the query it
 * runs.
 */
public abstract class SearchSuggestionOption {

    public enum SuggestionSource {
        TopSearch,
        InField,
        Keyword,
        Saved,
        Unknown
    }

    private SuggestionSource source;

    public SearchSuggestionOption(SuggestionSource source){
        this.source = source;
    }

    public abstract FilterQuery toFilterQuery();
    public abstract String getText();

    /** Row details of the suggestion list; an option without them gives null (its text as query). */
    public String getImageUrl() { return null; }
    public String getIconKey() { return null; }
    public String getSuggestionQuery() { return getText(); }
    public String getSubText() { return null; }
}
