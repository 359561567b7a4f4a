/*
 * Collects the details of one search through chained setters, most of which return this, then
 * reports them from trackEvents. trackEvents does nothing unless a search type is set. When one is
 * set, it calls several AnalyticsTracker methods, saves the searched word with the type's string
 * in AppPreferences, marks the tracker as tracked and ends with a Mixpanel search-listing event
 * built in trackSearchOnMixpanel. The two product-impression setters and setAutoSuggestResult
 * condense lists into delimited strings capped at ten entries. The Mixpanel step empties from
 * after sending, so a tracker reused for another search needs setFrom again.
 */
package com.fsn.nykaa.model.objects;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.search.AutoSuggestionsNew;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.mixpanel.utils.NavigationVariables;
import com.fsn.nykaa.util.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchTracker implements Serializable {
    /**
     * Each constant carries the string that becomes a JSON key in the search-clicked parameters,
     * is saved with the query in AppPreferences and is sent as the Mixpanel search type, so
     * changing a string changes what is stored and reported.
     */
    public enum SearchType {
        FromSuggestions("SearchedFromSuggestions"),
        FromHistory("SearchedFromHisory"),
        TrendingAtNykaa("Trending@nykaa"),
        ManualSearch("ManualSearch"),
        SpellCheckSearch("spellCheckSearch"),
        FromRelatedSearch("RelatedSearch"),
        DidYouMean("did_you_mean");

        private String value;

        SearchType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Reverses getValue by exact, case-sensitive comparison against five of the constants in
         * turn; empty or null input, or a string matching none of those five, returns null.
         */
        public static SearchType getSearchTypeFromValue(String searchTypeString) {
            if (TextUtils.isEmpty(searchTypeString)) {
                return null;
            }
            if (FromSuggestions.getValue().equals(searchTypeString)) {
                return FromSuggestions;
            } else if (FromHistory.getValue().equals(searchTypeString)) {
                return FromHistory;
            } else if (TrendingAtNykaa.getValue().equals(searchTypeString)) {
                return TrendingAtNykaa;
            } else if (ManualSearch.getValue().equals(searchTypeString)) {
                return ManualSearch;
            } else if (FromRelatedSearch.getValue().equals(searchTypeString)) {
                return FromRelatedSearch;
            } else {
                return null;
            }
        }
    }

    /**
     * Prefixes for Mixpanel page names: a search word of "lipstick" yields "search:lipstick" for
     * the page and sub-navigation and "search:query:lipstick" for the listing opened.
     */
    static String SEARCH_PAGE = "searchPage";
    static String SEARCH = "search";
    static String SEARCH_COLON = "search:";
    static String SEARCH_QUERY = "search:query:";

    /**
     * String fields start as empty strings rather than null, so addToParams skips them and the
     * Mixpanel event carries "" until a setter runs.
     */
    private String spellcheckTerm = "";
    private String queryExpansionTerm = "";
    private String searchWord = "";
    private String typedTerm = "";
    private String autoSuggestType = "";
    private String autoSuggestSubType = "";
    private String from = "";
    private String productImpressions = "";
    private Boolean bulkTagVisible = false;
    private boolean isAlternateResults = false;
    private String autoSuggestResult = "";
    private boolean isSearchRedirection = false;
    /**
     * Read as a flag: any non-zero value marks the did-you-mean prompt as shown in the Mixpanel
     * event.
     */
    private int isDidYouMean;

    private String didYouMeanSource;


    private boolean isGuidedSearchAvailable;

    private int isRelatedSearch;
    private SearchType searchType;
    /**
     * Set to true by trackEvents once its reports have been made; setTracked can change it.
     */
    private boolean isTracked;
    private int searchResultCount;
    private int selectedSuggestionPosition;

    private String internalSearchTerm = "";
    private String previousRelatedPageName = "";
    private String relatedVerticalPosition = "";

    /**
     * Sent together as one "type:value:coverage" string, so unset fields appear as "null:null:0".
     */
    private String entityType;
    private String entityValue;
    private int entityCoverage;

    // Utils or Helper Functions
    private JSONObject addToParams(JSONObject jsonObject, @NonNull String key, String value) throws JSONException {
        // Adds the pair only when the value is non-empty, so null or "" leaves the key out instead
        // of sending a blank; returns the same object it was given.
        if (TextUtils.isEmpty(value)) {
            return jsonObject;
        }

        jsonObject.put(key, value);
        return jsonObject;
    }

    private String getImpression(ArrayList<String> ids) {
        // Puts ";;,;" between ids, e.g. ["11", "12"] becomes "11;;,;12"; the callers add the
        // leading and trailing markers.
        return TextUtils.join(";;,;", ids);
    }

    private AnalyticsTracker.ScreenName getPage() {
        return AnalyticsTracker.ScreenName.Search;
    }

    /**
     * Builds the payload for the SearchClicked UI action: one key named by the search type's
     * string set to true, plus Typed_Word and Searched_Word for suggestion searches when those
     * terms are non-empty. For ManualSearch it yields {"ManualSearch": true}; with no search type
     * it returns an empty object.
     */
    private JSONObject getSearchClickedParams() {
        JSONObject jsonObject = new JSONObject();

        if (searchType != null) {
            try {
                jsonObject.put(searchType.getValue(), true);

                if (searchType == SearchType.FromSuggestions) {
                    addToParams(jsonObject, "Typed_Word", typedTerm);
                    addToParams(jsonObject, "Searched_Word", searchWord);
                }
            } catch (JSONException ex) {
                // A JSON failure is printed and the partly filled object is still returned.
                ex.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * True only when typedTerm is non-empty and from is non-null.
     */
    private boolean isValidTracking() {
        return (!TextUtils.isEmpty(typedTerm) &&
                from != null);
    }

    public boolean getAlternateResult() {
        return isAlternateResults;
    }

    public String getAutoSuggestResult() {
        return autoSuggestResult;
    }

    public String getAutoSuggestSubType() {
        return autoSuggestSubType;
    }

    public String getAutoSuggestType() {
        return autoSuggestType;
    }

    public Boolean getBulkTagVisible() {
        return bulkTagVisible;
    }

    // Getters
    public String getDidYouMeanSource() {
        return didYouMeanSource;
    }

    public int getEntityCoverage() {
        return entityCoverage;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityValue() {
        return entityValue;
    }

    public String getFrom() {
        return from;
    }

    public boolean getGuidedSearchAvailable() {
        return isGuidedSearchAvailable;
    }

    public String getInternalSearchTerm() {
        return internalSearchTerm;
    }

    public int getIsDidYouMean() {
        return isDidYouMean;
    }

    public int getIsRelatedSearch() {
        return isRelatedSearch;
    }

    public String getPreviousRelatedPageName() {
        return previousRelatedPageName;
    }

    public String getProductImpressions() {
        return productImpressions;
    }

    public String getRelatedVerticalPosition() {
        return relatedVerticalPosition;
    }

    public int getSearchResultCount() {
        return searchResultCount;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public int getSelectedSuggestionPosition() {
        return selectedSuggestionPosition;
    }

    public String getSpellcheckTerm() {
        return spellcheckTerm;
    }

    public String getTypedTerm() {
        return typedTerm;
    }

    public boolean isSearchRedirection() {
        return isSearchRedirection;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public SearchTracker setAlternateResult(boolean alternateResponse) {
        isAlternateResults = alternateResponse;
        return this;
    }

    public SearchTracker setAutoSuggestResult(ArrayList<AutoSuggestionsNew> result) {
        if (result != null) {
            ArrayList<String> ids = new ArrayList<>();
            // Keeps the suggestion queries of at most the first ten results, in order, joined with
            // "|", e.g. "lip|lipstick|lip balm"; a null or empty list leaves the previous value
            // unchanged.
            for (int i = 0; i < result.size() && i < 10; i++) {
                ids.add(result.get(i).getSuggestionQuery());
            }
            if (ids.size() > 0) {
                autoSuggestResult = TextUtils.join("|", ids);
            }
        }
        return this;
    }

    public SearchTracker setAutoSuggestSubType(String autoSuggestSubType) {
        this.autoSuggestSubType = autoSuggestSubType;
        return this;
    }

    public SearchTracker setAutoSuggestType(String autoSuggestType) {
        this.autoSuggestType = autoSuggestType;
        return this;
    }

    public void setBulkTagVisible(Boolean bulkTagVisible) {
        this.bulkTagVisible = bulkTagVisible;
    }

    public SearchTracker setDidYouMeanSource(String didYouMeanSource) {
        this.didYouMeanSource = didYouMeanSource;
        return this;
    }

    public SearchTracker setEntityCoverage(int coVerage) {
        this.entityCoverage = coVerage;
        return this;
    }

    public SearchTracker setEntityType(String type) {
        this.entityType = type;
        return this;
    }

    public SearchTracker setEntityValue(String value) {
        this.entityValue = value;
        return this;
    }

    public SearchTracker setFrom(String key) {
        from = key;
        return this;
    }

    public SearchTracker setGuidedSearchAvailable(boolean guidedSearchAvailable) {
        this.isGuidedSearchAvailable = guidedSearchAvailable;
        return this;
    }

    public SearchTracker setInternalSearchTerm(String internalSearchTerm) {
        this.internalSearchTerm = internalSearchTerm;
        return this;
    }

    public SearchTracker setIsDidYouMean(int isDidYouMean) {
        this.isDidYouMean = isDidYouMean;
        return this;
    }

    public SearchTracker setIsRelatedSearch(int isRelatedSearch) {
        this.isRelatedSearch = isRelatedSearch;
        return this;
    }

    public void setIsSearchRedirection(boolean searchRedirection) {
        isSearchRedirection = searchRedirection;
    }

    /**
     * Takes the ids of at most the first ten products, removes every null id and stores ";" +
     * joined ids + ";;", so ids "11", null, "12" give ";11;;,;12;;". products must not be null,
     * and if every id is null the previous value is kept.
     */
    public SearchTracker setNewProductImpressions(ArrayList<com.fsn.nykaa.pdp.models.Product> products) {
        boolean isListNonEmpty;

        ArrayList<String> ids = new ArrayList<>();
        // ids of the first 10 products
        for (int i = 0; i < products.size() && i < 10; i++) {
            ids.add(products.get(i).id);
        }
        if (ids.size() > 0) {
            // drop products without an id
            int productsWithInfo = 0;
            // List.remove(Object) drops one matching element per call and returns whether it found
            // one, so the loop repeats until no null is left.
            do {
                isListNonEmpty = ids.remove(null);
            } while (isListNonEmpty);

            // After the loop every remaining id is non-null, so this count equals the list size.
            for (String id : ids) {
                if (id != null) {
                    productsWithInfo++;
                }
            }

            if (productsWithInfo > 0) {
                productImpressions = ";" + getImpression(ids) + ";;";
            }
        }
        return this;
    }

    public SearchTracker setPreviousRelatedPageName(String previousRelatedPageName) {
        this.previousRelatedPageName = previousRelatedPageName;
        return this;
    }

    /**
     * Same cap of ten as setNewProductImpressions but for the other Product type: ids are not
     * filtered for null and no trailing ";;" is added, so "11" and "12" give ";11;;,;12".
     */
    public SearchTracker setProductImpressions(ArrayList<Product> products) {
        ArrayList<String> ids = new ArrayList<>();
        // ids of the first 10 products
        for (int i = 0; i < products.size() && i < 10; i++) {
            ids.add(products.get(i).getProductID());
        }
        if (ids.size() > 0) {
            productImpressions = ";" + getImpression(ids);
        }
        return this;
    }

    public SearchTracker setRelatedVerticalPosition(String relatedVerticalPosition) {
        this.relatedVerticalPosition = relatedVerticalPosition;
        return this;
    }

    public SearchTracker setSearchResultCount(int searchResultCount) {
        this.searchResultCount = searchResultCount;
        return this;
    }

    public SearchTracker setSearchType(SearchType searchType) {
        this.searchType = searchType;
        return this;
    }

    /**
     * A string that getSearchTypeFromValue cannot map sets the type to null, which makes
     * trackEvents skip every report.
     */
    public SearchTracker setSearchType(String searchTypeString) {
        searchType = SearchType.getSearchTypeFromValue(searchTypeString);
        return this;
    }

    public SearchTracker setSearchWord(String key) {
        searchWord = key;
        return this;
    }

    public SearchTracker setSelectedSuggestionPosition(int selectedSuggestionPosition) {
        this.selectedSuggestionPosition = selectedSuggestionPosition;
        return this;
    }

    public SearchTracker setSpellcheckTerm(String spellcheckTerm) {
        this.spellcheckTerm = spellcheckTerm;
        return this;
    }

    public void setTracked(boolean tracked) {
        isTracked = tracked;
    }

    public SearchTracker setTypedTerm(String typedTerm) {
        this.typedTerm = typedTerm;
        return this;
    }

    /**
     * Reports in a fixed order: the search pipeline only for suggestion searches, then the
     * SearchClicked action, the word with the store id, the full tracker with "success", the saved
     * query, the tracked flag and finally Mixpanel. Mixpanel comes last because it empties from,
     * so the calls before it that receive this tracker still see the location set by setFrom.
     */
    public void trackEvents(Context context, String storeId) {
        if (searchType != null) {
            if (searchType == SearchType.FromSuggestions) {
                AnalyticsTracker.trackSearchPipeline(context, SearchTracker.this);
            }

            AnalyticsTracker.logUiActionJson(getPage(), AnalyticsTracker.UiAction.SearchClicked, getSearchClickedParams());

            AnalyticsTracker.trackPairStrings(context, searchWord, storeId);

            AnalyticsTracker.trackSearchTracker(context, this, "success", storeId);

            AppPreferences.saveSearchQuery(context, searchWord, searchType.getValue());

            isTracked = true;

            trackSearchOnMixpanel(context);
        }
    }

    /**
     * Builds every Mixpanel property from the current fields. Any exception while building or
     * sending, such as a null search type when this runs outside trackEvents, is recorded to
     * Crashlytics and the event is dropped, but from is still cleared.
     */
    void trackSearchOnMixpanel(Context context) {
        try {
            JSONObject eventParamsObject = new JSONObject();
            eventParamsObject.put(EventPropertyKey.PAGE.getPropertyKey(), SEARCH_COLON + getSearchWord());
            eventParamsObject.put(EventPropertyKey.PAGE_TYPE.getPropertyKey(), SEARCH_PAGE);
            eventParamsObject.put(EventPropertyKey.SEARCH_LOCATION.getPropertyKey(), from);
            eventParamsObject.put(EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(), NavigationVariables.getInstance().getSourceUrl());
            eventParamsObject.put(EventPropertyKey.SEARCH_TYPED_KEYWORD.getPropertyKey(), typedTerm);
            eventParamsObject.put(EventPropertyKey.SEARCH_KEYWORD.getPropertyKey(), getSearchWord());
            eventParamsObject.put(EventPropertyKey.ALTERNATE_SEARCH_KEYWORD.getPropertyKey(), isAlternateResults);
            eventParamsObject.put(EventPropertyKey.SEARCH_TYPE.getPropertyKey(), getSearchType().getValue());
            eventParamsObject.put(EventPropertyKey.SEARCH_RESULT_COUNT.getPropertyKey(), getSearchResultCount());
            // For example, type "brand", value "x" and coverage 3 give "brand:x:3".
            eventParamsObject.put(EventPropertyKey.ENTITY_DETAILS.getPropertyKey(), entityType + ":" + entityValue + ":" + entityCoverage);
            eventParamsObject.put(EventPropertyKey.QUERY_EXPANSION_DETAILS.getPropertyKey(), queryExpansionTerm);

            // The flag is added only when set, so otherwise the key is absent rather than false.
            if (getIsDidYouMean() != 0) {
                eventParamsObject.put(EventPropertyKey.DID_YOU_MEAN_SHOWN.getPropertyKey(), true);
            }

            // org.json's put with a null value removes the key, so an unset source is left out of
            // the event.
            eventParamsObject.put(EventPropertyKey.DID_YOU_MEAN_SOURCE.getPropertyKey(), getDidYouMeanSource());
            eventParamsObject.put(EventPropertyKey.DID_YOU_MEAN_SUGGESTION.getPropertyKey(), getAutoSuggestResult());
            eventParamsObject.put(EventPropertyKey.SUGGESTION_TYPE.getPropertyKey(), getAutoSuggestType());
            eventParamsObject.put(EventPropertyKey.SUGGESTION_POSITION.getPropertyKey(), getSelectedSuggestionPosition());

            eventParamsObject.put(EventPropertyKey.LISTING_OPENED.getPropertyKey(), SEARCH_QUERY + getSearchWord());
            eventParamsObject.put(EventPropertyKey.SITE_NAVIGATION.getPropertyKey(), SEARCH);
            eventParamsObject.put(EventPropertyKey.SITE_SUB_NAVIGATION.getPropertyKey(), SEARCH_COLON + getSearchWord());
            eventParamsObject.put(EventPropertyKey.IS_PACK_N_LOOSE_DEAL_TAG_SHOWN.getPropertyKey(), bulkTagVisible);

            MixPanelEventHelper.trackSearchListingLoad(eventParamsObject, context);

        } catch (Exception ex) {
            CrashlyticsLogger.recordException(ex);
        }
        // Clearing here means the next report without a fresh setFrom sends an empty search
        // location.
        from = "";
    }

}
