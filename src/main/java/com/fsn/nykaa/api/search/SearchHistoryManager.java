/*
 * Stores recent search entries in a SharedPreferences file as a Gson JSON list under the key
 * passed as country, newest first and capped at ten. addToHistory loads the list through
 * loadHistory and drops case-insensitive matches. It then puts the new entry first and writes the
 * list back through saveHistory. Before reading, loadHistory migrates either of two older stores,
 * a string array under "searchHistory" or a list under "newSearchHistory", into the
 * AppConfig.appType key and deletes the old key.
 */
package com.fsn.nykaa.api.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the recent search terms in shared preferences, each list stored under a given key.
 */
public class SearchHistoryManager {

    /**
     * Created by the first getInstance call with that call's context; contexts passed later are
     * ignored.
     */
    private static SearchHistoryManager instance;
    private SharedPreferences preferences;
    private Context context;

    public static synchronized SearchHistoryManager getInstance(Context context){
        if( instance == null ){
            instance = new SearchHistoryManager(context);
        }
        return instance;
    }

    public SearchHistoryManager(Context c){
        context = c;
    }


    /**
     * Fetched on first use and cached for later calls.
     */
    private SharedPreferences getPreferences() {

        if( preferences == null ) {
            preferences = NKUtils.getSearchHistoryPrefs(context);
        }
        return preferences;
    }

    private void saveHistory(ArrayList data, String country) {

        // Saving the new format
        Gson newGson = new GsonBuilder().create();
        // Gson writes every non-transient field, so term, imageUrl and the inherited source are
        // stored.
        String newJson =  newGson.toJson(data, new TypeToken<ArrayList<HistorySuggestionOption>>(){}.getType());
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(country, newJson);
        // apply writes to disk in the background, while later reads already see the new value.
        editor.apply();
    }

    /**
     * Removes any matching string from a search history list
     * @param query - the matching query string, or an empty string
     * @param historyList - The complete history list. Any object matching the query will be removed from this
     *                    list.
     */
    private void removeMatching(String query, ArrayList<HistorySuggestionOption> historyList) {

        Iterator<HistorySuggestionOption> it = historyList.iterator();
        while (it.hasNext()) {
            SearchSuggestionOption suggestionOption = it.next();
            // Every stored entry needs non-null text; the match ignores case, so "Red" removes
            // "red".
            if (suggestionOption.getText().equalsIgnoreCase(query)) {
                it.remove();
            }
        }
    }
    public void addToHistory(FilterQuery query, String country) {

        String entryText = "";
        // The label wins over the raw search query; for example, label "Red" with query "red
        // lipstick" stores "Red".
        if(query!= null && !TextUtils.isEmpty(query.getLabel())){
            entryText = query.getLabel();
        } else if(query!= null){
            entryText = query.getSearchQuery();
        }

        // A null query leaves entryText empty, so nothing is saved and query is not touched below.
        if (entryText != null && entryText.length() > 0) {

            ArrayList<HistorySuggestionOption> entries = this.loadHistory(country);
            // Removing matches first keeps each term once and moves a repeated search to the top.
            removeMatching(entryText, entries);

            // A deep link, when present, is stored in the imageUrl field, and toFilterQuery passes
            // it on later.
            if (TextUtils.isEmpty(query.getDeepLink())) {
                entries.add(0, new HistorySuggestionOption(entryText));
            }else{
                entries.add(0, new HistorySuggestionOption(entryText,query.getDeepLink()));
            }

            // Removing one element keeps the cap only while the loaded list holds at most ten; for
            // example, ten stored entries plus the new one give 11, and the oldest, at index 10,
            // goes.
            if( entries.size() > 10 ){
                entries.remove(10); // Since the history cap is 10 elements
            }
            saveHistory(entries,country);
        }
    }

    public void clearHistory() {

        // Clears every key in the history preferences: all country lists and any unmigrated old
        // format.
        getPreferences().edit().clear().apply();
    }

    public void removeHistory(String title) {

        // Removes the whole list stored under the given key, not a single entry.
        getPreferences().edit().remove(title).apply();
    }
    public ArrayList<HistorySuggestionOption> loadHistory( String country) {

        try {
            // Older history formats are moved to the current one before reading
            if (this.getPreferences().getString("searchHistory", null) != null) {
                // The oldest format is a JSON array of plain strings; each becomes an entry with
                // an empty deep link.
                JSONArray prevOrderList = new JSONArray(this.getPreferences().getString("searchHistory", ""));

                ArrayList<HistorySuggestionOption> entries = new ArrayList<>();
                for (int i = 0; i < prevOrderList.length(); i++) {
                    String entry = prevOrderList.optString(i);
                    entries.add(new HistorySuggestionOption(entry,""));
                }
                // Migrated data goes to AppConfig.appType, not to the requested key, and replaces
                // whatever that key held.
                this.saveHistory(entries,AppConfig.appType);
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.remove("searchHistory");
                editor.apply();

            } else if (this.getPreferences().getString("newSearchHistory", null) != null) {
                Gson gson = new GsonBuilder().create();
                // The list is read and re-serialised with the same type, then moved to the
                // AppConfig.appType key.
                ArrayList<HistorySuggestionOption> newOrderList = gson.fromJson(this.getPreferences().getString("newSearchHistory", "[]"), new TypeToken<ArrayList<HistorySuggestionOption>>() {
                }.getType());
                Gson newGson = new GsonBuilder().create();
                String newJson = newGson.toJson(newOrderList, new TypeToken<ArrayList<HistorySuggestionOption>>() {
                }.getType());
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putString(AppConfig.appType, newJson);
                editor.remove("newSearchHistory");
                editor.apply();
            }

            Gson gson = new GsonBuilder().create();
            // The "[]" default gives an empty list when nothing is stored under the key.
            return gson.fromJson(this.getPreferences().getString(country, "[]"), new TypeToken<ArrayList<HistorySuggestionOption>>() {
            }.getType());

        } catch(JSONException e){
            e.printStackTrace();
            return new ArrayList<HistorySuggestionOption>();
        }
    }


    /**
     * History rows always have source Saved; term holds the search text.
     */
    public static class HistorySuggestionOption extends SearchSuggestionOption {
        @SerializedName("term")
        @Expose
        String term;

        /**
         * Despite its key name, holds the deep link passed to the two-argument constructor.
         */
        @SerializedName("imageUrl")
        @Expose
        String imageUrl;

        public HistorySuggestionOption(String label) {
            super(SuggestionSource.Saved);
            this.term = label;
        }
        public HistorySuggestionOption(String label, String deeplink) {
            super(SuggestionSource.Saved);
            this.term = label;
            this.imageUrl=deeplink;
        }

        @Override
        public FilterQuery toFilterQuery() {
            // An entry built with one argument has a null imageUrl and becomes a plain query;
            // migrated entries hold "" and take the two-argument form.
            return imageUrl==null? new FilterQuery(term) : new FilterQuery(term, imageUrl);
        }

        @Override
        public String getText() {
            return term;
        }
    }
}
